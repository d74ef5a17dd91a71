/*
 * Holds one message record; msgevent is null unless a nested MsgEvent is set, and the other fields
 * start at zero or an empty string.
 */
package com.nortetec.redhat.data

class Message {
    var ischeck: Int = 0
    var msgevent: MsgEvent? = null
    var msgid: Int = 0
    var projectid: Int = 0
    var refid: Int = 0
    var taskid: Int = 0
    var taskname: String = ""
    var title: String = ""
    var type: Int = 0

    // The event a warning/alarm message refers to.
    class MsgEvent {
        var state: Int = 0
        var reftype: Int = 0
        var applytype: Int = 0
        var workercount: Int = 0
        var delydate: String? = null
    }
}

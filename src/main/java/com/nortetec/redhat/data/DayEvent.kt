/*
 * One named entry with an int type and a jobtitlepushnoticelogid, both 0 until set.
 */
package com.nortetec.redhat.data

class DayEvent {
    var jobtitlepushnoticelogid: Int = 0
    var name: String = ""
    var type: Int = 0
}

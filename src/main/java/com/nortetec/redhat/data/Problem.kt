/*
 * Holds one problem record: content, createdate, state, ids, and avatar and nickname strings that
 * start empty.
 */
package com.nortetec.redhat.data

class Problem {
    var avatar: String = ""
    var content: String = ""
    var createdate: String = ""
    var dailyreportproblemid: Int = 0
    var nickname: String = ""
    var projectid: Int = 0
    var respnickname: String = ""
    var respuserid: Int = 0
    var state: Int = 0
}

package com.nortetec.redhat.data

// One weekly report (周报) of a project: its id, the "rid" its drill-down lists are read by, and its week.
class Zhoubao {
    var rid: Int = 0
    var projectid: Int = 0
    var startdate: String = ""
    var enddate: String = ""
}

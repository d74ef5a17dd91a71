package com.nortetec.redhat.data

class TaskRangeDate {
    var month_enddate: Double = 0.0
    var month_startdate: Double = 0.0
    var week_enddate: Double = 0.0
    var week_startdate: Double = 0.0
}

/*
 * Holds a month's and a week's start and end dates as strings, empty until set.
 */
package com.nortetec.redhat.data

class TaskRangeDate {
    var month_enddate: String = ""
    var month_startdate: String = ""
    var week_enddate: String = ""
    var week_startdate: String = ""
}

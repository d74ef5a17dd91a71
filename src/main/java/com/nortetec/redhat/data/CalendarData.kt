/*
 * One calendar cell: a date string, day, month, year and two flags, false by default.
 */
package com.nortetec.redhat.data

class CalendarData {
    var canClick: Boolean = false
    var date: String = ""
    var day: Int = 0
    var isSelected: Boolean = false
    var month: Int = 0
    var year: Int = 0
}

/*
 * Holds a date range as start and end strings, both "" until set, with no parsing or ordering
 * check.
 */
package com.nortetec.redhat.data

class KaoqinMonth {
    var enddate: String = ""
    var startdate: String = ""
}

/*
 * Holds one period as start and end date strings plus seven Int ids that each read 0 until set.
 */
package com.nortetec.redhat.data

class HistoryDate {
    var enddate: String = ""
    var startdate: String = ""
    var statclouddiskreportid: Int = 0
    var statdailyreportid: Int = 0
    var statoddemployreportid: Int = 0
    var statoddmachinereportid: Int = 0
    var stattaskreportid: Int = 0
    var stattodolistid: Int = 0
    var statvisareportid: Int = 0
}

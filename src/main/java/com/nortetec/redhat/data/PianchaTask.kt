/*
 * Holds one task row: ids, titles, date strings, two integer percentages, level, state, respname
 * and respavatar, all starting at zero or empty.
 */
package com.nortetec.redhat.data

class PianchaTask {
    var enddate: String = ""
    var finishpercent: Int = 0
    var gongzhangpercent: Int = 0
    var level: Int = 0
    var respavatar: String = ""
    var respname: String = ""
    var startdate: String = ""
    var state: Int = 0
    var taskid: Int = 0
    var tasktitle: String = ""
    var title: String = ""
}

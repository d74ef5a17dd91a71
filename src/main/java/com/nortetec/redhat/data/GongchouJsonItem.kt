/*
 * Holds one day's row: a date string and three Double figures, starting at empty and 0.0.
 */
package com.nortetec.redhat.data

class GongchouJsonItem {
    var workdate: String = ""
    var workercount: Double = 0.0
    var finishcount: Double = 0.0
    var allmoney: Double = 0.0
}

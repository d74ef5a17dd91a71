/*
 * Holds one posting's text fields and Int amounts; daymoneys and unitmoney are whole numbers, so
 * they cannot hold fractional values.
 */
package com.nortetec.redhat.data

class Job {
    var address: String = ""
    var content: String = ""
    var daymoneys: Int = 0
    var employcount: Int = 0
    var jobtype: Int = 0
    var projectquantity: String = ""
    var projecttime: String = ""
    var station: String = ""
    var unitmoney: Int = 0
    var worktype: Int = 0
}

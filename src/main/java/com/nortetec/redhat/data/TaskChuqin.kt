/*
 * Holds one name with its plancount, truecount and a startdate string.
 */
package com.nortetec.redhat.data

class TaskChuqin {
    var name: String = ""
    var plancount: Int = 0
    var startdate: String = ""
    var truecount: Int = 0
}

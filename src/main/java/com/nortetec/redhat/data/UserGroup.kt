/*
 * Holds one group name, its taskids list, and plancount and truecount as doubles.
 */
package com.nortetec.redhat.data

class UserGroup {
    var name: String = ""
    var plancount: Double = 0.0
    var taskids: List<Int>? = null
    var truecount: Double = 0.0
}

package com.nortetec.redhat.data

class UserGroup {
    var name: String = ""
    var plancount: Double = 0.0
    var taskids: Int = 0
    var truecount: Double = 0.0
}

package com.nortetec.redhat.data

class Yingpin {
    var avatar: String = ""
    var nickname: String = ""
    var phonenum: Int = 0
    var state: Int = 0
    var workercount: Int = 0
}

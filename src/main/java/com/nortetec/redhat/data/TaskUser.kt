package com.nortetec.redhat.data

class TaskUser {
    var avatar: String = ""
    var nickname: String = ""
}

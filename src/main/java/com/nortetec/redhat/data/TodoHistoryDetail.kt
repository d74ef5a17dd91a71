package com.nortetec.redhat.data

class TodoHistoryDetail {
    var groupbyuseridinfo: String = ""
}

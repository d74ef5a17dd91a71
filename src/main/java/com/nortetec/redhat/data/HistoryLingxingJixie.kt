package com.nortetec.redhat.data

class HistoryLingxingJixie {
    var applyinfo: String? = null
    var listinfo: String = ""
    var nofinishlist: String? = null
    var statinfo: String = ""
}

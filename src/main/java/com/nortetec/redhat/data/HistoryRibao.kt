package com.nortetec.redhat.data

class HistoryRibao {
    var nofinishlist: String? = null
    var statinfo: String? = null
}

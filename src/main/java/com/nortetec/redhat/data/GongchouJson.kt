package com.nortetec.redhat.data

class GongchouJson {
    var items: List<GongchouJsonItem>? = null
    var sumallmoney: String = ""
}

package com.nortetec.redhat.data

class GongchouJsonItem {
    var workdate: String? = null
}

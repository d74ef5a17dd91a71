package com.nortetec.redhat.data

class Wuzi {
    var materialid: Int = 0
}

package com.nortetec.redhat.data

class Project {
    var iscompanyproject: Int = 0
}

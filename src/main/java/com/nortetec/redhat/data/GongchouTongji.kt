package com.nortetec.redhat.data

class GongchouTongji {
    var allmoney: String = ""
    var enddate: String = ""
    var finishcount: String = ""
    var startdate: String = ""
    var usercount: Int = 0
    var workercount: Float = 0f
    var workhours: Float = 0f
}

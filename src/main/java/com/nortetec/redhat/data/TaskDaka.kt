/*
 * Holds one record of start and end dates and images, counts and hours; childlist nests further
 * TaskDaka records, and counts are Float while hours are Double.
 */
package com.nortetec.redhat.data

class TaskDaka {
    var avatar: String = ""
    var childlist: List<TaskDaka>? = null
    var enddate: String? = null
    var endimg: String? = null
    var gongzhangworkercount: Float = 0f
    var gongzhangworkerhours: Double = 0.0
    var isgroupheader: Int = 0
    var issign: Int = 0
    var nickname: String = ""
    var startdate: String? = null
    var startimg: String? = null
    var state: Int = 0
    var userid: Int = 0
    var usersignid: Int = 0
    var workercount: Float = 0f
    var workhours: Double = 0.0
}

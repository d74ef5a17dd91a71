/*
 * Holds one member record with mutable fields; childlist nests further Member records so members
 * can form a tree, and usersign links one TaskDaka record.
 */
package com.nortetec.redhat.data

class Member {
    var avatar: String = ""
    var childlist: MutableList<Member>? = null
    var deletedate: String = ""
    var enddate: String? = null
    var isFold: Boolean = false
    var isSelect: Boolean = false
    var isdelete: Int = 0
    var isgroupheader: Int = 0
    var nickname: String? = null
    var parentuserid: Int = 0
    var phonenum: String? = null
    var projectuserid: Int = 0
    var startdate: String? = null
    var userid: Int = 0
    var usersign: TaskDaka? = null
    var workcount: Double = 0.0
}

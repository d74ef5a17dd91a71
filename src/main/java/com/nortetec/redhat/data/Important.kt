package com.nortetec.redhat.data

/**
 * Holds one record with a name and description, two users each given by an id with a nullable
 * nickname and avatar, a nullable list of further users, and rotation settings stored as a type, a
 * day count and start and end date strings.
 */
class Important {
    var assistanuserlist: List<User>? = null
    var avatar: String? = null
    var desc: String = ""
    var durationdays: Int = 0
    var name: String = ""
    var nickname: String? = null
    var noticeremindid: Int = 0
    var respavatar: String? = null
    var respnickname: String? = null
    var respuserid: Int = 0
    var rotationdaynum: Int = 0
    var rotationenddate: String = ""
    var rotationstartdate: String = ""
    var rotationtype: Int = 0
    var state: Int = 0
    var type: Int = 0
    var userid: Int = 0
}

/*
 * Holds one record with avatar, nickname, a nullable phonenum, state, workercount and applyjobid.
 */
package com.nortetec.redhat.data

class Yingpin {
    var avatar: String = ""
    var nickname: String = ""
    var phonenum: String? = null
    var state: Int = 0
    var workercount: Int = 0
    var applyjobid: Int = 0
}

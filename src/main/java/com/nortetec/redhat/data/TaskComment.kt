/*
 * Holds one comment: content, createdate, nickname, avatar and integer flags; only attachment may
 * be null.
 */
package com.nortetec.redhat.data

class TaskComment {
    var attachment: String? = null
    var avatar: String = ""
    var commentid: Int = 0
    var content: String = ""
    var createdate: String = ""
    var ismark: Int = 0
    var issystem: Int = 0
    var nickname: String = ""
    var userid: Int = 0
}

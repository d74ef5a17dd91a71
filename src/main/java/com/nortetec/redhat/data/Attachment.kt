/*
 * Plain holder of one attachment. filename, name, remark and url default to empty strings and the
 * other strings to null, so only the nullable ones need null checks.
 */
package com.nortetec.redhat.data

class Attachment {
    var avatar: String? = null
    var createdate: String? = null
    var fileext: String? = null
    var filename: String = ""
    var filesize: Long = 0L
    var fileurl: String? = null
    var isUpload: Boolean = false
    var localPath: String? = null
    var name: String = ""
    var nickname: String? = null
    var remark: String = ""
    var type: Int = 0
    var url: String = ""
    var userid: Int = 0
}

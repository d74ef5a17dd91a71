package com.nortetec.redhat.data

class Attachment {
    var avatar: String = ""
    var createdate: String? = null
    var fileext: String? = null
    var filename: String = ""
    var filesize: Int = 0
    var fileurl: String? = null
    var isUpload: Boolean = false
    var localPath: String? = null
    var name: String = ""
    var nickname: String = ""
    var remark: String = ""
    var type: Int = 0
    var url: String = ""
    var userid: Int = 0
}

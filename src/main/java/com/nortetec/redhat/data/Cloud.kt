/*
 * Holds one cloud post with its comments, its files and two user lists with their id strings. Only
 * avatar, nickname and createdate are non-null strings; every other reference field may be null,
 * and the four ints default to 0.
 */
package com.nortetec.redhat.data

class Cloud {
    var audiofile: String? = null
    var audiolength: String? = null
    var avatar: String = ""
    var canviewuser: List<User>? = null
    var canviewuserids: String? = null
    var clouddiskcomments: List<CloudComment>? = null
    var clouddiskfiles: List<CloudFile>? = null
    var clouddiskid: Int = 0
    var content: String? = null
    var createdate: String = ""
    var iscompanyproject: Int = 0
    var jobtitle: String? = null
    var nickname: String = ""
    var previewimages: String? = null
    var projectid: Int = 0
    var projectname: String? = null
    var reminduser: List<User>? = null
    var reminduserids: String? = null
    var userid: Int = 0
}

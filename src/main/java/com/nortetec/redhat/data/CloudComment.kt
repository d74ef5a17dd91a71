/*
 * Holds one comment on a cloud post, with clouddiskcommentfiles beside clouddiskfiles and two
 * optional Task references, task and visatask. clouddiskid is a Long here but an Int in Cloud, so
 * comparing them needs a conversion.
 */
package com.nortetec.redhat.data

class CloudComment {
    var clouddiskfiles: List<CloudFile>? = null
    var clouddiskid: Long = 0L
    var content: String? = null
    var previewimages: String? = null
    var projectid: Int = 0
    var reminduser: List<User>? = null
    var reminduserids: String? = null
    var avatar: String? = null
    var clouddiskcommentfiles: List<CloudFile>? = null
    var clouddiskcommentid: Int = 0
    var createdate: String? = null
    var jobtitle: String? = null
    var nickname: String? = null
    var task: Task? = null
    var visatask: Task? = null
    var userid: Int = 0
}

/*
 * Links taskid to reletaskid, with reltaskinfo holding the related Task when present.
 */
package com.nortetec.redhat.data

class RelateTask {
    var reletaskid: Int = 0
    var reltaskinfo: Task? = null
    var taskid: Int = 0
    var taskrelevanceid: Int = 0
}

/*
 * Groups per-user cloud figures with one summary Pojo; both are null until set.
 */
package com.nortetec.redhat.data

class HistoryCloud {
    var statgroupbyuseridinfo: List<KanbanCloudUser>? = null
    var statinfo: Pojo? = null
}

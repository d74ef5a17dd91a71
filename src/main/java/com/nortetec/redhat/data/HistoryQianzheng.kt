/*
 * Bundles CreatorStat entries, a Task list, a QianzhengNoFinish list and a summary Pojo, each null
 * until set.
 */
package com.nortetec.redhat.data

class HistoryQianzheng {
    var applyinfo: List<CreatorStat>? = null
    var listinfo: ArrayList<Task>? = null
    var nofinishlist: List<QianzhengNoFinish>? = null
    var statinfo: Pojo? = null
}

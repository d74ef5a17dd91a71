/*
 * Bundles CreatorStat entries, a full LingxingYonggong list, a separate not-finished list and a
 * summary Pojo, each null until set.
 */
package com.nortetec.redhat.data

class HistoryLingxingYonggong {
    var applyinfo: List<CreatorStat>? = null
    var listinfo: ArrayList<LingxingYonggong>? = null
    var nofinishlist: List<LingxingYonggong>? = null
    var statinfo: Pojo? = null
}

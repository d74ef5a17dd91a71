/*
 * Bundles CreatorStat entries, a full LingxingJixie list, a separate not-finished list and a
 * summary Pojo, each null until set.
 */
package com.nortetec.redhat.data

class HistoryLingxingJixie {
    var applyinfo: List<CreatorStat>? = null
    var listinfo: ArrayList<LingxingJixie>? = null
    var nofinishlist: List<LingxingJixie>? = null
    var statinfo: Pojo? = null
}

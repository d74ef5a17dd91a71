/*
 * Holds a Problem list and a list of Pojo summaries, not the single Pojo held by the other History
 * classes.
 */
package com.nortetec.redhat.data

class HistoryRibao {
    var nofinishlist: List<Problem>? = null
    var statinfo: List<Pojo>? = null
}

/*
 * Pairs a list of GongchouJsonItem rows, empty on a fresh instance, with one Double total that
 * nothing here recomputes from the rows.
 */
package com.nortetec.redhat.data

class GongchouJson {
    var items: List<GongchouJsonItem> = emptyList()
    var sumallmoney: Double = 0.0
}

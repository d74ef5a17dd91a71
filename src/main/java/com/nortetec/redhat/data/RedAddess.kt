/*
 * Pairs one address string with an isSelect flag that starts false.
 */
package com.nortetec.redhat.data

class RedAddess {
    var address: String = ""
    var isSelect: Boolean = false
}

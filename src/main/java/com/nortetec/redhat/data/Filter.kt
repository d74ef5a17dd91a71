/*
 * Holds one named, numbered entry with a selection flag and a list of nested entries of the same
 * type that starts null.
 */
package com.nortetec.redhat.data

class Filter(var name: String = "", var id: Int = 0) {
    var childlist: List<Filter>? = null
    var isSelected: Boolean = false
}

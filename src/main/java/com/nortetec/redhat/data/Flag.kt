/*
 * Holds a tag id and name plus a nullable list of child Flag objects, so tags can nest as a tree.
 */
package com.nortetec.redhat.data

class Flag {
    var tagid: Int = 0
    var tagname: String = ""
    var childlist: List<Flag>? = null
}

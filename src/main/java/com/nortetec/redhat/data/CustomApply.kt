/*
 * One field definition: a fieldname, an int datatype and a defaultvalue that may be null.
 */
package com.nortetec.redhat.data

class CustomApply {
    var datatype: Int = 0
    var defaultvalue: String? = null
    var fieldname: String = ""
}

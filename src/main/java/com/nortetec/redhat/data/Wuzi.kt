/*
 * Holds one record; filelist nests Attachment records, and remark, title and both image strings
 * may be null.
 */
package com.nortetec.redhat.data

class Wuzi {
    var filelist: List<Attachment>? = null
    var materialid: Int = 0
    var projectid: Int = 0
    var remark: String? = null
    var title: String? = null
    var type2images: String? = null
    var type6images: String? = null
}

/*
 * One to-do entry: text, creation date, project, type and untyped referenced data.
 */
package com.nortetec.redhat.data

class Todo {
    var content: String? = null
    var createdate: String = ""
    var projectid: Int = 0
    var refdata: Any? = null
    var refid: Int = 0
    var refid2: Int = 0
    var todolistid: Int = 0
    var type: Int = 0
}

/*
 * Holds a project's name and start and end dates, each null until set, and an iscompanyproject
 * number.
 */
package com.nortetec.redhat.data

class Project {
    var iscompanyproject: Int = 0
    var projectname: String? = null
    var startdate: String? = null
    var enddate: String? = null
}

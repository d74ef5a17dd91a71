/*
 * Plain holder of force, url and version, defaulting to 0 and empty strings.
 */
package com.nortetec.redhat.data

class AppVersion {
    var force: Int = 0
    var url: String = ""
    var version: String = ""
}

/*
 * Holds one image entry: its id, projectId, url and date string.
 */
package com.nortetec.redhat.data

class SearchCloudImage {
    var date: String = ""
    var id: Int = 0
    var projectId: Int = 0
    var url: String = ""
}

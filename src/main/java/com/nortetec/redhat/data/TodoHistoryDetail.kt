/*
 * Holds a list of User records, which stays null until assigned.
 */
package com.nortetec.redhat.data

class TodoHistoryDetail {
    var groupbyuseridinfo: List<User>? = null
}

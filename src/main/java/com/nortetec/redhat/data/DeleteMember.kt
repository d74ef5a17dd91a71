/*
 * Wraps one projectuserid, which stays 0 until it is set.
 */
package com.nortetec.redhat.data

class DeleteMember {
    var projectuserid: Int = 0
}

/*
 * Holds two integer ids, respuserid and taskid, both starting at zero.
 */
package com.nortetec.redhat.data

class ParamQianzheng {
    var respuserid: Int = 0
    var taskid: Int = 0
}

/*
 * Holds one responsible user's id, name and avatar with four Int counts that are stored
 * independently, so no sum or other relation between them is enforced here.
 */
package com.nortetec.redhat.data

class KanbanTaskUser {
    var allcount: Int = 0
    var overduecount: Int = 0
    var overduenofinishcount: Int = 0
    var overduenostartcount: Int = 0
    var respavatar: String = ""
    var respname: String = ""
    var respuserid: Int = 0
}

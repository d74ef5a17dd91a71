/*
 * Holds five slots, each pairing a respuserid number with a User record in the respuserinfo field
 * of the same number.
 */
package com.nortetec.redhat.data

class QianzhengConfig {
    var respuserid1: Int = 0
    var respuserid2: Int = 0
    var respuserid3: Int = 0
    var respuserid4: Int = 0
    var respuserid5: Int = 0
    var respuserinfo1: User? = null
    var respuserinfo2: User? = null
    var respuserinfo3: User? = null
    var respuserinfo4: User? = null
    var respuserinfo5: User? = null
}

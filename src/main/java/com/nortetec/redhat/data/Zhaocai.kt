/*
 * Holds three integer ids and a type, all starting at zero.
 */
package com.nortetec.redhat.data

class Zhaocai {
    var projectid: Int = 0
    var refid: Int = 0
    var tenderapplicationid: Int = 0
    var type: Int = 0
}

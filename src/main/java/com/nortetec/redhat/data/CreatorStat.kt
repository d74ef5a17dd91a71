/*
 * Totals per userid: allcount, allmoney and state3, with a resusername and resuseravatar, all
 * non-null.
 */
package com.nortetec.redhat.data

class CreatorStat {
    var allcount: Int = 0
    var allmoney: Double = 0.0
    var resuseravatar: String = ""
    var resusername: String = ""
    var state3: Int = 0
    var userid: Int = 0
}

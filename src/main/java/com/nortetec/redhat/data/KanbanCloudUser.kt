/*
 * Holds one user's name, avatar and three counts, with counts as a Double next to two Int counts.
 */
package com.nortetec.redhat.data

class KanbanCloudUser {
    var counts: Double = 0.0
    var filecount: Int = 0
    var resuseravatar: String = ""
    var resusername: String = ""
    var visacount: Int = 0
}

/*
 * Holds one task row; only visaofflinestate may be null, and the other fields start at zero or
 * empty.
 */
package com.nortetec.redhat.data

class QianzhengNoFinish {
    var isapplytovisa: Int = 0
    var resuseravatar: String = ""
    var resusername: String = ""
    var state: Int = 0
    var taskid: Int = 0
    var title: String = ""
    var visaofflinestate: String? = null
}

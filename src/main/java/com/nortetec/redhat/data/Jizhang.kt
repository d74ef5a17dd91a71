/*
 * Holds one dated entry with an Int count, a Double unit price, a type and an id; no total is
 * computed here.
 */
package com.nortetec.redhat.data

class Jizhang {
    var finishcount: Int = 0
    var type: Int = 0
    var unitprice: Double = 0.0
    var userfinanceid: Int = 0
    var workdate: String = ""
}

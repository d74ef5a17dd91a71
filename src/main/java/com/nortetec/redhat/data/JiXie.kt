/*
 * Holds one detail row: a non-null type string, an id, an Int flag and three nullable strings, so
 * the number and time arrive as text rather than numbers.
 */
package com.nortetec.redhat.data

class JiXie {
    var machinetype: String = ""
    var oddmachinedetailid: Int = 0
    var iscontract: Int = 0
    var machinenum: String? = null
    var machinetime: String? = null
    var machinetimeunit: String? = null
}

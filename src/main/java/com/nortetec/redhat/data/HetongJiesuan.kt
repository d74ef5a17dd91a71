/*
 * Holds one settlement record: money amounts as Doubles starting at 0.0, ids, type and state as
 * Ints, and start and end dates as nullable strings. Two separate Attachment lists and a Task list
 * are all null until set.
 */
package com.nortetec.redhat.data

class HetongJiesuan {
    var chanzhijisuan_money: Double = 0.0
    var contactmoney: Double = 0.0
    var contractsettlementconfigid: Int = 0
    var contractsettlementconfigname: String = ""
    var contractsettlementdocumentlist: List<Attachment>? = null
    var contractsettlementfilelist: List<Attachment>? = null
    var contractsettlementid: Int = 0
    var enddate: String? = null
    var payusername: String? = null
    var quotenum: String? = null
    var remark: String? = null
    /**
     * Unlike the nullable strings around them, these two are declared non-null and start as "".
     */
    var respavatar: String = ""
    var respnickname: String = ""
    var respuserid: Int = 0
    var startdate: String? = null
    var state: Int = 0
    var tasklist: List<Task>? = null
    var title: String? = null
    var type: Int = 0
    var zhangzhanghedui_czmoney: Double = 0.0
    var zhangzhanghedui_heduimoney: Double = 0.0
    var projectid: Int = 0
}

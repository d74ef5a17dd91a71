/*
 * Holds counts, money totals as Double, an avatar and a nickname; fenbaofang, jianshedanwei,
 * xiangmubu, zhibiao0 and zhibiao1 nest CreatorStat records that stay null until set, and every
 * other field starts at zero or empty.
 */
package com.nortetec.redhat.data

class Pojo {
    var avatar: String = ""
    var clouddiskcount: Int = 0
    var doingcount: Int = 0
    var failcount: Int = 0
    var fenbaofang: CreatorStat? = null
    var filecount: Int = 0
    var jianshedanwei: CreatorStat? = null
    var nickname: String = ""
    var paymoneyall: Double = 0.0
    var reportcount: Int = 0
    var state0: Int = 0
    var state0count: Int = 0
    var state1: Int = 0
    var state1count: Int = 0
    var state2: Int = 0
    var state2count: Int = 0
    var state3count: Int = 0
    var succount: Int = 0
    var sucmoney: Double = 0.0
    var unpaymoneyall: Double = 0.0
    var visacount: Int = 0
    var xiangmubu: CreatorStat? = null
    var zhibiao0: CreatorStat? = null
    var zhibiao1: CreatorStat? = null
}

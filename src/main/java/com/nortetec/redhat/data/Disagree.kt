/*
 * Wraps one date string, empty until set; nothing here checks its format.
 */
package com.nortetec.redhat.data

class Disagree {
    var date: String = ""
}

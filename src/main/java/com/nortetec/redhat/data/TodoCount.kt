/*
 * Counts of finished and unfinished to-do entries, each zero until set.
 */
package com.nortetec.redhat.data

class TodoCount {
    var finishcount: Int = 0
    var nofinishcount: Int = 0
}

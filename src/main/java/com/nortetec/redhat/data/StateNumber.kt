/*
 * Wraps one count, starting at zero, in an object of its own.
 */
package com.nortetec.redhat.data

class StateNumber {
    var count: Int = 0
}

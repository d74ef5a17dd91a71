/*
 * Pairs a userid with an hours value, both given to the constructor or left at 0.
 */
package com.nortetec.redhat.data

class BanzuDaka(var userid: Int = 0, var hours: Double = 0.0) {

}

/*
 * Holds one summary over a start and end date string, mixing Double, Float and Int fields.
 */
package com.nortetec.redhat.data

class GongchouTongji {
    var allmoney: Double = 0.0
    var enddate: String = ""
    /**
     * This is a Float, while GongchouJsonItem keeps finishcount as a Double, so Kotlin needs an
     * explicit conversion to move a value between them.
     */
    var finishcount: Float = 0f
    var startdate: String = ""
    var usercount: Int = 0
    var workercount: Float = 0f
    var workhours: Float = 0f
}

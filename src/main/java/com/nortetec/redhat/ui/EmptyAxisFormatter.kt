/*
 * Supplies empty text for every axis value, so the chart axis it is attached to shows no tick
 * labels.
 */
package com.nortetec.redhat.ui

import com.github.mikephil.charting.formatter.ValueFormatter

class EmptyAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return ""
    }
}

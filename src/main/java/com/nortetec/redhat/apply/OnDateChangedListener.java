package com.nortetec.redhat.apply;

/**
 * Receives the start and the end value of a date row after the user picks one of them. Rows that
 * hold a single value pass it as both.
 */
public interface OnDateChangedListener {
    void onDateChanged(String start, String end);
}

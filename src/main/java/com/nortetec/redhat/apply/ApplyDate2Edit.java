package com.nortetec.redhat.apply;

import android.content.Context;

/**
 * A form row for one day ("yyyy.MM.dd"), e.g. a repayment date; the listener gets the picked day
 * as both start and end.
 */
public class ApplyDate2Edit extends ApplyDate3Edit {

    public ApplyDate2Edit(Context context, String title, String date, OnDateChangedListener listener) {
        super(context, null, title, date, false);
        setOnDateChangedListener(listener);
    }
}

package com.nortetec.redhat.apply;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The span row of a layout (android:text is the title): a start and an end date, days only
 * ("yyyy.MM.dd"), filled with updateDateText and reported through setOnDateChangedListener.
 */
public class ApplyDate4Edit extends ApplyDateEdit {

    public ApplyDate4Edit(Context context, AttributeSet attrs) {
        super(context, attrs, ApplyFields.attr(attrs, "text"), "", "", "开始日期", "结束日期", false);
    }
}

package com.nortetec.redhat.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row for one moment: the title and its value; tapping the value picks a date and time
 * ("yyyy.MM.dd HH:mm"). The listener gets the picked value as both start and end. Built in code,
 * or from a layout where android:text is the title.
 */
public class ApplyDate3Edit extends LinearLayout {

    private final TextView titleView;
    private final TextView dateView;
    private final boolean withTime;
    private String title;
    private boolean required;
    private boolean enable = true;
    private OnDateChangedListener listener;

    public ApplyDate3Edit(Context context, String title, String date, OnDateChangedListener listener) {
        this(context, null, title, date, true);
        this.listener = listener;
    }

    public ApplyDate3Edit(Context context, AttributeSet attrs) {
        this(context, attrs, ApplyFields.attr(attrs, "text"), "", true);
    }

    ApplyDate3Edit(Context context, AttributeSet attrs, String title, String date, boolean withTime) {
        super(context, attrs);
        this.title = title;
        this.withTime = withTime;
        ApplyFields.row(this, HORIZONTAL);
        titleView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        ApplyFields.showTitle(titleView, title, false);
        dateView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        dateView.setHintTextColor(ApplyFields.HINT_COLOR);
        dateView.setHint("请选择");
        dateView.setGravity(Gravity.END);
        addView(titleView);
        addView(dateView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setDate(date);
        dateView.setOnClickListener(v -> {
            if (!enable) {
                return;
            }
            ApplyFields.pickDate(getContext(), getDate(), this.withTime, value -> {
                dateView.setText(value);
                if (listener != null) {
                    listener.onDateChanged(value, value);
                }
            });
        });
    }

    public String getDate() {
        return dateView.getText().toString();
    }

    /**
     * Shows the value as given (null shows the hint); the listener is not called.
     */
    public void setDate(String date) {
        dateView.setText(date == null ? "" : date);
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
        ApplyFields.showTitle(titleView, title, required);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }
}

/*
 * Builds a vertical form row for a span: a title, then a start line and an end line, each a grey
 * label with a right-aligned value. Tapping either value goes through pick, which opens the shared
 * date dialog (and then a time dialog when withTime is set), starting from that line's current
 * text. pick writes the result back into that line and then reports the texts of both lines
 * together. updateDateText fills the lines without reporting, and enable decides whether a tap
 * opens the dialogs. The public constructors always pick with time; the package constructor lets
 * subclasses drop it.
 */
package com.nortetec.redhat.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row for a time span: the title, then a start and an end line. Tapping a line picks a
 * date and time ("yyyy.MM.dd HH:mm") and reports both values through the listener.
 */
public class ApplyDateEdit extends LinearLayout {

    private final TextView titleView;
    private final TextView startView;
    private final TextView endView;
    /**
     * Fixed at construction: true gives "yyyy.MM.dd HH:mm", false gives "yyyy.MM.dd".
     */
    private final boolean withTime;
    /**
     * Kept so setRequired can redraw the title with or without the red mark.
     */
    private String title;
    private boolean required;
    private boolean enable = true;
    /**
     * Stays null for rows built from a layout until setOnDateChangedListener is called; pick
     * checks for null before reporting.
     */
    private OnDateChangedListener listener;

    public ApplyDateEdit(Context context, String title, String start, String end,
                         OnDateChangedListener listener) {
        this(context, title, start, end, "开始时间", "结束时间", listener);
    }

    public ApplyDateEdit(Context context, String title, String start, String end, String startLabel,
                         String endLabel, OnDateChangedListener listener) {
        // The listener can be set after the chained constructor because nothing is reported before
        // the first tap.
        this(context, null, title, start, end, startLabel, endLabel, true);
        this.listener = listener;
    }

    ApplyDateEdit(Context context, AttributeSet attrs, String title, String start, String end,
                  String startLabel, String endLabel, boolean withTime) {
        super(context, attrs);
        this.title = title;
        this.withTime = withTime;
        ApplyFields.row(this, VERTICAL);
        titleView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        ApplyFields.showTitle(titleView, title, false);
        addView(titleView);
        // Lines are added after the title in call order, so start sits above end.
        startView = addLine(context, startLabel);
        endView = addLine(context, endLabel);
        updateDateText(start, end);
        startView.setOnClickListener(v -> pick(startView));
        endView.setOnClickListener(v -> pick(endView));
    }

    /**
     * Returns the value view rather than the line, because that view is what gets tapped and read;
     * the label only names the line.
     */
    private TextView addLine(Context context, String label) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        TextView labelView = ApplyFields.text(context, 14, ApplyFields.HINT_COLOR);
        labelView.setText(label);
        TextView valueView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        valueView.setHintTextColor(ApplyFields.HINT_COLOR);
        valueView.setHint("请选择");
        valueView.setGravity(Gravity.END);
        line.addView(labelView);
        line.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = ApplyFields.dp(context, 10);
        addView(line, params);
        return valueView;
    }

    private void pick(final TextView view) {
        if (!enable) {
            return;
        }
        // Starts the dialog from this line's own text; if it is empty or cannot be parsed,
        // pickDate starts from today.
        ApplyFields.pickDate(getContext(), view.getText().toString(), withTime, value -> {
            view.setText(value);
            if (listener != null) {
                // Both texts are sent even though only one changed, so while only the start has
                // been picked the end arrives as "".
                listener.onDateChanged(startView.getText().toString(), endView.getText().toString());
            }
        });
    }

    /**
     * Shows the two values as given (null shows the hint); the listener is not called.
     */
    public void updateDateText(String start, String end) {
        startView.setText(start == null ? "" : start);
        endView.setText(end == null ? "" : end);
    }

    public boolean getEnable() {
        return enable;
    }

    /**
     * Only stops new dialogs from opening; the shown values stay as they are.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
        // Redraws the title at once; the flag itself is only read back through getRequired.
        ApplyFields.showTitle(titleView, title, required);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }
}

/*
 * One row is drawn from three fields: result (-1 for none), required and canEdit. The constructor
 * reads the question from android:text and builds a title followed by two option views. A tap goes
 * through choose, which acts only while canEdit is set; it stores the answer, redraws both options
 * through showResult and then tells the listener. setResult redraws without calling the listener,
 * and setRequired rebuilds the title with a red asterisk.
 */
package com.nortetec.redhat.wuzi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A yes/no row of a layout (android:text is the question): "是" gives result 1, "否" result 0. A
 * tap, while it can be edited, selects the answer and reports it through the listener.
 */
public class WuziYesOrNoEdit3 extends LinearLayout {

    public interface OnYesOrNoChangedListener3 {
        void onChanged(int result);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int SELECTED_COLOR = Color.parseColor("#3C7CFC");
    private static final int NORMAL_COLOR = Color.parseColor("#8F92A1");

    private final TextView titleView;
    private final TextView yesView;
    private final TextView noView;
    private final String title;
    private boolean required;
    /**
     * False by default, so a freshly inflated row ignores taps until setCanEdit(true) is called.
     */
    private boolean canEdit;
    /**
     * -1 means no answer, and showResult then marks neither option.
     */
    private int result = -1;
    private OnYesOrNoChangedListener3 listener;

    public WuziYesOrNoEdit3(Context context, AttributeSet attrs) {
        super(context, attrs);
        // android:text may be literal text or a resource reference; a resource id, when present,
        // replaces the raw attribute value. With no attributes the title is empty.
        String text = attrs == null ? null : attrs.getAttributeValue(ANDROID_NS, "text");
        int textId = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
        if (textId != 0) {
            text = context.getString(textId);
        }
        title = text == null ? "" : text;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(padding, (int) (12 * density), padding, (int) (12 * density));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.parseColor("#333333"));
        yesView = option(context, "是", density);
        noView = option(context, "否", density);
        // A zero width with weight 1 lets the title take the space the two options leave, which
        // keeps the options at the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(yesView);
        LayoutParams noParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        noParams.leftMargin = (int) (12 * density);
        addView(noView, noParams);
        // First render: no asterisk, because required is still false, and neither option selected.
        showTitle();
        showResult();
        yesView.setOnClickListener(v -> choose(1));
        noView.setOnClickListener(v -> choose(0));
    }

    private static TextView option(Context context, String text, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (16 * density), (int) (4 * density), (int) (16 * density), (int) (4 * density));
        return view;
    }

    private void choose(int value) {
        if (!canEdit) {
            return;
        }
        result = value;
        showResult();
        if (listener != null) {
            listener.onChanged(value);
        }
    }

    private void showTitle() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (required) {
            builder.append("*");
            // Colours only the asterisk at index 0; the question keeps the title view's colour.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F2453D")), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(title);
        titleView.setText(builder);
    }

    private void showResult() {
        mark(yesView, result == 1);
        mark(noView, result == 0);
    }

    /**
     * A new drawable each time: a rounded outline of 4 dp corners and 1 dp width, filled only when
     * selected. Selected text is white on the fill, and other text matches the outline.
     */
    private static void mark(TextView view, boolean selected) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(view.getResources().getDisplayMetrics().density * 4);
        background.setStroke((int) view.getResources().getDisplayMetrics().density, selected ? SELECTED_COLOR : NORMAL_COLOR);
        if (selected) {
            background.setColor(SELECTED_COLOR);
        }
        view.setBackground(background);
        view.setTextColor(selected ? Color.WHITE : NORMAL_COLOR);
    }

    public int getResult() {
        return result;
    }

    /**
     * Shows the answer (1 yes, 0 no, any other value none); the listener is not called.
     */
    public void setResult(int result) {
        this.result = result;
        showResult();
    }

    public boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        // Only gates taps in choose; the look of the row does not change.
        this.canEdit = canEdit;
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        // The title is redrawn at once, so this works after inflation too.
        this.required = required;
        showTitle();
    }

    public void setOnYesOrNoChangedListener3(OnYesOrNoChangedListener3 listener) {
        this.listener = listener;
    }
}

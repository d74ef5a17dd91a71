package com.nortetec.redhat.apply;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Pieces shared by the form rows of this package: sizes, the title with its required mark, the
 * title and hint given in a layout, and picking a date (and time) with the platform dialogs.
 */
final class ApplyFields {

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String DATE = "yyyy.MM.dd";
    static final String DATE_TIME = "yyyy.MM.dd HH:mm";

    static final int TEXT_COLOR = Color.parseColor("#333333");
    static final int HINT_COLOR = Color.parseColor("#AAAAAA");
    static final int LINE_COLOR = Color.parseColor("#EEEEEE");
    static final int REQUIRED_COLOR = Color.parseColor("#F2453D");

    private ApplyFields() {
    }

    static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static TextView text(Context context, float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /**
     * A row's padding and white background, the same for every row of a form.
     */
    static void row(LinearLayout layout, int orientation) {
        Context context = layout.getContext();
        layout.setOrientation(orientation);
        layout.setBackgroundColor(Color.WHITE);
        if (orientation == LinearLayout.HORIZONTAL) {
            layout.setGravity(Gravity.CENTER_VERTICAL);
        }
        layout.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
        if (layout.getLayoutParams() == null) {
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the title, led by a red "*" while the field is required.
     */
    static void showTitle(TextView view, String title, boolean required) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (required) {
            builder.append("*");
            builder.setSpan(new ForegroundColorSpan(REQUIRED_COLOR), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(title == null ? "" : title);
        view.setText(builder);
    }

    /**
     * A literal android:text / android:hint given to the row in a layout, or "".
     */
    static String attr(AttributeSet attrs, String name) {
        if (attrs == null) {
            return "";
        }
        String value = attrs.getAttributeValue(ANDROID_NS, name);
        return value == null ? "" : value;
    }

    /**
     * Opens a DatePickerDialog (followed by a TimePickerDialog when withTime is set) starting at
     * the current value, or today when it cannot be read, and hands back the picked value as
     * "yyyy.MM.dd" or "yyyy.MM.dd HH:mm".
     */
    static void pickDate(final Context context, String current, final boolean withTime,
                         final OnTextChangedListener done) {
        final Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(current)) {
            String value = current.replace("-", ".");
            try {
                calendar.setTime(new SimpleDateFormat(withTime ? DATE_TIME : DATE, Locale.CHINA).parse(value));
            } catch (ParseException e) {
                try {
                    calendar.setTime(new SimpleDateFormat(DATE, Locale.CHINA).parse(value));
                } catch (ParseException ignored) {
                    // not a date: start from today
                }
            }
        }
        new DatePickerDialog(context, (picker, year, month, day) -> {
            calendar.set(year, month, day);
            if (withTime) {
                new TimePickerDialog(context, (timePicker, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    done.onTextChanged(format(calendar, DATE_TIME));
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            } else {
                done.onTextChanged(format(calendar, DATE));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A square thumbnail of a picture (a local file path, a content Uri or a server address), with
     * a plain grey square while it loads or when it cannot be loaded.
     */
    static ImageView thumbnail(Context context, Object picture) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundColor(LINE_COLOR);
        if (picture != null) {
            Glide.with(context).load(picture).into(view);
        }
        return view;
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}

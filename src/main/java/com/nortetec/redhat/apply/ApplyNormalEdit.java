/*
 * Builds one labelled input row for apply forms, in one of two shapes chosen by multiLine. One is
 * a horizontal row with a right-aligned single-line input beside the title; the other is a
 * vertical block with the title above a shaded box of at least three lines. Every constructor
 * leads into the package constructor, which lays out the views, draws the title, sets the first
 * value and only then attaches the text watcher. The watcher reads the listener field on each
 * change, so setOnContentChangedListener can replace the listener at any time. setEnable switches
 * the input's state, and setRequired redraws the title's mark.
 */
package com.nortetec.redhat.apply;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One form row: a title and a one-line input, each change reported through the listener.
 * inputType: 0 text, 1 whole number, 2 decimal number. Built in code, or from a layout, where
 * android:text is the title and android:hint the hint.
 */
public class ApplyNormalEdit extends LinearLayout {

    /**
     * Protected so subclasses can reach the title and the input directly.
     */
    protected final TextView titleView;
    protected final EditText editView;
    /**
     * Kept so setRequired can redraw the title with or without the red mark.
     */
    private String title;
    private boolean required;
    private boolean enable = true;
    private OnTextChangedListener listener;

    /**
     * A row that only shows its value, e.g. the project name of the applicant.
     */
    public ApplyNormalEdit(Context context, String title, String content) {
        this(context, null, title, content, "", 0, null, false);
        // Typing is turned off after construction; no listener was passed, so nothing is reported.
        setEnable(false);
    }

    public ApplyNormalEdit(Context context, String title, String content, String hint, int inputType,
                           OnTextChangedListener listener) {
        this(context, null, title, content, hint, inputType, listener, false);
    }

    public ApplyNormalEdit(Context context, AttributeSet attrs) {
        // Rows from a layout start empty, with no listener, as single-line plain text.
        this(context, attrs, ApplyFields.attr(attrs, "text"), "", ApplyFields.attr(attrs, "hint"),
                0, null, false);
    }

    ApplyNormalEdit(Context context, AttributeSet attrs, String title, String content, String hint,
                    int inputType, OnTextChangedListener listener, boolean multiLine) {
        super(context, attrs);
        this.title = title;
        // A multi-line row stacks the title and the box; a single-line row puts the input beside
        // the title, and weight 1 lets it take the remaining width.
        ApplyFields.row(this, multiLine ? VERTICAL : HORIZONTAL);
        titleView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        editView = new EditText(context);
        editView.setTextSize(15);
        editView.setTextColor(ApplyFields.TEXT_COLOR);
        editView.setHintTextColor(ApplyFields.HINT_COLOR);
        editView.setHint(hint);
        if (multiLine) {
            // Multi-line boxes always take plain text with line breaks, whatever inputType was
            // passed.
            editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editView.setGravity(Gravity.TOP | Gravity.START);
            editView.setMinLines(3);
            editView.setBackgroundColor(Color.parseColor("#F7F8FA"));
            int padding = ApplyFields.dp(context, 8);
            editView.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = ApplyFields.dp(context, 8);
            addView(titleView);
            addView(editView, params);
        } else {
            editView.setInputType(inputType(inputType));
            editView.setSingleLine(true);
            editView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            // Dropping the EditText background removes its underline, so the single-line input
            // reads as part of the row.
            editView.setBackground(null);
            editView.setPadding(ApplyFields.dp(context, 12), 0, 0, 0);
            addView(titleView);
            addView(editView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        ApplyFields.showTitle(titleView, title, false);
        editView.setText(content == null ? "" : content);
        // attached after the first value, so only the user's (and later setContent) changes report
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ApplyNormalEdit.this.listener != null) {
                    ApplyNormalEdit.this.listener.onTextChanged(s.toString());
                }
            }
        });
        // Assigned last; the watcher looks the field up on every change, so the listener applies
        // from here on.
        this.listener = listener;
    }

    /**
     * Maps the form's codes to platform input types: 1 gives digits only, 2 gives digits with a
     * decimal point, and any other code, 0 included, gives plain text.
     */
    private static int inputType(int type) {
        switch (type) {
            case 1:
                return InputType.TYPE_CLASS_NUMBER;
            case 2:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    public String getContent() {
        // Returns the raw, untrimmed text; an empty input gives "".
        return editView.getText().toString();
    }

    public void setContent(String content) {
        // Unlike the starting value, this passes through the watcher, so the listener hears it;
        // null is shown as empty.
        editView.setText(content == null ? "" : content);
    }

    public boolean getEnable() {
        return enable;
    }

    /**
     * A row that is not enabled shows its value and cannot be typed into.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        editView.setEnabled(enable);
        // Focus is switched off as well, so a disabled row cannot take focus or raise the
        // keyboard.
        editView.setFocusable(enable);
        editView.setFocusableInTouchMode(enable);
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
        // Redraws the title at once; the flag itself is only read back through getRequired.
        ApplyFields.showTitle(titleView, title, required);
    }

    public void setOnContentChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }
}

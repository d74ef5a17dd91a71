package com.nortetec.redhat.apply;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A form row for longer text: the title above a box of several lines. Same members as
 * ApplyNormalEdit (content, enable, required, change listener).
 */
public class ApplyMultiLineEdit extends ApplyNormalEdit {

    public ApplyMultiLineEdit(Context context, String title, String content, String hint,
                              OnTextChangedListener listener) {
        super(context, null, title, content, hint, 0, listener, true);
    }

    public ApplyMultiLineEdit(Context context, AttributeSet attrs) {
        super(context, attrs, ApplyFields.attr(attrs, "text"), "", ApplyFields.attr(attrs, "hint"),
                0, null, true);
    }
}

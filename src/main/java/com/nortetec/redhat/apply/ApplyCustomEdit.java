package com.nortetec.redhat.apply;

import android.content.Context;

/**
 * A row for a field of a custom apply form: the field name as title, its value, and the input
 * kind (0 text, 2 number) as in ApplyNormalEdit.
 */
public class ApplyCustomEdit extends ApplyNormalEdit {

    public ApplyCustomEdit(Context context, String fieldName, String value, int inputType,
                           OnTextChangedListener listener) {
        super(context, null, fieldName, value, "请填写" + (fieldName == null ? "" : fieldName), inputType,
                listener, false);
    }
}

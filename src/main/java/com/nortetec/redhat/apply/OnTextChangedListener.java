package com.nortetec.redhat.apply;

/**
 * Receives the new text of a form row each time it changes.
 */
public interface OnTextChangedListener {
    void onTextChanged(String text);
}

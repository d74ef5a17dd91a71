package com.nortetec.redhat.apply;

/**
 * Told by ApplyAttachmentEdit when the user asks to add an image or a file, or removes the one at
 * a position. The owner keeps the lists and hands them back through updateImages/updateFiles.
 */
public interface ApplyAttachmentListener {
    void onAddImage();

    void onRemoveImage(int position);

    /** A listener for pictures only (ImageAttachmentListener) ignores files. */
    default void onAddFile() {
    }

    default void onRemoveFile(int position) {
    }
}

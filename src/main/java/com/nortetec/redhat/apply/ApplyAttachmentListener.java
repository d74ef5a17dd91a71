package com.nortetec.redhat.apply;

/**
 * Told by ApplyAttachmentEdit when the user asks to add an image or a file, or removes the one at
 * a position. The owner keeps the lists and hands them back through updateImages/updateFiles.
 */
public interface ApplyAttachmentListener {
    void onAddImage();

    void onRemoveImage(int position);

    void onAddFile();

    void onRemoveFile(int position);
}

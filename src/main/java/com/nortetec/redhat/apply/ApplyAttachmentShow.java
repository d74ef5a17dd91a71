/*
 * Lays out a form's attachments for viewing only: a title line, a sideways-scrolling strip of
 * picture thumbnails, and a vertical list of file names below it. The constructor builds these
 * parts once and keeps the two containers. Each call to updateAttachment empties both containers
 * and refills them from the given list, sending each entry to one container by its type, so it can
 * be called again whenever the list changes.
 */
package com.nortetec.redhat.apply;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.redhat.data.Attachment;

import java.util.List;

/**
 * The read-only attachments of a form (from a layout; android:text is the title, 附件 unless
 * given): pictures (type 0) as thumbnails from their address, other files as name rows.
 */
public class ApplyAttachmentShow extends LinearLayout {

    /**
     * Holds one 72dp square thumbnail per picture; it sits inside the scroll view, so many
     * pictures scroll sideways instead of wrapping.
     */
    private final LinearLayout imageContainer;
    private final LinearLayout fileContainer;

    public ApplyAttachmentShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        ApplyFields.row(this, VERTICAL);
        // A missing or empty attribute comes back from ApplyFields.attr as "", which the next
        // lines replace with 附件.
        String title = ApplyFields.attr(attrs, "text");
        TextView titleView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        titleView.setText(TextUtils.isEmpty(title) ? "附件" : title);
        addView(titleView);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        imageContainer = new LinearLayout(context);
        imageContainer.setOrientation(HORIZONTAL);
        scrollView.addView(imageContainer);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        fileContainer = new LinearLayout(context);
        fileContainer.setOrientation(VERTICAL);
        addView(fileContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void updateAttachment(List<Attachment> attachments) {
        // Clears first so each call replaces the previous attachments instead of adding to them; a
        // null list leaves both containers empty.
        imageContainer.removeAllViews();
        fileContainer.removeAllViews();
        if (attachments == null) {
            return;
        }
        Context context = getContext();
        // Converted with the screen density, e.g. 72dp at density 2.0 gives 144 pixels.
        int size = ApplyFields.dp(context, 72);
        int margin = ApplyFields.dp(context, 8);
        for (Attachment attachment : attachments) {
            // Type 0 is a picture; every other type value is listed as a file by name.
            if (attachment.getType() == 0) {
                LayoutParams params = new LayoutParams(size, size);
                params.topMargin = margin;
                params.rightMargin = margin;
                imageContainer.addView(ApplyFields.thumbnail(context, attachment.getFileurl()), params);
            } else {
                TextView nameView = ApplyFields.text(context, 14, ApplyFields.TEXT_COLOR);
                nameView.setSingleLine(true);
                nameView.setPadding(0, margin, 0, 0);
                nameView.setText(fileName(attachment));
                fileContainer.addView(nameView);
            }
        }
    }

    /**
     * A file's name, else its address.
     */
    static String fileName(Attachment file) {
        // Tries filename, then name, then the address; an entry with none of the three shows an
        // empty line rather than null.
        if (!TextUtils.isEmpty(file.getFilename())) {
            return file.getFilename();
        }
        if (!TextUtils.isEmpty(file.getName())) {
            return file.getName();
        }
        return file.getFileurl() == null ? "" : file.getFileurl();
    }
}

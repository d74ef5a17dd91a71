/*
 * Builds its whole view tree in code: a header row with a title and two blue action texts, a
 * sideways-scrolling row of picture cells, and a vertical stack of file rows. It holds no
 * attachment data itself. updateImages and updateFiles clear their container and rebuild it from
 * the list the owner passes, and each remove control carries the index it had at that rebuild.
 * Every click goes through the listener field, read at click time. A null listener makes clicks do
 * nothing, and a listener set later is picked up by views built earlier.
 */
package com.nortetec.redhat.apply;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.redhat.base.data.ImagePojo;
import com.nortetec.redhat.data.Attachment;

import java.util.List;

/**
 * The attachments of a form: "添加图片" and "添加文件" ask the listener to add, the pictures show as
 * thumbnails with a "×" and the files as name rows with "删除", which tell the listener the position
 * to remove. The owner keeps the lists and shows them again with updateImages/updateFiles.
 */
public class ApplyAttachmentEdit extends LinearLayout {

    /**
     * Sits inside a HorizontalScrollView, so a long row of 72dp cells scrolls sideways instead of
     * being squeezed.
     */
    private final LinearLayout imageContainer;
    private final LinearLayout fileContainer;
    /**
     * Not final. It is set by the two-argument constructor after the view tree is built, or later
     * through setOnAttachmentChangedListener, and it may stay null.
     */
    private ApplyAttachmentListener listener;

    public ApplyAttachmentEdit(Context context, ApplyAttachmentListener listener) {
        // Delegates with null attrs to build the views and stores the listener afterwards. This
        // works because the click handlers read the field only when clicked.
        this(context, (AttributeSet) null);
        this.listener = listener;
    }

    public ApplyAttachmentEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        ApplyFields.row(this, VERTICAL);
        // A non-empty "text" attribute becomes the header title; otherwise "附件" is shown.
        String title = ApplyFields.attr(attrs, "text");
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        titleView.setText(TextUtils.isEmpty(title) ? "附件" : title);
        TextView addImageView = action(context, "添加图片");
        TextView addFileView = action(context, "添加文件");
        // Zero width with weight 1 lets the title take the spare space, which pushes the two
        // actions to the end of the row.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(addImageView);
        header.addView(addFileView);
        addView(header);

        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        imageContainer = new LinearLayout(context);
        imageContainer.setOrientation(HORIZONTAL);
        scrollView.addView(imageContainer);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        fileContainer = new LinearLayout(context);
        fileContainer.setOrientation(VERTICAL);
        addView(fileContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addImageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddImage();
            }
        });
        addFileView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddFile();
            }
        });
    }

    /**
     * Builds one header action: blue text at size 14 through ApplyFields.text, with 12dp left
     * padding so neighbouring actions do not touch.
     */
    private static TextView action(Context context, String text) {
        TextView view = ApplyFields.text(context, 14, Color.parseColor("#3C7CFC"));
        view.setText(text);
        view.setPadding(ApplyFields.dp(context, 12), 0, 0, 0);
        return view;
    }

    public void setOnAttachmentChangedListener(ApplyAttachmentListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the pictures of the list: a picked one from its local path (or Uri), an uploaded one
     * from its address.
     */
    public void updateImages(Context context, List<ImagePojo> images) {
        // Clears first so repeated calls replace the cells instead of appending to them. A null
        // list leaves the row empty.
        imageContainer.removeAllViews();
        if (images == null) {
            return;
        }
        int size = ApplyFields.dp(context, 72);
        int margin = ApplyFields.dp(context, 8);
        for (int i = 0; i < images.size(); i++) {
            ImagePojo image = images.get(i);
            // Picks the source in order: a non-empty localPath, else a non-null uri, else url. For
            // example, an image with an empty localPath and a uri shows the uri even when url is
            // also set.
            Object picture = !TextUtils.isEmpty(image.localPath) ? image.localPath
                    : image.uri != null ? image.uri : image.url;
            FrameLayout cell = new FrameLayout(context);
            cell.addView(ApplyFields.thumbnail(context, picture), new FrameLayout.LayoutParams(size, size));
            TextView removeView = ApplyFields.text(context, 14, Color.WHITE);
            removeView.setText("×");
            removeView.setGravity(Gravity.CENTER);
            removeView.setBackgroundColor(Color.parseColor("#99000000"));
            int removeSize = ApplyFields.dp(context, 20);
            cell.addView(removeView, new FrameLayout.LayoutParams(removeSize, removeSize, Gravity.TOP | Gravity.END));
            // Copied to a final local for the lambda. The index is fixed when the cell is built,
            // so after the owner changes the list it must call updateImages again for the indexes
            // to match.
            final int position = i;
            removeView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRemoveImage(position);
                }
            });
            // Each cell is 72dp square with 8dp top and right margins. The 20dp "×" sits in its
            // top-end corner over the thumbnail.
            LayoutParams params = new LayoutParams(size, size);
            params.topMargin = margin;
            params.rightMargin = margin;
            imageContainer.addView(cell, params);
        }
    }

    /**
     * Shows the files of the list, one row each with its name.
     */
    public void updateFiles(Context context, List<Attachment> files) {
        // Rebuilt from scratch like the images; a null list means no rows.
        fileContainer.removeAllViews();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.size(); i++) {
            Attachment file = files.get(i);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, ApplyFields.dp(context, 8), 0, 0);
            TextView nameView = ApplyFields.text(context, 14, ApplyFields.TEXT_COLOR);
            // Single-line with weight 1, so a long name stays on one row and the "删除" text keeps
            // its place at the end.
            nameView.setSingleLine(true);
            nameView.setText(ApplyAttachmentShow.fileName(file));
            TextView removeView = ApplyFields.text(context, 14, ApplyFields.REQUIRED_COLOR);
            removeView.setText("删除");
            removeView.setPadding(ApplyFields.dp(context, 12), 0, 0, 0);
            // Captured per row and valid only for the list passed to this call, so the owner
            // refreshes with updateFiles after each removal.
            final int position = i;
            removeView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRemoveFile(position);
                }
            });
            row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            row.addView(removeView);
            fileContainer.addView(row);
        }
    }
}

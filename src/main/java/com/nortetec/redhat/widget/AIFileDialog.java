/*
 * Shows a bottom panel over a backdrop that names the file whose address is passed to showDialog.
 * The view starts hidden and hides itself again when the backdrop is tapped. The constructor
 * builds the whole layout in code, so showDialog only has to update the file line and make the
 * view visible.
 */
package com.nortetec.redhat.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Panel opened over the screen for the AI entry of a picture or attachment: it names the file
 * given to showDialog. Tapping outside closes it.
 */
public class AIFileDialog extends FrameLayout {

    private final TextView fileView;

    public AIFileDialog(Context context) {
        this(context, null);
    }

    public AIFileDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.parseColor("#80000000"));
        setVisibility(GONE);
        setOnClickListener(v -> setVisibility(GONE));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable so that taps on the panel are consumed by it and never reach the backdrop's
        // hide listener.
        panel.setClickable(true);
        int padding = (int) (16 * density);
        panel.setPadding(padding, padding, padding, padding);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setText("AI 助手");
        panel.addView(titleView);
        fileView = new TextView(context);
        fileView.setTextColor(Color.parseColor("#999999"));
        fileView.setPadding(0, padding, 0, 0);
        panel.addView(fileView);
    }

    public void showDialog(String url) {
        // Only the last path segment is shown, so an address ending in /docs/report.pdf gives
        // report.pdf; a null address, or one with no path, leaves the line empty.
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        fileView.setText(name == null ? "" : name);
        setVisibility(VISIBLE);
    }
}

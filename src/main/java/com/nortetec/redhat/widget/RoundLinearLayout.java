/*
 * Gives a LinearLayout rounded corners by setting an outline and clipping to it. The static helper
 * is shared with other views in the package.
 */
package com.nortetec.redhat.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * LinearLayout drawn with rounded corners (5dp): its background and children are clipped to a
 * rounded rectangle.
 */
public class RoundLinearLayout extends LinearLayout {

    private static final float RADIUS_DP = 5f;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipToRoundRect(this);
    }

    /**
     * The radius is converted from dp once, so 5dp on a density-3 screen is 15px, while the
     * outline reads the view's current size each time and follows later resizes.
     */
    static void clipToRoundRect(View view) {
        final float radius = RADIUS_DP * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}

/*
 * A ViewPager that stacks the next pages behind the current one like cards. The next two pages are
 * pulled left under the current page, shrunk vertically and pushed back in Z, while pages beyond
 * are hidden. Three offscreen pages are kept so the stacked cards stay attached.
 */
package com.nortetec.redhat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortetec.redhat.util.ScreenUtils;

public class TodoViewPager extends ViewPager {

    private static final float SCALE = 0.94f;
    private static final int PAGE_MARGIN = (int) ScreenUtils.dp2px(4);

    private void init() {
        setOffscreenPageLimit(3);
        setPageTransformer(false, new DepthPageTransformer());
    }

    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            // position is relative to the current page: 0 is centered, 1 is one page to the right,
            // and -1 is one page to the left.
            if (position <= -1) {
                view.setAlpha(0f);
            } else if (position <= 0) {
                view.setAlpha(1f);
                view.setTranslationX(0f);
                view.setTranslationZ(0f);
                view.setScaleY(1f);  // 缩放
            } else if (position <= 1) {
                view.setAlpha(1f);
                // 抵消左边页缩放的偏移量
                view.setTranslationX(-((view.getWidth() - PAGE_MARGIN) * position));
                // Lower Z draws it behind the current page; the page at position 2 goes further
                // back.
                view.setTranslationZ(-1f);
                // 缩放
                view.setScaleY(SCALE + (1 - SCALE) * (1 - Math.abs(position)));
            } else if (position <= 2) {
                view.setAlpha(1f);
                view.setTranslationZ(-2f);
                // 抵消左边页缩放的偏移量
                view.setTranslationX(-((view.getWidth() - PAGE_MARGIN) * position));
                // 缩放
                view.setScaleY(SCALE + (1 - SCALE) * (1 - Math.abs(position)));
            } else {
                view.setAlpha(0f);
            }
        }
    }

    public TodoViewPager(@NonNull Context context) {
        super(context); init();
    }

    public TodoViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs); init();
    }
}

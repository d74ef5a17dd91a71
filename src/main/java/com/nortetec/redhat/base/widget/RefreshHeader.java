package com.nortetec.redhat.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Header of a SwipeToLoadLayout (id swipe_refresh_header): one line of text that follows the pull.
 */
public class RefreshHeader extends AppCompatTextView implements SwipeTrigger, SwipeRefreshTrigger {

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getMinHeight() <= 0) setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText("下拉刷新");
    }

    @Override
    public void onPrepare() {
        setText("下拉刷新");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Once the pull reaches the header's own height, letting go starts the refresh.
        if (!isComplete) setText(y >= getHeight() ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRefresh() {
        setText("正在刷新...");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        setText("刷新完成");
    }

    @Override
    public void onReset() {
        setText("下拉刷新");
    }
}

/*
 * A TextView acting as the load-more trigger of SwipeToLoadLayout: the layout calls these
 * callbacks while a pull goes on, and each one only swaps the line of text.
 */
package com.nortetec.redhat.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Footer of a SwipeToLoadLayout (id swipe_load_more_footer): one line of text that follows the pull.
 */
public class RefreshFooter extends AppCompatTextView implements SwipeTrigger, SwipeLoadMoreTrigger {

    public RefreshFooter(Context context) {
        this(context, null);
    }

    public RefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // A height set in XML is kept; otherwise it is 60dp, 180 px at density 3.0, which is also
        // the pull distance at which onMove switches text.
        if (getMinHeight() <= 0) setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText("上拉加载更多");
    }

    @Override
    public void onPrepare() {
        setText("上拉加载更多");
    }

    /**
     * An upward pull arrives as a negative y, hence -y: with height 180 px, y = -200 gives 200 >=
     * 180 and shows the release text.
     */
    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Once the pull reaches the footer's own height, letting go starts loading.
        if (!isComplete) setText(-y >= getHeight() ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void onLoadMore() {
        setText("正在加载...");
    }

    /**
     * Nothing changes on release; the text stays until onLoadMore or onReset.
     */
    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        setText("加载完成");
    }

    @Override
    public void onReset() {
        setText("上拉加载更多");
    }
}

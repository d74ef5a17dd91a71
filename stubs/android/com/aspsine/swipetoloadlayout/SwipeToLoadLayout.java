// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout of the SwipeToLoadLayout library
// (github.com/Aspsine/SwipeToLoadLayout, JitPack only, not on Maven Central). Written for this project:
// a small pull-to-refresh / pull-up-to-load-more container with the members the app calls.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds up to three children, found by their ids: swipe_refresh_header (above the content, shown
 * when pulled down), swipe_target (the content) and swipe_load_more_footer (below the content,
 * shown when pulled up). Pulling the content down past the header's height, while it cannot
 * scroll further up, starts a refresh; pulling it up at its end starts loading more.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    /** A pull moves the content by this share of the finger's travel. */
    private static final float DRAG_RATIO = 0.5f;
    private static final long ANIMATION_MILLIS = 200;

    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    private int status = STATUS_IDLE;
    private int drag = DRAG_NONE;
    /** How far the content is moved: above 0 down (header shown), below 0 up (footer shown). */
    private int offset;
    private float downY;
    private final int touchSlop;
    private final int defaultTrigger;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the view attributes reach ViewGroup here. This stub reads none of the library's own XML
     * settings for the layout, such as swipe style, drag ratio or trigger offsets, so the fixed
     * values in the fields above always apply.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findChild("swipe_refresh_header");
        target = findChild("swipe_target");
        footer = findChild("swipe_load_more_footer");
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    /** true starts a refresh (the listener is called); false ends the one running. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == STATUS_IDLE && refreshEnabled) startRefresh();
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_IDLE;
            if (header instanceof SwipeTrigger) ((SwipeTrigger) header).onComplete();
            animateTo(0);
        }
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /** true starts loading more (the listener is called); false ends the load running. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == STATUS_IDLE && loadMoreEnabled) startLoadMore();
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_IDLE;
            if (footer instanceof SwipeTrigger) ((SwipeTrigger) footer).onComplete();
            animateTo(0);
        }
    }

    private void startRefresh() {
        status = STATUS_REFRESHING;
        if (header instanceof SwipeTrigger) ((SwipeTrigger) header).onRelease();
        animateTo(refreshTrigger());
        if (header instanceof SwipeRefreshTrigger) ((SwipeRefreshTrigger) header).onRefresh();
        if (refreshListener != null) refreshListener.onRefresh();
    }

    private void startLoadMore() {
        status = STATUS_LOADING_MORE;
        if (footer instanceof SwipeTrigger) ((SwipeTrigger) footer).onRelease();
        animateTo(-loadMoreTrigger());
        if (footer instanceof SwipeLoadMoreTrigger) ((SwipeLoadMoreTrigger) footer).onLoadMore();
        if (loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    private int refreshTrigger() {
        return header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : defaultTrigger;
    }

    private int loadMoreTrigger() {
        return footer != null && footer.getMeasuredHeight() > 0 ? footer.getMeasuredHeight() : defaultTrigger;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        if (target != null) {
            target.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
        for (View edge : new View[]{header, footer}) {
            if (edge != null) measureChild(edge, widthSpec, heightMeasureSpec);
        }
    }

    /**
     * Places the children one way only: header just above the moved content and footer just below
     * it. The library offers several swipe styles for this, but this stub has no choice of style.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        if (header != null) {
            header.layout(left, top + offset - header.getMeasuredHeight(),
                    left + header.getMeasuredWidth(), top + offset);
        }
        if (target != null) {
            target.layout(left, top + offset, left + target.getMeasuredWidth(),
                    top + offset + target.getMeasuredHeight());
        }
        if (footer != null) {
            footer.layout(left, bottom + offset, left + footer.getMeasuredWidth(),
                    bottom + offset + footer.getMeasuredHeight());
        }
    }

    private void setOffset(int value) {
        offset = value;
        if (offset > 0 && header instanceof SwipeTrigger) {
            ((SwipeTrigger) header).onMove(offset, status == STATUS_IDLE && drag == DRAG_NONE, false);
        } else if (offset < 0 && footer instanceof SwipeTrigger) {
            ((SwipeTrigger) footer).onMove(offset, status == STATUS_IDLE && drag == DRAG_NONE, false);
        }
        requestLayout();
    }

    private void animateTo(final int to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        if (to == 0) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (offset == 0 && status == STATUS_IDLE) {
                        if (header instanceof SwipeTrigger) ((SwipeTrigger) header).onReset();
                        if (footer instanceof SwipeTrigger) ((SwipeTrigger) footer).onReset();
                    }
                }
            });
        }
        animator.start();
    }

    /** Which pull a move of dy pixels from the touch-down point starts, if any. */
    private int dragFor(float dy) {
        if (status != STATUS_IDLE || target == null) return DRAG_NONE;
        if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) return DRAG_REFRESH;
        if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) return DRAG_LOAD_MORE;
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragFor(ev.getY() - downY);
                    if (drag != DRAG_NONE) {
                        if (animator != null) animator.cancel();
                        View edge = drag == DRAG_REFRESH ? header : footer;
                        if (edge instanceof SwipeTrigger) ((SwipeTrigger) edge).onPrepare();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = DRAG_NONE;
                break;
        }
        return drag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (drag == DRAG_NONE) {
                    drag = dragFor(ev.getY() - downY);
                    if (drag == DRAG_NONE) return true;
                }
                int moved = (int) ((ev.getY() - downY) * DRAG_RATIO);
                if (drag == DRAG_REFRESH) setOffset(Math.max(0, Math.min(moved, refreshTrigger() * 3)));
                else setOffset(Math.min(0, Math.max(moved, -loadMoreTrigger() * 3)));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int released = drag;
                drag = DRAG_NONE;
                if (released == DRAG_REFRESH && offset >= refreshTrigger()) startRefresh();
                else if (released == DRAG_LOAD_MORE && -offset >= loadMoreTrigger()) startLoadMore();
                else if (offset != 0) animateTo(0);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}

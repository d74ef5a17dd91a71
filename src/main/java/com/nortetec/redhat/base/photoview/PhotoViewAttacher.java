/*
 * Gives an ImageView zoom, pan and tap handling through three matrices: baseMatrix fits the
 * drawable into the padded view, centred; suppMatrix holds the user's zoom and pan; drawMatrix is
 * their product and is what the view draws with. Each touch goes to the scale detector and then to
 * the gesture detector. Pinch, scroll and double tap change suppMatrix, checkBounds pulls the
 * picture back into view, and apply pushes drawMatrix to the view. The constructor switches the
 * view to MATRIX scaling and installs this object as its touch listener, so a touch listener set
 * on the view later would replace it.
 */
package com.nortetec.redhat.base.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Gives an ImageView pinch and double-tap zoom, panning of the zoomed picture, and photo taps.
 * The picture starts fitted into the view and centred.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /** A tap on the view, told apart by whether it landed on the picture. */
    public interface OnPhotoTapListener {
        /** x and y are the tap's place on the picture, from 0 to 1 of its width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    /**
     * Scales are relative to the fitted picture: 1 is fitted, 2 is the double-tap zoom, and 3 is
     * the pinch limit.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true, so the view receives the rest
                // of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // While a pinch is in progress, scrolling is ignored so that the two gestures do
                // not both move the picture.
                if (scaleDetector.isInProgress()) return false;
                suppMatrix.postTranslate(-dx, -dy);
                boolean atEdge = checkBounds();
                apply();
                // Let a parent pager take the swipe once the picture cannot move further sideways.
                ViewParent parent = imageView.getParent();
                // Once checkBounds reports an edge, the parent is allowed to intercept touches
                // again.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(!atEdge);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2, the picture zooms to 2 at the tap point; at 2 or more (for example 3
                // after a pinch), it returns to 1.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) return false;
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    // Example: with the picture's left edge at 100 and a width of 400, a tap at x
                    // 300 gives 0.5.
                    photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                } else {
                    photoTapListener.onOutsidePhotoTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                imageView.performLongClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // A pinch is applied only if it does not push further past a limit, and then it is
                // clamped: at scale 2.8 with factor 1.2, min(1.2, 3/2.8) gives about 1.071, which
                // ends exactly at 3.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    factor = Math.max(MIN_SCALE / scale, Math.min(factor, MAX_SCALE / scale));
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkBounds();
                    apply();
                }
                return true;
            }
        });
        // Before layout the view has zero size, so baseMatrix stays identity until onLayoutChange
        // calls update again.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /** Fits a new picture into the view again, unzoomed. */
    public void update() {
        suppMatrix.reset();
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // If the drawable or the view has no size, baseMatrix is left as identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Reads only the x scale, which is enough because every postScale here is uniform.
        return values[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // Example: from scale 3 with target 1, the factor is 1/3.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
        apply();
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds into view coordinates using drawMatrix as it was last set, so
        // callers that change suppMatrix must rebuild drawMatrix first.
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the picture on screen: centred where it is smaller than the view, edge to edge where it
     * is larger. Returns true when it cannot move further sideways.
     */
    private boolean checkBounds() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        // Without a drawable, this reports being at the edge, so the parent may take the swipe.
        if (rect == null) return true;
        float width = imageView.getWidth(), height = imageView.getHeight();
        float dx = 0, dy = 0;
        // Example: for a view 1000 high and a picture 600 high with its top at 100, dy = (1000 -
        // 600) / 2 - 100 = 100, which centres it.
        if (rect.height() <= height) dy = (height - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < height) dy = height - rect.bottom;
        if (rect.width() <= width) dx = (width - rect.width()) / 2 - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < width) dx = width - rect.right;
        suppMatrix.postTranslate(dx, dy);
        // Returns true when the picture is no wider than the view, had to be shifted back, or has
        // its left or right edge at or inside the view (within half a pixel).
        return rect.width() <= width || Math.abs(dx) > 0.5f
                || rect.left + dx >= -0.5f || rect.right + dx <= width + 0.5f;
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no drawable, touches go to the view's normal handling.
        if (imageView.getDrawable() == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = imageView.getParent();
            // At the start of each gesture, the parent may intercept only while the picture is
            // unzoomed; onScroll then updates this.
            if (parent != null) parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The compound assignment always evaluates its right side, so the gesture detector sees
        // every event even when the scale detector handled it.
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a size change refits the picture, and that also resets any zoom; a move without a
        // resize keeps it.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) update();
    }
}

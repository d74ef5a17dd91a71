/*
 * A title bar with a back button, a title and an optional image or text action, configured from
 * XML attributes or setters. Constructors with attributes read them first, then initView inflates
 * the layout and applies them. The back button calls the back listener or else finishes the
 * hosting Activity, and both action views forward taps to one action listener.
 */
package com.nortetec.redhat.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortetec.redhat.R;
import com.nortetec.redhat.util.Utils;

public class TitleBar extends FrameLayout {

    private TextView titleView, actionTextView;
    private ImageView actionView;
    private int actionResourceId;
    /**
     * Colors are strings parsed with Color.parseColor, so a value that is not a valid color string
     * throws IllegalArgumentException.
     */
    private String title, titleColor, actionText, background;
    private OnActionClickListener actionListener;
    private OnBackClickListener backListener;

    public interface OnActionClickListener {
        void onAction();
    }
    public interface OnBackClickListener {
        void onBack();
    }

    @SuppressLint("CustomViewStyleable")
    private void getAttributes(Context context, AttributeSet attrs) {
        // Indexes follow the styleable's attribute order: 0 action image, 1 action text, 2
        // background, 3 title, 4 title color. The TypedArray must be recycled once read.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        this.title = array.getString(3);
        this.titleColor = array.getString(4);
        this.actionText = array.getString(1);
        this.background = array.getString(2);
        this.actionResourceId = array.getResourceId(0, 0);
        array.recycle();
    }

    private void initView(Context context) {
        // White is the default; a background attribute applied below replaces it.
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        final View view = inflate(context, R.layout.layout_title_bar, this);
        final ImageView backView = view.findViewById(R.id.back);
        this.titleView = view.findViewById(R.id.title_view);
        this.actionView = view.findViewById(R.id.action_image_view);
        this.actionTextView = view.findViewById(R.id.action_text_view);
        Utils.INSTANCE.setViewHeight(view.findViewById(R.id.status_bar_height));
        this.titleView.setText(this.title);
        if (TextUtils.isEmpty(this.titleColor) == false)
            this.titleView.setTextColor(Color.parseColor(this.titleColor));
        if (TextUtils.isEmpty(this.background) == false)
            setBackgroundColor(Color.parseColor(this.background));
        updateActionViewIfNeed();
        updateActionTextViewIfNeed();
        // A back listener takes over from the default finish, which applies only when the context
        // is an Activity.
        backView.setOnClickListener((v) -> {
            if (this.backListener != null) this.backListener.onBack();
            else {
                if (context instanceof Activity) ((Activity) context).finish();
            }
        });
    }

    /**
     * Shown only when text is set, and nothing here hides it again. The lambda reads
     * actionListener at tap time, so a listener set after construction still works.
     */
    private void updateActionTextViewIfNeed() {
        if (TextUtils.isEmpty(this.actionText) == false) {
            this.actionTextView.setText(this.actionText);
            this.actionTextView.setVisibility(VISIBLE);
            this.actionTextView.setOnClickListener((v) -> {
                if (this.actionListener != null) this.actionListener.onAction();
            });
        }
    }

    private void updateActionViewIfNeed() {
        // 0 is the getResourceId default and means no image was given.
        if (this.actionResourceId > 0) {
            this.actionView.setImageResource(this.actionResourceId);
            this.actionView.setVisibility(VISIBLE);
            this.actionView.setOnClickListener((v) -> {
                if (this.actionListener != null) this.actionListener.onAction();
            });
        }
    }

    /**
     * Non-positive ids are ignored, so the image cannot be cleared this way.
     */
    public void setAction(int resourceId) {
        if (resourceId > 0) {
            this.actionResourceId = resourceId;
            updateActionViewIfNeed();
        }
    }

    public void setOnActionClickedListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }

    public void setOnBackClickedListener(OnBackClickListener listener) {
        this.backListener = listener;
    }

    public void setTitle(String title) {
        // A null or empty title is ignored and the current text stays.
        if (TextUtils.isEmpty(title) == false) this.titleView.setText(title);
    }

    /**
     * Without attributes, the title is null and no action view is shown.
     */
    public TitleBar(@NonNull Context context) {
        super(context); initView(context);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs); getAttributes(context, attrs); initView(context);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr); getAttributes(context, attrs); initView(context);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes); getAttributes(context, attrs); initView(context);
    }
}

/*
 * Shows a person in a horizontal form row: a title that takes all spare width, then a 28 dp avatar
 * and the name. Both public constructors go through the private one, which builds the views, sets
 * the title and shows the grey placeholder; the avatar-and-name constructor then sets both. The
 * getters return the stored strings, not the text shown in the views.
 */
package com.nortetec.redhat.apply;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A form row showing a person: the title (申请人 unless given, by android:text in a layout or by
 * setTitle), then the round avatar and the name.
 */
public class ApplyUserEdit extends LinearLayout {

    private final TextView titleView;
    private final ImageView avatarView;
    private final TextView nameView;
    private String title;
    private String avatar;
    private String name;

    public ApplyUserEdit(Context context, String avatar, String name) {
        this(context, (AttributeSet) null, "申请人");
        setAvatar(avatar);
        setName(name);
    }

    public ApplyUserEdit(Context context, AttributeSet attrs) {
        // An empty or null value from ApplyFields.attr for android:text falls back to the default
        // title 申请人.
        this(context, attrs, TextUtils.isEmpty(ApplyFields.attr(attrs, "text")) ? "申请人" : ApplyFields.attr(attrs, "text"));
    }

    private ApplyUserEdit(Context context, AttributeSet attrs, String title) {
        super(context, attrs);
        ApplyFields.row(this, HORIZONTAL);
        titleView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        nameView.setPadding(ApplyFields.dp(context, 8), 0, 0, 0);
        // Zero width with weight 1 lets the title take the leftover space, so the avatar and name
        // sit at the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        int size = ApplyFields.dp(context, 28);
        addView(avatarView, new LayoutParams(size, size));
        addView(nameView);
        setTitle(title);
        // With no avatar yet, the row shows the grey circle rather than an empty image slot.
        setAvatar(null);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Loads the avatar picture; without one a plain grey circle is shown.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
        // The same circle is Glide's placeholder while loading and its error picture when the load
        // fails.
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(Color.parseColor("#D8D8D8"));
        if (TextUtils.isEmpty(avatar)) {
            avatarView.setImageDrawable(placeholder);
        } else {
            Glide.with(getContext()).load(avatar).placeholder(placeholder).error(placeholder)
                    .circleCrop().into(avatarView);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // The field keeps null as given, while the view shows an empty string.
        nameView.setText(name == null ? "" : name);
    }
}

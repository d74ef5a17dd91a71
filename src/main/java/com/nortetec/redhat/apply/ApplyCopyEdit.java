package com.nortetec.redhat.apply;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.redhat.base.eventbus.SystemEvent;
import com.nortetec.redhat.data.SelectUser;
import com.nortetec.redhat.ui.SelectUserProActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The "抄送人" row of an apply form: shows the names of the people the apply is copied to; a tap
 * opens the contact picker (several people, the current ones ticked), whose choice (event 30)
 * shows here and gives the listener the comma-separated user ids.
 */
public class ApplyCopyEdit extends LinearLayout {

    private final TextView nameView;
    private final OnTextChangedListener listener;
    private String ids;
    /**
     * Set while this row's picker is open, so the choice made for another row is not taken.
     */
    private boolean selecting;

    public ApplyCopyEdit(Context context, String ids, String names, OnTextChangedListener listener) {
        super(context);
        this.ids = ids;
        this.listener = listener;
        ApplyFields.row(this, HORIZONTAL);
        TextView titleView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        titleView.setText("抄送人");
        nameView = ApplyFields.text(context, 15, ApplyFields.TEXT_COLOR);
        nameView.setHintTextColor(ApplyFields.HINT_COLOR);
        nameView.setHint("请选择");
        nameView.setGravity(Gravity.END);
        nameView.setText(names);
        addView(titleView);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = ApplyFields.dp(context, 12);
        addView(nameView, params);
        setOnClickListener(v -> {
            selecting = true;
            Intent intent = new Intent(context, SelectUserProActivity.class);
            intent.putExtra("ids", this.ids);
            intent.putExtra("title", "选择抄送人");
            intent.putExtra("type", 0);
            intent.putExtra("choiceType", 0);
            context.startActivity(intent);
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // back on the form: the picker is closed, with or without a choice
            selecting = false;
        }
    }

    @Subscribe
    public void onEvent(SystemEvent event) {
        // 30: people were picked in the selection screen
        if (event.type == 30 && selecting) {
            selecting = false;
            SelectUser user = (SelectUser) event.data;
            ids = user.getUserId();
            nameView.setText(user.getName());
            if (listener != null) {
                listener.onTextChanged(ids);
            }
        }
    }
}

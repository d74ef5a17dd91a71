/*
 * A form row that shows a chosen user and opens a user-selection screen when tapped. initData
 * stores the type, choice type, title and ids that the tap passes to the navigator, and fills in
 * the icon, title, label and hint. setCanEdit decides whether taps navigate and whether the arrow
 * is shown. While attached to a window the view listens on the default EventBus. A matching
 * SystemEvent replaces ids and shows the picked user's name, so the next tap passes the new ids.
 */
package com.nortetec.redhat.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.redhat.R;
import com.nortetec.redhat.base.eventbus.SystemEvent;
import com.nortetec.redhat.data.SelectUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.nortetec.redhat.helper.Navigator;

public class ApplySelectUser extends FrameLayout {

    /**
     * type, choiceType, title and ids are kept only to be passed to openSelectUser on tap; until
     * initData runs they hold 0 and null.
     */
    private int type;
    private int choiceType;
    private String title;
    private String ids;

    private TextView nameView, titleView, labelView;
    private ImageView iconView, arrowView;

    public ApplySelectUser(Context context) {
        super(context);
        initView(context);
    }

    public ApplySelectUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ApplySelectUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        View view = View.inflate(context, R.layout.layout_apply_select_user, this);
        nameView = view.findViewById(R.id.name_view);
        titleView = view.findViewById(R.id.title);
        iconView = view.findViewById(R.id.icon);
        arrowView = view.findViewById(R.id.arrow);
        labelView = view.findViewById(R.id.label_view);
        // The listener sits on result_view, not on the whole row; while canEdit is still false,
        // its default, taps do nothing.
        view.findViewById(R.id.result_view).setOnClickListener(v -> {
            if (canEdit) {
                Navigator.INSTANCE.openSelectUser(context, type, choiceType, title, ids);
            }
        });
    }

    private void updateLabelView() {
        // ids must be non-null here, or split throws. An empty string or a value made of commas
        // alone hides the label.
        if (!ids.isEmpty() && ids.split(",").length > 0) {
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(GONE);
        }
    }

    public void initData(int type, int choiceType, int icon, String title, String label, String hint, String ids) {
        this.type = type;
        this.choiceType = choiceType;
        this.title = title;
        this.ids = ids;
        iconView.setImageResource(icon);
        titleView.setText(title);
        labelView.setText(label);
        nameView.setHint(hint);
        updateLabelView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach ties the subscription to window attachment,
        // so a detached view receives no events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SystemEvent event) {
        // 30: a user was picked in the selection screen
        if (event.type == 30) {
            // event.data is cast without a check, so a type-30 event must carry a SelectUser or
            // this throws ClassCastException.
            SelectUser user = (SelectUser) event.data;
            ids = user.getUserId();
            nameView.setText(user.getName());
        }
    }

    private boolean canEdit;

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        // The arrow shows only while taps can open the selection screen.
        if (canEdit) {
            arrowView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
        }
    }
}

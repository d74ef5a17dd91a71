package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.kanban_qianzheng_stat_layout; its root is a LinearLayout.
 */
public final class KanbanQianzhengStatLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView qianzhengCurrentTab;

  @NonNull
  public final LinearLayout qianzhengHistoryDateLayout;

  @NonNull
  public final TextView qianzhengHistoryTab;

  @NonNull
  public final ImageView qianzhengListArrow;

  @NonNull
  public final LinearLayout qianzhengNoFinishView;

  @NonNull
  public final ImageView qianzhengNotDoneListArrow;

  @NonNull
  public final TextView qianzhengTodayTab;

  @NonNull
  public final LinearLayout qianzhengTodayView;

  @NonNull
  public final LinearLayout qianzhengUserView;

  private KanbanQianzhengStatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qianzhengCurrentTab, @NonNull LinearLayout qianzhengHistoryDateLayout,
      @NonNull TextView qianzhengHistoryTab, @NonNull ImageView qianzhengListArrow,
      @NonNull LinearLayout qianzhengNoFinishView, @NonNull ImageView qianzhengNotDoneListArrow,
      @NonNull TextView qianzhengTodayTab, @NonNull LinearLayout qianzhengTodayView,
      @NonNull LinearLayout qianzhengUserView) {
    this.rootView = rootView;
    this.qianzhengCurrentTab = qianzhengCurrentTab;
    this.qianzhengHistoryDateLayout = qianzhengHistoryDateLayout;
    this.qianzhengHistoryTab = qianzhengHistoryTab;
    this.qianzhengListArrow = qianzhengListArrow;
    this.qianzhengNoFinishView = qianzhengNoFinishView;
    this.qianzhengNotDoneListArrow = qianzhengNotDoneListArrow;
    this.qianzhengTodayTab = qianzhengTodayTab;
    this.qianzhengTodayView = qianzhengTodayView;
    this.qianzhengUserView = qianzhengUserView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanQianzhengStatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanQianzhengStatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_qianzheng_stat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanQianzhengStatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qianzheng_current_tab;
      TextView qianzhengCurrentTab = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengCurrentTab == null) {
        break missingId;
      }

      id = R.id.qianzheng_history_date_layout;
      LinearLayout qianzhengHistoryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengHistoryDateLayout == null) {
        break missingId;
      }

      id = R.id.qianzheng_history_tab;
      TextView qianzhengHistoryTab = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengHistoryTab == null) {
        break missingId;
      }

      id = R.id.qianzheng_list_arrow;
      ImageView qianzhengListArrow = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengListArrow == null) {
        break missingId;
      }

      id = R.id.qianzheng_no_finish_view;
      LinearLayout qianzhengNoFinishView = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengNoFinishView == null) {
        break missingId;
      }

      id = R.id.qianzheng_not_done_list_arrow;
      ImageView qianzhengNotDoneListArrow = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengNotDoneListArrow == null) {
        break missingId;
      }

      id = R.id.qianzheng_today_tab;
      TextView qianzhengTodayTab = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengTodayTab == null) {
        break missingId;
      }

      id = R.id.qianzheng_today_view;
      LinearLayout qianzhengTodayView = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengTodayView == null) {
        break missingId;
      }

      id = R.id.qianzheng_user_view;
      LinearLayout qianzhengUserView = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengUserView == null) {
        break missingId;
      }

      return new KanbanQianzhengStatLayoutBinding((LinearLayout) rootView, qianzhengCurrentTab,
          qianzhengHistoryDateLayout, qianzhengHistoryTab, qianzhengListArrow,
          qianzhengNoFinishView, qianzhengNotDoneListArrow, qianzhengTodayTab, qianzhengTodayView,
          qianzhengUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Binding for R.layout.kanban_jindu_guanli_view; its root is a LinearLayout.
 */
public final class KanbanJinduGuanliViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView jinduDoneArrow;

  @NonNull
  public final ImageView jinduDoneTaskListArrow;

  @NonNull
  public final LinearLayout jinduDoneTaskListView;

  @NonNull
  public final LinearLayout jinduDoneTaskView;

  @NonNull
  public final ImageView jinduListArrow;

  @NonNull
  public final TextView jinduMonthTab;

  @NonNull
  public final ImageView jinduRunningArrow;

  @NonNull
  public final ImageView jinduRunningTaskListArrow;

  @NonNull
  public final LinearLayout jinduRunningTaskListView;

  @NonNull
  public final LinearLayout jinduRunningTaskView;

  @NonNull
  public final LinearLayout jinduStatView;

  @NonNull
  public final TextView jinduTodayTab;

  @NonNull
  public final ImageView jinduUserArrow;

  @NonNull
  public final LinearLayout jinduUserView;

  @NonNull
  public final TextView jinduWeekTab;

  private KanbanJinduGuanliViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jinduDoneArrow, @NonNull ImageView jinduDoneTaskListArrow,
      @NonNull LinearLayout jinduDoneTaskListView, @NonNull LinearLayout jinduDoneTaskView,
      @NonNull ImageView jinduListArrow, @NonNull TextView jinduMonthTab,
      @NonNull ImageView jinduRunningArrow, @NonNull ImageView jinduRunningTaskListArrow,
      @NonNull LinearLayout jinduRunningTaskListView, @NonNull LinearLayout jinduRunningTaskView,
      @NonNull LinearLayout jinduStatView, @NonNull TextView jinduTodayTab,
      @NonNull ImageView jinduUserArrow, @NonNull LinearLayout jinduUserView,
      @NonNull TextView jinduWeekTab) {
    this.rootView = rootView;
    this.jinduDoneArrow = jinduDoneArrow;
    this.jinduDoneTaskListArrow = jinduDoneTaskListArrow;
    this.jinduDoneTaskListView = jinduDoneTaskListView;
    this.jinduDoneTaskView = jinduDoneTaskView;
    this.jinduListArrow = jinduListArrow;
    this.jinduMonthTab = jinduMonthTab;
    this.jinduRunningArrow = jinduRunningArrow;
    this.jinduRunningTaskListArrow = jinduRunningTaskListArrow;
    this.jinduRunningTaskListView = jinduRunningTaskListView;
    this.jinduRunningTaskView = jinduRunningTaskView;
    this.jinduStatView = jinduStatView;
    this.jinduTodayTab = jinduTodayTab;
    this.jinduUserArrow = jinduUserArrow;
    this.jinduUserView = jinduUserView;
    this.jinduWeekTab = jinduWeekTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanJinduGuanliViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanJinduGuanliViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_jindu_guanli_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanJinduGuanliViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jindu_done_arrow;
      ImageView jinduDoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (jinduDoneArrow == null) {
        break missingId;
      }

      id = R.id.jindu_done_task_list_arrow;
      ImageView jinduDoneTaskListArrow = ViewBindings.findChildViewById(rootView, id);
      if (jinduDoneTaskListArrow == null) {
        break missingId;
      }

      id = R.id.jindu_done_task_list_view;
      LinearLayout jinduDoneTaskListView = ViewBindings.findChildViewById(rootView, id);
      if (jinduDoneTaskListView == null) {
        break missingId;
      }

      id = R.id.jindu_done_task_view;
      LinearLayout jinduDoneTaskView = ViewBindings.findChildViewById(rootView, id);
      if (jinduDoneTaskView == null) {
        break missingId;
      }

      id = R.id.jindu_list_arrow;
      ImageView jinduListArrow = ViewBindings.findChildViewById(rootView, id);
      if (jinduListArrow == null) {
        break missingId;
      }

      id = R.id.jindu_month_tab;
      TextView jinduMonthTab = ViewBindings.findChildViewById(rootView, id);
      if (jinduMonthTab == null) {
        break missingId;
      }

      id = R.id.jindu_running_arrow;
      ImageView jinduRunningArrow = ViewBindings.findChildViewById(rootView, id);
      if (jinduRunningArrow == null) {
        break missingId;
      }

      id = R.id.jindu_running_task_list_arrow;
      ImageView jinduRunningTaskListArrow = ViewBindings.findChildViewById(rootView, id);
      if (jinduRunningTaskListArrow == null) {
        break missingId;
      }

      id = R.id.jindu_running_task_list_view;
      LinearLayout jinduRunningTaskListView = ViewBindings.findChildViewById(rootView, id);
      if (jinduRunningTaskListView == null) {
        break missingId;
      }

      id = R.id.jindu_running_task_view;
      LinearLayout jinduRunningTaskView = ViewBindings.findChildViewById(rootView, id);
      if (jinduRunningTaskView == null) {
        break missingId;
      }

      id = R.id.jindu_stat_view;
      LinearLayout jinduStatView = ViewBindings.findChildViewById(rootView, id);
      if (jinduStatView == null) {
        break missingId;
      }

      id = R.id.jindu_today_tab;
      TextView jinduTodayTab = ViewBindings.findChildViewById(rootView, id);
      if (jinduTodayTab == null) {
        break missingId;
      }

      id = R.id.jindu_user_arrow;
      ImageView jinduUserArrow = ViewBindings.findChildViewById(rootView, id);
      if (jinduUserArrow == null) {
        break missingId;
      }

      id = R.id.jindu_user_view;
      LinearLayout jinduUserView = ViewBindings.findChildViewById(rootView, id);
      if (jinduUserView == null) {
        break missingId;
      }

      id = R.id.jindu_week_tab;
      TextView jinduWeekTab = ViewBindings.findChildViewById(rootView, id);
      if (jinduWeekTab == null) {
        break missingId;
      }

      return new KanbanJinduGuanliViewBinding((LinearLayout) rootView, jinduDoneArrow,
          jinduDoneTaskListArrow, jinduDoneTaskListView, jinduDoneTaskView, jinduListArrow,
          jinduMonthTab, jinduRunningArrow, jinduRunningTaskListArrow, jinduRunningTaskListView,
          jinduRunningTaskView, jinduStatView, jinduTodayTab, jinduUserArrow, jinduUserView,
          jinduWeekTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

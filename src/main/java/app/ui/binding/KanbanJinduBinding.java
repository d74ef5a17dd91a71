package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.kanban_jindu; its root is a LinearLayout.
 */
public final class KanbanJinduBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allCount;

  @NonNull
  public final LinearLayout anShiWanChengLayout;

  @NonNull
  public final TextView anShiWanChengRate;

  @NonNull
  public final TextView doneTaskCount;

  @NonNull
  public final LinearLayout doneTaskLayout;

  @NonNull
  public final LinearLayout doneTaskList;

  @NonNull
  public final TextView doneTaskMore;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final TextView noStartCount;

  @NonNull
  public final TextView overdueCount;

  @NonNull
  public final TextView overdueNoFinishCount;

  @NonNull
  public final TextView overdueNoStartCount;

  @NonNull
  public final TextView runningTaskCount;

  @NonNull
  public final LinearLayout runningTaskLayout;

  @NonNull
  public final LinearLayout runningTaskList;

  @NonNull
  public final TextView runningTaskMore;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final LinearLayout userList;

  @NonNull
  public final TextView userMore;

  @NonNull
  public final LinearLayout yuQiWeiWanChengLayout;

  @NonNull
  public final LinearLayout yuQiWeiZhiXingLayout;

  private KanbanJinduBinding(@NonNull LinearLayout rootView, @NonNull TextView allCount,
      @NonNull LinearLayout anShiWanChengLayout, @NonNull TextView anShiWanChengRate,
      @NonNull TextView doneTaskCount, @NonNull LinearLayout doneTaskLayout,
      @NonNull LinearLayout doneTaskList, @NonNull TextView doneTaskMore,
      @NonNull TextView historyDate, @NonNull TextView noStartCount, @NonNull TextView overdueCount,
      @NonNull TextView overdueNoFinishCount, @NonNull TextView overdueNoStartCount,
      @NonNull TextView runningTaskCount, @NonNull LinearLayout runningTaskLayout,
      @NonNull LinearLayout runningTaskList, @NonNull TextView runningTaskMore,
      @NonNull LinearLayout userLayout, @NonNull LinearLayout userList, @NonNull TextView userMore,
      @NonNull LinearLayout yuQiWeiWanChengLayout, @NonNull LinearLayout yuQiWeiZhiXingLayout) {
    this.rootView = rootView;
    this.allCount = allCount;
    this.anShiWanChengLayout = anShiWanChengLayout;
    this.anShiWanChengRate = anShiWanChengRate;
    this.doneTaskCount = doneTaskCount;
    this.doneTaskLayout = doneTaskLayout;
    this.doneTaskList = doneTaskList;
    this.doneTaskMore = doneTaskMore;
    this.historyDate = historyDate;
    this.noStartCount = noStartCount;
    this.overdueCount = overdueCount;
    this.overdueNoFinishCount = overdueNoFinishCount;
    this.overdueNoStartCount = overdueNoStartCount;
    this.runningTaskCount = runningTaskCount;
    this.runningTaskLayout = runningTaskLayout;
    this.runningTaskList = runningTaskList;
    this.runningTaskMore = runningTaskMore;
    this.userLayout = userLayout;
    this.userList = userList;
    this.userMore = userMore;
    this.yuQiWeiWanChengLayout = yuQiWeiWanChengLayout;
    this.yuQiWeiZhiXingLayout = yuQiWeiZhiXingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanJinduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanJinduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_jindu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanJinduBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_count;
      TextView allCount = ViewBindings.findChildViewById(rootView, id);
      if (allCount == null) {
        break missingId;
      }

      id = R.id.an_shi_wan_cheng_layout;
      LinearLayout anShiWanChengLayout = ViewBindings.findChildViewById(rootView, id);
      if (anShiWanChengLayout == null) {
        break missingId;
      }

      id = R.id.an_shi_wan_cheng_rate;
      TextView anShiWanChengRate = ViewBindings.findChildViewById(rootView, id);
      if (anShiWanChengRate == null) {
        break missingId;
      }

      id = R.id.done_task_count;
      TextView doneTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (doneTaskCount == null) {
        break missingId;
      }

      id = R.id.done_task_layout;
      LinearLayout doneTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneTaskLayout == null) {
        break missingId;
      }

      id = R.id.done_task_list;
      LinearLayout doneTaskList = ViewBindings.findChildViewById(rootView, id);
      if (doneTaskList == null) {
        break missingId;
      }

      id = R.id.done_task_more;
      TextView doneTaskMore = ViewBindings.findChildViewById(rootView, id);
      if (doneTaskMore == null) {
        break missingId;
      }

      id = R.id.history_date;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.no_start_count;
      TextView noStartCount = ViewBindings.findChildViewById(rootView, id);
      if (noStartCount == null) {
        break missingId;
      }

      id = R.id.overdue_count;
      TextView overdueCount = ViewBindings.findChildViewById(rootView, id);
      if (overdueCount == null) {
        break missingId;
      }

      id = R.id.overdue_no_finish_count;
      TextView overdueNoFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (overdueNoFinishCount == null) {
        break missingId;
      }

      id = R.id.overdue_no_start_count;
      TextView overdueNoStartCount = ViewBindings.findChildViewById(rootView, id);
      if (overdueNoStartCount == null) {
        break missingId;
      }

      id = R.id.running_task_count;
      TextView runningTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (runningTaskCount == null) {
        break missingId;
      }

      id = R.id.running_task_layout;
      LinearLayout runningTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (runningTaskLayout == null) {
        break missingId;
      }

      id = R.id.running_task_list;
      LinearLayout runningTaskList = ViewBindings.findChildViewById(rootView, id);
      if (runningTaskList == null) {
        break missingId;
      }

      id = R.id.running_task_more;
      TextView runningTaskMore = ViewBindings.findChildViewById(rootView, id);
      if (runningTaskMore == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_list;
      LinearLayout userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.user_more;
      TextView userMore = ViewBindings.findChildViewById(rootView, id);
      if (userMore == null) {
        break missingId;
      }

      id = R.id.yu_qi_wei_wan_cheng_layout;
      LinearLayout yuQiWeiWanChengLayout = ViewBindings.findChildViewById(rootView, id);
      if (yuQiWeiWanChengLayout == null) {
        break missingId;
      }

      id = R.id.yu_qi_wei_zhi_xing_layout;
      LinearLayout yuQiWeiZhiXingLayout = ViewBindings.findChildViewById(rootView, id);
      if (yuQiWeiZhiXingLayout == null) {
        break missingId;
      }

      return new KanbanJinduBinding((LinearLayout) rootView, allCount, anShiWanChengLayout,
          anShiWanChengRate, doneTaskCount, doneTaskLayout, doneTaskList, doneTaskMore, historyDate,
          noStartCount, overdueCount, overdueNoFinishCount, overdueNoStartCount, runningTaskCount,
          runningTaskLayout, runningTaskList, runningTaskMore, userLayout, userList, userMore,
          yuQiWeiWanChengLayout, yuQiWeiZhiXingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

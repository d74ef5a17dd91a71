/*
 * Holds typed references to the child views of the kanban_jindu_layout resource, so callers reach
 * them as fields instead of repeating id lookups. Either inflate overload inflates the layout and
 * hands the root to bind. bind resolves every required child id in a fixed order and builds an
 * instance only when all of them are found. Otherwise it throws, naming the first id that failed.
 * Every field is final and is set once by the private constructor, so a binding never changes
 * which views it points to.
 */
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
 * Binding for R.layout.kanban_jindu_layout; its root is a LinearLayout.
 */
public final class KanbanJinduLayoutBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind casts the view it is given to LinearLayout, so a root of
   * any other class fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allCount;

  /**
   * Declared as LinearLayout. bind assigns the lookup result straight to this type, so a view with
   * this id but of another class throws ClassCastException, not the missing-view
   * NullPointerException.
   */
  @NonNull
  public final LinearLayout anShiWanChengLayout;

  @NonNull
  public final TextView anShiWanChengRate;

  @NonNull
  public final TextView chartView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView doneTaskCount;

  @NonNull
  public final LinearLayout doneTaskLayout;

  /**
   * A LinearLayout, like userList and runningTaskList. The view found under done_task_list must be
   * that class or a subclass of it.
   */
  @NonNull
  public final LinearLayout doneTaskList;

  @NonNull
  public final TextView doneTaskMore;

  @NonNull
  public final TextView historyDate;

  /**
   * The three arrow fields are the only ImageView references in this binding. Each must resolve to
   * an ImageView for bind to succeed.
   */
  @NonNull
  public final ImageView jinduDoneArrow;

  @NonNull
  public final TextView jinduMonthTab;

  @NonNull
  public final ImageView jinduRunningArrow;

  @NonNull
  public final ImageView jinduUserArrow;

  @NonNull
  public final TextView jinduWeekTab;

  @NonNull
  public final TextView moreButton;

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
  public final TextView summaryView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final LinearLayout userList;

  @NonNull
  public final TextView userMore;

  /**
   * Typed TextView despite the Layout suffix, as is yuQiWeiZhiXingLayout. The views with these ids
   * must therefore be TextViews.
   */
  @NonNull
  public final TextView yuQiWeiWanChengLayout;

  @NonNull
  public final TextView yuQiWeiZhiXingLayout;

  /**
   * Private, so instances come only from bind, which passes non-null views only after every lookup
   * has succeeded. The constructor itself does no checks and stores each argument in the field of
   * the same name.
   */
  private KanbanJinduLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView allCount,
      @NonNull LinearLayout anShiWanChengLayout, @NonNull TextView anShiWanChengRate,
      @NonNull TextView chartView, @NonNull TextView detailView, @NonNull TextView doneTaskCount,
      @NonNull LinearLayout doneTaskLayout, @NonNull LinearLayout doneTaskList,
      @NonNull TextView doneTaskMore, @NonNull TextView historyDate,
      @NonNull ImageView jinduDoneArrow, @NonNull TextView jinduMonthTab,
      @NonNull ImageView jinduRunningArrow, @NonNull ImageView jinduUserArrow,
      @NonNull TextView jinduWeekTab, @NonNull TextView moreButton, @NonNull TextView noStartCount,
      @NonNull TextView overdueCount, @NonNull TextView overdueNoFinishCount,
      @NonNull TextView overdueNoStartCount, @NonNull TextView runningTaskCount,
      @NonNull LinearLayout runningTaskLayout, @NonNull LinearLayout runningTaskList,
      @NonNull TextView runningTaskMore, @NonNull TextView summaryView, @NonNull TextView titleView,
      @NonNull LinearLayout userLayout, @NonNull LinearLayout userList, @NonNull TextView userMore,
      @NonNull TextView yuQiWeiWanChengLayout, @NonNull TextView yuQiWeiZhiXingLayout) {
    this.rootView = rootView;
    this.allCount = allCount;
    this.anShiWanChengLayout = anShiWanChengLayout;
    this.anShiWanChengRate = anShiWanChengRate;
    this.chartView = chartView;
    this.detailView = detailView;
    this.doneTaskCount = doneTaskCount;
    this.doneTaskLayout = doneTaskLayout;
    this.doneTaskList = doneTaskList;
    this.doneTaskMore = doneTaskMore;
    this.historyDate = historyDate;
    this.jinduDoneArrow = jinduDoneArrow;
    this.jinduMonthTab = jinduMonthTab;
    this.jinduRunningArrow = jinduRunningArrow;
    this.jinduUserArrow = jinduUserArrow;
    this.jinduWeekTab = jinduWeekTab;
    this.moreButton = moreButton;
    this.noStartCount = noStartCount;
    this.overdueCount = overdueCount;
    this.overdueNoFinishCount = overdueNoFinishCount;
    this.overdueNoStartCount = overdueNoStartCount;
    this.runningTaskCount = runningTaskCount;
    this.runningTaskLayout = runningTaskLayout;
    this.runningTaskList = runningTaskList;
    this.runningTaskMore = runningTaskMore;
    this.summaryView = summaryView;
    this.titleView = titleView;
    this.userLayout = userLayout;
    this.userList = userList;
    this.userMore = userMore;
    this.yuQiWeiWanChengLayout = yuQiWeiWanChengLayout;
    this.yuQiWeiZhiXingLayout = yuQiWeiZhiXingLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. With no parent the inflater cannot build layout
   * params for the root, so the root's layout_ attributes are not applied at this point.
   */
  @NonNull
  public static KanbanJinduLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself when attachToParent is true.
   * parent still supplies layout params during inflation. parent must be non-null whenever
   * attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static KanbanJinduLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_jindu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child id throws after the root has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose children carry these ids. It returns a fully
   * populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static KanbanJinduLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below. Control cannot
    // fall out of the block normally, because its last statement returns.
    missingId: {
      id = R.id.all_count;
      // findChildViewById searches the views under rootView, not rootView itself. The result is
      // cast to the declared type on assignment.
      TextView allCount = ViewBindings.findChildViewById(rootView, id);
      if (allCount == null) {
        break missingId;
      }

      // Example: if all_count is found but an_shi_wan_cheng_layout is not, id stays at
      // R.id.an_shi_wan_cheng_layout. The break then skips every later lookup, and the exception
      // names that id.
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

      id = R.id.chart_view;
      TextView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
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

      // The order of these lookups decides which id is reported when several are missing. It does
      // not decide which views are required, since every one is.
      id = R.id.jindu_done_arrow;
      ImageView jinduDoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (jinduDoneArrow == null) {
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

      id = R.id.jindu_user_arrow;
      ImageView jinduUserArrow = ViewBindings.findChildViewById(rootView, id);
      if (jinduUserArrow == null) {
        break missingId;
      }

      id = R.id.jindu_week_tab;
      TextView jinduWeekTab = ViewBindings.findChildViewById(rootView, id);
      if (jinduWeekTab == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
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

      id = R.id.summary_view;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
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
      TextView yuQiWeiWanChengLayout = ViewBindings.findChildViewById(rootView, id);
      if (yuQiWeiWanChengLayout == null) {
        break missingId;
      }

      id = R.id.yu_qi_wei_zhi_xing_layout;
      TextView yuQiWeiZhiXingLayout = ViewBindings.findChildViewById(rootView, id);
      if (yuQiWeiZhiXingLayout == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast to LinearLayout is the last check,
      // so a root of another class passes all the id checks and then throws ClassCastException.
      return new KanbanJinduLayoutBinding((LinearLayout) rootView, allCount, anShiWanChengLayout,
          anShiWanChengRate, chartView, detailView, doneTaskCount, doneTaskLayout, doneTaskList,
          doneTaskMore, historyDate, jinduDoneArrow, jinduMonthTab, jinduRunningArrow,
          jinduUserArrow, jinduWeekTab, moreButton, noStartCount, overdueCount,
          overdueNoFinishCount, overdueNoStartCount, runningTaskCount, runningTaskLayout,
          runningTaskList, runningTaskMore, summaryView, titleView, userLayout, userList, userMore,
          yuQiWeiWanChengLayout, yuQiWeiZhiXingLayout);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // <package>:id/all_count when all_count is absent. The message therefore shows the id's entry
    // name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

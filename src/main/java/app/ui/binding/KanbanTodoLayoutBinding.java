/*
 * Keeps direct references to the views of the kanban_todo layout so screen code can use them
 * without doing its own lookups. Both inflate overloads turn the layout resource into a view tree
 * and pass it to bind. bind looks up twenty-five child views by id in a fixed order and hands
 * them, with the root, to the private constructor. Only bind calls that constructor, so an
 * instance exists only when every lookup succeeded, and none of its fields is null. The first
 * missing view stops the lookups and ends in a NullPointerException naming its id, and a root that
 * is not a LinearLayout fails the cast in bind.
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
 * Binding for R.layout.kanban_todo_layout; its root is a LinearLayout.
 */
public final class KanbanTodoLayoutBinding implements ViewBinding {
  /**
   * The top of the view tree. bind fills it by casting the view it was given, and getRoot returns
   * this same reference, so attaching getRoot shows exactly the views the other fields point to.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chartView;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView doneCount;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView overdueCount;

  @NonNull
  public final TextView overdueLabel;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView todoAllTab;

  @NonNull
  public final LinearLayout todoAllView;

  @NonNull
  public final TextView todoCount;

  @NonNull
  public final TextView todoDate;

  @NonNull
  public final TextView todoDownload;

  @NonNull
  public final LinearLayout todoHistoryDate;

  @NonNull
  public final TextView todoLabel;

  @NonNull
  public final ImageView todoListArrow;

  @NonNull
  public final TextView todoMonthTab;

  @NonNull
  public final TextView todoYesterdayTab;

  @NonNull
  public final LinearLayout todoYesterdayView;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Private and without checks: it only stores what bind passes, so the non-null fields rest on
   * bind's null tests. Most parameters are TextViews, so two swapped arguments would still compile
   * and silently point two fields at each other's views.
   */
  private KanbanTodoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView chartView,
      @NonNull TextView dateRange, @NonNull TextView detailView, @NonNull TextView doneCount,
      @NonNull TextView doneLabel, @NonNull LinearLayout emptyView, @NonNull TextView more,
      @NonNull TextView moreButton, @NonNull TextView overdueCount, @NonNull TextView overdueLabel,
      @NonNull TextView summaryView, @NonNull TextView titleView, @NonNull TextView todoAllTab,
      @NonNull LinearLayout todoAllView, @NonNull TextView todoCount, @NonNull TextView todoDate,
      @NonNull TextView todoDownload, @NonNull LinearLayout todoHistoryDate,
      @NonNull TextView todoLabel, @NonNull ImageView todoListArrow, @NonNull TextView todoMonthTab,
      @NonNull TextView todoYesterdayTab, @NonNull LinearLayout todoYesterdayView,
      @NonNull LinearLayout userContainer, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.dateRange = dateRange;
    this.detailView = detailView;
    this.doneCount = doneCount;
    this.doneLabel = doneLabel;
    this.emptyView = emptyView;
    this.more = more;
    this.moreButton = moreButton;
    this.overdueCount = overdueCount;
    this.overdueLabel = overdueLabel;
    this.summaryView = summaryView;
    this.titleView = titleView;
    this.todoAllTab = todoAllTab;
    this.todoAllView = todoAllView;
    this.todoCount = todoCount;
    this.todoDate = todoDate;
    this.todoDownload = todoDownload;
    this.todoHistoryDate = todoHistoryDate;
    this.todoLabel = todoLabel;
    this.todoListArrow = todoListArrow;
    this.todoMonthTab = todoMonthTab;
    this.todoYesterdayTab = todoYesterdayTab;
    this.todoYesterdayView = todoYesterdayView;
    this.userContainer = userContainer;
    this.userLayout = userLayout;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, typed as LinearLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root then gets no layout parameters from a
   * container, and the caller must add getRoot to one itself.
   */
  @NonNull
  public static KanbanTodoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanTodoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. The parent only supplies layout parameters for the
    // root, and attaching by hand below keeps root as the inflated layout, because the inflater
    // returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.kanban_todo_layout, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanTodoLayoutBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it still holds the id whose lookup
    // just failed, for the message below.
    int id;
    // Each step sets id, looks the view up and breaks out on null. The block is left normally only
    // through the return, so the code after it runs only for a missing view.
    missingId: {
      id = R.id.chart_view;
      // findChildViewById gives null when no view with this id is found under rootView. Its
      // generic result is cast to TextView on assignment, so a view of another type with this id
      // throws ClassCastException instead of breaking out.
      TextView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.done_count;
      TextView doneCount = ViewBindings.findChildViewById(rootView, id);
      if (doneCount == null) {
        break missingId;
      }

      id = R.id.done_label;
      TextView doneLabel = ViewBindings.findChildViewById(rootView, id);
      if (doneLabel == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.overdue_count;
      TextView overdueCount = ViewBindings.findChildViewById(rootView, id);
      if (overdueCount == null) {
        break missingId;
      }

      id = R.id.overdue_label;
      TextView overdueLabel = ViewBindings.findChildViewById(rootView, id);
      if (overdueLabel == null) {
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

      id = R.id.todo_all_tab;
      TextView todoAllTab = ViewBindings.findChildViewById(rootView, id);
      if (todoAllTab == null) {
        break missingId;
      }

      id = R.id.todo_all_view;
      LinearLayout todoAllView = ViewBindings.findChildViewById(rootView, id);
      if (todoAllView == null) {
        break missingId;
      }

      id = R.id.todo_count;
      TextView todoCount = ViewBindings.findChildViewById(rootView, id);
      if (todoCount == null) {
        break missingId;
      }

      id = R.id.todo_date;
      TextView todoDate = ViewBindings.findChildViewById(rootView, id);
      if (todoDate == null) {
        break missingId;
      }

      id = R.id.todo_download;
      TextView todoDownload = ViewBindings.findChildViewById(rootView, id);
      if (todoDownload == null) {
        break missingId;
      }

      id = R.id.todo_history_date;
      LinearLayout todoHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (todoHistoryDate == null) {
        break missingId;
      }

      id = R.id.todo_label;
      TextView todoLabel = ViewBindings.findChildViewById(rootView, id);
      if (todoLabel == null) {
        break missingId;
      }

      id = R.id.todo_list_arrow;
      ImageView todoListArrow = ViewBindings.findChildViewById(rootView, id);
      if (todoListArrow == null) {
        break missingId;
      }

      id = R.id.todo_month_tab;
      TextView todoMonthTab = ViewBindings.findChildViewById(rootView, id);
      if (todoMonthTab == null) {
        break missingId;
      }

      id = R.id.todo_yesterday_tab;
      TextView todoYesterdayTab = ViewBindings.findChildViewById(rootView, id);
      if (todoYesterdayTab == null) {
        break missingId;
      }

      id = R.id.todo_yesterday_view;
      LinearLayout todoYesterdayView = ViewBindings.findChildViewById(rootView, id);
      if (todoYesterdayView == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned views. The cast assumes the layout's
      // root is a LinearLayout and throws ClassCastException otherwise.
      return new KanbanTodoLayoutBinding((LinearLayout) rootView, chartView, dateRange, detailView,
          doneCount, doneLabel, emptyView, more, moreButton, overdueCount, overdueLabel,
          summaryView, titleView, todoAllTab, todoAllView, todoCount, todoDate, todoDownload,
          todoHistoryDate, todoLabel, todoListArrow, todoMonthTab, todoYesterdayTab,
          todoYesterdayView, userContainer, userLayout);
    }
    // Example: if chart_view is found but date_range is not, id was set to R.id.date_range before
    // that lookup, so this names date_range's resource and none of the later ids are looked up.
    // With several views missing, only the first in this order is reported. The String missingId
    // does not clash with the label of the same name, since Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the id's full package:type/entry name, which concat appends to the
    // fixed prefix of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

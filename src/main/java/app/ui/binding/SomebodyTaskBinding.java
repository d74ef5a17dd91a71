/*
 * Binds the activity_kanban_somebody_task layout: a LinearLayout root with a TitleBar and thirteen
 * other required children. By name these form four triples: delay, overdueAll, overdue and
 * overdueWait. Each triple has an outer LinearLayout, a TextView title and an inner list
 * LinearLayout. inflate creates the tree and hands it to bind, which finds every child in
 * declaration order before building the binding, so every field is set and non-null. A layout
 * missing any one child makes bind throw instead of returning a partly filled binding.
 */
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
import com.nortetec.redhat.widget.TitleBar;

public final class SomebodyTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Kept apart from delayView, which bind also requires, so each of the two can be reached
   * directly without walking the tree.
   */
  @NonNull
  public final LinearLayout delayListView;

  @NonNull
  public final LinearLayout delayView;

  @NonNull
  public final TextView delayViewTitle;

  @NonNull
  public final LinearLayout overdueAllListView;

  @NonNull
  public final LinearLayout overdueAllView;

  @NonNull
  public final TextView overdueAllViewTitle;

  @NonNull
  public final LinearLayout overdueListView;

  @NonNull
  public final LinearLayout overdueView;

  @NonNull
  public final TextView overdueViewTitle;

  @NonNull
  public final LinearLayout overdueWaitListView;

  @NonNull
  public final LinearLayout overdueWaitView;

  @NonNull
  public final TextView overdueWaitViewTitle;

  /**
   * The only custom widget type here. If the view with id title_bar has another type, bind throws
   * a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Takes all fourteen views in the same order that bind finds them. A caller building one by hand
   * must pass views from the same tree.
   */
  public SomebodyTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout delayListView,
      @NonNull LinearLayout delayView, @NonNull TextView delayViewTitle,
      @NonNull LinearLayout overdueAllListView, @NonNull LinearLayout overdueAllView,
      @NonNull TextView overdueAllViewTitle, @NonNull LinearLayout overdueListView,
      @NonNull LinearLayout overdueView, @NonNull TextView overdueViewTitle,
      @NonNull LinearLayout overdueWaitListView, @NonNull LinearLayout overdueWaitView,
      @NonNull TextView overdueWaitViewTitle, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.delayListView = delayListView;
    this.delayView = delayView;
    this.delayViewTitle = delayViewTitle;
    this.overdueAllListView = overdueAllListView;
    this.overdueAllView = overdueAllView;
    this.overdueAllViewTitle = overdueAllViewTitle;
    this.overdueListView = overdueListView;
    this.overdueView = overdueView;
    this.overdueViewTitle = overdueViewTitle;
    this.overdueWaitListView = overdueWaitListView;
    this.overdueWaitView = overdueWaitView;
    this.overdueWaitViewTitle = overdueWaitViewTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SomebodyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomebodyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. The parent only supplies
    // layout params, and the view is added only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_kanban_somebody_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SomebodyTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The fourteen lookups stop at the first null. id is updated before each search, so after a
    // break it holds the id that was not found.
    missingId: {
      id = R.id.delay_list_view;
      LinearLayout delayListView = ViewBindings.findChildViewById(rootView, id);
      if (delayListView == null) {
        break missingId;
      }

      id = R.id.delay_view;
      LinearLayout delayView = ViewBindings.findChildViewById(rootView, id);
      if (delayView == null) {
        break missingId;
      }

      id = R.id.delay_view_title;
      TextView delayViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (delayViewTitle == null) {
        break missingId;
      }

      // The overdue_all ids are distinct from the overdue ids below. Each of the two groups is
      // checked on its own.
      id = R.id.overdue_all_list_view;
      LinearLayout overdueAllListView = ViewBindings.findChildViewById(rootView, id);
      if (overdueAllListView == null) {
        break missingId;
      }

      id = R.id.overdue_all_view;
      LinearLayout overdueAllView = ViewBindings.findChildViewById(rootView, id);
      if (overdueAllView == null) {
        break missingId;
      }

      id = R.id.overdue_all_view_title;
      TextView overdueAllViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (overdueAllViewTitle == null) {
        break missingId;
      }

      id = R.id.overdue_list_view;
      LinearLayout overdueListView = ViewBindings.findChildViewById(rootView, id);
      if (overdueListView == null) {
        break missingId;
      }

      id = R.id.overdue_view;
      LinearLayout overdueView = ViewBindings.findChildViewById(rootView, id);
      if (overdueView == null) {
        break missingId;
      }

      id = R.id.overdue_view_title;
      TextView overdueViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (overdueViewTitle == null) {
        break missingId;
      }

      id = R.id.overdue_wait_list_view;
      LinearLayout overdueWaitListView = ViewBindings.findChildViewById(rootView, id);
      if (overdueWaitListView == null) {
        break missingId;
      }

      id = R.id.overdue_wait_view;
      LinearLayout overdueWaitView = ViewBindings.findChildViewById(rootView, id);
      if (overdueWaitView == null) {
        break missingId;
      }

      id = R.id.overdue_wait_view_title;
      TextView overdueWaitViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (overdueWaitViewTitle == null) {
        break missingId;
      }

      // The title bar is checked last, so a layout that lacks both a section view and the title
      // bar reports only the section view.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after all fourteen views were found. The cast throws if the root is not a
      // LinearLayout.
      return new SomebodyTaskBinding((LinearLayout) rootView, delayListView, delayView,
          delayViewTitle, overdueAllListView, overdueAllView, overdueAllViewTitle, overdueListView,
          overdueView, overdueViewTitle, overdueWaitListView, overdueWaitView, overdueWaitViewTitle,
          titleBar);
    }
    // Converts the failed id to its resource name so the error message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

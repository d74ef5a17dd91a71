/*
 * Wraps a filter layout with a FrameLayout root in an object that holds 14 typed child views:
 * date-range controls with start and end buttons, a date panel with cancel and confirm, and a
 * member area in a NestedScrollView with a group container. inflate creates the view tree and bind
 * looks up each child once. Because bind stops at the first missing child, it either returns an
 * instance holding all 14 views or throws. Callers then read the public final fields rather than
 * calling findViewById again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.filter_ribao; its root is a FrameLayout.
 */
public final class FilterRibaoBinding implements ViewBinding {
  /**
   * bind assigns this by casting its argument, so any root that is not a FrameLayout fails there
   * with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView dateCancel;

  @NonNull
  public final TextView dateConfirm;

  @NonNull
  public final LinearLayout dateFilter;

  @NonNull
  public final FrameLayout datePanel;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout endDateButton;

  @NonNull
  public final LinearLayout groupContainer;

  /**
   * findChildViewById returns its result cast to the declared local type. If the view with this id
   * is not a NestedScrollView, bind fails with a ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final NestedScrollView memberLayout;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final LinearLayout startDateButton;

  private FilterRibaoBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull TextView dateCancel, @NonNull TextView dateConfirm, @NonNull LinearLayout dateFilter,
      @NonNull FrameLayout datePanel, @NonNull TextView dateRange, @NonNull TextView done,
      @NonNull TextView endDate, @NonNull LinearLayout endDateButton,
      @NonNull LinearLayout groupContainer, @NonNull NestedScrollView memberLayout,
      @NonNull TextView memberTitle, @NonNull TextView startDate,
      @NonNull LinearLayout startDateButton) {
    this.rootView = rootView;
    this.back = back;
    this.dateCancel = dateCancel;
    this.dateConfirm = dateConfirm;
    this.dateFilter = dateFilter;
    this.datePanel = datePanel;
    this.dateRange = dateRange;
    this.done = done;
    this.endDate = endDate;
    this.endDateButton = endDateButton;
    this.groupContainer = groupContainer;
    this.memberLayout = memberLayout;
    this.memberTitle = memberTitle;
    this.startDate = startDate;
    this.startDateButton = startDateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRibaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the returned root stands
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterRibaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view. With true,
    // LayoutInflater would return the parent, and bind would look up children under the wrong
    // view. The parent argument is still used for the root's layout params.
    View root = inflater.inflate(R.layout.filter_ribao, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterRibaoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block carries the id of the
    // first view not found. For example, if back through date_range are found but done is not, the
    // exception names done, and the lookups after it never run.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date_cancel;
      TextView dateCancel = ViewBindings.findChildViewById(rootView, id);
      if (dateCancel == null) {
        break missingId;
      }

      id = R.id.date_confirm;
      TextView dateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dateConfirm == null) {
        break missingId;
      }

      id = R.id.date_filter;
      LinearLayout dateFilter = ViewBindings.findChildViewById(rootView, id);
      if (dateFilter == null) {
        break missingId;
      }

      id = R.id.date_panel;
      FrameLayout datePanel = ViewBindings.findChildViewById(rootView, id);
      if (datePanel == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_button;
      LinearLayout endDateButton = ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.group_container;
      LinearLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.member_layout;
      NestedScrollView memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.member_title;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_button;
      LinearLayout startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      // This statement is reached only after all 14 lookups succeed, so every field passed to the
      // constructor is non-null.
      return new FilterRibaoBinding((FrameLayout) rootView, back, dateCancel, dateConfirm,
          dateFilter, datePanel, dateRange, done, endDate, endDateButton, groupContainer,
          memberLayout, memberTitle, startDate, startDateButton);
    }
    // The String local may share the label's name because Java keeps labels and variables in
    // separate namespaces. getResourceName expands id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the seventeen views of R.layout.activity_banzu_daka that sit under a
 * FrameLayout root, among them a RoundedImageView, a RecyclerView, a TaskProgressBar and a
 * NestedScrollView. Callers get an instance from an inflate overload or by calling bind on a tree
 * they inflated themselves; either way, bind does the lookups. Lookups run in alphabetical order
 * of ID and stop at the first ID not found, which is reported by name in a NullPointerException.
 * The instance keeps no state beyond these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TaskProgressBar;

/**
 * Binding for R.layout.activity_banzu_daka; its root is a FrameLayout.
 */
public final class ActivityBanzuDakaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given root to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final FrameLayout detailPanel;

  @NonNull
  public final TaskProgressBar detailProgress;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final LinearLayout detailTouchArea;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView expandHint;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView planRange;

  @NonNull
  public final LinearLayout taskContainer;

  @NonNull
  public final TextView taskDetailLevel;

  @NonNull
  public final TextView taskDetailState;

  @NonNull
  public final NestedScrollView taskTouchArea;

  /**
   * The argument order must match the call in bind exactly, because many parameters share the
   * TextView type and a swap would compile but wire up the wrong views.
   */
  private ActivityBanzuDakaBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull RecyclerView calendarList, @NonNull TextView dateText, @NonNull TextView descText,
      @NonNull FrameLayout detailPanel, @NonNull TaskProgressBar detailProgress,
      @NonNull TextView detailTitle, @NonNull LinearLayout detailTouchArea,
      @NonNull TextView emptyView, @NonNull TextView expandHint, @NonNull TextView monthTitle,
      @NonNull TextView ownerName, @NonNull TextView planRange, @NonNull LinearLayout taskContainer,
      @NonNull TextView taskDetailLevel, @NonNull TextView taskDetailState,
      @NonNull NestedScrollView taskTouchArea) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.calendarList = calendarList;
    this.dateText = dateText;
    this.descText = descText;
    this.detailPanel = detailPanel;
    this.detailProgress = detailProgress;
    this.detailTitle = detailTitle;
    this.detailTouchArea = detailTouchArea;
    this.emptyView = emptyView;
    this.expandHint = expandHint;
    this.monthTitle = monthTitle;
    this.ownerName = ownerName;
    this.planRange = planRange;
    this.taskContainer = taskContainer;
    this.taskDetailLevel = taskDetailLevel;
    this.taskDetailState = taskDetailState;
    this.taskTouchArea = taskTouchArea;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBanzuDakaBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBanzuDakaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root even when parent is given; parent
    // then only supplies layout params.
    View root = inflater.inflate(R.layout.activity_banzu_daka, parent, false);
    // Needs a non-null parent; with null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBanzuDakaBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the code after the block can name the lookup that failed.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.calendar_list;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.detail_panel;
      FrameLayout detailPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      id = R.id.detail_progress;
      TaskProgressBar detailProgress = ViewBindings.findChildViewById(rootView, id);
      if (detailProgress == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_touch_area;
      LinearLayout detailTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (detailTouchArea == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.expand_hint;
      TextView expandHint = ViewBindings.findChildViewById(rootView, id);
      if (expandHint == null) {
        break missingId;
      }

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.plan_range;
      TextView planRange = ViewBindings.findChildViewById(rootView, id);
      if (planRange == null) {
        break missingId;
      }

      id = R.id.task_container;
      LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.task_detail_level;
      TextView taskDetailLevel = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailLevel == null) {
        break missingId;
      }

      id = R.id.task_detail_state;
      TextView taskDetailState = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailState == null) {
        break missingId;
      }

      id = R.id.task_touch_area;
      NestedScrollView taskTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (taskTouchArea == null) {
        break missingId;
      }

      // Runs only if all seventeen lookups returned non-null; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new ActivityBanzuDakaBinding((FrameLayout) rootView, avatar, calendarList, dateText,
          descText, detailPanel, detailProgress, detailTitle, detailTouchArea, emptyView,
          expandHint, monthTitle, ownerName, planRange, taskContainer, taskDetailLevel,
          taskDetailState, taskTouchArea);
    }
    // Example: with avatar, calendar_list and date_text present but desc_text absent, id is
    // R.id.desc_text, the message ends with that resource name, and the thirteen later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

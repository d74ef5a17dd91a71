/*
 * Holds typed references to the views of the activity_group_daka layout so callers need not look
 * each one up. Either inflate method builds the view tree and passes its root to bind. bind
 * searches seventeen required child ids in a fixed order inside a labeled block. If every lookup
 * succeeds, the private constructor stores the root and the seventeen views in final fields.
 * Otherwise the first id not found ends the block and is named in the thrown NullPointerException.
 * Instances hold no other state and are not changed after construction.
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
 * Binding for R.layout.activity_group_daka; its root is a FrameLayout.
 */
public final class ActivityGroupDakaBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the same object that was passed to bind, cast to FrameLayout.
   * getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each view field is final and set once by the constructor. It is non-null whenever bind
   * returns, because bind builds no instance while any required view is absent.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RecyclerView calendarView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final LinearLayout taskDetailContent;

  @NonNull
  public final TextView taskDetailDesc;

  @NonNull
  public final TextView taskDetailLevel;

  @NonNull
  public final TextView taskDetailPeriod;

  /**
   * Declared as the app's TaskProgressBar. In bind the generic lookup result is cast on
   * assignment, so a view of another class under task_detail_progress throws ClassCastException
   * there rather than giving the missing-id error.
   */
  @NonNull
  public final TaskProgressBar taskDetailProgress;

  @NonNull
  public final TextView taskDetailState;

  @NonNull
  public final TextView taskDetailTitle;

  @NonNull
  public final TextView taskDetailToday;

  @NonNull
  public final TextView taskDetailUsername;

  @NonNull
  public final FrameLayout taskDetailView;

  @NonNull
  public final NestedScrollView taskLayout;

  @NonNull
  public final TextView taskTip;

  @NonNull
  public final LinearLayout taskViewContainer;

  /**
   * Private, so instances come only from bind, which calls this only after every argument was
   * found non-null. Arguments map one to one onto the same-named fields.
   */
  private ActivityGroupDakaBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull RecyclerView calendarView, @NonNull TextView emptyView, @NonNull TextView monthText,
      @NonNull LinearLayout taskDetailContent, @NonNull TextView taskDetailDesc,
      @NonNull TextView taskDetailLevel, @NonNull TextView taskDetailPeriod,
      @NonNull TaskProgressBar taskDetailProgress, @NonNull TextView taskDetailState,
      @NonNull TextView taskDetailTitle, @NonNull TextView taskDetailToday,
      @NonNull TextView taskDetailUsername, @NonNull FrameLayout taskDetailView,
      @NonNull NestedScrollView taskLayout, @NonNull TextView taskTip,
      @NonNull LinearLayout taskViewContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.calendarView = calendarView;
    this.emptyView = emptyView;
    this.monthText = monthText;
    this.taskDetailContent = taskDetailContent;
    this.taskDetailDesc = taskDetailDesc;
    this.taskDetailLevel = taskDetailLevel;
    this.taskDetailPeriod = taskDetailPeriod;
    this.taskDetailProgress = taskDetailProgress;
    this.taskDetailState = taskDetailState;
    this.taskDetailTitle = taskDetailTitle;
    this.taskDetailToday = taskDetailToday;
    this.taskDetailUsername = taskDetailUsername;
    this.taskDetailView = taskDetailView;
    this.taskLayout = taskLayout;
    this.taskTip = taskTip;
    this.taskViewContainer = taskViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the narrower FrameLayout type, so callers can add the tree to a window or container
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityGroupDakaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams from a
    // container and the root is not attached anywhere. The caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDakaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // used to build LayoutParams for the root. Attaching is done separately below so that bind
    // gets the layout's own root: inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_group_daka, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDakaBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. After a break it is exactly the first missing id,
    // which the code after the block turns into the message.
    int id;
    // Each failed lookup breaks out to the error path below the block. Only a full pass reaches
    // the return inside it.
    missingId: {
      id = R.id.avatar;
      // Lookups stop at the first null. For example, if avatar and calendar_view exist but
      // empty_view does not, the block is left with id equal to R.id.empty_view and month_text and
      // all later ids are never searched.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      RecyclerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.task_detail_content;
      LinearLayout taskDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailContent == null) {
        break missingId;
      }

      id = R.id.task_detail_desc;
      TextView taskDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailDesc == null) {
        break missingId;
      }

      id = R.id.task_detail_level;
      TextView taskDetailLevel = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailLevel == null) {
        break missingId;
      }

      id = R.id.task_detail_period;
      TextView taskDetailPeriod = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailPeriod == null) {
        break missingId;
      }

      id = R.id.task_detail_progress;
      TaskProgressBar taskDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailProgress == null) {
        break missingId;
      }

      id = R.id.task_detail_state;
      TextView taskDetailState = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailState == null) {
        break missingId;
      }

      id = R.id.task_detail_title;
      TextView taskDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailTitle == null) {
        break missingId;
      }

      id = R.id.task_detail_today;
      TextView taskDetailToday = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailToday == null) {
        break missingId;
      }

      id = R.id.task_detail_username;
      TextView taskDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailUsername == null) {
        break missingId;
      }

      id = R.id.task_detail_view;
      FrameLayout taskDetailView = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailView == null) {
        break missingId;
      }

      id = R.id.task_layout;
      NestedScrollView taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.task_tip;
      TextView taskTip = ViewBindings.findChildViewById(rootView, id);
      if (taskTip == null) {
        break missingId;
      }

      id = R.id.task_view_container;
      LinearLayout taskViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskViewContainer == null) {
        break missingId;
      }

      // The root is cast only after all seventeen children were found. A root of another class
      // therefore yields ClassCastException here, not the missing-id message.
      return new ActivityGroupDakaBinding((FrameLayout) rootView, avatar, calendarView, emptyView,
          monthText, taskDetailContent, taskDetailDesc, taskDetailLevel, taskDetailPeriod,
          taskDetailProgress, taskDetailState, taskDetailTitle, taskDetailToday, taskDetailUsername,
          taskDetailView, taskLayout, taskTip, taskViewContainer);
    }
    // getResourceName gives the package:type/entry form of the id for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException carrying the id's name, so the caller sees
    // which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds kanban_current_task_view, the largest layout here, with twenty-five required views: task
 * title and dates, avatar and user name, previous and next task texts with left and right arrows,
 * an overdue tag, three FrameLayout progress areas and several plain views. bind finds the ids one
 * after another and the private constructor copies them into final fields, so once bind returns
 * every field refers to a view of the same tree. As in the other bindings, an absent id is
 * reported by its resource name through a NullPointerException before any field can be used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;

/**
 * Binding for R.layout.kanban_current_task_view; its root is a LinearLayout.
 */
public final class KanbanCurrentTaskViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView endDate;

  /**
   * gongzhangPercent and planPercent are plain TextViews; the binding computes no percentage and
   * links them to no progress view, so callers set the text and the progress views themselves.
   */
  @NonNull
  public final TextView gongzhangPercent;

  /**
   * gongzhangProgress, planProgress, progress1, progress2, realStartContent, realStartPoint and
   * stateLine are typed only as View, so the binding promises nothing about their widget class and
   * only View methods such as layout params, background or visibility are available without a
   * cast.
   */
  @NonNull
  public final View gongzhangProgress;

  /**
   * gongzhangProgressView, planProgressView and progressView are FrameLayouts bound from the ids
   * ending in _view, separate from the plain View fields bound from gongzhang_progress and
   * plan_progress.
   */
  @NonNull
  public final FrameLayout gongzhangProgressView;

  /**
   * leftArrow and rightArrow are ImageViews paired only by name with previousTask and nextTask;
   * the binding wires no clicks between them.
   */
  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView nextTask;

  /**
   * overdueTag is required, since bind throws without it; hiding it has to be done through
   * visibility, not by leaving it out of the layout.
   */
  @NonNull
  public final TextView overdueTag;

  @NonNull
  public final TextView planPercent;

  @NonNull
  public final View planProgress;

  @NonNull
  public final FrameLayout planProgressView;

  @NonNull
  public final TextView previousTask;

  @NonNull
  public final View progress1;

  @NonNull
  public final View progress2;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final View realStartContent;

  @NonNull
  public final TextView realStartDate;

  /**
   * realStartLayout, realStartDate, realStartPoint and realStartContent are four separate lookups;
   * the binding does not require them to nest, only that all four ids exist under the root.
   */
  @NonNull
  public final LinearLayout realStartLayout;

  @NonNull
  public final View realStartPoint;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final View stateLine;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView userName;

  /**
   * Parameter order must match the bind call exactly; many neighbours share a type, such as the
   * seven View parameters, so a swap compiles but binds the wrong views.
   */
  private KanbanCurrentTaskViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView endDate,
      @NonNull TextView gongzhangPercent, @NonNull View gongzhangProgress,
      @NonNull FrameLayout gongzhangProgressView, @NonNull ImageView leftArrow,
      @NonNull TextView nextTask, @NonNull TextView overdueTag, @NonNull TextView planPercent,
      @NonNull View planProgress, @NonNull FrameLayout planProgressView,
      @NonNull TextView previousTask, @NonNull View progress1, @NonNull View progress2,
      @NonNull FrameLayout progressView, @NonNull View realStartContent,
      @NonNull TextView realStartDate, @NonNull LinearLayout realStartLayout,
      @NonNull View realStartPoint, @NonNull ImageView rightArrow, @NonNull TextView startDate,
      @NonNull View stateLine, @NonNull LinearLayout taskLayout, @NonNull TextView taskTitle,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.endDate = endDate;
    this.gongzhangPercent = gongzhangPercent;
    this.gongzhangProgress = gongzhangProgress;
    this.gongzhangProgressView = gongzhangProgressView;
    this.leftArrow = leftArrow;
    this.nextTask = nextTask;
    this.overdueTag = overdueTag;
    this.planPercent = planPercent;
    this.planProgress = planProgress;
    this.planProgressView = planProgressView;
    this.previousTask = previousTask;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progressView = progressView;
    this.realStartContent = realStartContent;
    this.realStartDate = realStartDate;
    this.realStartLayout = realStartLayout;
    this.realStartPoint = realStartPoint;
    this.rightArrow = rightArrow;
    this.startDate = startDate;
    this.stateLine = stateLine;
    this.taskLayout = taskLayout;
    this.taskTitle = taskTitle;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanCurrentTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanCurrentTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned and handed to
    // bind; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.kanban_current_task_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanCurrentTaskViewBinding bind(@NonNull View rootView) {
    // With twenty-five lookups in sequence, id ends on the one that failed; for example, a tree
    // lacking only real_start_point passes eighteen checks and breaks at the nineteenth.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.gongzhang_percent;
      TextView gongzhangPercent = ViewBindings.findChildViewById(rootView, id);
      if (gongzhangPercent == null) {
        break missingId;
      }

      id = R.id.gongzhang_progress;
      // A target typed View accepts whatever widget carries this id, so this lookup never fails on
      // type, unlike the typed ones, where a view of another class makes the assignment throw a
      // ClassCastException.
      View gongzhangProgress = ViewBindings.findChildViewById(rootView, id);
      if (gongzhangProgress == null) {
        break missingId;
      }

      id = R.id.gongzhang_progress_view;
      FrameLayout gongzhangProgressView = ViewBindings.findChildViewById(rootView, id);
      if (gongzhangProgressView == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.next_task;
      TextView nextTask = ViewBindings.findChildViewById(rootView, id);
      if (nextTask == null) {
        break missingId;
      }

      id = R.id.overdue_tag;
      TextView overdueTag = ViewBindings.findChildViewById(rootView, id);
      if (overdueTag == null) {
        break missingId;
      }

      id = R.id.plan_percent;
      TextView planPercent = ViewBindings.findChildViewById(rootView, id);
      if (planPercent == null) {
        break missingId;
      }

      id = R.id.plan_progress;
      View planProgress = ViewBindings.findChildViewById(rootView, id);
      if (planProgress == null) {
        break missingId;
      }

      id = R.id.plan_progress_view;
      FrameLayout planProgressView = ViewBindings.findChildViewById(rootView, id);
      if (planProgressView == null) {
        break missingId;
      }

      id = R.id.previous_task;
      TextView previousTask = ViewBindings.findChildViewById(rootView, id);
      if (previousTask == null) {
        break missingId;
      }

      id = R.id.progress1;
      View progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      View progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress_view;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.real_start_content;
      View realStartContent = ViewBindings.findChildViewById(rootView, id);
      if (realStartContent == null) {
        break missingId;
      }

      id = R.id.real_start_date;
      TextView realStartDate = ViewBindings.findChildViewById(rootView, id);
      if (realStartDate == null) {
        break missingId;
      }

      id = R.id.real_start_layout;
      LinearLayout realStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (realStartLayout == null) {
        break missingId;
      }

      id = R.id.real_start_point;
      View realStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (realStartPoint == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.state_line;
      View stateLine = ViewBindings.findChildViewById(rootView, id);
      if (stateLine == null) {
        break missingId;
      }

      id = R.id.task_layout;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all twenty-five views were found; the cast adds the requirement that the
      // layout root be a LinearLayout.
      return new KanbanCurrentTaskViewBinding((LinearLayout) rootView, avatar, endDate,
          gongzhangPercent, gongzhangProgress, gongzhangProgressView, leftArrow, nextTask,
          overdueTag, planPercent, planProgress, planProgressView, previousTask, progress1, progress2, progressView,
          realStartContent, realStartDate, realStartLayout, realStartPoint, rightArrow, startDate,
          stateLine, taskLayout, taskTitle, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat to a name in the form
    // package:id/real_start_point; concat does no formatting, so the name appears exactly as
    // getResourceName returns it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final access to the eighteen required child views of the kanban_project_info
 * layout. Callers can use an inflate overload, which inflates the layout and passes its root to
 * bind. They can also call bind on a view that already contains this layout. bind resolves each
 * child by ID in a fixed order and stops at the first one that is absent, throwing an exception
 * that names it; otherwise it hands every view to the private constructor. Once built, an instance
 * never changes its references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.kanban_project_info; its root is a LinearLayout.
 */
public final class KanbanProjectInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout; the cast in bind throws ClassCastException
   * when the layout's outer view is of another type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every child field is non-null by construction, because bind reaches the constructor only after
   * each lookup has returned a view.
   */
  @NonNull
  public final TextView attendanceLayout;

  @NonNull
  public final TextView attendanceMoreLayout;

  @NonNull
  public final TextView dateRangeText;

  @NonNull
  public final TextView enterCount;

  @NonNull
  public final LinearLayout enterLayout;

  @NonNull
  public final TextView exportSignAltButton;

  @NonNull
  public final TextView exportSignButton;

  @NonNull
  public final TextView keyTaskButton;

  @NonNull
  public final LinearLayout keyTaskLayout;

  @NonNull
  public final TextView leaveCount;

  @NonNull
  public final LinearLayout leaveLayout;

  @NonNull
  public final TextView remainingDaysText;

  /**
   * The only ProgressBar here; the generic lookup in bind casts to ProgressBar at assignment, so
   * another widget type under remaining_progress fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final ProgressBar remainingProgress;

  @NonNull
  public final TextView todayPlanCount;

  @NonNull
  public final TextView todayTrueCount;

  @NonNull
  public final TextView totalDaysText;

  @NonNull
  public final TextView userCount;

  @NonNull
  public final LinearLayout userCountLayout;

  /**
   * Private, so bind is the sole way to create an instance and the non-null rule on the fields
   * cannot be bypassed; arguments follow the same order as the lookups in bind.
   */
  private KanbanProjectInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendanceLayout, @NonNull TextView attendanceMoreLayout,
      @NonNull TextView dateRangeText, @NonNull TextView enterCount,
      @NonNull LinearLayout enterLayout, @NonNull TextView exportSignAltButton,
      @NonNull TextView exportSignButton, @NonNull TextView keyTaskButton,
      @NonNull LinearLayout keyTaskLayout, @NonNull TextView leaveCount,
      @NonNull LinearLayout leaveLayout, @NonNull TextView remainingDaysText,
      @NonNull ProgressBar remainingProgress, @NonNull TextView todayPlanCount,
      @NonNull TextView todayTrueCount, @NonNull TextView totalDaysText,
      @NonNull TextView userCount, @NonNull LinearLayout userCountLayout) {
    this.rootView = rootView;
    this.attendanceLayout = attendanceLayout;
    this.attendanceMoreLayout = attendanceMoreLayout;
    this.dateRangeText = dateRangeText;
    this.enterCount = enterCount;
    this.enterLayout = enterLayout;
    this.exportSignAltButton = exportSignAltButton;
    this.exportSignButton = exportSignButton;
    this.keyTaskButton = keyTaskButton;
    this.keyTaskLayout = keyTaskLayout;
    this.leaveCount = leaveCount;
    this.leaveLayout = leaveLayout;
    this.remainingDaysText = remainingDaysText;
    this.remainingProgress = remainingProgress;
    this.todayPlanCount = todayPlanCount;
    this.todayTrueCount = todayTrueCount;
    this.totalDaysText = totalDaysText;
    this.userCount = userCount;
    this.userCountLayout = userCountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanProjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root element's
    // layout_ attributes are dropped until the caller sets params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root instead of parent, while a
    // non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.kanban_project_info, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanProjectInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it still holds the ID that was not found.
    int id;
    // Labelled block: any failed lookup jumps past the return to the throw at its end.
    missingId: {
      id = R.id.attendance_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none carries the ID.
      TextView attendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLayout == null) {
        break missingId;
      }

      id = R.id.attendance_more_layout;
      TextView attendanceMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceMoreLayout == null) {
        break missingId;
      }

      id = R.id.date_range_text;
      TextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.enter_count;
      TextView enterCount = ViewBindings.findChildViewById(rootView, id);
      if (enterCount == null) {
        break missingId;
      }

      id = R.id.enter_layout;
      LinearLayout enterLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterLayout == null) {
        break missingId;
      }

      id = R.id.export_sign_alt_button;
      TextView exportSignAltButton = ViewBindings.findChildViewById(rootView, id);
      if (exportSignAltButton == null) {
        break missingId;
      }

      id = R.id.export_sign_button;
      TextView exportSignButton = ViewBindings.findChildViewById(rootView, id);
      if (exportSignButton == null) {
        break missingId;
      }

      id = R.id.key_task_button;
      TextView keyTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskButton == null) {
        break missingId;
      }

      id = R.id.key_task_layout;
      LinearLayout keyTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskLayout == null) {
        break missingId;
      }

      id = R.id.leave_count;
      TextView leaveCount = ViewBindings.findChildViewById(rootView, id);
      if (leaveCount == null) {
        break missingId;
      }

      id = R.id.leave_layout;
      LinearLayout leaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveLayout == null) {
        break missingId;
      }

      id = R.id.remaining_days_text;
      TextView remainingDaysText = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysText == null) {
        break missingId;
      }

      id = R.id.remaining_progress;
      ProgressBar remainingProgress = ViewBindings.findChildViewById(rootView, id);
      if (remainingProgress == null) {
        break missingId;
      }

      id = R.id.today_plan_count;
      TextView todayPlanCount = ViewBindings.findChildViewById(rootView, id);
      if (todayPlanCount == null) {
        break missingId;
      }

      id = R.id.today_true_count;
      TextView todayTrueCount = ViewBindings.findChildViewById(rootView, id);
      if (todayTrueCount == null) {
        break missingId;
      }

      id = R.id.total_days_text;
      TextView totalDaysText = ViewBindings.findChildViewById(rootView, id);
      if (totalDaysText == null) {
        break missingId;
      }

      id = R.id.user_count;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      id = R.id.user_count_layout;
      LinearLayout userCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCountLayout == null) {
        break missingId;
      }

      return new KanbanProjectInfoBinding((LinearLayout) rootView, attendanceLayout,
          attendanceMoreLayout, dateRangeText, enterCount, enterLayout, exportSignAltButton,
          exportSignButton, keyTaskButton, keyTaskLayout, leaveCount, leaveLayout,
          remainingDaysText, remainingProgress, todayPlanCount, todayTrueCount, totalDaysText,
          userCount, userCountLayout);
    }
    // getResourceName turns the int ID into its full package:type/entry name; for example, with
    // date_range_text absent the message ends in id/date_range_text. When several IDs are missing
    // only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps direct references to the twelve TextViews of the kanban_yujing layout and its LinearLayout
 * root. They form three sets with the prefixes attendance, labor and progress, each holding a
 * Badge, Button, DeviationText and TotalText view. The inflate overloads build the tree and hand
 * it to bind, which looks up all twelve by id in a fixed order. Only if every one is present does
 * bind build the instance through the private constructor; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

/**
 * Binding for R.layout.kanban_yujing_layout; its root is a LinearLayout.
 */
public final class KanbanYujingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView attendanceBadge;

  @NonNull
  public final TextView attendanceButton;

  @NonNull
  public final TextView attendanceDeviationText;

  @NonNull
  public final TextView attendanceTotalText;

  @NonNull
  public final TextView laborBadge;

  @NonNull
  public final TextView laborButton;

  @NonNull
  public final TextView laborDeviationText;

  @NonNull
  public final TextView laborTotalText;

  @NonNull
  public final TextView progressBadge;

  @NonNull
  public final TextView progressButton;

  @NonNull
  public final TextView progressDeviationText;

  @NonNull
  public final TextView progressTotalText;

  /**
   * Private and unchecked: it stores what bind passes. All twelve view parameters are TextViews,
   * so swapped arguments would compile and silently cross two fields.
   */
  private KanbanYujingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendanceBadge, @NonNull TextView attendanceButton,
      @NonNull TextView attendanceDeviationText, @NonNull TextView attendanceTotalText,
      @NonNull TextView laborBadge, @NonNull TextView laborButton,
      @NonNull TextView laborDeviationText, @NonNull TextView laborTotalText,
      @NonNull TextView progressBadge, @NonNull TextView progressButton,
      @NonNull TextView progressDeviationText, @NonNull TextView progressTotalText) {
    this.rootView = rootView;
    this.attendanceBadge = attendanceBadge;
    this.attendanceButton = attendanceButton;
    this.attendanceDeviationText = attendanceDeviationText;
    this.attendanceTotalText = attendanceTotalText;
    this.laborBadge = laborBadge;
    this.laborButton = laborButton;
    this.laborDeviationText = laborDeviationText;
    this.laborTotalText = laborTotalText;
    this.progressBadge = progressBadge;
    this.progressButton = progressButton;
    this.progressDeviationText = progressDeviationText;
    this.progressTotalText = progressTotalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the caller must add getRoot to a container, and the root gets no
   * layout parameters from one while inflating.
   */
  @NonNull
  public static KanbanYujingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanYujingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case so the inflater returns the layout itself. The
    // parent, if given, only shapes the root's layout parameters until the explicit addView. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.kanban_yujing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanYujingLayoutBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after a break, it still holds the id of the failed
    // lookup.
    int id;
    missingId: {
      // Each lookup sets id first, then breaks on null. findChildViewById returns null when no
      // view with that id is found under rootView.
      id = R.id.attendance_badge;
      TextView attendanceBadge = ViewBindings.findChildViewById(rootView, id);
      if (attendanceBadge == null) {
        break missingId;
      }

      id = R.id.attendance_button;
      TextView attendanceButton = ViewBindings.findChildViewById(rootView, id);
      if (attendanceButton == null) {
        break missingId;
      }

      id = R.id.attendance_deviation_text;
      TextView attendanceDeviationText = ViewBindings.findChildViewById(rootView, id);
      if (attendanceDeviationText == null) {
        break missingId;
      }

      id = R.id.attendance_total_text;
      TextView attendanceTotalText = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTotalText == null) {
        break missingId;
      }

      id = R.id.labor_badge;
      TextView laborBadge = ViewBindings.findChildViewById(rootView, id);
      if (laborBadge == null) {
        break missingId;
      }

      id = R.id.labor_button;
      TextView laborButton = ViewBindings.findChildViewById(rootView, id);
      if (laborButton == null) {
        break missingId;
      }

      id = R.id.labor_deviation_text;
      TextView laborDeviationText = ViewBindings.findChildViewById(rootView, id);
      if (laborDeviationText == null) {
        break missingId;
      }

      id = R.id.labor_total_text;
      TextView laborTotalText = ViewBindings.findChildViewById(rootView, id);
      if (laborTotalText == null) {
        break missingId;
      }

      id = R.id.progress_badge;
      TextView progressBadge = ViewBindings.findChildViewById(rootView, id);
      if (progressBadge == null) {
        break missingId;
      }

      id = R.id.progress_button;
      TextView progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.progress_deviation_text;
      TextView progressDeviationText = ViewBindings.findChildViewById(rootView, id);
      if (progressDeviationText == null) {
        break missingId;
      }

      id = R.id.progress_total_text;
      TextView progressTotalText = ViewBindings.findChildViewById(rootView, id);
      if (progressTotalText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new KanbanYujingLayoutBinding((LinearLayout) rootView, attendanceBadge,
          attendanceButton, attendanceDeviationText, attendanceTotalText, laborBadge, laborButton,
          laborDeviationText, laborTotalText, progressBadge, progressButton, progressDeviationText,
          progressTotalText);
    }
    // Example: with attendance_badge present but attendance_button absent, id holds
    // R.id.attendance_button at the break. The message names it, and the last ten ids are not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

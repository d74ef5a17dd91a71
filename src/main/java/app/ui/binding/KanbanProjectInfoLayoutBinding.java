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
 * Binding for R.layout.kanban_project_info_layout; its root is a LinearLayout.
 */
public final class KanbanProjectInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateRangeText;

  @NonNull
  public final TextView keyTaskButton;

  @NonNull
  public final TextView remainingDaysText;

  @NonNull
  public final ProgressBar remainingProgress;

  @NonNull
  public final TextView totalDaysText;

  private KanbanProjectInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateRangeText, @NonNull TextView keyTaskButton,
      @NonNull TextView remainingDaysText, @NonNull ProgressBar remainingProgress,
      @NonNull TextView totalDaysText) {
    this.rootView = rootView;
    this.dateRangeText = dateRangeText;
    this.keyTaskButton = keyTaskButton;
    this.remainingDaysText = remainingDaysText;
    this.remainingProgress = remainingProgress;
    this.totalDaysText = totalDaysText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanProjectInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanProjectInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_project_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanProjectInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_range_text;
      TextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.key_task_button;
      TextView keyTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskButton == null) {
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

      id = R.id.total_days_text;
      TextView totalDaysText = ViewBindings.findChildViewById(rootView, id);
      if (totalDaysText == null) {
        break missingId;
      }

      return new KanbanProjectInfoLayoutBinding((LinearLayout) rootView, dateRangeText,
          keyTaskButton, remainingDaysText, remainingProgress, totalDaysText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

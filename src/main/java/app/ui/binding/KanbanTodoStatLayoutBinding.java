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
 * Binding for R.layout.kanban_todo_stat_layout; its root is a LinearLayout.
 */
public final class KanbanTodoStatLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doneCount;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final TextView overdueCount;

  @NonNull
  public final TextView overdueLabel;

  @NonNull
  public final TextView todoCount;

  @NonNull
  public final TextView todoLabel;

  private KanbanTodoStatLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView doneCount,
      @NonNull TextView doneLabel, @NonNull TextView overdueCount, @NonNull TextView overdueLabel,
      @NonNull TextView todoCount, @NonNull TextView todoLabel) {
    this.rootView = rootView;
    this.doneCount = doneCount;
    this.doneLabel = doneLabel;
    this.overdueCount = overdueCount;
    this.overdueLabel = overdueLabel;
    this.todoCount = todoCount;
    this.todoLabel = todoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanTodoStatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanTodoStatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_todo_stat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanTodoStatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.todo_count;
      TextView todoCount = ViewBindings.findChildViewById(rootView, id);
      if (todoCount == null) {
        break missingId;
      }

      id = R.id.todo_label;
      TextView todoLabel = ViewBindings.findChildViewById(rootView, id);
      if (todoLabel == null) {
        break missingId;
      }

      return new KanbanTodoStatLayoutBinding((LinearLayout) rootView, doneCount, doneLabel,
          overdueCount, overdueLabel, todoCount, todoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

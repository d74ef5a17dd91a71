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
 * Binding for R.layout.kanban_todo_view; its root is a LinearLayout.
 */
public final class KanbanTodoViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView todoAllTab;

  @NonNull
  public final LinearLayout todoAllView;

  @NonNull
  public final TextView todoDate;

  @NonNull
  public final LinearLayout todoDownload;

  @NonNull
  public final LinearLayout todoEmptyView;

  @NonNull
  public final LinearLayout todoHistoryDate;

  @NonNull
  public final ImageView todoListArrow;

  @NonNull
  public final TextView todoMonthTab;

  @NonNull
  public final LinearLayout todoUserLayout;

  @NonNull
  public final LinearLayout todoUserView;

  @NonNull
  public final TextView todoYesterdayTab;

  @NonNull
  public final LinearLayout todoYesterdayView;

  private KanbanTodoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView todoAllTab,
      @NonNull LinearLayout todoAllView, @NonNull TextView todoDate,
      @NonNull LinearLayout todoDownload, @NonNull LinearLayout todoEmptyView,
      @NonNull LinearLayout todoHistoryDate, @NonNull ImageView todoListArrow,
      @NonNull TextView todoMonthTab, @NonNull LinearLayout todoUserLayout,
      @NonNull LinearLayout todoUserView, @NonNull TextView todoYesterdayTab,
      @NonNull LinearLayout todoYesterdayView) {
    this.rootView = rootView;
    this.todoAllTab = todoAllTab;
    this.todoAllView = todoAllView;
    this.todoDate = todoDate;
    this.todoDownload = todoDownload;
    this.todoEmptyView = todoEmptyView;
    this.todoHistoryDate = todoHistoryDate;
    this.todoListArrow = todoListArrow;
    this.todoMonthTab = todoMonthTab;
    this.todoUserLayout = todoUserLayout;
    this.todoUserView = todoUserView;
    this.todoYesterdayTab = todoYesterdayTab;
    this.todoYesterdayView = todoYesterdayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanTodoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanTodoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_todo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanTodoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.todo_date;
      TextView todoDate = ViewBindings.findChildViewById(rootView, id);
      if (todoDate == null) {
        break missingId;
      }

      id = R.id.todo_download;
      LinearLayout todoDownload = ViewBindings.findChildViewById(rootView, id);
      if (todoDownload == null) {
        break missingId;
      }

      id = R.id.todo_empty_view;
      LinearLayout todoEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (todoEmptyView == null) {
        break missingId;
      }

      id = R.id.todo_history_date;
      LinearLayout todoHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (todoHistoryDate == null) {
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

      id = R.id.todo_user_layout;
      LinearLayout todoUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoUserLayout == null) {
        break missingId;
      }

      id = R.id.todo_user_view;
      LinearLayout todoUserView = ViewBindings.findChildViewById(rootView, id);
      if (todoUserView == null) {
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

      return new KanbanTodoViewBinding((LinearLayout) rootView, todoAllTab, todoAllView, todoDate,
          todoDownload, todoEmptyView, todoHistoryDate, todoListArrow, todoMonthTab, todoUserLayout,
          todoUserView, todoYesterdayTab, todoYesterdayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

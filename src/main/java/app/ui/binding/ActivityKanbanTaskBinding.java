/*
 * Exposes the root LinearLayout of R.layout.activity_kanban_task and sixteen required child views
 * as public final fields, among them a TaskProgressBar, a TitleBar and several LinearLayout
 * containers. inflate builds the tree and passes it to bind. bind is the only caller of the
 * private constructor, and it calls it only after every lookup has returned a view, so no field is
 * ever null. The fields are final and are never looked up again. A view swapped into the tree
 * after binding is therefore not reflected here.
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
import com.nortetec.redhat.widget.TaskProgressBar;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_kanban_task; its root is a LinearLayout.
 */
public final class ActivityKanbanTaskBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind obtains it by casting the view it was given, not by a
   * lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView countValue;

  @NonNull
  public final LinearLayout creatorStatLayout;

  @NonNull
  public final LinearLayout creatorStatList;

  @NonNull
  public final TextView headerDone;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final TextView headerRate;

  @NonNull
  public final TextView headerTotal;

  /**
   * Typed as TaskProgressBar, so the view under progress_bar in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TaskProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView statTitle;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final LinearLayout taskList;

  @NonNull
  public final TextView taskListTitle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView totalTaskText;

  /**
   * Parameters follow bind's lookup order: root first, then the children alphabetically by ID
   * name. A new child must be added to the fields, this signature, the assignments and the call in
   * bind together.
   */
  private ActivityKanbanTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView countLabel,
      @NonNull TextView countValue, @NonNull LinearLayout creatorStatLayout,
      @NonNull LinearLayout creatorStatList, @NonNull TextView headerDone,
      @NonNull TextView headerName, @NonNull TextView headerRate, @NonNull TextView headerTotal,
      @NonNull TaskProgressBar progressBar, @NonNull TextView progressText,
      @NonNull TextView statTitle, @NonNull LinearLayout taskLayout, @NonNull LinearLayout taskList,
      @NonNull TextView taskListTitle, @NonNull TitleBar titleBar,
      @NonNull TextView totalTaskText) {
    this.rootView = rootView;
    this.countLabel = countLabel;
    this.countValue = countValue;
    this.creatorStatLayout = creatorStatLayout;
    this.creatorStatList = creatorStatList;
    this.headerDone = headerDone;
    this.headerName = headerName;
    this.headerRate = headerRate;
    this.headerTotal = headerTotal;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.statTitle = statTitle;
    this.taskLayout = taskLayout;
    this.taskList = taskList;
    this.taskListTitle = taskListTitle;
    this.titleBar = titleBar;
    this.totalTaskText = totalTaskText;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKanbanTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKanbanTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return parent instead of the inflated root, and bind
    // would then try to cast the parent. Passing false and calling addView separately keeps root
    // pointing at this layout's own top view.
    View root = inflater.inflate(R.layout.activity_kanban_task, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already carries this layout, not only one from inflate. The first null
   * lookup leaves the labeled block with id still set to that view's ID.
   */
  @NonNull
  public static ActivityKanbanTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_label;
      // findChildViewById searches the views under rootView. Its generic result is cast on
      // assignment, so a view of another class under this ID throws ClassCastException here rather
      // than yielding null.
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.count_value;
      TextView countValue = ViewBindings.findChildViewById(rootView, id);
      if (countValue == null) {
        break missingId;
      }

      id = R.id.creator_stat_layout;
      LinearLayout creatorStatLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatorStatLayout == null) {
        break missingId;
      }

      id = R.id.creator_stat_list;
      LinearLayout creatorStatList = ViewBindings.findChildViewById(rootView, id);
      if (creatorStatList == null) {
        break missingId;
      }

      id = R.id.header_done;
      TextView headerDone = ViewBindings.findChildViewById(rootView, id);
      if (headerDone == null) {
        break missingId;
      }

      id = R.id.header_name;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.header_rate;
      TextView headerRate = ViewBindings.findChildViewById(rootView, id);
      if (headerRate == null) {
        break missingId;
      }

      id = R.id.header_total;
      TextView headerTotal = ViewBindings.findChildViewById(rootView, id);
      if (headerTotal == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      TaskProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.stat_title;
      TextView statTitle = ViewBindings.findChildViewById(rootView, id);
      if (statTitle == null) {
        break missingId;
      }

      id = R.id.task_layout;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.task_list;
      LinearLayout taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.task_list_title;
      TextView taskListTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskListTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.total_task_text;
      TextView totalTaskText = ViewBindings.findChildViewById(rootView, id);
      if (totalTaskText == null) {
        break missingId;
      }

      // The cast succeeds only when the given view is a LinearLayout; any other type throws
      // ClassCastException even after every child was found.
      return new ActivityKanbanTaskBinding((LinearLayout) rootView, countLabel, countValue,
          creatorStatLayout, creatorStatList, headerDone, headerName, headerRate, headerTotal,
          progressBar, progressText, statTitle, taskLayout, taskList, taskListTitle, titleBar,
          totalTaskText);
    }
    // getResourceName returns the package:type/entry form. A missing total_task_text, with all
    // earlier lookups succeeding, yields a message ending in id/total_task_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

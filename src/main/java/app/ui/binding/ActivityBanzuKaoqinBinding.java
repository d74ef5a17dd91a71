/*
 * Maps R.layout.activity_banzu_kaoqin to fourteen typed fields plus its LinearLayout root. Control
 * ends in bind: the inflate overloads build the view tree and pass its root on, and callers that
 * already have a tree can call bind themselves. bind checks each ID in alphabetical order,
 * chakan_layout first and tongji_recycler last, and reports the first missing one in a
 * NullPointerException. Only a complete set reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TaskProgressBar;

/**
 * Binding for R.layout.activity_banzu_kaoqin; its root is a LinearLayout.
 */
public final class ActivityBanzuKaoqinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chakanLayout;

  @NonNull
  public final LinearLayout chakanMembers;

  @NonNull
  public final TextView chakanTotal;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout dakaLayout;

  @NonNull
  public final LinearLayout dakaMembers;

  @NonNull
  public final TextView dakaTotal;

  /**
   * Declared and looked up as a TextView despite its name, so empty_layout in the layout must be a
   * TextView or a subclass of one.
   */
  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final TextView parentTaskLabel;

  @NonNull
  public final TextView parentTaskTitle;

  @NonNull
  public final TaskProgressBar progressBar;

  @NonNull
  public final TextView taskDate;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final RecyclerView tongjiRecycler;

  /**
   * Private; its same-typed parameters (eight TextViews and four LinearLayout children) must be
   * passed in exactly this order by bind, since a swap would still compile.
   */
  private ActivityBanzuKaoqinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chakanLayout, @NonNull LinearLayout chakanMembers,
      @NonNull TextView chakanTotal, @NonNull TextView confirmButton,
      @NonNull LinearLayout dakaLayout, @NonNull LinearLayout dakaMembers,
      @NonNull TextView dakaTotal, @NonNull TextView emptyLayout, @NonNull TextView parentTaskLabel,
      @NonNull TextView parentTaskTitle, @NonNull TaskProgressBar progressBar,
      @NonNull TextView taskDate, @NonNull TextView taskTitle,
      @NonNull RecyclerView tongjiRecycler) {
    this.rootView = rootView;
    this.chakanLayout = chakanLayout;
    this.chakanMembers = chakanMembers;
    this.chakanTotal = chakanTotal;
    this.confirmButton = confirmButton;
    this.dakaLayout = dakaLayout;
    this.dakaMembers = dakaMembers;
    this.dakaTotal = dakaTotal;
    this.emptyLayout = emptyLayout;
    this.parentTaskLabel = parentTaskLabel;
    this.parentTaskTitle = parentTaskTitle;
    this.progressBar = progressBar;
    this.taskDate = taskDate;
    this.taskTitle = taskTitle;
    this.tongjiRecycler = tongjiRecycler;
  }

  /**
   * Returns rootView, typed as LinearLayout for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBanzuKaoqinBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBanzuKaoqinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the result is the layout root; parent, if any, only sets its
    // layout params.
    View root = inflater.inflate(R.layout.activity_banzu_kaoqin, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBanzuKaoqinBinding bind(@NonNull View rootView) {
    // Assigned ahead of each lookup, so after a break it names the failed one.
    int id;
    // The normal exit is the return inside; every break skips it.
    missingId: {
      id = R.id.chakan_layout;
      LinearLayout chakanLayout = ViewBindings.findChildViewById(rootView, id);
      if (chakanLayout == null) {
        break missingId;
      }

      id = R.id.chakan_members;
      LinearLayout chakanMembers = ViewBindings.findChildViewById(rootView, id);
      if (chakanMembers == null) {
        break missingId;
      }

      id = R.id.chakan_total;
      TextView chakanTotal = ViewBindings.findChildViewById(rootView, id);
      if (chakanTotal == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.daka_layout;
      LinearLayout dakaLayout = ViewBindings.findChildViewById(rootView, id);
      if (dakaLayout == null) {
        break missingId;
      }

      id = R.id.daka_members;
      LinearLayout dakaMembers = ViewBindings.findChildViewById(rootView, id);
      if (dakaMembers == null) {
        break missingId;
      }

      id = R.id.daka_total;
      TextView dakaTotal = ViewBindings.findChildViewById(rootView, id);
      if (dakaTotal == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.parent_task_label;
      TextView parentTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (parentTaskLabel == null) {
        break missingId;
      }

      id = R.id.parent_task_title;
      TextView parentTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTaskTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      TaskProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.task_date;
      TextView taskDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDate == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.tongji_recycler;
      RecyclerView tongjiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tongjiRecycler == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view.
      return new ActivityBanzuKaoqinBinding((LinearLayout) rootView, chakanLayout, chakanMembers,
          chakanTotal, confirmButton, dakaLayout, dakaMembers, dakaTotal, emptyLayout,
          parentTaskLabel, parentTaskTitle, progressBar, taskDate, taskTitle, tongjiRecycler);
    }
    // Example: if daka_members is missing, the first five lookups succeeded, id is
    // R.id.daka_members, and the eight remaining IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

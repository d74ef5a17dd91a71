/*
 * Wraps the item_dai_jie_jue_item layout, whose root is a LinearLayout, and exposes six required
 * children. These are a RoundTextView content, a FrameLayout delete, number and taskAction text
 * views, an arrow ImageView and a RoundLinearLayout toTask. Both inflate methods create the view
 * tree and pass it to bind, and bind can also be called on a view inflated elsewhere. Every lookup
 * must succeed before the constructor runs, so every field is non-null once an instance exists.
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

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.RoundLinearLayout;
import com.nortetec.redhat.widget.RoundTextView;

public final class DaiJieJueItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView content;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView taskAction;

  @NonNull
  public final ImageView taskActionArrow;

  /**
   * Typed as RoundLinearLayout. If the view with id to_task is some other type, bind fails with a
   * ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final RoundLinearLayout toTask;

  public DaiJieJueItemBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView content,
      @NonNull FrameLayout delete, @NonNull TextView number, @NonNull TextView taskAction,
      @NonNull ImageView taskActionArrow, @NonNull RoundLinearLayout toTask) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.number = number;
    this.taskAction = taskAction;
    this.taskActionArrow = taskActionArrow;
    this.toTask = toTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaiJieJueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaiJieJueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate from attaching the view itself. The addView below is the
    // only place the view joins the parent.
    View root = inflater.inflate(R.layout.item_dai_jie_jue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaiJieJueItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order the fields are declared. The first null leaves this block with id
    // naming that view, so the later views are not searched.
    missingId: {
      id = R.id.content;
      RoundTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.task_action;
      TextView taskAction = ViewBindings.findChildViewById(rootView, id);
      if (taskAction == null) {
        break missingId;
      }

      id = R.id.task_action_arrow;
      ImageView taskActionArrow = ViewBindings.findChildViewById(rootView, id);
      if (taskActionArrow == null) {
        break missingId;
      }

      id = R.id.to_task;
      RoundLinearLayout toTask = ViewBindings.findChildViewById(rootView, id);
      if (toTask == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, because the cast is unchecked until run time.
      return new DaiJieJueItemBinding((LinearLayout) rootView, content, delete, number, taskAction,
          taskActionArrow, toTask);
    }
    // getResourceName turns the id into a readable name such as one ending in task_action. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

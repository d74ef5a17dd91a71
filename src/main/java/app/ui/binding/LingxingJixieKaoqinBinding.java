/*
 * Binds the lingxing_jixie_kaoqin layout: its TextViews, a TaskProgressBar, a RecyclerView, and
 * two included sections exposed as JixieDakaChakanBinding and JixieDakaBinding. inflate creates
 * the tree and calls bind. bind resolves each ID under the LinearLayout root in a fixed order and
 * binds each included section as soon as its container is found. A binding is returned only when
 * every lookup succeeds; otherwise bind throws with the absent ID's resource name.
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
 * Binding for R.layout.lingxing_jixie_kaoqin; its root is a LinearLayout.
 */
public final class LingxingJixieKaoqinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateRange;

  /**
   * Both nested-binding fields wrap views found under this root, so code reaches their children
   * through them rather than through this class.
   */
  @NonNull
  public final JixieDakaChakanBinding jixieDakaChakanView;

  @NonNull
  public final JixieDakaBinding jixieDakaView;

  @NonNull
  public final TextView notDueView;

  @NonNull
  public final TextView parentTaskLabel;

  @NonNull
  public final TextView parentTaskName;

  /**
   * TaskProgressBar is the app's own widget. Nothing about its progress is set here.
   */
  @NonNull
  public final TaskProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView taskTitle;

  private LingxingJixieKaoqinBinding(@NonNull LinearLayout rootView, @NonNull TextView dateRange,
      @NonNull JixieDakaChakanBinding jixieDakaChakanView, @NonNull JixieDakaBinding jixieDakaView,
      @NonNull TextView notDueView, @NonNull TextView parentTaskLabel,
      @NonNull TextView parentTaskName, @NonNull TaskProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.dateRange = dateRange;
    this.jixieDakaChakanView = jixieDakaChakanView;
    this.jixieDakaView = jixieDakaView;
    this.notDueView = notDueView;
    this.parentTaskLabel = parentTaskLabel;
    this.parentTaskName = parentTaskName;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LingxingJixieKaoqinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LingxingJixieKaoqinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lingxing_jixie_kaoqin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LingxingJixieKaoqinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.jixie_daka_chakan_view;
      // Each included section is first checked to exist as a plain View. Only then is it handed to
      // its own binding's bind, so that bind is never passed null.
      View jixieDakaChakanView = ViewBindings.findChildViewById(rootView, id);
      if (jixieDakaChakanView == null) {
        break missingId;
      }
      JixieDakaChakanBinding binding_jixieDakaChakanView = JixieDakaChakanBinding.bind(jixieDakaChakanView);

      id = R.id.jixie_daka_view;
      View jixieDakaView = ViewBindings.findChildViewById(rootView, id);
      if (jixieDakaView == null) {
        break missingId;
      }
      JixieDakaBinding binding_jixieDakaView = JixieDakaBinding.bind(jixieDakaView);

      id = R.id.not_due_view;
      TextView notDueView = ViewBindings.findChildViewById(rootView, id);
      if (notDueView == null) {
        break missingId;
      }

      id = R.id.parent_task_label;
      TextView parentTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (parentTaskLabel == null) {
        break missingId;
      }

      id = R.id.parent_task_name;
      TextView parentTaskName = ViewBindings.findChildViewById(rootView, id);
      if (parentTaskName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      TaskProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Same R.id.recycler_view constant as KeyTaskBinding. The lookup searches only beneath this
      // root, so the other layout's list is never matched.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // The nested bindings are passed in the constructor's order, chakan before daka, matching
      // the field order.
      return new LingxingJixieKaoqinBinding((LinearLayout) rootView, dateRange,
          binding_jixieDakaChakanView, binding_jixieDakaView, notDueView, parentTaskLabel,
          parentTaskName, progressBar, recyclerView, taskTitle);
    }
    // If not_due_view were absent, both nested bindings would already be built before this throw,
    // and the message would end in id/not_due_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final access to the eleven required child views of kanban_somebody_task_new, under
 * a LinearLayout root. These include one TaskProgressBar and one TitleBar from the app's widget
 * package. The inflate overloads inflate that layout and pass its root to bind; bind can also take
 * a view already inflated from it. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID without a view; otherwise it passes every view to the
 * private constructor.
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
 * Binding for R.layout.kanban_somebody_task_new; its root is a LinearLayout.
 */
public final class KanbanSomebodyTaskNewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; another root type makes that cast throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout overdueContainer;

  @NonNull
  public final TextView overdueCountText;

  @NonNull
  public final LinearLayout overdueList;

  @NonNull
  public final TextView overdueTitle;

  @NonNull
  public final LinearLayout overdueWaitContainer;

  @NonNull
  public final LinearLayout overdueWaitList;

  @NonNull
  public final TextView overdueWaitTitle;

  @NonNull
  public final TextView percentText;

  /**
   * progressView and titleBar use the app's own widget classes; the lookup in bind casts to these
   * types at assignment, so a different widget under either ID throws ClassCastException.
   */
  @NonNull
  public final TaskProgressBar progressView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView totalCountText;

  /**
   * Private, so bind is the only way to build an instance and every field is non-null.
   */
  private KanbanSomebodyTaskNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout overdueContainer, @NonNull TextView overdueCountText,
      @NonNull LinearLayout overdueList, @NonNull TextView overdueTitle,
      @NonNull LinearLayout overdueWaitContainer, @NonNull LinearLayout overdueWaitList,
      @NonNull TextView overdueWaitTitle, @NonNull TextView percentText,
      @NonNull TaskProgressBar progressView, @NonNull TitleBar titleBar,
      @NonNull TextView totalCountText) {
    this.rootView = rootView;
    this.overdueContainer = overdueContainer;
    this.overdueCountText = overdueCountText;
    this.overdueList = overdueList;
    this.overdueTitle = overdueTitle;
    this.overdueWaitContainer = overdueWaitContainer;
    this.overdueWaitList = overdueWaitList;
    this.overdueWaitTitle = overdueWaitTitle;
    this.percentText = percentText;
    this.progressView = progressView;
    this.titleBar = titleBar;
    this.totalCountText = totalCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanSomebodyTaskNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes without params; the caller
    // sets layout params if it adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanSomebodyTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, not parent; parent, if given, still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.kanban_somebody_task_new, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanSomebodyTaskNewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the missing view.
    int id;
    // Labelled block: any failed lookup breaks to the throw, and only finishing all eleven lookups
    // reaches the return.
    missingId: {
      id = R.id.overdue_container;
      // findChildViewById searches rootView's descendants, excluding rootView, and returns null
      // when no view has the ID.
      LinearLayout overdueContainer = ViewBindings.findChildViewById(rootView, id);
      if (overdueContainer == null) {
        break missingId;
      }

      id = R.id.overdue_count_text;
      TextView overdueCountText = ViewBindings.findChildViewById(rootView, id);
      if (overdueCountText == null) {
        break missingId;
      }

      id = R.id.overdue_list;
      LinearLayout overdueList = ViewBindings.findChildViewById(rootView, id);
      if (overdueList == null) {
        break missingId;
      }

      id = R.id.overdue_title;
      TextView overdueTitle = ViewBindings.findChildViewById(rootView, id);
      if (overdueTitle == null) {
        break missingId;
      }

      id = R.id.overdue_wait_container;
      LinearLayout overdueWaitContainer = ViewBindings.findChildViewById(rootView, id);
      if (overdueWaitContainer == null) {
        break missingId;
      }

      id = R.id.overdue_wait_list;
      LinearLayout overdueWaitList = ViewBindings.findChildViewById(rootView, id);
      if (overdueWaitList == null) {
        break missingId;
      }

      id = R.id.overdue_wait_title;
      TextView overdueWaitTitle = ViewBindings.findChildViewById(rootView, id);
      if (overdueWaitTitle == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      TaskProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.total_count_text;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      return new KanbanSomebodyTaskNewBinding((LinearLayout) rootView, overdueContainer,
          overdueCountText, overdueList, overdueTitle, overdueWaitContainer, overdueWaitList,
          overdueWaitTitle, percentText, progressView, titleBar, totalCountText);
    }
    // Example: if overdue_container and overdue_count_text exist but overdue_list does not, the
    // message ends in id/overdue_list; with several missing, only the first in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

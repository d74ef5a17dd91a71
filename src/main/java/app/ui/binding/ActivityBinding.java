/*
 * Holds the thirteen child views of R.layout.activity and its LinearLayout root in final fields,
 * filled once by the private constructor. inflate creates the tree and delegates to bind, which
 * finds each ID under the root in alphabetical order, from empty_layout to total_count. The first
 * lookup that returns null stops the search and becomes a NullPointerException carrying that ID's
 * resource name, so an incomplete layout never yields a partly filled binding.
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
 * Binding for R.layout.activity; its root is a LinearLayout.
 */
public final class ActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, like noDakaLayout, so both IDs must name TextView-compatible views in the
   * layout.
   */
  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final LinearLayout memberLayout;

  @NonNull
  public final TextView noDakaLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final TaskProgressBar progressBar;

  @NonNull
  public final TextView remindButton;

  @NonNull
  public final TextView shenheButton;

  @NonNull
  public final TextView taskDate;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final RecyclerView tongjiRecycler;

  @NonNull
  public final TextView totalCount;

  /**
   * Private; bind must pass arguments in exactly this order, which matters because eight
   * parameters are TextViews and a swap would still compile.
   */
  private ActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyLayout,
      @NonNull LinearLayout memberContainer, @NonNull LinearLayout memberLayout,
      @NonNull TextView noDakaLayout, @NonNull LinearLayout parentLayout,
      @NonNull TextView parentTitle, @NonNull TaskProgressBar progressBar,
      @NonNull TextView remindButton, @NonNull TextView shenheButton, @NonNull TextView taskDate,
      @NonNull TextView taskTitle, @NonNull RecyclerView tongjiRecycler,
      @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.memberContainer = memberContainer;
    this.memberLayout = memberLayout;
    this.noDakaLayout = noDakaLayout;
    this.parentLayout = parentLayout;
    this.parentTitle = parentTitle;
    this.progressBar = progressBar;
    this.remindButton = remindButton;
    this.shenheButton = shenheButton;
    this.taskDate = taskDate;
    this.taskTitle = taskTitle;
    this.tongjiRecycler = tongjiRecycler;
    this.totalCount = totalCount;
  }

  /**
   * Typed as LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the return value is this layout's root; parent, when non-null,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity, parent, false);
    // Requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break, it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.member_container;
      LinearLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.member_layout;
      LinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.no_daka_layout;
      TextView noDakaLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDakaLayout == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.parent_title;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      TaskProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remind_button;
      TextView remindButton = ViewBindings.findChildViewById(rootView, id);
      if (remindButton == null) {
        break missingId;
      }

      id = R.id.shenhe_button;
      TextView shenheButton = ViewBindings.findChildViewById(rootView, id);
      if (shenheButton == null) {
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

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // Only reached with all thirteen views non-null; the root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityBinding((LinearLayout) rootView, emptyLayout, memberContainer,
          memberLayout, noDakaLayout, parentLayout, parentTitle, progressBar, remindButton,
          shenheButton, taskDate, taskTitle, tongjiRecycler, totalCount);
    }
    // Example: if remind_button is missing, the first seven lookups succeeded, id equals
    // R.id.remind_button, and shenhe_button through total_count are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

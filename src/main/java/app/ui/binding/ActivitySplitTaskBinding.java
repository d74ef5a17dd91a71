/*
 * Inflates or wraps the activity_split_task layout and exposes its title bar, two text views of
 * text, a LinearLayout container and two text views as final typed fields. Both inflate overloads
 * funnel into bind. bind resolves the five children in field order and throws a
 * NullPointerException naming the first missing id, so a constructed instance never holds a null
 * reference.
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
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_split_task; its root is a LinearLayout.
 */
public final class ActivitySplitTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView parentText;

  /**
   * The lookup requires a LinearLayout or a subclass here. findChildViewById is generic, so if
   * another view class carries this id, the assignment in bind throws a ClassCastException instead
   * of taking the missing-view path.
   */
  @NonNull
  public final LinearLayout childContainer;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView submitButton;

  private ActivitySplitTaskBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView parentText, @NonNull LinearLayout childContainer, @NonNull TextView addButton, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.parentText = parentText;
    this.childContainer = childContainer;
    this.addButton = addButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind casts. Adding it to parent
    // afterwards gives the same attached result, but only when parent is non-null.
    View root = inflater.inflate(R.layout.activity_split_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first null decides which id the exception names, and later
      // ids are not checked.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.parent_text;
      TextView parentText = ViewBindings.findChildViewById(rootView, id);
      if (parentText == null) {
        break missingId;
      }

      id = R.id.child_container;
      LinearLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivitySplitTaskBinding((LinearLayout) rootView, titleBar, parentText, childContainer, addButton, submitButton);
    }
    // Converts the numeric id into its resource name so the message is readable. For example, the
    // message ends with an entry name of child_container when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the two views that the activity_file_center layout is expected to hold, aiButton and a
 * tag container, under a LinearLayout root. Instances come from bind, called either directly or
 * after inflate. bind requires both views and stops at the first one missing, throwing with that
 * id's name.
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

/**
 * Binding for R.layout.activity_file_center; its root is a LinearLayout.
 */
public final class ActivityFileCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView aiButton;

  @NonNull
  public final LinearLayout tagContainer;

  /**
   * The constructor is private; bind is the only place that creates instances, and only after both
   * lookups succeed.
   */
  private ActivityFileCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView aiButton,
      @NonNull LinearLayout tagContainer) {
    this.rootView = rootView;
    this.aiButton = aiButton;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. The addView below attaches when asked to, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_file_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ai_button is looked up before tag_container, so a layout missing both reports ai_button.
      id = R.id.ai_button;
      TextView aiButton = ViewBindings.findChildViewById(rootView, id);
      if (aiButton == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the root is of another type.
      return new ActivityFileCenterBinding((LinearLayout) rootView, aiButton, tagContainer);
    }
    // Converts the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

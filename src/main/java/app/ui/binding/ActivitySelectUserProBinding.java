/*
 * Binds the activity_select_user_pro layout: its LinearLayout root, a container LinearLayout, and
 * a TitleBar found under the id toolbar. inflate builds the tree first and passes its root to
 * bind. bind looks up container and then toolbar, and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_select_user_pro; its root is a LinearLayout.
 */
public final class ActivitySelectUserProBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The field and its id are both named toolbar, but the type is TitleBar. The view found must be
   * a TitleBar, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBar toolbar;

  private ActivitySelectUserProBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUserProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUserProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_select_user_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUserProBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySelectUserProBinding((LinearLayout) rootView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a failed lookup reaches this point, so id is container or toolbar, whichever lookup
    // returned null first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

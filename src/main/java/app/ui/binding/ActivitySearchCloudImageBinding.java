/*
 * Binds the activity_search_cloud_image layout: its LinearLayout root, an imageContainer
 * LinearLayout, and a SwipeToLoadLayout from the swipetoloadlayout library. inflate builds the
 * tree, and bind requires both children before it constructs the instance. If either child is
 * missing, bind throws instead of returning.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_search_cloud_image; its root is a LinearLayout.
 */
public final class ActivitySearchCloudImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout imageContainer;

  /**
   * The view under refresh_layout must be a SwipeToLoadLayout, or the typed assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  private ActivitySearchCloudImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout imageContainer,
      @NonNull SwipeToLoadLayout refreshLayout) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCloudImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCloudImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the inflated root is returned unattached.
    View root = inflater.inflate(R.layout.activity_search_cloud_image, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCloudImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_container is checked before refresh_layout, so it is the id reported when both are
      // absent.
      id = R.id.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivitySearchCloudImageBinding((LinearLayout) rootView, imageContainer, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_cloud_image tree, a FrameLayout root holding a TextView and a PhotoView
 * reached as final fields. inflate goes through bind, which checks both ids in order and throws on
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.base.photoview.PhotoView;

/**
 * Binding for R.layout.activity_cloud_image; its root is a FrameLayout.
 */
public final class ActivityCloudImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final PhotoView photoView;

  private ActivityCloudImageBinding(@NonNull FrameLayout rootView, @NonNull TextView moreButton,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_image, parent, false);
    // Manual attach after a detached inflate; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // more_button is checked first, so when both views are missing the message names more_button
      // only.
      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.photo_view;
      // Assignment casts the found view to PhotoView, so a different view class under photo_view
      // throws ClassCastException rather than the missing-view message.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new ActivityCloudImageBinding((FrameLayout) rootView, moreButton, photoView);
    }
    // Reached only through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

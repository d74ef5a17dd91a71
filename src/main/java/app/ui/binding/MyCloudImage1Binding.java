/*
 * Binds the item_my_cloud_image_1 layout, a FrameLayout root around a single RoundedImageView,
 * through the same inflate-then-bind path as the other bindings, failing with the image_1 id when
 * that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyCloudImage1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView image1;

  /**
   * Stores both views as given without checking that image1 sits inside rootView; only bind
   * performs that lookup.
   */
  public MyCloudImage1Binding(@NonNull FrameLayout rootView, @NonNull RoundedImageView image1) {
    this.rootView = rootView;
    this.image1 = image1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCloudImage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container, so the caller must add
    // getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCloudImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_cloud_image_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCloudImage1Binding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.image_1;
      RoundedImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a wrong root type fails with
      // ClassCastException even when image_1 exists.
      return new MyCloudImage1Binding((FrameLayout) rootView, image1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

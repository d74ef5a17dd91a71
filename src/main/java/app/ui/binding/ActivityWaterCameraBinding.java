/*
 * Inflates or wraps the activity_water_camera layout and exposes its children as final typed
 * fields. The layout has a FrameLayout root holding a CameraX PreviewView, a nested FrameLayout,
 * an ImageView and five text views. Both inflate overloads pass the inflated root to bind. bind
 * finds the eight children in a fixed order and throws on the first absent one. Only a fully
 * resolved tree reaches the private constructor, which casts nothing itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_water_camera; its root is a FrameLayout.
 */
public final class ActivityWaterCameraBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to FrameLayout. This is a separate object from snapshotView,
   * even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A FrameLayout found among rootView's descendants. The lookup never matches rootView itself, so
   * it works even if the root shared this id.
   */
  @NonNull
  public final FrameLayout snapshotView;

  /**
   * The view at preview_view must be androidx.camera.view.PreviewView or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * The view at iv_photo must be an ImageView or a subclass, checked by the assignment in bind.
   */
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSwitchCamera;

  @NonNull
  public final TextView btnTakePhoto;

  /**
   * Private, so every instance comes from bind with all eight children already confirmed non-null.
   */
  private ActivityWaterCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout snapshotView, @NonNull PreviewView previewView, @NonNull ImageView ivPhoto, @NonNull TextView tvTime, @NonNull TextView tvAddress, @NonNull TextView btnBack, @NonNull TextView btnSwitchCamera, @NonNull TextView btnTakePhoto) {
    this.rootView = rootView;
    this.snapshotView = snapshotView;
    this.previewView = previewView;
    this.ivPhoto = ivPhoto;
    this.tvTime = tvTime;
    this.tvAddress = tvAddress;
    this.btnBack = btnBack;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTakePhoto = btnTakePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root that bind casts.
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_water_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null, so this first lookup
      // breaks and snapshot_view is the id reported.
      id = R.id.snapshot_view;
      FrameLayout snapshotView = ViewBindings.findChildViewById(rootView, id);
      if (snapshotView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      TextView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      TextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups passed. A wrong root class
      // therefore shows as a ClassCastException, not a missing-view error.
      return new ActivityWaterCameraBinding((FrameLayout) rootView, snapshotView, previewView, ivPhoto, tvTime, tvAddress, btnBack, btnSwitchCamera, btnTakePhoto);
    }
    // Example: if btn_switch_camera is absent, the six lookups before it succeed, id holds
    // R.id.btn_switch_camera, and btn_take_photo is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

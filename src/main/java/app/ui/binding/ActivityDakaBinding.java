/*
 * Binds the activity_daka tree: a FrameLayout root with sixteen child views made up of btn-named
 * TextViews, two ImageViews, layout containers and a CameraX PreviewView. inflate always ends in
 * bind, which looks the ids up in one fixed order and builds the instance only when every lookup
 * succeeds, throwing with the first absent id's name otherwise. Several fields come in numbered
 * pairs of the same type, such as tvAddress1 and tvAddress2; each is bound to its own id, so the
 * two members of a pair are distinct views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_daka; its root is a FrameLayout.
 */
public final class ActivityDakaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDaka;

  @NonNull
  public final TextView btnSwitchCamera;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LinearLayout previewContainer;

  /**
   * Held as a plain reference; this class attaches no camera use case or surface provider to it.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * Typed FrameLayout, so bind accepts only a FrameLayout or subclass under snapshot_view.
   */
  @NonNull
  public final FrameLayout snapshotView;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvTimeStatus1;

  @NonNull
  public final TextView tvTimeStatus2;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUserName1;

  @NonNull
  public final TextView tvUserName2;

  /**
   * Private and reached only from bind; ten of its parameters are TextViews, so their order must
   * match the call in bind exactly, as the compiler cannot catch a swap between them.
   */
  private ActivityDakaBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnDaka, @NonNull TextView btnSwitchCamera, @NonNull ImageView ivLoading,
      @NonNull ImageView ivPhoto, @NonNull FrameLayout loadingLayout,
      @NonNull LinearLayout previewContainer, @NonNull PreviewView previewView,
      @NonNull FrameLayout snapshotView, @NonNull TextView tvAddress1, @NonNull TextView tvAddress2,
      @NonNull TextView tvTimeStatus1, @NonNull TextView tvTimeStatus2, @NonNull TextView tvTip,
      @NonNull TextView tvUserName1, @NonNull TextView tvUserName2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDaka = btnDaka;
    this.btnSwitchCamera = btnSwitchCamera;
    this.ivLoading = ivLoading;
    this.ivPhoto = ivPhoto;
    this.loadingLayout = loadingLayout;
    this.previewContainer = previewContainer;
    this.previewView = previewView;
    this.snapshotView = snapshotView;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvTimeStatus1 = tvTimeStatus1;
    this.tvTimeStatus2 = tvTimeStatus2;
    this.tvTip = tvTip;
    this.tvUserName1 = tvUserName1;
    this.tvUserName2 = tvUserName2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDakaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no parent layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDakaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root that bind casts; passing true
    // would return parent instead. Attaching afterwards requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_daka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDakaBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen checks guard the single return; any null breaks here to the throw, leaving id at the
    // failed lookup, e.g. R.id.tv_tip when tv_tip is the first missing view.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_daka;
      TextView btnDaka = ViewBindings.findChildViewById(rootView, id);
      if (btnDaka == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      TextView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.preview_container;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // The generic lookup casts on assignment, so a view under preview_view that is not a
      // PreviewView throws ClassCastException here rather than reaching the missing-view message.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.snapshot_view;
      FrameLayout snapshotView = ViewBindings.findChildViewById(rootView, id);
      if (snapshotView == null) {
        break missingId;
      }

      id = R.id.tv_address1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_address2;
      TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_time_status1;
      TextView tvTimeStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_time_status2;
      TextView tvTimeStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_user_name1;
      TextView tvUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName1 == null) {
        break missingId;
      }

      id = R.id.tv_user_name2;
      TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      // Arguments are positional and must stay in constructor order; with ten TextViews among
      // them, swapping two such as tvAddress1 and tvAddress2 would compile and bind the wrong
      // views.
      return new ActivityDakaBinding((FrameLayout) rootView, btnBack, btnDaka, btnSwitchCamera,
          ivLoading, ivPhoto, loadingLayout, previewContainer, previewView, snapshotView,
          tvAddress1, tvAddress2, tvTimeStatus1, tvTimeStatus2, tvTip, tvUserName1, tvUserName2);
    }
    // getResourceName resolves the int id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_cloud_detail tree, whose FrameLayout root holds an AIFileDialog, a
 * LinearLayout and a FileMoreMenuView that callers reach as final fields. bind resolves the three
 * ids in order and builds the instance only when all are found; otherwise it throws naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.AIFileDialog;
import com.nortetec.redhat.widget.FileMoreMenuView;

/**
 * Binding for R.layout.activity_cloud_detail; its root is a FrameLayout.
 */
public final class ActivityCloudDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AIFileDialog aiDialogView;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final FileMoreMenuView fileView;

  /**
   * Private; bind is the only caller and passes no nulls.
   */
  private ActivityCloudDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AIFileDialog aiDialogView, @NonNull LinearLayout detailContainer,
      @NonNull FileMoreMenuView fileView) {
    this.rootView = rootView;
    this.aiDialogView = aiDialogView;
    this.detailContainer = detailContainer;
    this.fileView = fileView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent because attachToRoot is false, and
    // bind then casts it to FrameLayout. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_cloud_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudDetailBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups; if file_view alone is missing, id ends as R.id.file_view and the thrown
    // message names it.
    missingId: {
      id = R.id.ai_dialog_view;
      AIFileDialog aiDialogView = ViewBindings.findChildViewById(rootView, id);
      if (aiDialogView == null) {
        break missingId;
      }

      id = R.id.detail_container;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.file_view;
      FileMoreMenuView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, after all three
      // views were found.
      return new ActivityCloudDetailBinding((FrameLayout) rootView, aiDialogView, detailContainer,
          fileView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

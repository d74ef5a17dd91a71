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
 * Binding for R.layout.kanban_cloud; its root is a LinearLayout.
 */
public final class KanbanCloudBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cloudDiskCount;

  @NonNull
  public final LinearLayout cloudUserLayout;

  @NonNull
  public final LinearLayout cloudUserList;

  @NonNull
  public final TextView cloudUserMore;

  @NonNull
  public final TextView fileCount;

  @NonNull
  public final TextView visaCount;

  private KanbanCloudBinding(@NonNull LinearLayout rootView, @NonNull TextView cloudDiskCount,
      @NonNull LinearLayout cloudUserLayout, @NonNull LinearLayout cloudUserList,
      @NonNull TextView cloudUserMore, @NonNull TextView fileCount, @NonNull TextView visaCount) {
    this.rootView = rootView;
    this.cloudDiskCount = cloudDiskCount;
    this.cloudUserLayout = cloudUserLayout;
    this.cloudUserList = cloudUserList;
    this.cloudUserMore = cloudUserMore;
    this.fileCount = fileCount;
    this.visaCount = visaCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanCloudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cloud_disk_count;
      TextView cloudDiskCount = ViewBindings.findChildViewById(rootView, id);
      if (cloudDiskCount == null) {
        break missingId;
      }

      id = R.id.cloud_user_layout;
      LinearLayout cloudUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudUserLayout == null) {
        break missingId;
      }

      id = R.id.cloud_user_list;
      LinearLayout cloudUserList = ViewBindings.findChildViewById(rootView, id);
      if (cloudUserList == null) {
        break missingId;
      }

      id = R.id.cloud_user_more;
      TextView cloudUserMore = ViewBindings.findChildViewById(rootView, id);
      if (cloudUserMore == null) {
        break missingId;
      }

      id = R.id.file_count;
      TextView fileCount = ViewBindings.findChildViewById(rootView, id);
      if (fileCount == null) {
        break missingId;
      }

      id = R.id.visa_count;
      TextView visaCount = ViewBindings.findChildViewById(rootView, id);
      if (visaCount == null) {
        break missingId;
      }

      return new KanbanCloudBinding((LinearLayout) rootView, cloudDiskCount, cloudUserLayout,
          cloudUserList, cloudUserMore, fileCount, visaCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

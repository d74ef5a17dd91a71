/*
 * Binds the kanban_cloud_layout views: a date layout and date text, day and week tab texts, three
 * count texts, a user layout and user list, a more text and an arrow image. bind looks up eleven
 * required ids in a fixed order and either returns an instance with every field set or throws
 * naming the first id not found. The inflate overloads only create the tree and pass it to bind,
 * and an instance holds nothing but the view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.kanban_cloud_layout; its root is a LinearLayout.
 */
public final class KanbanCloudLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloudDateLayout;

  @NonNull
  public final TextView cloudDateText;

  /**
   * cloudDiskCount, fileCount and visaCount are all TextViews, so any count shown in them must be
   * set as text by the caller.
   */
  @NonNull
  public final TextView cloudDiskCount;

  /**
   * The only ImageView in this binding, bound from cloud_list_arrow; only ImageView methods are
   * available on it without a cast.
   */
  @NonNull
  public final ImageView cloudListArrow;

  /**
   * cloudTabDay and cloudTabWeek are separate TextViews that the binding ties to nothing, so any
   * choice between day and week is kept by the caller.
   */
  @NonNull
  public final TextView cloudTabDay;

  @NonNull
  public final TextView cloudTabWeek;

  @NonNull
  public final LinearLayout cloudUserLayout;

  /**
   * cloudUserList and cloudUserLayout are both LinearLayouts with different ids; the binding only
   * guarantees that both exist under the root, not how they nest.
   */
  @NonNull
  public final LinearLayout cloudUserList;

  @NonNull
  public final TextView cloudUserMore;

  @NonNull
  public final TextView fileCount;

  @NonNull
  public final TextView visaCount;

  private KanbanCloudLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudDateLayout, @NonNull TextView cloudDateText,
      @NonNull TextView cloudDiskCount, @NonNull ImageView cloudListArrow,
      @NonNull TextView cloudTabDay, @NonNull TextView cloudTabWeek,
      @NonNull LinearLayout cloudUserLayout, @NonNull LinearLayout cloudUserList,
      @NonNull TextView cloudUserMore, @NonNull TextView fileCount, @NonNull TextView visaCount) {
    this.rootView = rootView;
    this.cloudDateLayout = cloudDateLayout;
    this.cloudDateText = cloudDateText;
    this.cloudDiskCount = cloudDiskCount;
    this.cloudListArrow = cloudListArrow;
    this.cloudTabDay = cloudTabDay;
    this.cloudTabWeek = cloudTabWeek;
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
  public static KanbanCloudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanCloudLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, attachToParent decides whether the root is added to it,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.kanban_cloud_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanCloudLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in alphabetical order of id, from cloud_date_layout to visa_count; if both
    // file_count and visa_count are absent, file_count is reported.
    int id;
    missingId: {
      id = R.id.cloud_date_layout;
      LinearLayout cloudDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudDateLayout == null) {
        break missingId;
      }

      id = R.id.cloud_date_text;
      TextView cloudDateText = ViewBindings.findChildViewById(rootView, id);
      if (cloudDateText == null) {
        break missingId;
      }

      id = R.id.cloud_disk_count;
      TextView cloudDiskCount = ViewBindings.findChildViewById(rootView, id);
      if (cloudDiskCount == null) {
        break missingId;
      }

      id = R.id.cloud_list_arrow;
      ImageView cloudListArrow = ViewBindings.findChildViewById(rootView, id);
      if (cloudListArrow == null) {
        break missingId;
      }

      id = R.id.cloud_tab_day;
      TextView cloudTabDay = ViewBindings.findChildViewById(rootView, id);
      if (cloudTabDay == null) {
        break missingId;
      }

      id = R.id.cloud_tab_week;
      TextView cloudTabWeek = ViewBindings.findChildViewById(rootView, id);
      if (cloudTabWeek == null) {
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

      // All eleven lookups passed; the cast requires the layout root to be a LinearLayout.
      return new KanbanCloudLayoutBinding((LinearLayout) rootView, cloudDateLayout, cloudDateText,
          cloudDiskCount, cloudListArrow, cloudTabDay, cloudTabWeek, cloudUserLayout, cloudUserList,
          cloudUserMore, fileCount, visaCount);
    }
    // getResourceName gives the full name of the failed id, in the form
    // package:id/cloud_user_more, which the message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

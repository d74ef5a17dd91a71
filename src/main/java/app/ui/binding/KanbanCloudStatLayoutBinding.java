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
 * Binding for R.layout.kanban_cloud_stat_layout; its root is a LinearLayout.
 */
public final class KanbanCloudStatLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloudDateLayout;

  @NonNull
  public final TextView cloudDateText;

  @NonNull
  public final ImageView cloudListArrow;

  @NonNull
  public final TextView cloudTabDay;

  @NonNull
  public final TextView cloudTabWeek;

  @NonNull
  public final LinearLayout cloudUserView;

  private KanbanCloudStatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudDateLayout, @NonNull TextView cloudDateText,
      @NonNull ImageView cloudListArrow, @NonNull TextView cloudTabDay,
      @NonNull TextView cloudTabWeek, @NonNull LinearLayout cloudUserView) {
    this.rootView = rootView;
    this.cloudDateLayout = cloudDateLayout;
    this.cloudDateText = cloudDateText;
    this.cloudListArrow = cloudListArrow;
    this.cloudTabDay = cloudTabDay;
    this.cloudTabWeek = cloudTabWeek;
    this.cloudUserView = cloudUserView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanCloudStatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanCloudStatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_cloud_stat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanCloudStatLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.cloud_user_view;
      LinearLayout cloudUserView = ViewBindings.findChildViewById(rootView, id);
      if (cloudUserView == null) {
        break missingId;
      }

      return new KanbanCloudStatLayoutBinding((LinearLayout) rootView, cloudDateLayout,
          cloudDateText, cloudListArrow, cloudTabDay, cloudTabWeek, cloudUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Binding for R.layout.kanban_ribao_stat_layout; its root is a LinearLayout.
 */
public final class KanbanRibaoStatLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ribaoListArrow;

  @NonNull
  public final TextView ribaoMonthTab;

  @NonNull
  public final LinearLayout ribaoNoDataView;

  @NonNull
  public final LinearLayout ribaoNoFinishView;

  @NonNull
  public final ImageView ribaoNotDoneListArrow;

  @NonNull
  public final LinearLayout ribaoUserView;

  @NonNull
  public final TextView ribaoWeekTab;

  private KanbanRibaoStatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ribaoListArrow, @NonNull TextView ribaoMonthTab,
      @NonNull LinearLayout ribaoNoDataView, @NonNull LinearLayout ribaoNoFinishView,
      @NonNull ImageView ribaoNotDoneListArrow, @NonNull LinearLayout ribaoUserView,
      @NonNull TextView ribaoWeekTab) {
    this.rootView = rootView;
    this.ribaoListArrow = ribaoListArrow;
    this.ribaoMonthTab = ribaoMonthTab;
    this.ribaoNoDataView = ribaoNoDataView;
    this.ribaoNoFinishView = ribaoNoFinishView;
    this.ribaoNotDoneListArrow = ribaoNotDoneListArrow;
    this.ribaoUserView = ribaoUserView;
    this.ribaoWeekTab = ribaoWeekTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanRibaoStatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanRibaoStatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_ribao_stat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanRibaoStatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ribao_list_arrow;
      ImageView ribaoListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ribaoListArrow == null) {
        break missingId;
      }

      id = R.id.ribao_month_tab;
      TextView ribaoMonthTab = ViewBindings.findChildViewById(rootView, id);
      if (ribaoMonthTab == null) {
        break missingId;
      }

      id = R.id.ribao_no_data_view;
      LinearLayout ribaoNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (ribaoNoDataView == null) {
        break missingId;
      }

      id = R.id.ribao_no_finish_view;
      LinearLayout ribaoNoFinishView = ViewBindings.findChildViewById(rootView, id);
      if (ribaoNoFinishView == null) {
        break missingId;
      }

      id = R.id.ribao_not_done_list_arrow;
      ImageView ribaoNotDoneListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ribaoNotDoneListArrow == null) {
        break missingId;
      }

      id = R.id.ribao_user_view;
      LinearLayout ribaoUserView = ViewBindings.findChildViewById(rootView, id);
      if (ribaoUserView == null) {
        break missingId;
      }

      id = R.id.ribao_week_tab;
      TextView ribaoWeekTab = ViewBindings.findChildViewById(rootView, id);
      if (ribaoWeekTab == null) {
        break missingId;
      }

      return new KanbanRibaoStatLayoutBinding((LinearLayout) rootView, ribaoListArrow,
          ribaoMonthTab, ribaoNoDataView, ribaoNoFinishView, ribaoNotDoneListArrow, ribaoUserView,
          ribaoWeekTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

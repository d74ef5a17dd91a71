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
 * Binding for R.layout.kanban_lingxing_yonggong_stat_view; its root is a LinearLayout.
 */
public final class KanbanLingxingYonggongStatViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView yonggongCurrentTab;

  @NonNull
  public final TextView yonggongDayTab;

  @NonNull
  public final LinearLayout yonggongHistoryDateLayout;

  @NonNull
  public final LinearLayout yonggongHistoryDateView;

  @NonNull
  public final TextView yonggongHistoryTab;

  @NonNull
  public final ImageView yonggongListArrow;

  @NonNull
  public final LinearLayout yonggongListView;

  @NonNull
  public final TextView yonggongMonthTab;

  @NonNull
  public final LinearLayout yonggongNoFinishView;

  @NonNull
  public final ImageView yonggongNotDoneListArrow;

  @NonNull
  public final LinearLayout yonggongNotDoneListView;

  @NonNull
  public final LinearLayout yonggongUserView;

  private KanbanLingxingYonggongStatViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView yonggongCurrentTab, @NonNull TextView yonggongDayTab,
      @NonNull LinearLayout yonggongHistoryDateLayout,
      @NonNull LinearLayout yonggongHistoryDateView, @NonNull TextView yonggongHistoryTab,
      @NonNull ImageView yonggongListArrow, @NonNull LinearLayout yonggongListView,
      @NonNull TextView yonggongMonthTab, @NonNull LinearLayout yonggongNoFinishView,
      @NonNull ImageView yonggongNotDoneListArrow, @NonNull LinearLayout yonggongNotDoneListView,
      @NonNull LinearLayout yonggongUserView) {
    this.rootView = rootView;
    this.yonggongCurrentTab = yonggongCurrentTab;
    this.yonggongDayTab = yonggongDayTab;
    this.yonggongHistoryDateLayout = yonggongHistoryDateLayout;
    this.yonggongHistoryDateView = yonggongHistoryDateView;
    this.yonggongHistoryTab = yonggongHistoryTab;
    this.yonggongListArrow = yonggongListArrow;
    this.yonggongListView = yonggongListView;
    this.yonggongMonthTab = yonggongMonthTab;
    this.yonggongNoFinishView = yonggongNoFinishView;
    this.yonggongNotDoneListArrow = yonggongNotDoneListArrow;
    this.yonggongNotDoneListView = yonggongNotDoneListView;
    this.yonggongUserView = yonggongUserView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanLingxingYonggongStatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanLingxingYonggongStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_lingxing_yonggong_stat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanLingxingYonggongStatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.yonggong_current_tab;
      TextView yonggongCurrentTab = ViewBindings.findChildViewById(rootView, id);
      if (yonggongCurrentTab == null) {
        break missingId;
      }

      id = R.id.yonggong_day_tab;
      TextView yonggongDayTab = ViewBindings.findChildViewById(rootView, id);
      if (yonggongDayTab == null) {
        break missingId;
      }

      id = R.id.yonggong_history_date_layout;
      LinearLayout yonggongHistoryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (yonggongHistoryDateLayout == null) {
        break missingId;
      }

      id = R.id.yonggong_history_date_view;
      LinearLayout yonggongHistoryDateView = ViewBindings.findChildViewById(rootView, id);
      if (yonggongHistoryDateView == null) {
        break missingId;
      }

      id = R.id.yonggong_history_tab;
      TextView yonggongHistoryTab = ViewBindings.findChildViewById(rootView, id);
      if (yonggongHistoryTab == null) {
        break missingId;
      }

      id = R.id.yonggong_list_arrow;
      ImageView yonggongListArrow = ViewBindings.findChildViewById(rootView, id);
      if (yonggongListArrow == null) {
        break missingId;
      }

      id = R.id.yonggong_list_view;
      LinearLayout yonggongListView = ViewBindings.findChildViewById(rootView, id);
      if (yonggongListView == null) {
        break missingId;
      }

      id = R.id.yonggong_month_tab;
      TextView yonggongMonthTab = ViewBindings.findChildViewById(rootView, id);
      if (yonggongMonthTab == null) {
        break missingId;
      }

      id = R.id.yonggong_no_finish_view;
      LinearLayout yonggongNoFinishView = ViewBindings.findChildViewById(rootView, id);
      if (yonggongNoFinishView == null) {
        break missingId;
      }

      id = R.id.yonggong_not_done_list_arrow;
      ImageView yonggongNotDoneListArrow = ViewBindings.findChildViewById(rootView, id);
      if (yonggongNotDoneListArrow == null) {
        break missingId;
      }

      id = R.id.yonggong_not_done_list_view;
      LinearLayout yonggongNotDoneListView = ViewBindings.findChildViewById(rootView, id);
      if (yonggongNotDoneListView == null) {
        break missingId;
      }

      id = R.id.yonggong_user_view;
      LinearLayout yonggongUserView = ViewBindings.findChildViewById(rootView, id);
      if (yonggongUserView == null) {
        break missingId;
      }

      return new KanbanLingxingYonggongStatViewBinding((LinearLayout) rootView, yonggongCurrentTab,
          yonggongDayTab, yonggongHistoryDateLayout, yonggongHistoryDateView, yonggongHistoryTab,
          yonggongListArrow, yonggongListView, yonggongMonthTab, yonggongNoFinishView,
          yonggongNotDoneListArrow, yonggongNotDoneListView, yonggongUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

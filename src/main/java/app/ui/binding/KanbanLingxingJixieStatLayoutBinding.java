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
 * Binding for R.layout.kanban_lingxing_jixie_stat_layout; its root is a LinearLayout.
 */
public final class KanbanLingxingJixieStatLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView jixieCurrentTab;

  @NonNull
  public final LinearLayout jixieHistoryDateLayout;

  @NonNull
  public final TextView jixieHistoryTab;

  @NonNull
  public final ImageView jixieListArrow;

  @NonNull
  public final LinearLayout jixieNoFinishView;

  @NonNull
  public final ImageView jixieNotDoneListArrow;

  @NonNull
  public final LinearLayout jixieUserView;

  private KanbanLingxingJixieStatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jixieCurrentTab, @NonNull LinearLayout jixieHistoryDateLayout,
      @NonNull TextView jixieHistoryTab, @NonNull ImageView jixieListArrow,
      @NonNull LinearLayout jixieNoFinishView, @NonNull ImageView jixieNotDoneListArrow,
      @NonNull LinearLayout jixieUserView) {
    this.rootView = rootView;
    this.jixieCurrentTab = jixieCurrentTab;
    this.jixieHistoryDateLayout = jixieHistoryDateLayout;
    this.jixieHistoryTab = jixieHistoryTab;
    this.jixieListArrow = jixieListArrow;
    this.jixieNoFinishView = jixieNoFinishView;
    this.jixieNotDoneListArrow = jixieNotDoneListArrow;
    this.jixieUserView = jixieUserView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanLingxingJixieStatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanLingxingJixieStatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_lingxing_jixie_stat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanLingxingJixieStatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jixie_current_tab;
      TextView jixieCurrentTab = ViewBindings.findChildViewById(rootView, id);
      if (jixieCurrentTab == null) {
        break missingId;
      }

      id = R.id.jixie_history_date_layout;
      LinearLayout jixieHistoryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (jixieHistoryDateLayout == null) {
        break missingId;
      }

      id = R.id.jixie_history_tab;
      TextView jixieHistoryTab = ViewBindings.findChildViewById(rootView, id);
      if (jixieHistoryTab == null) {
        break missingId;
      }

      id = R.id.jixie_list_arrow;
      ImageView jixieListArrow = ViewBindings.findChildViewById(rootView, id);
      if (jixieListArrow == null) {
        break missingId;
      }

      id = R.id.jixie_no_finish_view;
      LinearLayout jixieNoFinishView = ViewBindings.findChildViewById(rootView, id);
      if (jixieNoFinishView == null) {
        break missingId;
      }

      id = R.id.jixie_not_done_list_arrow;
      ImageView jixieNotDoneListArrow = ViewBindings.findChildViewById(rootView, id);
      if (jixieNotDoneListArrow == null) {
        break missingId;
      }

      id = R.id.jixie_stat_user_view;
      LinearLayout jixieUserView = ViewBindings.findChildViewById(rootView, id);
      if (jixieUserView == null) {
        break missingId;
      }

      return new KanbanLingxingJixieStatLayoutBinding((LinearLayout) rootView, jixieCurrentTab,
          jixieHistoryDateLayout, jixieHistoryTab, jixieListArrow, jixieNoFinishView,
          jixieNotDoneListArrow, jixieUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Binding for R.layout.kanban_todo_layout; its root is a LinearLayout.
 */
public final class KanbanTodoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chartView;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final LinearLayout detailView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final LinearLayout summaryView;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final LinearLayout userLayout;

  private KanbanTodoLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chartView,
      @NonNull TextView dateRange, @NonNull LinearLayout detailView,
      @NonNull LinearLayout emptyView, @NonNull TextView more, @NonNull TextView moreButton,
      @NonNull LinearLayout summaryView, @NonNull LinearLayout titleView,
      @NonNull LinearLayout userContainer, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.dateRange = dateRange;
    this.detailView = detailView;
    this.emptyView = emptyView;
    this.more = more;
    this.moreButton = moreButton;
    this.summaryView = summaryView;
    this.titleView = titleView;
    this.userContainer = userContainer;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanTodoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanTodoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_todo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanTodoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart_view;
      LinearLayout chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.detail_view;
      LinearLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.summary_view;
      LinearLayout summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      return new KanbanTodoLayoutBinding((LinearLayout) rootView, chartView, dateRange, detailView,
          emptyView, more, moreButton, summaryView, titleView, userContainer, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Binding for R.layout.kanban_qianzheng_layout; its root is a LinearLayout.
 */
public final class KanbanQianzhengLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chartView;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final LinearLayout noFinishLayout;

  @NonNull
  public final LinearLayout summaryView;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final LinearLayout userLayout;

  private KanbanQianzhengLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chartView, @NonNull TextView moreButton,
      @NonNull LinearLayout noFinishLayout, @NonNull LinearLayout summaryView,
      @NonNull LinearLayout titleView, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.moreButton = moreButton;
    this.noFinishLayout = noFinishLayout;
    this.summaryView = summaryView;
    this.titleView = titleView;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanQianzhengLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanQianzhengLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_qianzheng_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanQianzhengLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart_view;
      LinearLayout chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.no_finish_layout;
      LinearLayout noFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFinishLayout == null) {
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

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      return new KanbanQianzhengLayoutBinding((LinearLayout) rootView, chartView, moreButton,
          noFinishLayout, summaryView, titleView, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

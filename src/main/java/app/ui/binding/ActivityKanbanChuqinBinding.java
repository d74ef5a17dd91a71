/*
 * Wraps the activity_kanban_chuqin layout in typed final fields: a LinearLayout root with seven
 * required children, including a LineChart from the imported charting library. Both inflate
 * overloads end in bind, which searches the seven ids in order. It either constructs the instance
 * or throws, naming the first missing id.
 */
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

import com.github.mikephil.charting.charts.LineChart;
import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_kanban_chuqin; its root is a LinearLayout.
 */
public final class ActivityKanbanChuqinBinding implements ViewBinding {
  /**
   * The object given to bind, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Declared as the charting library's LineChart. bind casts the found view to it, so another view
   * class under line_chart raises ClassCastException.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView planTotal;

  @NonNull
  public final TextView trueTotal;

  @NonNull
  public final LinearLayout weekDayLayout;

  /**
   * Private; only bind calls it, after all seven lookups succeeded.
   */
  private ActivityKanbanChuqinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout itemLayout,
      @NonNull LineChart lineChart, @NonNull TextView moreButton, @NonNull TextView planTotal,
      @NonNull TextView trueTotal, @NonNull LinearLayout weekDayLayout) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.itemLayout = itemLayout;
    this.lineChart = lineChart;
    this.moreButton = moreButton;
    this.planTotal = planTotal;
    this.trueTotal = trueTotal;
    this.weekDayLayout = weekDayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKanbanChuqinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKanbanChuqinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the layout root, with any attaching done
    // separately.
    View root = inflater.inflate(R.layout.activity_kanban_chuqin, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKanbanChuqinBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding the id just tried. For example, if detail_layout
    // and item_layout are found but line_chart is not, the message names line_chart and the four
    // later ids are never searched.
    missingId: {
      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.plan_total;
      TextView planTotal = ViewBindings.findChildViewById(rootView, id);
      if (planTotal == null) {
        break missingId;
      }

      id = R.id.true_total;
      TextView trueTotal = ViewBindings.findChildViewById(rootView, id);
      if (trueTotal == null) {
        break missingId;
      }

      id = R.id.week_day_layout;
      LinearLayout weekDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekDayLayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after every child was found, and throws
      // ClassCastException for another root class.
      return new ActivityKanbanChuqinBinding((LinearLayout) rootView, detailLayout, itemLayout,
          lineChart, moreButton, planTotal, trueTotal, weekDayLayout);
    }
    // Resolves the first missing id to its resource name. getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated activity_chuqin_more tree and exposes its root and eight child views as final
 * fields. Both inflate overloads inflate the layout and pass the result to bind, which is the
 * single place the lookups happen. bind returns an instance with every field filled or throws, so
 * no held instance carries a null view.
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

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_chuqin_more; its root is a LinearLayout.
 */
public final class ActivityChuqinMoreBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView query;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView totalPlan;

  @NonNull
  public final TextView totalTrue;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup returned
   * non-null.
   */
  private ActivityChuqinMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
      @NonNull TextView query, @NonNull TextView startDate, @NonNull LinearLayout resultLayout,
      @NonNull TextView dateRange, @NonNull LinearLayout itemContainer,
      @NonNull TextView totalPlan, @NonNull TextView totalTrue) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.query = query;
    this.startDate = startDate;
    this.resultLayout = resultLayout;
    this.dateRange = dateRange;
    this.itemContainer = itemContainer;
    this.totalPlan = totalPlan;
    this.totalTrue = totalTrue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChuqinMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root inflated without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChuqinMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root itself rather than parent;
    // parent, if given, only supplies layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_chuqin_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChuqinMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a null result breaks out of this block it still
    // holds the id that was absent; e.g. with end_date present but query missing, the message
    // names query and the later ids are never checked.
    missingId: {
      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.query;
      TextView query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.total_plan;
      TextView totalPlan = ViewBindings.findChildViewById(rootView, id);
      if (totalPlan == null) {
        break missingId;
      }

      id = R.id.total_true;
      TextView totalTrue = ViewBindings.findChildViewById(rootView, id);
      if (totalTrue == null) {
        break missingId;
      }

      return new ActivityChuqinMoreBinding((LinearLayout) rootView, endDate, query, startDate,
          resultLayout, dateRange, itemContainer, totalPlan, totalTrue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

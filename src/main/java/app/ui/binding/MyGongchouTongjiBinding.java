/*
 * Binds the activity_my_gongchou_tongji layout: a LinearLayout root with the allMoney and
 * totalCount text views and a listView LinearLayout. inflate and bind share one path. inflate
 * builds the tree, and bind finds the three children in a fixed order, then either constructs the
 * binding or throws naming the first absent id.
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

public final class MyGongchouTongjiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allMoney;

  /**
   * A plain LinearLayout, so it has no adapter of its own.
   */
  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final TextView totalCount;

  public MyGongchouTongjiBinding(@NonNull LinearLayout rootView, @NonNull TextView allMoney,
      @NonNull LinearLayout listView, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.allMoney = allMoney;
    this.listView = listView;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGongchouTongjiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGongchouTongjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens just below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_gongchou_tongji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGongchouTongjiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each step sets id before searching, so a break leaves the id of the view that was not found.
    missingId: {
      id = R.id.all_money;
      TextView allMoney = ViewBindings.findChildViewById(rootView, id);
      if (allMoney == null) {
        break missingId;
      }

      id = R.id.list_view;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // Reached only when all three views were found. A root that is not a LinearLayout makes the
      // cast throw.
      return new MyGongchouTongjiBinding((LinearLayout) rootView, allMoney, listView, totalCount);
    }
    // Reports only the first missing view. If all_money is absent, list_view and total_count are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

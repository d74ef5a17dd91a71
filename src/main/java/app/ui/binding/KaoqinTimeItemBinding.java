/*
 * Binds the four child views of the item_kaoqin_time layout, under its LinearLayout root, to typed
 * fields. inflate builds the view and passes it to bind, which finds each child by id and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.redhat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KaoqinTimeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView hours;

  /**
   * point and today are kept as plain View, so only View methods such as setVisibility or
   * setBackground are available without a cast.
   */
  @NonNull
  public final View point;

  @NonNull
  public final View today;

  public KaoqinTimeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView day,
      @NonNull TextView hours, @NonNull View point, @NonNull View today) {
    this.rootView = rootView;
    this.day = day;
    this.hours = hours;
    this.point = point;
    this.today = today;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KaoqinTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KaoqinTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching, when asked, is done below by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_kaoqin_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KaoqinTimeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.point;
      // The View type accepts any view class under this id, so the layout may change its kind
      // without breaking this lookup.
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.today;
      View today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new KaoqinTimeItemBinding((LinearLayout) rootView, day, hours, point, today);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

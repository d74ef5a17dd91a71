/*
 * Wraps the item_kanban_yonggong_user layout, a LinearLayout root with an avatar RoundedImageView
 * and four TextViews named count1, count2, money and name. inflate builds the view tree and passes
 * its root to bind, which finds the five children by id in the order avatar, count_1, count_2,
 * money, name. The binding is built only when all five are present; otherwise a
 * NullPointerException names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KanbanYonggongUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView count1;

  @NonNull
  public final TextView count2;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  /**
   * count1, count2, money and name are all TextView, so a misordered direct call compiles and
   * swaps their fields without complaint.
   */
  public KanbanYonggongUserBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView count1, @NonNull TextView count2,
      @NonNull TextView money, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count1 = count1;
    this.count2 = count2;
    this.money = money;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanYonggongUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanYonggongUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root rather than parent, which
    // the LinearLayout cast in bind relies on; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_kanban_yonggong_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanYonggongUserBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // count_1 is checked before count_2, so if both are absent only count_1 appears in the
      // exception message.
      id = R.id.count_1;
      TextView count1 = ViewBindings.findChildViewById(rootView, id);
      if (count1 == null) {
        break missingId;
      }

      id = R.id.count_2;
      TextView count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups pass, so a wrong root type throws
      // ClassCastException instead of the missing-view message.
      return new KanbanYonggongUserBinding((LinearLayout) rootView, avatar, count1, count2, money,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

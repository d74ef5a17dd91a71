/*
 * Holds typed references to the eleven child views of the item_apply_type_16 layout, whose root is
 * a FrameLayout. Both inflate overloads inflate that layout and hand the root to bind. bind looks
 * each child up by id in field order and builds the instance only once all eleven are found. The
 * first missing id ends the search with a NullPointerException naming it. Every field is a plain
 * view, with no nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;

public final class ItemApplyTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout customList;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fangshi;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView leibie;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView projectName;

  /**
   * An ImageView here, whereas FragmentSelfBinding types its red_point view as a plain View.
   */
  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final TextView state;

  /**
   * Assigns arguments positionally with no checks; several are TextViews, so swapping two of them
   * still compiles and silently binds the wrong views.
   */
  public ItemApplyTypeBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull LinearLayout customList, @NonNull TextView date, @NonNull TextView fangshi,
      @NonNull RelativeLayout header, @NonNull TextView leibie, @NonNull TextView name,
      @NonNull TextView number, @NonNull TextView projectName, @NonNull ImageView redPoint,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.customList = customList;
    this.date = date;
    this.fangshi = fangshi;
    this.header = header;
    this.leibie = leibie;
    this.name = name;
    this.number = number;
    this.projectName = projectName;
    this.redPoint = redPoint;
    this.state = state;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root stored at construction, narrowed from View by the covariant
    // override.
    return rootView;
  }

  @NonNull
  public static ItemApplyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no container to size its
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters match parent, then attaches
    // manually; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_apply_type_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it in the error.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.custom_list;
      LinearLayout customList = ViewBindings.findChildViewById(rootView, id);
      if (customList == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fangshi;
      TextView fangshi = ViewBindings.findChildViewById(rootView, id);
      if (fangshi == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.leibie;
      TextView leibie = ViewBindings.findChildViewById(rootView, id);
      if (leibie == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.red_point;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eleven lookups succeed; a root of another type
      // fails here with ClassCastException.
      return new ItemApplyTypeBinding((FrameLayout) rootView, avatar, customList, date, fangshi,
          header, leibie, name, number, projectName, redPoint, state);
    }
    // Label and local variable share the name legally, since labels have their own namespace.
    // getResourceName yields package:id/entry, so the message reads like "Missing required view
    // with ID: ...:id/date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

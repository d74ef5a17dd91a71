/*
 * Holds typed references to the two TextViews of the item_fenbaofang layout under a LinearLayout
 * root. Both inflate overloads inflate that layout and hand the root to bind. bind finds all_count
 * and then name, and throws a NullPointerException naming the first one missing; otherwise it
 * casts the root and calls the constructor.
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

public final class ItemFenbaofangBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allCount;

  @NonNull
  public final TextView name;

  public ItemFenbaofangBinding(@NonNull LinearLayout rootView, @NonNull TextView allCount,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.allCount = allCount;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenbaofangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenbaofangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching; attaching happens below only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_fenbaofang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenbaofangBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it in the error.
    int id;
    missingId: {
      id = R.id.all_count;
      TextView allCount = ViewBindings.findChildViewById(rootView, id);
      if (allCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a wrongly typed root throws
      // ClassCastException here rather than the missing-view error.
      return new ItemFenbaofangBinding((LinearLayout) rootView, allCount, name);
    }
    // getResourceName renders the failing id as package:id/entry, such as id/all_count or id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

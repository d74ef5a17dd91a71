/*
 * Binds the nine child views of the item_gongxu_yanshou layout, under its LinearLayout root, to
 * typed final fields. inflate creates the view, adds it to a parent only on request, and hands it
 * to bind. bind finds each child by id in a fixed order; on the first null it throws a
 * NullPointerException carrying that id's resource name, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GongxuYanshouItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * The RecyclerView inside each row; its adapter and layout manager are not set here, so the code
   * using this binding must set them before items can show.
   */
  @NonNull
  public final RecyclerView childList;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wuziId;

  public GongxuYanshouItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull RecyclerView childList, @NonNull TextView createDate, @NonNull TextView date,
      @NonNull RelativeLayout header, @NonNull TextView name, @NonNull TextView state,
      @NonNull TextView title, @NonNull TextView wuziId) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.childList = childList;
    this.createDate = createDate;
    this.date = date;
    this.header = header;
    this.name = name;
    this.state = state;
    this.title = title;
    this.wuziId = wuziId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongxuYanshouItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongxuYanshouItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_gongxu_yanshou, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongxuYanshouItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the missing id available after a break; the order
      // here decides which one is reported first.
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Field childList is filled from R.id.child_list_view; the id and field names differ.
      id = R.id.child_list_view;
      RecyclerView childList = ViewBindings.findChildViewById(rootView, id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.create_date;
      TextView createDate = ViewBindings.findChildViewById(rootView, id);
      if (createDate == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The field wuziId is filled from R.id.wuzi_id.
      id = R.id.wuzi_id;
      TextView wuziId = ViewBindings.findChildViewById(rootView, id);
      if (wuziId == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a LinearLayout, unlike the FrameLayout roots of
      // the other item layouts.
      return new GongxuYanshouItemBinding((LinearLayout) rootView, avatar, childList, createDate,
          date, header, name, state, title, wuziId);
    }
    // The full package:id/entry name makes the error point at the layout view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

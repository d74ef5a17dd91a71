/*
 * Wraps the views of the hetong_jiesuan_config layout in one object of final fields, so callers
 * reach a save button and five numbered user slots without their own findViewById calls. Either
 * inflate overload builds the view tree and passes it to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind looks up every required id in a fixed order and
 * either returns a fully populated instance or throws, so no field of a returned instance is null.
 * Instances hold nothing but these view references and are not changed after construction.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;

/**
 * Binding for R.layout.hetong_jiesuan_config; its root is a LinearLayout.
 */
public final class HetongJiesuanConfigBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the view it is given to LinearLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView saveButton;

  /**
   * Each of the five user slots is three fields with the same suffixes: Avatar is a
   * RoundedImageView, Name a TextView and Select a LinearLayout. Slot 1 comes from user1_avatar,
   * user1_name and user1_select, and slots 2 to 5 follow the same id pattern.
   */
  @NonNull
  public final RoundedImageView user1Avatar;

  @NonNull
  public final TextView user1Name;

  @NonNull
  public final LinearLayout user1Select;

  @NonNull
  public final RoundedImageView user2Avatar;

  @NonNull
  public final TextView user2Name;

  @NonNull
  public final LinearLayout user2Select;

  @NonNull
  public final RoundedImageView user3Avatar;

  @NonNull
  public final TextView user3Name;

  @NonNull
  public final LinearLayout user3Select;

  @NonNull
  public final RoundedImageView user4Avatar;

  @NonNull
  public final TextView user4Name;

  @NonNull
  public final LinearLayout user4Select;

  @NonNull
  public final RoundedImageView user5Avatar;

  @NonNull
  public final TextView user5Name;

  @NonNull
  public final LinearLayout user5Select;

  /**
   * Private, so instances come only from bind after every view has been found; it only stores the
   * references.
   */
  private HetongJiesuanConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView saveButton,
      @NonNull RoundedImageView user1Avatar, @NonNull TextView user1Name,
      @NonNull LinearLayout user1Select, @NonNull RoundedImageView user2Avatar,
      @NonNull TextView user2Name, @NonNull LinearLayout user2Select,
      @NonNull RoundedImageView user3Avatar, @NonNull TextView user3Name,
      @NonNull LinearLayout user3Select, @NonNull RoundedImageView user4Avatar,
      @NonNull TextView user4Name, @NonNull LinearLayout user4Select,
      @NonNull RoundedImageView user5Avatar, @NonNull TextView user5Name,
      @NonNull LinearLayout user5Select) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.user1Avatar = user1Avatar;
    this.user1Name = user1Name;
    this.user1Select = user1Select;
    this.user2Avatar = user2Avatar;
    this.user2Name = user2Name;
    this.user2Select = user2Select;
    this.user3Avatar = user3Avatar;
    this.user3Name = user3Name;
    this.user3Select = user3Select;
    this.user4Avatar = user4Avatar;
    this.user4Name = user4Name;
    this.user4Select = user4Select;
    this.user5Avatar = user5Avatar;
    this.user5Name = user5Name;
    this.user5Select = user5Select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent-generated layout params
   * and the root is left detached.
   */
  @NonNull
  public static HetongJiesuanConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HetongJiesuanConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach still lets the parent supply layout params, but returns the
    // layout's own root instead of the parent, which is what bind needs; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.hetong_jiesuan_config, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HetongJiesuanConfigBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just attempted, so when a break leaves the labeled
    // block it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.save_button;
      // findChildViewById looks the id up in the views under rootView and returns null when none
      // has it; its generic return is assigned to the declared widget type, so a view of another
      // class under this id fails with a ClassCastException.
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.user1_avatar;
      RoundedImageView user1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user1Avatar == null) {
        break missingId;
      }

      id = R.id.user1_name;
      TextView user1Name = ViewBindings.findChildViewById(rootView, id);
      if (user1Name == null) {
        break missingId;
      }

      id = R.id.user1_select;
      LinearLayout user1Select = ViewBindings.findChildViewById(rootView, id);
      if (user1Select == null) {
        break missingId;
      }

      id = R.id.user2_avatar;
      RoundedImageView user2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user2Avatar == null) {
        break missingId;
      }

      id = R.id.user2_name;
      TextView user2Name = ViewBindings.findChildViewById(rootView, id);
      if (user2Name == null) {
        break missingId;
      }

      id = R.id.user2_select;
      LinearLayout user2Select = ViewBindings.findChildViewById(rootView, id);
      if (user2Select == null) {
        break missingId;
      }

      id = R.id.user3_avatar;
      RoundedImageView user3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user3Avatar == null) {
        break missingId;
      }

      id = R.id.user3_name;
      TextView user3Name = ViewBindings.findChildViewById(rootView, id);
      if (user3Name == null) {
        break missingId;
      }

      id = R.id.user3_select;
      LinearLayout user3Select = ViewBindings.findChildViewById(rootView, id);
      if (user3Select == null) {
        break missingId;
      }

      id = R.id.user4_avatar;
      RoundedImageView user4Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user4Avatar == null) {
        break missingId;
      }

      id = R.id.user4_name;
      TextView user4Name = ViewBindings.findChildViewById(rootView, id);
      if (user4Name == null) {
        break missingId;
      }

      id = R.id.user4_select;
      LinearLayout user4Select = ViewBindings.findChildViewById(rootView, id);
      if (user4Select == null) {
        break missingId;
      }

      id = R.id.user5_avatar;
      RoundedImageView user5Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user5Avatar == null) {
        break missingId;
      }

      id = R.id.user5_name;
      TextView user5Name = ViewBindings.findChildViewById(rootView, id);
      if (user5Name == null) {
        break missingId;
      }

      id = R.id.user5_select;
      LinearLayout user5Select = ViewBindings.findChildViewById(rootView, id);
      if (user5Select == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new HetongJiesuanConfigBinding((LinearLayout) rootView, saveButton, user1Avatar,
          user1Name, user1Select, user2Avatar, user2Name, user2Select, user3Avatar, user3Name,
          user3Select, user4Avatar, user4Name, user4Select, user5Avatar, user5Name, user5Select);
    }
    // Turns the numeric id into its full resource name, in the form package:id/user3_name, so the
    // error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need no try block, and a layout
    // without any required id fails here at bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

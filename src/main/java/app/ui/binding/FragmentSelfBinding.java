/*
 * Holds typed references to the views of the fragment_self layout, whose root is a LinearLayout.
 * Both inflate overloads inflate that layout and pass the root to bind. bind looks up thirteen
 * child ids in a fixed order and wraps the three included sub-layouts in their own binding
 * objects. It then passes everything to the constructor, so a returned instance has every field
 * set. The fields are final and are never reassigned after construction.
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

public final class FragmentSelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * A nested binding rather than a view; the included layout's children are reached through its
   * own fields.
   */
  @NonNull
  public final BanzuLayoutBinding banzuLayout;

  @NonNull
  public final GongrenLayoutBinding gongrenLayout;

  @NonNull
  public final TextView group;

  @NonNull
  public final GuanliLayoutBinding guanliLayout;

  @NonNull
  public final LinearLayout logoff;

  @NonNull
  public final TextView logout;

  @NonNull
  public final LinearLayout modifyPassword;

  @NonNull
  public final TextView name;

  /**
   * Typed as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView userInfoText;

  public FragmentSelfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUs,
      @NonNull RoundedImageView avatar, @NonNull BanzuLayoutBinding banzuLayout,
      @NonNull GongrenLayoutBinding gongrenLayout, @NonNull TextView group,
      @NonNull GuanliLayoutBinding guanliLayout, @NonNull LinearLayout logoff,
      @NonNull TextView logout, @NonNull LinearLayout modifyPassword, @NonNull TextView name,
      @NonNull View redPoint, @NonNull LinearLayout userInfo, @NonNull TextView userInfoText) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.avatar = avatar;
    this.banzuLayout = banzuLayout;
    this.gongrenLayout = gongrenLayout;
    this.group = group;
    this.guanliLayout = guanliLayout;
    this.logoff = logoff;
    this.logout = logout;
    this.modifyPassword = modifyPassword;
    this.name = name;
    this.redPoint = redPoint;
    this.userInfo = userInfo;
    this.userInfoText = userInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from XML get no container to apply
    // to and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent while
    // leaving the attach to the next step; parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it in the error.
    int id;
    missingId: {
      id = R.id.about_us;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banzu_layout;
      View banzuLayout = ViewBindings.findChildViewById(rootView, id);
      if (banzuLayout == null) {
        break missingId;
      }
      // Built right after its lookup, so the nested binding exists before any later id is searched
      // for.
      BanzuLayoutBinding binding_banzuLayout = BanzuLayoutBinding.bind(banzuLayout);

      id = R.id.gongren_layout;
      View gongrenLayout = ViewBindings.findChildViewById(rootView, id);
      if (gongrenLayout == null) {
        break missingId;
      }
      GongrenLayoutBinding binding_gongrenLayout = GongrenLayoutBinding.bind(gongrenLayout);

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guanli_layout;
      View guanliLayout = ViewBindings.findChildViewById(rootView, id);
      if (guanliLayout == null) {
        break missingId;
      }
      GuanliLayoutBinding binding_guanliLayout = GuanliLayoutBinding.bind(guanliLayout);

      id = R.id.logoff;
      LinearLayout logoff = ViewBindings.findChildViewById(rootView, id);
      if (logoff == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.modify_password;
      LinearLayout modifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassword == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_info_text;
      TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a non-LinearLayout root throws
      // ClassCastException here.
      return new FragmentSelfBinding((LinearLayout) rootView, aboutUs, avatar, binding_banzuLayout,
          binding_gongrenLayout, group, binding_guanliLayout, logoff, logout, modifyPassword, name,
          redPoint, userInfo, userInfoText);
    }
    // The label and this String share a name, but Java keeps labels and variables apart.
    // getResourceName gives the full name in package:id/entry form, so the message ends with
    // something like id/logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

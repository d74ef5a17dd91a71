/*
 * Binds the create_qianzheng layout, whose root is a FrameLayout, to thirty children. These are
 * type-selection views, title and description edit fields with clear icons, close and save
 * buttons, a hint view, a toolbar of type TitleBar, a popup frame with a RecyclerView, and four
 * user rows. Each user row has an arrow, a rounded avatar, a layout and a name. inflate passes the
 * new root to bind. bind resolves the thirty ids in alphabetical field order, which interleaves
 * the groups, and throws at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.create_qianzheng; its root is a FrameLayout.
 */
public final class CreateQianzhengBinding implements ViewBinding {
  /**
   * Unlike most bindings in this package, the root here is a FrameLayout, and bind casts to that
   * type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout childTypeLayout;

  @NonNull
  public final TextView childTypeText;

  @NonNull
  public final ImageView clearDescIcon;

  @NonNull
  public final ImageView clearTitleIcon;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final EditText descEdit;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText titleEdit;

  /**
   * A TitleBar found under the id toolbar, not title_bar, so a layout that only has title_bar
   * fails the lookup.
   */
  @NonNull
  public final TitleBar toolbar;

  /**
   * The type popup frame and its RecyclerView are bound as plain views; nothing in this class
   * shows, hides or fills them.
   */
  @NonNull
  public final FrameLayout typePopupLayout;

  /**
   * Bound only as a RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView typeRecycler;

  @NonNull
  public final LinearLayout typeSelectLayout;

  @NonNull
  public final TextView typeText;

  /**
   * The four per-user groups share one shape: an ImageView arrow, a RoundedImageView avatar, a
   * LinearLayout row and a TextView name, with ids user1_* through user4_*.
   */
  @NonNull
  public final ImageView user1Arrow;

  @NonNull
  public final RoundedImageView user1Avatar;

  @NonNull
  public final LinearLayout user1Layout;

  @NonNull
  public final TextView user1Name;

  /**
   * The second user group; it is looked up after all four user1 views.
   */
  @NonNull
  public final ImageView user2Arrow;

  @NonNull
  public final RoundedImageView user2Avatar;

  @NonNull
  public final LinearLayout user2Layout;

  @NonNull
  public final TextView user2Name;

  /**
   * The third user group, following the same four-view pattern.
   */
  @NonNull
  public final ImageView user3Arrow;

  @NonNull
  public final RoundedImageView user3Avatar;

  @NonNull
  public final LinearLayout user3Layout;

  @NonNull
  public final TextView user3Name;

  /**
   * The fourth and last user group; its name view is the final lookup in bind.
   */
  @NonNull
  public final ImageView user4Arrow;

  @NonNull
  public final RoundedImageView user4Avatar;

  @NonNull
  public final LinearLayout user4Layout;

  @NonNull
  public final TextView user4Name;

  /**
   * Private and called only from bind, with the thirty-one views in the same order as the fields.
   */
  private CreateQianzhengBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout childTypeLayout, @NonNull TextView childTypeText,
      @NonNull ImageView clearDescIcon, @NonNull ImageView clearTitleIcon,
      @NonNull TextView closeButton, @NonNull EditText descEdit, @NonNull TextView hintView,
      @NonNull TextView saveButton, @NonNull EditText titleEdit, @NonNull TitleBar toolbar,
      @NonNull FrameLayout typePopupLayout, @NonNull RecyclerView typeRecycler,
      @NonNull LinearLayout typeSelectLayout, @NonNull TextView typeText,
      @NonNull ImageView user1Arrow, @NonNull RoundedImageView user1Avatar,
      @NonNull LinearLayout user1Layout, @NonNull TextView user1Name, @NonNull ImageView user2Arrow,
      @NonNull RoundedImageView user2Avatar, @NonNull LinearLayout user2Layout,
      @NonNull TextView user2Name, @NonNull ImageView user3Arrow,
      @NonNull RoundedImageView user3Avatar, @NonNull LinearLayout user3Layout,
      @NonNull TextView user3Name, @NonNull ImageView user4Arrow,
      @NonNull RoundedImageView user4Avatar, @NonNull LinearLayout user4Layout,
      @NonNull TextView user4Name) {
    this.rootView = rootView;
    this.childTypeLayout = childTypeLayout;
    this.childTypeText = childTypeText;
    this.clearDescIcon = clearDescIcon;
    this.clearTitleIcon = clearTitleIcon;
    this.closeButton = closeButton;
    this.descEdit = descEdit;
    this.hintView = hintView;
    this.saveButton = saveButton;
    this.titleEdit = titleEdit;
    this.toolbar = toolbar;
    this.typePopupLayout = typePopupLayout;
    this.typeRecycler = typeRecycler;
    this.typeSelectLayout = typeSelectLayout;
    this.typeText = typeText;
    this.user1Arrow = user1Arrow;
    this.user1Avatar = user1Avatar;
    this.user1Layout = user1Layout;
    this.user1Name = user1Name;
    this.user2Arrow = user2Arrow;
    this.user2Avatar = user2Avatar;
    this.user2Layout = user2Layout;
    this.user2Name = user2Name;
    this.user3Arrow = user3Arrow;
    this.user3Avatar = user3Avatar;
    this.user3Layout = user3Layout;
    this.user3Name = user3Name;
    this.user4Arrow = user4Arrow;
    this.user4Avatar = user4Avatar;
    this.user4Layout = user4Layout;
    this.user4Name = user4Name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateQianzhengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateQianzhengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so that attaching stays a separate step; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.create_qianzheng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateQianzhengBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are ordered by field name, not by screen position. For example, a missing
    // user1_name is only reported after every type, edit, toolbar and popup view has been found.
    missingId: {
      id = R.id.child_type_layout;
      LinearLayout childTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (childTypeLayout == null) {
        break missingId;
      }

      id = R.id.child_type_text;
      TextView childTypeText = ViewBindings.findChildViewById(rootView, id);
      if (childTypeText == null) {
        break missingId;
      }

      id = R.id.clear_desc_icon;
      ImageView clearDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearDescIcon == null) {
        break missingId;
      }

      id = R.id.clear_title_icon;
      ImageView clearTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearTitleIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.desc_edit;
      EditText descEdit = ViewBindings.findChildViewById(rootView, id);
      if (descEdit == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_edit;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      // The TitleBar lookup sits between title_edit and type_popup_layout because of that name
      // order.
      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_popup_layout;
      FrameLayout typePopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (typePopupLayout == null) {
        break missingId;
      }

      id = R.id.type_recycler;
      RecyclerView typeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (typeRecycler == null) {
        break missingId;
      }

      id = R.id.type_select_layout;
      LinearLayout typeSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectLayout == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // From here on, the sixteen user views are checked group by group, and each group in arrow,
      // avatar, layout, name order.
      id = R.id.user1_arrow;
      ImageView user1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (user1Arrow == null) {
        break missingId;
      }

      id = R.id.user1_avatar;
      RoundedImageView user1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user1Avatar == null) {
        break missingId;
      }

      id = R.id.user1_layout;
      LinearLayout user1Layout = ViewBindings.findChildViewById(rootView, id);
      if (user1Layout == null) {
        break missingId;
      }

      id = R.id.user1_name;
      TextView user1Name = ViewBindings.findChildViewById(rootView, id);
      if (user1Name == null) {
        break missingId;
      }

      id = R.id.user2_arrow;
      ImageView user2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (user2Arrow == null) {
        break missingId;
      }

      id = R.id.user2_avatar;
      RoundedImageView user2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user2Avatar == null) {
        break missingId;
      }

      id = R.id.user2_layout;
      LinearLayout user2Layout = ViewBindings.findChildViewById(rootView, id);
      if (user2Layout == null) {
        break missingId;
      }

      id = R.id.user2_name;
      TextView user2Name = ViewBindings.findChildViewById(rootView, id);
      if (user2Name == null) {
        break missingId;
      }

      id = R.id.user3_arrow;
      ImageView user3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (user3Arrow == null) {
        break missingId;
      }

      id = R.id.user3_avatar;
      RoundedImageView user3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user3Avatar == null) {
        break missingId;
      }

      id = R.id.user3_layout;
      LinearLayout user3Layout = ViewBindings.findChildViewById(rootView, id);
      if (user3Layout == null) {
        break missingId;
      }

      id = R.id.user3_name;
      TextView user3Name = ViewBindings.findChildViewById(rootView, id);
      if (user3Name == null) {
        break missingId;
      }

      id = R.id.user4_arrow;
      ImageView user4Arrow = ViewBindings.findChildViewById(rootView, id);
      if (user4Arrow == null) {
        break missingId;
      }

      id = R.id.user4_avatar;
      RoundedImageView user4Avatar = ViewBindings.findChildViewById(rootView, id);
      if (user4Avatar == null) {
        break missingId;
      }

      id = R.id.user4_layout;
      LinearLayout user4Layout = ViewBindings.findChildViewById(rootView, id);
      if (user4Layout == null) {
        break missingId;
      }

      id = R.id.user4_name;
      TextView user4Name = ViewBindings.findChildViewById(rootView, id);
      if (user4Name == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new CreateQianzhengBinding((FrameLayout) rootView, childTypeLayout, childTypeText,
          clearDescIcon, clearTitleIcon, closeButton, descEdit, hintView, saveButton, titleEdit,
          toolbar, typePopupLayout, typeRecycler, typeSelectLayout, typeText, user1Arrow,
          user1Avatar, user1Layout, user1Name, user2Arrow, user2Avatar, user2Layout, user2Name,
          user3Arrow, user3Avatar, user3Layout, user3Name, user4Arrow, user4Avatar, user4Layout,
          user4Name);
    }
    // The message names the single id that failed, for example one ending in id/type_recycler; any
    // other missing views are not listed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to twenty-five child views of the item_cloud_detail layout, whose root is
 * a LinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * searches for each child id in alphabetical field order and stops at the first one it cannot
 * find, throwing a NullPointerException that names it. Only when all twenty-five are present does
 * it cast the root and call the constructor, so a returned instance never has a null field. The
 * references are final and shared by whoever holds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;

public final class ItemCloudDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView aiImage;

  /**
   * Bound from at_user as a TextView; its sibling see_user is also a TextView, so the two are told
   * apart only by id.
   */
  @NonNull
  public final TextView atUser;

  @NonNull
  public final LinearLayout attachmentView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout cloudBox;

  /**
   * commentListView and commentView are separate LinearLayouts with distinct ids, both required.
   */
  @NonNull
  public final LinearLayout commentListView;

  @NonNull
  public final LinearLayout commentView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView flagInfo;

  @NonNull
  public final LinearLayout flagView;

  /**
   * A FrameLayout, typed so FrameLayout-specific methods are reachable without a cast.
   */
  @NonNull
  public final FrameLayout imagesView;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView moreComment;

  /**
   * Typed as android.widget.GridLayout, so methods such as setColumnCount are reachable directly.
   */
  @NonNull
  public final GridLayout multipleImage;

  @NonNull
  public final TextView name;

  /**
   * Shares the RoundedImageView type with avatar; only the id distinguishes the two.
   */
  @NonNull
  public final RoundedImageView oneImage;

  @NonNull
  public final TextView projectInfo;

  @NonNull
  public final TextView seeUser;

  /**
   * Looked up as a plain View, so any view type under space_line satisfies the lookup.
   */
  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final LinearLayout voiceInfoView;

  @NonNull
  public final TextView voiceLength;

  /**
   * Twenty-six positional parameters stored without checks. Many share a type (ten TextViews, five
   * ImageViews, six LinearLayouts counting the root), so an argument order that disagrees with the
   * field list compiles and binds the wrong views.
   */
  public ItemCloudDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiImage,
      @NonNull TextView atUser, @NonNull LinearLayout attachmentView,
      @NonNull RoundedImageView avatar, @NonNull LinearLayout cloudBox,
      @NonNull LinearLayout commentListView, @NonNull LinearLayout commentView,
      @NonNull TextView date, @NonNull ImageView delete, @NonNull ImageView edit,
      @NonNull TextView flagInfo, @NonNull LinearLayout flagView,
      @NonNull FrameLayout imagesView, @NonNull ImageView more, @NonNull TextView moreComment,
      @NonNull GridLayout multipleImage, @NonNull TextView name,
      @NonNull RoundedImageView oneImage, @NonNull TextView projectInfo,
      @NonNull TextView seeUser, @NonNull View spaceLine, @NonNull TextView title,
      @NonNull ImageView voiceIcon, @NonNull LinearLayout voiceInfoView,
      @NonNull TextView voiceLength) {
    this.rootView = rootView;
    this.aiImage = aiImage;
    this.atUser = atUser;
    this.attachmentView = attachmentView;
    this.avatar = avatar;
    this.cloudBox = cloudBox;
    this.commentListView = commentListView;
    this.commentView = commentView;
    this.date = date;
    this.delete = delete;
    this.edit = edit;
    this.flagInfo = flagInfo;
    this.flagView = flagView;
    this.imagesView = imagesView;
    this.more = more;
    this.moreComment = moreComment;
    this.multipleImage = multipleImage;
    this.name = name;
    this.oneImage = oneImage;
    this.projectInfo = projectInfo;
    this.seeUser = seeUser;
    this.spaceLine = spaceLine;
    this.title = title;
    this.voiceIcon = voiceIcon;
    this.voiceInfoView = voiceInfoView;
    this.voiceLength = voiceLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored LinearLayout root through the covariant override of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ItemCloudDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and its XML
    // layout parameters have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given so the inflater can build matching layout parameters, with attaching done by
    // addView afterwards; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_cloud_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it in the error.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.ai_image;
      ImageView aiImage = ViewBindings.findChildViewById(rootView, id);
      if (aiImage == null) {
        break missingId;
      }

      id = R.id.at_user;
      TextView atUser = ViewBindings.findChildViewById(rootView, id);
      if (atUser == null) {
        break missingId;
      }

      id = R.id.attachment_view;
      LinearLayout attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cloud_box;
      LinearLayout cloudBox = ViewBindings.findChildViewById(rootView, id);
      if (cloudBox == null) {
        break missingId;
      }

      id = R.id.comment_list_view;
      LinearLayout commentListView = ViewBindings.findChildViewById(rootView, id);
      if (commentListView == null) {
        break missingId;
      }

      id = R.id.comment_view;
      LinearLayout commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.flag_info;
      TextView flagInfo = ViewBindings.findChildViewById(rootView, id);
      if (flagInfo == null) {
        break missingId;
      }

      id = R.id.flag_view;
      LinearLayout flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.images_view;
      FrameLayout imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_comment;
      TextView moreComment = ViewBindings.findChildViewById(rootView, id);
      if (moreComment == null) {
        break missingId;
      }

      id = R.id.multiple_image;
      GridLayout multipleImage = ViewBindings.findChildViewById(rootView, id);
      if (multipleImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.one_image;
      RoundedImageView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.project_info;
      TextView projectInfo = ViewBindings.findChildViewById(rootView, id);
      if (projectInfo == null) {
        break missingId;
      }

      id = R.id.see_user;
      TextView seeUser = ViewBindings.findChildViewById(rootView, id);
      if (seeUser == null) {
        break missingId;
      }

      id = R.id.space_line;
      // The null check is the only requirement here, since View accepts whatever type the layout
      // uses.
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voice_info_view;
      LinearLayout voiceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (voiceInfoView == null) {
        break missingId;
      }

      id = R.id.voice_length;
      TextView voiceLength = ViewBindings.findChildViewById(rootView, id);
      if (voiceLength == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed; the root cast can still throw
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ItemCloudDetailBinding((LinearLayout) rootView, aiImage, atUser, attachmentView,
          avatar, cloudBox, commentListView, commentView, date, delete, edit, flagInfo, flagView,
          imagesView, more, moreComment, multipleImage, name, oneImage, projectInfo, seeUser,
          spaceLine, title, voiceIcon, voiceInfoView, voiceLength);
    }
    // The label and this String share a name; Java keeps labels and variables in separate
    // namespaces. getResourceName turns the int into package:id/entry form, so the message ends in
    // the readable id name, such as id/voice_length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

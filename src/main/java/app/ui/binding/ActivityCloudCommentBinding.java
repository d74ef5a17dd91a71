/*
 * Holds the activity_cloud_comment view tree and twelve of its descendants, typed as text, image,
 * edit, list and title-bar widgets. inflate always routes through bind, which finds each view by
 * id under the root in a fixed sequence. bind either builds the instance or throws on the first id
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_cloud_comment; its root is a LinearLayout.
 */
public final class ActivityCloudCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addFile;

  @NonNull
  public final ImageView atIcon;

  @NonNull
  public final TextView atText;

  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView flagInfo;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final LinearLayout remindLayout;

  @NonNull
  public final TextView remindUsers;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private and never given null: bind reaches it only after all twelve lookups succeed.
   */
  private ActivityCloudCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView addFile,
      @NonNull ImageView atIcon, @NonNull TextView atText,
      @NonNull LinearLayout attachmentContainer, @NonNull EditText contentInput,
      @NonNull TextView flagInfo, @NonNull LinearLayout flagLayout, @NonNull TextView hintView,
      @NonNull RecyclerView imageRecyclerView, @NonNull LinearLayout remindLayout,
      @NonNull TextView remindUsers, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addFile = addFile;
    this.atIcon = atIcon;
    this.atText = atText;
    this.attachmentContainer = attachmentContainer;
    this.contentInput = contentInput;
    this.flagInfo = flagInfo;
    this.flagLayout = flagLayout;
    this.hintView = hintView;
    this.imageRecyclerView = imageRecyclerView;
    this.remindLayout = remindLayout;
    this.remindUsers = remindUsers;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when
    // parent is given, which bind needs because it casts that view to LinearLayout. Adding to
    // parent happens afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_cloud_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudCommentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return and falls through to the throw below;
    // id at that point is the id of the failing lookup.
    missingId: {
      id = R.id.add_file;
      // findChildViewById looks only among the root's descendants, so a root that itself carries
      // add_file would not satisfy this lookup.
      TextView addFile = ViewBindings.findChildViewById(rootView, id);
      if (addFile == null) {
        break missingId;
      }

      id = R.id.at_icon;
      ImageView atIcon = ViewBindings.findChildViewById(rootView, id);
      if (atIcon == null) {
        break missingId;
      }

      id = R.id.at_text;
      TextView atText = ViewBindings.findChildViewById(rootView, id);
      if (atText == null) {
        break missingId;
      }

      id = R.id.attachment_container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.flag_info;
      TextView flagInfo = ViewBindings.findChildViewById(rootView, id);
      if (flagInfo == null) {
        break missingId;
      }

      id = R.id.flag_layout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.image_recycler_view;
      // The lookup result is cast to RecyclerView on assignment, so a view of another class under
      // this id throws ClassCastException here instead of the missing-view message.
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.remind_layout;
      LinearLayout remindLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindLayout == null) {
        break missingId;
      }

      id = R.id.remind_users;
      TextView remindUsers = ViewBindings.findChildViewById(rootView, id);
      if (remindUsers == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; bind called with another root type
      // fails with ClassCastException after all lookups pass.
      return new ActivityCloudCommentBinding((LinearLayout) rootView, addFile, atIcon, atText,
          attachmentContainer, contentInput, flagInfo, flagLayout, hintView, imageRecyclerView,
          remindLayout, remindUsers, titleBar);
    }
    // getResourceName gives the package-qualified form, e.g. package:id/title_bar when title_bar
    // is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

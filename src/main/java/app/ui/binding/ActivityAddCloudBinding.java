/*
 * Gives typed access to the views of the add-cloud screen layout. inflate inflates
 * activity_add_cloud without attaching it, adds the root to the parent when asked, and then hands
 * the root to bind. bind looks up each required child view by id. It either returns a binding
 * holding all of them or throws an error naming the first id it could not find. The root
 * FrameLayout is kept as rootView and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.VoiceView;

/**
 * Binding for R.layout.activity_add_cloud; its root is a FrameLayout.
 */
public final class ActivityAddCloudBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the view it receives to FrameLayout, so the layout's root
   * must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView attachButton;

  /**
   * LinearLayout fields such as this one carry their concrete layout type, so child views can be
   * added to them without a cast.
   */
  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView flagInfoText;

  @NonNull
  public final LinearLayout flagLayout;

  /**
   * The binding only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout remindButton;

  @NonNull
  public final ImageView remindIcon;

  @NonNull
  public final TextView remindLabel;

  @NonNull
  public final TextView remindUserText;

  /**
   * Held as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View statusBarHeight;

  @NonNull
  public final ImageView submitButton;

  @NonNull
  public final TextView tipButton;

  @NonNull
  public final TextView tipCloseButton;

  @NonNull
  public final FrameLayout tipPanel;

  @NonNull
  public final LinearLayout viewScopeButton;

  @NonNull
  public final ImageView viewScopeIcon;

  @NonNull
  public final TextView viewScopeLabel;

  @NonNull
  public final TextView viewScopeText;

  @NonNull
  public final TextView viewScopeUserText;

  @NonNull
  public final TextView voiceDeleteButton;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final TextView voiceLengthText;

  @NonNull
  public final FrameLayout voiceRecordLayout;

  /**
   * A custom widget from the app's widget package, found and typed the same way as the platform
   * views.
   */
  @NonNull
  public final VoiceView voiceView;

  /**
   * The binding finds this WebView but does not configure it.
   */
  @NonNull
  public final WebView webView;

  /**
   * The constructor is private, so instances come only from bind, called directly or through
   * inflate, and every argument has already been found.
   */
  private ActivityAddCloudBinding(@NonNull FrameLayout rootView, @NonNull TextView attachButton,
      @NonNull LinearLayout attachmentContainer, @NonNull TextView backButton,
      @NonNull EditText contentInput, @NonNull TextView flagInfoText,
      @NonNull LinearLayout flagLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout remindButton, @NonNull ImageView remindIcon,
      @NonNull TextView remindLabel, @NonNull TextView remindUserText,
      @NonNull View statusBarHeight, @NonNull ImageView submitButton, @NonNull TextView tipButton,
      @NonNull TextView tipCloseButton, @NonNull FrameLayout tipPanel,
      @NonNull LinearLayout viewScopeButton, @NonNull ImageView viewScopeIcon,
      @NonNull TextView viewScopeLabel, @NonNull TextView viewScopeText,
      @NonNull TextView viewScopeUserText, @NonNull TextView voiceDeleteButton,
      @NonNull ImageView voiceIcon, @NonNull LinearLayout voiceLayout,
      @NonNull TextView voiceLengthText, @NonNull FrameLayout voiceRecordLayout,
      @NonNull VoiceView voiceView, @NonNull WebView webView) {
    // Each found view is simply assigned; nothing here checks for null, because bind has already
    // done so.
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.attachmentContainer = attachmentContainer;
    this.backButton = backButton;
    this.contentInput = contentInput;
    this.flagInfoText = flagInfoText;
    this.flagLayout = flagLayout;
    this.recyclerView = recyclerView;
    this.remindButton = remindButton;
    this.remindIcon = remindIcon;
    this.remindLabel = remindLabel;
    this.remindUserText = remindUserText;
    this.statusBarHeight = statusBarHeight;
    this.submitButton = submitButton;
    this.tipButton = tipButton;
    this.tipCloseButton = tipCloseButton;
    this.tipPanel = tipPanel;
    this.viewScopeButton = viewScopeButton;
    this.viewScopeIcon = viewScopeIcon;
    this.viewScopeLabel = viewScopeLabel;
    this.viewScopeText = viewScopeText;
    this.viewScopeUserText = viewScopeUserText;
    this.voiceDeleteButton = voiceDeleteButton;
    this.voiceIcon = voiceIcon;
    this.voiceLayout = voiceLayout;
    this.voiceLengthText = voiceLengthText;
    this.voiceRecordLayout = voiceRecordLayout;
    this.voiceView = voiceView;
    this.webView = webView;
  }

  /**
   * Required by ViewBinding; returns the same root view that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not turned into layout params and the
   * view is not attached anywhere.
   */
  @NonNull
  public static ActivityAddCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the root is added at most once, by the
    // explicit addView below. It also means bind gets the layout root: inflating with attachment
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_add_cloud, parent, false);
    // parent is used here only when attachToParent is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, and its lookups start from the root, not
    // from the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddCloudBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // A labeled block: any failed lookup breaks out to the throw below, and full success returns
    // from inside it.
    missingId: {
      id = R.id.attach_button;
      // findChildViewById searches the views beneath the root, not the root itself. A null result
      // means no descendant has this id.
      TextView attachButton = ViewBindings.findChildViewById(rootView, id);
      // The lookups run in a fixed order, so when several ids are missing, only the first one in
      // this order is reported.
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.attachment_container;
      LinearLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.flag_info_text;
      TextView flagInfoText = ViewBindings.findChildViewById(rootView, id);
      if (flagInfoText == null) {
        break missingId;
      }

      id = R.id.flag_layout;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remind_button;
      LinearLayout remindButton = ViewBindings.findChildViewById(rootView, id);
      if (remindButton == null) {
        break missingId;
      }

      id = R.id.remind_icon;
      ImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.remind_label;
      TextView remindLabel = ViewBindings.findChildViewById(rootView, id);
      if (remindLabel == null) {
        break missingId;
      }

      id = R.id.remind_user_text;
      TextView remindUserText = ViewBindings.findChildViewById(rootView, id);
      if (remindUserText == null) {
        break missingId;
      }

      id = R.id.status_bar_height;
      // Looked up as a plain View, so a view of any type with this id passes.
      View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ImageView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tip_button;
      TextView tipButton = ViewBindings.findChildViewById(rootView, id);
      if (tipButton == null) {
        break missingId;
      }

      id = R.id.tip_close_button;
      TextView tipCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tipCloseButton == null) {
        break missingId;
      }

      id = R.id.tip_panel;
      FrameLayout tipPanel = ViewBindings.findChildViewById(rootView, id);
      if (tipPanel == null) {
        break missingId;
      }

      id = R.id.view_scope_button;
      LinearLayout viewScopeButton = ViewBindings.findChildViewById(rootView, id);
      if (viewScopeButton == null) {
        break missingId;
      }

      id = R.id.view_scope_icon;
      ImageView viewScopeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewScopeIcon == null) {
        break missingId;
      }

      id = R.id.view_scope_label;
      TextView viewScopeLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewScopeLabel == null) {
        break missingId;
      }

      id = R.id.view_scope_text;
      TextView viewScopeText = ViewBindings.findChildViewById(rootView, id);
      if (viewScopeText == null) {
        break missingId;
      }

      id = R.id.view_scope_user_text;
      TextView viewScopeUserText = ViewBindings.findChildViewById(rootView, id);
      if (viewScopeUserText == null) {
        break missingId;
      }

      id = R.id.voice_delete_button;
      TextView voiceDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceDeleteButton == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_length_text;
      TextView voiceLengthText = ViewBindings.findChildViewById(rootView, id);
      if (voiceLengthText == null) {
        break missingId;
      }

      id = R.id.voice_record_layout;
      FrameLayout voiceRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordLayout == null) {
        break missingId;
      }

      id = R.id.voice_view;
      // The result is cast to VoiceView on assignment. A view of another type with this id fails
      // with a ClassCastException, not the missing-id error.
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all 28 child lookups succeeded. The root is cast to FrameLayout, which
      // throws a ClassCastException if the layout root is another type.
      return new ActivityAddCloudBinding((FrameLayout) rootView, attachButton, attachmentContainer,
          backButton, contentInput, flagInfoText, flagLayout, recyclerView, remindButton,
          remindIcon, remindLabel, remindUserText, statusBarHeight, submitButton, tipButton,
          tipCloseButton, tipPanel, viewScopeButton, viewScopeIcon, viewScopeLabel, viewScopeText,
          viewScopeUserText, voiceDeleteButton, voiceIcon, voiceLayout, voiceLengthText,
          voiceRecordLayout, voiceView, webView);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, so a caller that wants to catch a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

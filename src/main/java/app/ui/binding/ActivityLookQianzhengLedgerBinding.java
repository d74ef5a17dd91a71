/*
 * Gives typed access to the eleven required children of the activity_look_qianzheng_ledger layout,
 * among them the LinearLayouts huidan0 to huidan2 and the ImageViews huidanCheck0 to huidanCheck2.
 * inflate creates the tree and passes its root to bind. bind finds every child by id and builds
 * the instance through the private constructor only when none is missing. The fields hold
 * references to the live views rather than copies, so changes made through them show in the
 * displayed layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_look_qianzheng_ledger; its root is a LinearLayout.
 */
public final class ActivityLookQianzhengLedgerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView downloadButton;

  /**
   * bind assigns the found view to a LinearLayout variable, so a view of another class under the
   * huidan0, huidan1 or huidan2 id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout huidan0;

  @NonNull
  public final LinearLayout huidan1;

  @NonNull
  public final LinearLayout huidan2;

  @NonNull
  public final ImageView huidanCheck0;

  @NonNull
  public final ImageView huidanCheck1;

  @NonNull
  public final ImageView huidanCheck2;

  @NonNull
  public final TextView lookButton;

  @NonNull
  public final LinearLayout selectUser;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final TextView userName;

  private ActivityLookQianzhengLedgerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadButton, @NonNull LinearLayout huidan0,
      @NonNull LinearLayout huidan1, @NonNull LinearLayout huidan2, @NonNull ImageView huidanCheck0,
      @NonNull ImageView huidanCheck1, @NonNull ImageView huidanCheck2,
      @NonNull TextView lookButton, @NonNull LinearLayout selectUser,
      @NonNull LinearLayout typeLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.huidan0 = huidan0;
    this.huidan1 = huidan1;
    this.huidan2 = huidan2;
    this.huidanCheck0 = huidanCheck0;
    this.huidanCheck1 = huidanCheck1;
    this.huidanCheck2 = huidanCheck2;
    this.lookButton = lookButton;
    this.selectUser = selectUser;
    this.typeLayout = typeLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookQianzhengLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookQianzhengLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params at this point; nothing is attached
    // yet.
    View root = inflater.inflate(R.layout.activity_look_qianzheng_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookQianzhengLedgerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early break it holds exactly the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.download_button;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // If huidan0 and user_name are both missing, bind stops here after download_button has been
      // found and reports huidan0; the later ids are never looked up.
      id = R.id.huidan0;
      LinearLayout huidan0 = ViewBindings.findChildViewById(rootView, id);
      if (huidan0 == null) {
        break missingId;
      }

      id = R.id.huidan1;
      LinearLayout huidan1 = ViewBindings.findChildViewById(rootView, id);
      if (huidan1 == null) {
        break missingId;
      }

      id = R.id.huidan2;
      LinearLayout huidan2 = ViewBindings.findChildViewById(rootView, id);
      if (huidan2 == null) {
        break missingId;
      }

      id = R.id.huidan_check0;
      ImageView huidanCheck0 = ViewBindings.findChildViewById(rootView, id);
      if (huidanCheck0 == null) {
        break missingId;
      }

      id = R.id.huidan_check1;
      ImageView huidanCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (huidanCheck1 == null) {
        break missingId;
      }

      id = R.id.huidan_check2;
      ImageView huidanCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (huidanCheck2 == null) {
        break missingId;
      }

      id = R.id.look_button;
      TextView lookButton = ViewBindings.findChildViewById(rootView, id);
      if (lookButton == null) {
        break missingId;
      }

      id = R.id.select_user;
      LinearLayout selectUser = ViewBindings.findChildViewById(rootView, id);
      if (selectUser == null) {
        break missingId;
      }

      id = R.id.type_layout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All eleven references are non-null here, which matches the @NonNull annotations on the
      // fields.
      return new ActivityLookQianzhengLedgerBinding((LinearLayout) rootView, downloadButton,
          huidan0, huidan1, huidan2, huidanCheck0, huidanCheck1, huidanCheck2, lookButton,
          selectUser, typeLayout, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id causes a thrown NullPointerException rather than a null
    // return, so callers never receive a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds references to the eleven required child views of the activity_login layout and to its
 * LinearLayout root, so callers can reach them without repeated lookups. Both inflate overloads
 * build a new view tree and pass its root to bind; a tree that already exists can go to bind
 * directly. bind looks up each child by id in a fixed order and calls the private constructor only
 * after every lookup succeeds. As a result, no instance ever has a null field, and the final
 * references stay tied to the one tree they were bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_login; its root is a LinearLayout.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout only after all children are
   * found, so a root of another type fails at that point with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView agreeIcon;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView guestLogin;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView serviceAgreement;

  @NonNull
  public final TextView switchLoginMode;

  /**
   * The constructor is private, so bind is the only way to create an instance, and only after its
   * null checks. The constructor stores the references without checking them again.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeIcon,
      @NonNull EditText codeInput, @NonNull TextView codeLabel, @NonNull TextView guestLogin,
      @NonNull TextView loginButton, @NonNull TextView loginTips, @NonNull EditText phoneInput,
      @NonNull TextView privacyPolicy, @NonNull TextView sendCodeButton,
      @NonNull TextView serviceAgreement, @NonNull TextView switchLoginMode) {
    this.rootView = rootView;
    this.agreeIcon = agreeIcon;
    this.codeInput = codeInput;
    this.codeLabel = codeLabel;
    this.guestLogin = guestLogin;
    this.loginButton = loginButton;
    this.loginTips = loginTips;
    this.phoneInput = phoneInput;
    this.privacyPolicy = privacyPolicy;
    this.sendCodeButton = sendCodeButton;
    this.serviceAgreement = serviceAgreement;
    this.switchLoginMode = switchLoginMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is inflated detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, the inflater would return the parent
    // instead of the layout's own root, and bind needs the layout's own root. The parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this call throws NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it still holds the id of the view that was
    // not found.
    int id;
    // The last statement in this labelled block is a return, so execution only passes the end of
    // the block through a break on a failed lookup.
    missingId: {
      id = R.id.agree_icon;
      // Lookups run in declaration order, so only the first missing id is reported. For example,
      // if both agree_icon and code_input are absent, the message names agree_icon.
      ImageView agreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreeIcon == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.code_label;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.guest_login;
      TextView guestLogin = ViewBindings.findChildViewById(rootView, id);
      if (guestLogin == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_tips;
      TextView loginTips = ViewBindings.findChildViewById(rootView, id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.service_agreement;
      TextView serviceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreement == null) {
        break missingId;
      }

      id = R.id.switch_login_mode;
      TextView switchLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (switchLoginMode == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, agreeIcon, codeInput, codeLabel,
          guestLogin, loginButton, loginTips, phoneInput, privacyPolicy, sendCodeButton,
          serviceAgreement, switchLoginMode);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

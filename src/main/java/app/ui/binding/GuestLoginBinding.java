/*
 * Binds the guest_login screen, which has a login button, an account_login text, group and user
 * selector rows with their name texts, and an option panel with a container inside. inflate
 * creates the layout, and bind collects the eight views by id under the FrameLayout root, throwing
 * for the first one it cannot find. A returned binding always has all eight fields set. No view
 * state is changed here, so texts such as groupName and userName hold whatever the layout or the
 * caller puts in them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.guest_login; its root is a FrameLayout.
 */
public final class GuestLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView accountLogin;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout groupSelect;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final FrameLayout optionPanel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userSelect;

  private GuestLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView accountLogin,
      @NonNull TextView groupName, @NonNull LinearLayout groupSelect, @NonNull TextView loginButton,
      @NonNull LinearLayout optionContainer, @NonNull FrameLayout optionPanel,
      @NonNull TextView userName, @NonNull LinearLayout userSelect) {
    this.rootView = rootView;
    this.accountLogin = accountLogin;
    this.groupName = groupName;
    this.groupSelect = groupSelect;
    this.loginButton = loginButton;
    this.optionContainer = optionContainer;
    this.optionPanel = optionPanel;
    this.userName = userName;
    this.userSelect = userSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating; addView below attaches the root only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.guest_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, from account_login through user_select. If, say,
    // group_select and option_panel are both absent, the block is left at group_select and only
    // that name is reported.
    missingId: {
      id = R.id.account_login;
      TextView accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_select;
      LinearLayout groupSelect = ViewBindings.findChildViewById(rootView, id);
      if (groupSelect == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.option_container;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.option_panel;
      // optionPanel and optionContainer are both found from the root, so the container is
      // reachable directly and not only through the panel.
      FrameLayout optionPanel = ViewBindings.findChildViewById(rootView, id);
      if (optionPanel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_select;
      LinearLayout userSelect = ViewBindings.findChildViewById(rootView, id);
      if (userSelect == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a FrameLayout passes all
      // eight checks before failing here.
      return new GuestLoginBinding((FrameLayout) rootView, accountLogin, groupName, groupSelect,
          loginButton, optionContainer, optionPanel, userName, userSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of splash_agreement_dialog: a FrameLayout root with agree and disagree buttons
 * and a message text. SplashActivityBinding builds one by calling bind on its included agreement
 * dialog. Standalone use goes through either inflate overload, and both end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.splash_agreement_dialog; its root is a FrameLayout.
 */
public final class SplashAgreementDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView disagreeButton;

  @NonNull
  public final TextView messageText;

  private SplashAgreementDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView agreeButton,
      @NonNull TextView disagreeButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, not the parent. When attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.splash_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashAgreementDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, in the order agree_button, disagree_button,
    // message_text. After a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.agree_button;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.disagree_button;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. This root may be the included view passed
      // in from SplashActivityBinding.
      return new SplashAgreementDialogBinding((FrameLayout) rootView, agreeButton, disagreeButton,
          messageText);
    }
    // getResourceName gives the full name of the missing id for the message, for example one
    // ending in "id/disagree_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of splash_rejection_dialog: a FrameLayout root with continue and exit buttons
 * and a notice text. SplashActivityBinding calls bind on its included rejection dialog, and the
 * inflate overloads give standalone access through bind as well. A binding exists only when all
 * three child views were found.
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
 * Binding for R.layout.splash_rejection_dialog; its root is a FrameLayout.
 */
public final class SplashRejectionDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView noticeText;

  private SplashRejectionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView continueButton, @NonNull TextView exitButton,
      @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.exitButton = exitButton;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashRejectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashRejectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so the returned root is this layout's own. A true
    // attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_rejection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashRejectionDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the code after the labeled block knows which id came back null.
    // The first gap in the order continue_button, exit_button, notice_text is the one reported.
    int id;
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      TextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // Any root other than a FrameLayout fails here with a ClassCastException.
      return new SplashRejectionDialogBinding((FrameLayout) rootView, continueButton, exitButton,
          noticeText);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

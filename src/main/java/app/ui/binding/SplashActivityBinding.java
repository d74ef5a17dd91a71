/*
 * Holds the splash_activity views: a FrameLayout root, a skip button and two included dialogs. The
 * dialogs are exposed as their own SplashAgreementDialogBinding and SplashRejectionDialogBinding,
 * not as plain views. inflate always goes through bind, which finds each view by id in a fixed
 * order and builds the nested bindings as it goes. A fault in either included layout therefore
 * surfaces while this binding is being built.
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
 * Binding for R.layout.splash_activity; its root is a FrameLayout.
 */
public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SplashAgreementDialogBinding agreementDialog;

  @NonNull
  public final SplashRejectionDialogBinding rejectionDialog;

  @NonNull
  public final TextView skipButton;

  private SplashActivityBinding(@NonNull FrameLayout rootView,
      @NonNull SplashAgreementDialogBinding agreementDialog,
      @NonNull SplashRejectionDialogBinding rejectionDialog, @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.agreementDialog = agreementDialog;
    this.rejectionDialog = rejectionDialog;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching happens below, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block can name the first one that
    // was not found.
    int id;
    missingId: {
      id = R.id.agreement_dialog;
      View agreementDialog = ViewBindings.findChildViewById(rootView, id);
      if (agreementDialog == null) {
        break missingId;
      }
      // The included view is bound at once. If one of its own required views is missing, that
      // nested bind throws with its inner id and skip_button is never checked. The nested bind
      // also casts its root, so the included view must be a FrameLayout.
      SplashAgreementDialogBinding binding_agreementDialog = SplashAgreementDialogBinding.bind(agreementDialog);

      id = R.id.rejection_dialog;
      View rejectionDialog = ViewBindings.findChildViewById(rootView, id);
      if (rejectionDialog == null) {
        break missingId;
      }
      SplashRejectionDialogBinding binding_rejectionDialog = SplashRejectionDialogBinding.bind(rejectionDialog);

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails with a ClassCastException.
      return new SplashActivityBinding((FrameLayout) rootView, binding_agreementDialog,
          binding_rejectionDialog, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_logoff layout. inflate builds the view tree, and bind checks that its three
 * required children exist before the private constructor stores them with the LinearLayout root.
 * If a lookup fails, bind throws a NullPointerException naming the missing id, so no partly filled
 * instance is ever returned.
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
 * Binding for R.layout.activity_logoff; its root is a LinearLayout.
 */
public final class ActivityLogoffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView agreeIcon;

  @NonNull
  public final TextView logoffButton;

  @NonNull
  public final TextView logoffNotice;

  private ActivityLogoffBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeIcon,
      @NonNull TextView logoffButton, @NonNull TextView logoffNotice) {
    this.rootView = rootView;
    this.agreeIcon = agreeIcon;
    this.logoffButton = logoffButton;
    this.logoffNotice = logoffNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logoff, parent, false);
    if (attachToParent) {
      // The view is added here by hand because the inflation above never attaches it. If parent is
      // null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order decides which id is reported: agree_icon first, then logoff_button, then
      // logoff_notice.
      id = R.id.agree_icon;
      ImageView agreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreeIcon == null) {
        break missingId;
      }

      id = R.id.logoff_button;
      TextView logoffButton = ViewBindings.findChildViewById(rootView, id);
      if (logoffButton == null) {
        break missingId;
      }

      id = R.id.logoff_notice;
      TextView logoffNotice = ViewBindings.findChildViewById(rootView, id);
      if (logoffNotice == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityLogoffBinding((LinearLayout) rootView, agreeIcon, logoffButton,
          logoffNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives access to the two count texts of gongxu_yanshou_stat, checking_count and finished_count.
 * It is used standalone through inflate and also nested inside the gongxu_yanshou binding, whose
 * bind passes the included view straight to this bind. Either way, bind finds both texts or throws
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.gongxu_yanshou_stat; its root is a LinearLayout.
 */
public final class GongxuYanshouStatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView checkingCount;

  @NonNull
  public final TextView finishedCount;

  private GongxuYanshouStatBinding(@NonNull LinearLayout rootView, @NonNull TextView checkingCount,
      @NonNull TextView finishedCount) {
    this.rootView = rootView;
    this.checkingCount = checkingCount;
    this.finishedCount = finishedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongxuYanshouStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongxuYanshouStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here and addView attaches only on request; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.gongxu_yanshou_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongxuYanshouStatBinding bind(@NonNull View rootView) {
    int id;
    // If checking_count is absent the break happens at once and finished_count is never searched,
    // so the message names checking_count even when both are missing.
    missingId: {
      id = R.id.checking_count;
      TextView checkingCount = ViewBindings.findChildViewById(rootView, id);
      if (checkingCount == null) {
        break missingId;
      }

      id = R.id.finished_count;
      TextView finishedCount = ViewBindings.findChildViewById(rootView, id);
      if (finishedCount == null) {
        break missingId;
      }

      return new GongxuYanshouStatBinding((LinearLayout) rootView, checkingCount, finishedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the activity_xunjian layout and exposes its title bar, an EditText and a
 * TextView as final typed fields. Both inflate overloads lead to bind. bind resolves the three
 * children in order, throws a NullPointerException naming the first absent id, and only then casts
 * the root to LinearLayout and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_xunjian; its root is a LinearLayout.
 */
public final class ActivityXunjianBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * EditText extends TextView, but the lookup requires an EditText. A plain TextView with
   * content_edit therefore fails the cast in bind.
   */
  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView submitButton;

  private ActivityXunjianBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull EditText contentEdit, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentEdit = contentEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXunjianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXunjianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than parent. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_xunjian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXunjianBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If rootView is not a ViewGroup, this first lookup already
      // returns null.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityXunjianBinding((LinearLayout) rootView, titleBar, contentEdit, submitButton);
    }
    // Example: if content_edit is absent, title_bar resolves, id stays at R.id.content_edit, and
    // submit_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

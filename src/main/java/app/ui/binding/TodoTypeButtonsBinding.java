/*
 * Gives typed access to the root LinearLayout of the layout_todo_type_402_btn layout and to its
 * two TextViews, btnPass and btnReject. Inflating passes the new tree to bind, which finds both
 * children by id or throws a NullPointerException naming the one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.redhat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TodoTypeButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnPass;

  @NonNull
  public final TextView btnReject;

  public TodoTypeButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPass,
      @NonNull TextView btnReject) {
    this.rootView = rootView;
    this.btnPass = btnPass;
    this.btnReject = btnReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoTypeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoTypeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the next step adds the
    // root to it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_todo_type_402_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoTypeButtonsBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so the code after the labeled block can report the id that
      // failed.
      id = R.id.btn_pass;
      TextView btnPass = ViewBindings.findChildViewById(rootView, id);
      if (btnPass == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here.
      return new TodoTypeButtonsBinding((LinearLayout) rootView, btnPass, btnReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If btn_pass is present but btn_reject is not, the text ends with the btn_reject resource
    // name, in the form package:id/btn_reject.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

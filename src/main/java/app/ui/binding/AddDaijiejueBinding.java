/*
 * Binds the add_daijiejue layout to three text buttons and a container layout. inflate creates the
 * views without attaching them, attaches them by hand if asked, and then calls bind. bind fetches
 * btn_add, btn_close, btn_submit and container in that order and throws at the first one that is
 * missing, so the returned binding never holds a null field.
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
 * Binding for R.layout.add_daijiejue; its root is a LinearLayout.
 */
public final class AddDaijiejueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.btn_add; it is typed as TextView, so the view in the layout must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout container;

  private AddDaijiejueBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnClose, @NonNull TextView btnSubmit, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDaijiejueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDaijiejueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; addView below does the attaching, so
    // the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.add_daijiejue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDaijiejueBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block is left early it still holds the id of
    // the failed lookup.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new AddDaijiejueBinding((LinearLayout) rootView, btnAdd, btnClose, btnSubmit,
          container);
    }
    // Turns the failed id back into its resource name for the message, for example one ending in
    // id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

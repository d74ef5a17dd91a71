/*
 * Holds typed references to the views of the activity_edit_wuzi layout, so callers need no id
 * lookups of their own. There are two ways to get an instance: inflate inflates the layout and
 * hands the new root to bind, or a caller calls bind directly on a view that is already inflated.
 * bind looks up seven child views by id in a fixed order and builds the instance only when all
 * seven are found. Otherwise it throws, naming the first id that was not found. The instance holds
 * no state beyond these final view references.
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
import com.nortetec.redhat.apply.ApplyAttachmentEdit;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_edit_wuzi; its root is a LinearLayout.
 */
public final class ActivityEditWuziBinding implements ViewBinding {
  /**
   * This is the same view that bind received, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText remarkInput;

  /**
   * The three ApplyAttachmentEdit fields share one type and differ only by the id they were found
   * under, so swapping ids in bind would still compile.
   */
  @NonNull
  public final ApplyAttachmentEdit type2Edit;

  @NonNull
  public final ApplyAttachmentEdit type6Edit;

  @NonNull
  public final ApplyAttachmentEdit attachmentEdit;

  @NonNull
  public final TextView saveButton;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * each looked-up view.
   */
  private ActivityEditWuziBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull EditText titleInput, @NonNull EditText remarkInput, @NonNull ApplyAttachmentEdit type2Edit, @NonNull ApplyAttachmentEdit type6Edit, @NonNull ApplyAttachmentEdit attachmentEdit, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleInput = titleInput;
    this.remarkInput = remarkInput;
    this.type2Edit = type2Edit;
    this.type6Edit = type6Edit;
    this.attachmentEdit = attachmentEdit;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWuziBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWuziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only lets the inflater build layout params, and any attaching
    // is left to the next step. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_edit_wuzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception comes after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditWuziBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after a break it names the first view not found. For
    // example, it is R.id.title_input when only the title bar was found.
    int id;
    // Each failed lookup breaks out of this block to the error code below, so the return inside
    // runs only when all seven views were found.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.remark_input;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.type2_edit;
      ApplyAttachmentEdit type2Edit = ViewBindings.findChildViewById(rootView, id);
      if (type2Edit == null) {
        break missingId;
      }

      id = R.id.type6_edit;
      ApplyAttachmentEdit type6Edit = ViewBindings.findChildViewById(rootView, id);
      if (type6Edit == null) {
        break missingId;
      }

      id = R.id.attachment_edit;
      ApplyAttachmentEdit attachmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (attachmentEdit == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityEditWuziBinding((LinearLayout) rootView, titleBar, titleInput, remarkInput, type2Edit, type6Edit, attachmentEdit, saveButton);
    }
    // getResourceName turns the int id into a name such as <package>:id/save_button for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

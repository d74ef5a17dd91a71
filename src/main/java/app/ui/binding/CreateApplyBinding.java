/*
 * Binds the create_apply layout to a container, three text buttons and a title bar. inflate
 * creates the views without attaching them, adds the root to the parent only on request, and then
 * calls bind. bind checks the five children in field order and throws at the first one it cannot
 * find. The title bar is declared and looked up last, after the three buttons.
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
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.create_apply; its root is a LinearLayout.
 */
public final class CreateApplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView submitButton;

  /**
   * Looked up last in bind, so a missing title bar is only reported once the container and all
   * three buttons have been found.
   */
  @NonNull
  public final TitleBar titleBar;

  private CreateApplyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView deleteButton, @NonNull TextView saveButton, @NonNull TextView submitButton,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root the parent's layout params
    // without adding it; addView below adds it.
    View root = inflater.inflate(R.layout.create_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateApplyBinding bind(@NonNull View rootView) {
    int id;
    // The order is container, delete_button, save_button, submit_button, title_bar; the first null
    // result ends the block.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All five views are non-null here, and the root is cast to LinearLayout.
      return new CreateApplyBinding((LinearLayout) rootView, container, deleteButton, saveButton,
          submitButton, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

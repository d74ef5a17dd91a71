/*
 * Binds the activity_zhiliangjiancha layout to typed fields for a title bar, a task text, two
 * choice buttons, a content field and a submit button. inflate creates the view tree and passes it
 * to bind. bind then resolves the six children in a fixed order. If all are found it builds the
 * binding; otherwise it throws, naming the first child it could not find.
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
 * Binding for R.layout.activity_zhiliangjiancha; its root is a LinearLayout.
 */
public final class ActivityZhiliangjianchaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so another root type
   * fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView notOkButton;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView submitButton;

  /**
   * Only reached from bind, after all six lookups have returned non-null views.
   */
  private ActivityZhiliangjianchaBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView taskText, @NonNull TextView okButton, @NonNull TextView notOkButton, @NonNull EditText contentEdit, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.taskText = taskText;
    this.okButton = okButton;
    this.notOkButton = notOkButton;
    this.contentEdit = contentEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhiliangjianchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhiliangjianchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it; the view is
    // attached separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zhiliangjiancha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhiliangjianchaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A null result breaks to the throw with that id,
    // so if task_text is absent the lookups after it never run.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.task_text;
      TextView taskText = ViewBindings.findChildViewById(rootView, id);
      if (taskText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.not_ok_button;
      TextView notOkButton = ViewBindings.findChildViewById(rootView, id);
      if (notOkButton == null) {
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

      // The root is cast without a check, and the found children are passed in the same order as
      // the constructor's parameters.
      return new ActivityZhiliangjianchaBinding((LinearLayout) rootView, titleBar, taskText, okButton, notOkButton, contentEdit, submitButton);
    }
    // The message is built from the resource name of the id that failed, for example one ending in
    // id/not_ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

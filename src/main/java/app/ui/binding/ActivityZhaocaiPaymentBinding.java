/*
 * Binds the activity_zhaocai_payment layout to typed fields for its title bar, number text, review
 * layout, remark field and two buttons. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up each required child by id and stops at the first one that is absent.
 * Callers then read the public final fields, or getRoot for the top view.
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
 * Binding for R.layout.activity_zhaocai_payment; its root is a LinearLayout.
 */
public final class ActivityZhaocaiPaymentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, which is also what getRoot returns; the cast in bind
   * requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final TextView passButton;

  @NonNull
  public final TextView rejectButton;

  /**
   * Private, so within this class only bind creates instances, and bind has already checked every
   * argument for null.
   */
  private ActivityZhaocaiPaymentBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView numberText, @NonNull LinearLayout reviewLayout, @NonNull EditText remarkEdit, @NonNull TextView passButton, @NonNull TextView rejectButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.numberText = numberText;
    this.reviewLayout = reviewLayout;
    this.remarkEdit = remarkEdit;
    this.passButton = passButton;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhaocaiPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhaocaiPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params; attaching is done by
    // the addView call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zhaocai_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhaocaiPaymentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id it searched
    // for, so the exception reports the first missing view in lookup order.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.review_layout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.remark_edit;
      EditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.pass_button;
      TextView passButton = ViewBindings.findChildViewById(rootView, id);
      if (passButton == null) {
        break missingId;
      }

      id = R.id.reject_button;
      TextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      return new ActivityZhaocaiPaymentBinding((LinearLayout) rootView, titleBar, numberText, reviewLayout, remarkEdit, passButton, rejectButton);
    }
    // getResourceName returns a package:type/entry string, so if title_bar is missing the message
    // ends in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

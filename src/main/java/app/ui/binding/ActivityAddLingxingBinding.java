/*
 * Wraps a view tree built from R.layout.activity_add_lingxing and keeps typed references to its
 * LinearLayout root and twelve child views, so callers need no findViewById calls. Both inflate
 * overloads end in bind. bind looks up each required child by ID in a fixed order and stops at the
 * first absent one, throwing a NullPointerException that names it. Every field is final and is set
 * once by the private constructor, and the object holds no other state.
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
 * Binding for R.layout.activity_add_lingxing; its root is a LinearLayout.
 */
public final class ActivityAddLingxingBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText companyInput;

  @NonNull
  public final EditText dayInput;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView addDetailButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final LinearLayout shenheLayout;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final TextView rejectButton;

  @NonNull
  public final TextView approveButton;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the constructor only stores them.
   */
  private ActivityAddLingxingBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView infoText, @NonNull EditText titleInput, @NonNull EditText companyInput, @NonNull EditText dayInput, @NonNull LinearLayout detailContainer, @NonNull TextView addDetailButton, @NonNull TextView saveButton, @NonNull LinearLayout shenheLayout, @NonNull EditText reasonInput, @NonNull TextView rejectButton, @NonNull TextView approveButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.infoText = infoText;
    this.titleInput = titleInput;
    this.companyInput = companyInput;
    this.dayInput = dayInput;
    this.detailContainer = detailContainer;
    this.addDetailButton = addDetailButton;
    this.saveButton = saveButton;
    this.shenheLayout = shenheLayout;
    this.reasonInput = reasonInput;
    this.rejectButton = rejectButton;
    this.approveButton = approveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is created with no parent and left
   * detached, so its root gets no layout params from a container.
   */
  @NonNull
  public static ActivityAddLingxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAddLingxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the returned View the layout's own root rather than parent; parent,
    // if given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_lingxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any view tree built from this layout, not only one made by inflate; a root
   * that is not a LinearLayout causes a ClassCastException once every child has been found.
   */
  @NonNull
  public static ActivityAddLingxingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    // Leaving this block by break skips the return and falls through to the exception; only a full
    // set of views returns from inside it.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.company_input;
      EditText companyInput = ViewBindings.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.day_input;
      EditText dayInput = ViewBindings.findChildViewById(rootView, id);
      if (dayInput == null) {
        break missingId;
      }

      id = R.id.detail_container;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.add_detail_button;
      TextView addDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (addDetailButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shenhe_layout;
      LinearLayout shenheLayout = ViewBindings.findChildViewById(rootView, id);
      if (shenheLayout == null) {
        break missingId;
      }

      id = R.id.reason_input;
      EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.reject_button;
      TextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.approve_button;
      TextView approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      return new ActivityAddLingxingBinding((LinearLayout) rootView, titleBar, infoText, titleInput, companyInput, dayInput, detailContainer, addDetailButton, saveButton, shenheLayout, reasonInput, rejectButton, approveButton);
    }
    // Example: if title_bar and info_text are found but title_input is not, id still equals
    // R.id.title_input here, so the message names title_input and the nine later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

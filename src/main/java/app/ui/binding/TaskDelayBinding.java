/*
 * Holds the views of activity_task_delay: a LinearLayout root with a TitleBar, two TextViews, a
 * LinearLayout used as the date-selection control and a submit button. inflate always passes
 * through bind, which resolves the five children by id in order. It builds the binding only if
 * every one is present and otherwise throws with the name of the first missing id.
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
 * Binding for R.layout.activity_task_delay; its root is a LinearLayout.
 */
public final class TaskDelayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView endDateText;

  /**
   * Typed as LinearLayout, so the select_date_button id must sit on a LinearLayout, not on a
   * Button.
   */
  @NonNull
  public final LinearLayout selectDateButton;

  @NonNull
  public final TextView delayDateText;

  @NonNull
  public final TextView submitButton;

  private TaskDelayBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView endDateText, @NonNull LinearLayout selectDateButton, @NonNull TextView delayDateText, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.endDateText = endDateText;
    this.selectDateButton = selectDateButton;
    this.delayDateText = delayDateText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. If attachToParent is
    // true it is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDelayBinding bind(@NonNull View rootView) {
    // Records the id under lookup. The order is title_bar, end_date_text, select_date_button,
    // delay_date_text, submit_button, and the first null ends the block.
    int id;
    missingId: {
      id = R.id.title_bar;
      // TitleBar is the app's own widget class. A view with this id but of another class fails at
      // this assignment with a ClassCastException.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.select_date_button;
      LinearLayout selectDateButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.delay_date_text;
      TextView delayDateText = ViewBindings.findChildViewById(rootView, id);
      if (delayDateText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws.
      return new TaskDelayBinding((LinearLayout) rootView, titleBar, endDateText, selectDateButton, delayDateText, submitButton);
    }
    // Turns the missing id into its resource name for the exception message, for example one
    // ending in "id/submit_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

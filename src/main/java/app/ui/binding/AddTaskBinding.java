/*
 * Binds the activity_add_task layout to fourteen typed children: a title bar, three text inputs,
 * four clickable LinearLayouts, and TextViews for dates, names, one more text and a save button.
 * inflate creates the tree and passes it to bind. bind looks up the fourteen ids one at a time in
 * field order. The first id that is missing aborts the binding with an exception naming that id.
 * As a result, every field of a returned instance refers to a view under rootView.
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
 * Binding for R.layout.activity_add_task; its root is a LinearLayout.
 */
public final class AddTaskBinding implements ViewBinding {
  /**
   * Top of the tree; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The three EditText fields, for title, description and worker count, are looked up one after
   * another right after the title bar.
   */
  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText descInput;

  @NonNull
  public final EditText workerCountInput;

  /**
   * Each LinearLayout "button" field is looked up just before its matching text field, for example
   * start_date_button before start_date_text; bind checks each of the two separately.
   */
  @NonNull
  public final LinearLayout startDateButton;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final LinearLayout endDateButton;

  @NonNull
  public final TextView endDateText;

  /**
   * manager_button and manager_name follow the same button-then-text pattern as the two date
   * pairs.
   */
  @NonNull
  public final LinearLayout managerButton;

  @NonNull
  public final TextView managerName;

  /**
   * executor_button comes before executor_names; if both are missing, the error names
   * executor_button.
   */
  @NonNull
  public final LinearLayout executorButton;

  @NonNull
  public final TextView executorNames;

  @NonNull
  public final TextView jixieText;

  @NonNull
  public final TextView saveButton;

  /**
   * Private and called only from bind, so all fourteen views are non-null when they are stored
   * here.
   */
  private AddTaskBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull EditText titleInput, @NonNull EditText descInput, @NonNull EditText workerCountInput, @NonNull LinearLayout startDateButton, @NonNull TextView startDateText, @NonNull LinearLayout endDateButton, @NonNull TextView endDateText, @NonNull LinearLayout managerButton, @NonNull TextView managerName, @NonNull LinearLayout executorButton, @NonNull TextView executorNames, @NonNull TextView jixieText, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleInput = titleInput;
    this.descInput = descInput;
    this.workerCountInput = workerCountInput;
    this.startDateButton = startDateButton;
    this.startDateText = startDateText;
    this.endDateButton = endDateButton;
    this.endDateText = endDateText;
    this.managerButton = managerButton;
    this.managerName = managerName;
    this.executorButton = executorButton;
    this.executorNames = executorNames;
    this.jixieText = jixieText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching is left to the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTaskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If, say, manager_name is missing, the ten lookups before it have
    // already succeeded and the four after it are skipped.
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

      id = R.id.desc_input;
      EditText descInput = ViewBindings.findChildViewById(rootView, id);
      if (descInput == null) {
        break missingId;
      }

      id = R.id.worker_count_input;
      EditText workerCountInput = ViewBindings.findChildViewById(rootView, id);
      if (workerCountInput == null) {
        break missingId;
      }

      id = R.id.start_date_button;
      LinearLayout startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.end_date_button;
      LinearLayout endDateButton = ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.manager_button;
      LinearLayout managerButton = ViewBindings.findChildViewById(rootView, id);
      if (managerButton == null) {
        break missingId;
      }

      id = R.id.manager_name;
      TextView managerName = ViewBindings.findChildViewById(rootView, id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.executor_button;
      LinearLayout executorButton = ViewBindings.findChildViewById(rootView, id);
      if (executorButton == null) {
        break missingId;
      }

      id = R.id.executor_names;
      TextView executorNames = ViewBindings.findChildViewById(rootView, id);
      if (executorNames == null) {
        break missingId;
      }

      id = R.id.jixie_text;
      TextView jixieText = ViewBindings.findChildViewById(rootView, id);
      if (jixieText == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the unchecked cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new AddTaskBinding((LinearLayout) rootView, titleBar, titleInput, descInput, workerCountInput, startDateButton, startDateText, endDateButton, endDateText, managerButton, managerName, executorButton, executorNames, jixieText, saveButton);
    }
    // Reports the id that failed, as a package:id/entry name, for example one ending in
    // id/jixie_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

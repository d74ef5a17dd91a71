/*
 * Binds the modify_zhouqi_task layout, a form of EditText inputs, LinearLayout rows with
 * TextViews, option TextViews grouped under level and state, three FrameLayout panels, an overlay
 * view and a TitleBar. inflate builds the tree and passes its FrameLayout root to bind. bind
 * checks every required ID in alphabetical order of its name and stops at the first absent one
 * with a NullPointerException naming it. On success it passes all views to the private constructor
 * at once, so each field is set once and is never null. No text, listeners or visibility are
 * changed here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.modify_zhouqi_task; its root is a FrameLayout.
 */
public final class ModifyZhouqiTaskBinding implements ViewBinding {
  /**
   * The layout root. bind casts the received view to FrameLayout, so the layout's top element must
   * be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * cancelButton and saveButton are typed as TextView. dateCancelButton and dateConfirmButton form
   * a separate pair under their own IDs.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView dateCancelButton;

  @NonNull
  public final TextView dateConfirmButton;

  /**
   * datePanel, levelPanel and statePanel are all FrameLayouts and all required. This class does
   * not touch their visibility.
   */
  @NonNull
  public final FrameLayout datePanel;

  /**
   * delayReasonInput and delayReasonLayout are separate IDs, so both must be present even where a
   * screen never shows the delay reason.
   */
  @NonNull
  public final EditText delayReasonInput;

  @NonNull
  public final LinearLayout delayReasonLayout;

  @NonNull
  public final EditText descInput;

  /**
   * executorButton and executorContainer are both LinearLayouts. Their different IDs keep them
   * distinct, and the cast at lookup checks only the class.
   */
  @NonNull
  public final LinearLayout executorButton;

  @NonNull
  public final LinearLayout executorContainer;

  @NonNull
  public final TextView executorText;

  @NonNull
  public final LinearLayout levelButton;

  @NonNull
  public final ImageView levelIcon;

  /**
   * levelOption0 to levelOption3 are four separate required IDs. A layout with fewer level options
   * cannot bind, and bind assigns no value to any of them.
   */
  @NonNull
  public final TextView levelOption0;

  @NonNull
  public final TextView levelOption1;

  @NonNull
  public final TextView levelOption2;

  @NonNull
  public final TextView levelOption3;

  @NonNull
  public final FrameLayout levelPanel;

  @NonNull
  public final TextView levelText;

  /**
   * RoundedImageView comes from the imported rounded image view library. bind checks only that a
   * view of that class sits under manager_avatar.
   */
  @NonNull
  public final RoundedImageView managerAvatar;

  @NonNull
  public final LinearLayout managerButton;

  @NonNull
  public final TextView managerName;

  /**
   * Typed as plain View, so any widget class under R.id.overlay_view satisfies the lookup, and the
   * assignment cast cannot fail for it.
   */
  @NonNull
  public final View overlayView;

  /**
   * The plan date, plan start and plan end entries each pair a LinearLayout with a TextView under
   * separate IDs. Either half missing stops bind.
   */
  @NonNull
  public final LinearLayout planDateButton;

  @NonNull
  public final TextView planDateText;

  @NonNull
  public final LinearLayout planEndButton;

  @NonNull
  public final TextView planEndText;

  @NonNull
  public final LinearLayout planStartButton;

  @NonNull
  public final TextView planStartText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final LinearLayout stateButton;

  /**
   * There are six state options: stateOption0 to stateOption3 plus stateOptionMinus1 and
   * stateOptionMinus2. Each is its own required ID, and the suffixes are part of the names only;
   * no numbers are attached to them here.
   */
  @NonNull
  public final TextView stateOption0;

  @NonNull
  public final TextView stateOption1;

  @NonNull
  public final TextView stateOption2;

  @NonNull
  public final TextView stateOption3;

  @NonNull
  public final TextView stateOptionMinus1;

  @NonNull
  public final TextView stateOptionMinus2;

  @NonNull
  public final FrameLayout statePanel;

  @NonNull
  public final TextView stateText;

  /**
   * Same TitleBar class and R.id.title_bar constant as in LingxingJixieBinding. bind searches only
   * beneath its own root, so each binding finds its own instance.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * titleInput, descInput, delayReasonInput and workerCountInput are EditTexts. This class reads
   * nothing from them and sets no input type, so any number check on workerCountInput is left to
   * callers.
   */
  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText workerCountInput;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in bind's return, because many parameters share the TextView type and a swap would still
   * compile.
   */
  private ModifyZhouqiTaskBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView dateCancelButton, @NonNull TextView dateConfirmButton,
      @NonNull FrameLayout datePanel, @NonNull EditText delayReasonInput,
      @NonNull LinearLayout delayReasonLayout, @NonNull EditText descInput,
      @NonNull LinearLayout executorButton, @NonNull LinearLayout executorContainer,
      @NonNull TextView executorText, @NonNull LinearLayout levelButton,
      @NonNull ImageView levelIcon, @NonNull TextView levelOption0, @NonNull TextView levelOption1,
      @NonNull TextView levelOption2, @NonNull TextView levelOption3,
      @NonNull FrameLayout levelPanel, @NonNull TextView levelText,
      @NonNull RoundedImageView managerAvatar, @NonNull LinearLayout managerButton,
      @NonNull TextView managerName, @NonNull View overlayView,
      @NonNull LinearLayout planDateButton, @NonNull TextView planDateText,
      @NonNull LinearLayout planEndButton, @NonNull TextView planEndText,
      @NonNull LinearLayout planStartButton, @NonNull TextView planStartText,
      @NonNull TextView saveButton, @NonNull LinearLayout stateButton,
      @NonNull TextView stateOption0, @NonNull TextView stateOption1,
      @NonNull TextView stateOption2, @NonNull TextView stateOption3,
      @NonNull TextView stateOptionMinus1, @NonNull TextView stateOptionMinus2,
      @NonNull FrameLayout statePanel, @NonNull TextView stateText, @NonNull TitleBar titleBar,
      @NonNull EditText titleInput, @NonNull EditText workerCountInput) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dateCancelButton = dateCancelButton;
    this.dateConfirmButton = dateConfirmButton;
    this.datePanel = datePanel;
    this.delayReasonInput = delayReasonInput;
    this.delayReasonLayout = delayReasonLayout;
    this.descInput = descInput;
    this.executorButton = executorButton;
    this.executorContainer = executorContainer;
    this.executorText = executorText;
    this.levelButton = levelButton;
    this.levelIcon = levelIcon;
    this.levelOption0 = levelOption0;
    this.levelOption1 = levelOption1;
    this.levelOption2 = levelOption2;
    this.levelOption3 = levelOption3;
    this.levelPanel = levelPanel;
    this.levelText = levelText;
    this.managerAvatar = managerAvatar;
    this.managerButton = managerButton;
    this.managerName = managerName;
    this.overlayView = overlayView;
    this.planDateButton = planDateButton;
    this.planDateText = planDateText;
    this.planEndButton = planEndButton;
    this.planEndText = planEndText;
    this.planStartButton = planStartButton;
    this.planStartText = planStartText;
    this.saveButton = saveButton;
    this.stateButton = stateButton;
    this.stateOption0 = stateOption0;
    this.stateOption1 = stateOption1;
    this.stateOption2 = stateOption2;
    this.stateOption3 = stateOption3;
    this.stateOptionMinus1 = stateOptionMinus1;
    this.stateOptionMinus2 = stateOptionMinus2;
    this.statePanel = statePanel;
    this.stateText = stateText;
    this.titleBar = titleBar;
    this.titleInput = titleInput;
    this.workerCountInput = workerCountInput;
  }

  /**
   * Returns the same root object that bind received, typed as FrameLayout rather than plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_width and layout_height attributes are not
   * turned into LayoutParams here.
   */
  @NonNull
  public static ModifyZhouqiTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyZhouqiTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns this layout's root, not the
    // parent. With true, bind would search the parent and cast it to FrameLayout.
    View root = inflater.inflate(R.layout.modify_zhouqi_task, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyZhouqiTaskBinding bind(@NonNull View rootView) {
    // Always holds the ID of the current lookup, so the error path after the block knows which one
    // failed.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // single throw below. This keeps the long run of checks flat instead of nested.
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById returns null when nothing under rootView has this ID. Its result is cast
      // to the declared type at the assignment, so a view of the wrong class throws a
      // ClassCastException.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.date_cancel_button;
      TextView dateCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dateCancelButton == null) {
        break missingId;
      }

      id = R.id.date_confirm_button;
      TextView dateConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dateConfirmButton == null) {
        break missingId;
      }

      id = R.id.date_panel;
      FrameLayout datePanel = ViewBindings.findChildViewById(rootView, id);
      if (datePanel == null) {
        break missingId;
      }

      id = R.id.delay_reason_input;
      EditText delayReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (delayReasonInput == null) {
        break missingId;
      }

      id = R.id.delay_reason_layout;
      LinearLayout delayReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayReasonLayout == null) {
        break missingId;
      }

      id = R.id.desc_input;
      EditText descInput = ViewBindings.findChildViewById(rootView, id);
      if (descInput == null) {
        break missingId;
      }

      id = R.id.executor_button;
      LinearLayout executorButton = ViewBindings.findChildViewById(rootView, id);
      if (executorButton == null) {
        break missingId;
      }

      id = R.id.executor_container;
      LinearLayout executorContainer = ViewBindings.findChildViewById(rootView, id);
      if (executorContainer == null) {
        break missingId;
      }

      id = R.id.executor_text;
      TextView executorText = ViewBindings.findChildViewById(rootView, id);
      if (executorText == null) {
        break missingId;
      }

      id = R.id.level_button;
      LinearLayout levelButton = ViewBindings.findChildViewById(rootView, id);
      if (levelButton == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_option0;
      TextView levelOption0 = ViewBindings.findChildViewById(rootView, id);
      if (levelOption0 == null) {
        break missingId;
      }

      id = R.id.level_option1;
      TextView levelOption1 = ViewBindings.findChildViewById(rootView, id);
      if (levelOption1 == null) {
        break missingId;
      }

      id = R.id.level_option2;
      TextView levelOption2 = ViewBindings.findChildViewById(rootView, id);
      if (levelOption2 == null) {
        break missingId;
      }

      id = R.id.level_option3;
      TextView levelOption3 = ViewBindings.findChildViewById(rootView, id);
      if (levelOption3 == null) {
        break missingId;
      }

      id = R.id.level_panel;
      FrameLayout levelPanel = ViewBindings.findChildViewById(rootView, id);
      if (levelPanel == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.manager_avatar;
      RoundedImageView managerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (managerAvatar == null) {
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

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.plan_date_button;
      LinearLayout planDateButton = ViewBindings.findChildViewById(rootView, id);
      if (planDateButton == null) {
        break missingId;
      }

      id = R.id.plan_date_text;
      TextView planDateText = ViewBindings.findChildViewById(rootView, id);
      if (planDateText == null) {
        break missingId;
      }

      id = R.id.plan_end_button;
      LinearLayout planEndButton = ViewBindings.findChildViewById(rootView, id);
      if (planEndButton == null) {
        break missingId;
      }

      id = R.id.plan_end_text;
      TextView planEndText = ViewBindings.findChildViewById(rootView, id);
      if (planEndText == null) {
        break missingId;
      }

      id = R.id.plan_start_button;
      LinearLayout planStartButton = ViewBindings.findChildViewById(rootView, id);
      if (planStartButton == null) {
        break missingId;
      }

      id = R.id.plan_start_text;
      TextView planStartText = ViewBindings.findChildViewById(rootView, id);
      if (planStartText == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.state_button;
      LinearLayout stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      id = R.id.state_option0;
      TextView stateOption0 = ViewBindings.findChildViewById(rootView, id);
      if (stateOption0 == null) {
        break missingId;
      }

      id = R.id.state_option1;
      TextView stateOption1 = ViewBindings.findChildViewById(rootView, id);
      if (stateOption1 == null) {
        break missingId;
      }

      id = R.id.state_option2;
      TextView stateOption2 = ViewBindings.findChildViewById(rootView, id);
      if (stateOption2 == null) {
        break missingId;
      }

      id = R.id.state_option3;
      TextView stateOption3 = ViewBindings.findChildViewById(rootView, id);
      if (stateOption3 == null) {
        break missingId;
      }

      // state_option_minus1 is checked after state_option3 because the character 3 sorts before
      // the underscore, in keeping with the alphabetical order of all lookups.
      id = R.id.state_option_minus1;
      TextView stateOptionMinus1 = ViewBindings.findChildViewById(rootView, id);
      if (stateOptionMinus1 == null) {
        break missingId;
      }

      id = R.id.state_option_minus2;
      TextView stateOptionMinus2 = ViewBindings.findChildViewById(rootView, id);
      if (stateOptionMinus2 == null) {
        break missingId;
      }

      id = R.id.state_panel;
      FrameLayout statePanel = ViewBindings.findChildViewById(rootView, id);
      if (statePanel == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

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

      id = R.id.worker_count_input;
      EditText workerCountInput = ViewBindings.findChildViewById(rootView, id);
      if (workerCountInput == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded. The root is cast to FrameLayout last, so a
      // missing child is reported before a wrong root type.
      return new ModifyZhouqiTaskBinding((FrameLayout) rootView, cancelButton, dateCancelButton,
          dateConfirmButton, datePanel, delayReasonInput, delayReasonLayout, descInput,
          executorButton, executorContainer, executorText, levelButton, levelIcon, levelOption0,
          levelOption1, levelOption2, levelOption3, levelPanel, levelText, managerAvatar,
          managerButton, managerName, overlayView, planDateButton, planDateText, planEndButton,
          planEndText, planStartButton, planStartText, saveButton, stateButton, stateOption0,
          stateOption1, stateOption2, stateOption3, stateOptionMinus1, stateOptionMinus2,
          statePanel, stateText, titleBar, titleInput, workerCountInput);
    }
    // For example, if level_icon is absent, id still equals R.id.level_icon when the block is
    // left, so the message ends in id/level_icon. The IDs after it are never checked. This local
    // does not clash with the label, because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the exact resource, so a layout change that drops or renames an ID fails
    // here at bind time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

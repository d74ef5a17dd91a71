/*
 * Holds the root and seventeen child views of the activity_flag layout under a FrameLayout root:
 * text inputs, buttons made of a layout plus a text, and several container layouts. inflate
 * creates the layout and hands its root to bind, and callers that already hold an inflated view
 * may call bind themselves. bind looks up the seventeen children one by one in a fixed order and
 * builds the binding only when none is null. The first miss ends the search and throws with that
 * id's resource name. The fields are final, so a binding keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_flag; its root is a FrameLayout.
 */
public final class ActivityFlagBinding implements ViewBinding {
  /**
   * Unlike the other fields, this view is not looked up; it is the view given to bind, cast to
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView backButton;

  /**
   * Each contract_* field is looked up on its own beneath rootView, so bind does not check whether
   * those inputs sit inside contractLayout.
   */
  @NonNull
  public final LinearLayout contractLayout;

  @NonNull
  public final EditText contractMoneyInput;

  @NonNull
  public final EditText contractNameInput;

  @NonNull
  public final EditText contractNumberInput;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText numberInput;

  /**
   * oneLevelButton is a LinearLayout, not a Button, and its text is the separate oneLevelText
   * field. The same split holds for twoLevelButton and twoLevelText.
   */
  @NonNull
  public final LinearLayout oneLevelButton;

  @NonNull
  public final TextView oneLevelText;

  @NonNull
  public final LinearLayout optionContainer;

  /**
   * optionLayer is a FrameLayout child, distinct from the FrameLayout root.
   */
  @NonNull
  public final FrameLayout optionLayer;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final LinearLayout twoLevelButton;

  @NonNull
  public final LinearLayout twoLevelLayout;

  @NonNull
  public final TextView twoLevelText;

  /**
   * All seventeen children arrive already null-checked by bind; the constructor only assigns them.
   */
  private ActivityFlagBinding(@NonNull FrameLayout rootView, @NonNull TextView backButton,
      @NonNull LinearLayout contractLayout, @NonNull EditText contractMoneyInput,
      @NonNull EditText contractNameInput, @NonNull EditText contractNumberInput,
      @NonNull LinearLayout detailLayout, @NonNull EditText nameInput,
      @NonNull EditText numberInput, @NonNull LinearLayout oneLevelButton,
      @NonNull TextView oneLevelText, @NonNull LinearLayout optionContainer,
      @NonNull FrameLayout optionLayer, @NonNull EditText remarkInput, @NonNull TextView saveButton,
      @NonNull LinearLayout twoLevelButton, @NonNull LinearLayout twoLevelLayout,
      @NonNull TextView twoLevelText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contractLayout = contractLayout;
    this.contractMoneyInput = contractMoneyInput;
    this.contractNameInput = contractNameInput;
    this.contractNumberInput = contractNumberInput;
    this.detailLayout = detailLayout;
    this.nameInput = nameInput;
    this.numberInput = numberInput;
    this.oneLevelButton = oneLevelButton;
    this.oneLevelText = oneLevelText;
    this.optionContainer = optionContainer;
    this.optionLayer = optionLayer;
    this.remarkInput = remarkInput;
    this.saveButton = saveButton;
    this.twoLevelButton = twoLevelButton;
    this.twoLevelLayout = twoLevelLayout;
    this.twoLevelText = twoLevelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching, if requested, happens through addView just
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlagBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the error code knows which one failed. For example, if
    // name_input is missing, the six earlier lookups succeeded and id equals R.id.name_input.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, so each id must belong to a descendant rather
      // than to the root itself.
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contract_layout;
      LinearLayout contractLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractLayout == null) {
        break missingId;
      }

      id = R.id.contract_money_input;
      EditText contractMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (contractMoneyInput == null) {
        break missingId;
      }

      id = R.id.contract_name_input;
      EditText contractNameInput = ViewBindings.findChildViewById(rootView, id);
      if (contractNameInput == null) {
        break missingId;
      }

      id = R.id.contract_number_input;
      EditText contractNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (contractNumberInput == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.number_input;
      EditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      // The lookup only checks that some view carries the id; what clicking it does is not set up
      // here.
      id = R.id.one_level_button;
      LinearLayout oneLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (oneLevelButton == null) {
        break missingId;
      }

      id = R.id.one_level_text;
      TextView oneLevelText = ViewBindings.findChildViewById(rootView, id);
      if (oneLevelText == null) {
        break missingId;
      }

      id = R.id.option_container;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.option_layer;
      // findChildViewById is generic, so if a view of another type carried option_layer, the
      // assignment to FrameLayout would fail with ClassCastException instead of a null result.
      FrameLayout optionLayer = ViewBindings.findChildViewById(rootView, id);
      if (optionLayer == null) {
        break missingId;
      }

      id = R.id.remark_input;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      // save_button is required like the rest; a layout without it fails bind even if every other
      // view exists.
      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.two_level_button;
      LinearLayout twoLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelButton == null) {
        break missingId;
      }

      id = R.id.two_level_layout;
      LinearLayout twoLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelLayout == null) {
        break missingId;
      }

      id = R.id.two_level_text;
      TextView twoLevelText = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelText == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass; the FrameLayout cast fails if the root is of
      // another type.
      return new ActivityFlagBinding((FrameLayout) rootView, backButton, contractLayout,
          contractMoneyInput, contractNameInput, contractNumberInput, detailLayout, nameInput,
          numberInput, oneLevelButton, oneLevelText, optionContainer, optionLayer, remarkInput,
          saveButton, twoLevelButton, twoLevelLayout, twoLevelText);
    }
    // The message carries the entry name, for example <package>:id/two_level_text when only the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

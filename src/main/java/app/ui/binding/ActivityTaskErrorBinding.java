/*
 * Inflates or wraps the activity_task_error layout, whose root is a FrameLayout, and exposes
 * thirty child views as final typed fields. These are text views, edit texts, linear layouts, a
 * RecyclerView, a TaskRecordMediaMenu and one plain View. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks the children up in alphabetical order of field name
 * and stops at the first missing id with a NullPointerException naming it. Only after all thirty
 * lookups succeed does bind cast the root and call the private constructor, so every field of a
 * built instance is non-null and fixed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TaskRecordMediaMenu;

/**
 * Binding for R.layout.activity_task_error; its root is a FrameLayout.
 */
public final class ActivityTaskErrorBinding implements ViewBinding {
  /**
   * This is the view bind received, narrowed to FrameLayout. The cast happens after every child
   * lookup, so a root of another class gives a ClassCastException only once all thirty children
   * were found.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView applyDelayButton;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final TextView approvalResultText;

  @NonNull
  public final TextView approveButton;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final LinearLayout commentContainer;

  /**
   * EditText extends TextView, but the lookup requires an EditText. A plain TextView with
   * comment_input therefore fails the cast in bind.
   */
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView delayDateText;

  @NonNull
  public final LinearLayout delayLayout;

  @NonNull
  public final EditText delayReasonInput;

  @NonNull
  public final TextView delayReasonSubmitButton;

  /**
   * The view at image_menu must be a TaskRecordMediaMenu or a subclass for bind to succeed.
   */
  @NonNull
  public final TaskRecordMediaMenu imageMenu;

  /**
   * Must be an androidx RecyclerView or a subclass; a view of another class with image_recycler
   * fails the cast in bind.
   */
  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final TextView menuButton;

  @NonNull
  public final TextView refText;

  @NonNull
  public final TextView rejectButton;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView resultText;

  /**
   * Held as a LinearLayout, not a TextView, so the layout must give select_date_button to a
   * LinearLayout. Callers get the layout's API on it.
   */
  @NonNull
  public final LinearLayout selectDateButton;

  @NonNull
  public final LinearLayout solutionLayout;

  @NonNull
  public final TextView solutionTitle;

  /**
   * Typed only as View, so any view class carrying status_bar_height passes the lookup. In return,
   * callers get just the View API through this field.
   */
  @NonNull
  public final View statusBarHeight;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView taskDetailButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final EditText workerCountInput;

  @NonNull
  public final LinearLayout workerCountLayout;

  @NonNull
  public final TextView workerHint;

  /**
   * Parameters follow the same alphabetical order as bind's lookups. Callers reach the constructor
   * only through bind, which supplies every argument after its null check.
   */
  private ActivityTaskErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView applyDelayButton, @NonNull TextView applyText,
      @NonNull TextView approvalResultText, @NonNull TextView approveButton,
      @NonNull TextView backButton, @NonNull LinearLayout commentContainer,
      @NonNull EditText commentInput, @NonNull LinearLayout commentLayout,
      @NonNull TextView delayDateText, @NonNull LinearLayout delayLayout,
      @NonNull EditText delayReasonInput, @NonNull TextView delayReasonSubmitButton,
      @NonNull TaskRecordMediaMenu imageMenu, @NonNull RecyclerView imageRecycler,
      @NonNull TextView menuButton, @NonNull TextView refText, @NonNull TextView rejectButton,
      @NonNull LinearLayout resultLayout, @NonNull TextView resultText,
      @NonNull LinearLayout selectDateButton, @NonNull LinearLayout solutionLayout,
      @NonNull TextView solutionTitle, @NonNull View statusBarHeight,
      @NonNull TextView submitButton, @NonNull TextView taskDetailButton,
      @NonNull TextView titleText, @NonNull TextView typeText, @NonNull EditText workerCountInput,
      @NonNull LinearLayout workerCountLayout, @NonNull TextView workerHint) {
    this.rootView = rootView;
    this.applyDelayButton = applyDelayButton;
    this.applyText = applyText;
    this.approvalResultText = approvalResultText;
    this.approveButton = approveButton;
    this.backButton = backButton;
    this.commentContainer = commentContainer;
    this.commentInput = commentInput;
    this.commentLayout = commentLayout;
    this.delayDateText = delayDateText;
    this.delayLayout = delayLayout;
    this.delayReasonInput = delayReasonInput;
    this.delayReasonSubmitButton = delayReasonSubmitButton;
    this.imageMenu = imageMenu;
    this.imageRecycler = imageRecycler;
    this.menuButton = menuButton;
    this.refText = refText;
    this.rejectButton = rejectButton;
    this.resultLayout = resultLayout;
    this.resultText = resultText;
    this.selectDateButton = selectDateButton;
    this.solutionLayout = solutionLayout;
    this.solutionTitle = solutionTitle;
    this.statusBarHeight = statusBarHeight;
    this.submitButton = submitButton;
    this.taskDetailButton = taskDetailButton;
    this.titleText = titleText;
    this.typeText = typeText;
    this.workerCountInput = workerCountInput;
    this.workerCountLayout = workerCountLayout;
    this.workerHint = workerHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root receives no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's FrameLayout root, not parent.
    // With true, inflate would return parent, and the cast in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.activity_task_error, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and never after a null, so at the break it names exactly
    // the view that was missing.
    missingId: {
      // findChildViewById searches only the children of rootView and their descendants, not
      // rootView itself. If rootView is not a ViewGroup, it returns null, so this first lookup
      // breaks and the exception names apply_delay_button.
      id = R.id.apply_delay_button;
      // The local variable's type fixes the expected class. A view of another class with this id
      // throws a ClassCastException here rather than reaching the break.
      TextView applyDelayButton = ViewBindings.findChildViewById(rootView, id);
      if (applyDelayButton == null) {
        break missingId;
      }

      id = R.id.apply_text;
      TextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.approval_result_text;
      TextView approvalResultText = ViewBindings.findChildViewById(rootView, id);
      if (approvalResultText == null) {
        break missingId;
      }

      id = R.id.approve_button;
      TextView approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.comment_container;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.delay_date_text;
      TextView delayDateText = ViewBindings.findChildViewById(rootView, id);
      if (delayDateText == null) {
        break missingId;
      }

      id = R.id.delay_layout;
      LinearLayout delayLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayLayout == null) {
        break missingId;
      }

      id = R.id.delay_reason_input;
      EditText delayReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (delayReasonInput == null) {
        break missingId;
      }

      id = R.id.delay_reason_submit_button;
      TextView delayReasonSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (delayReasonSubmitButton == null) {
        break missingId;
      }

      id = R.id.image_menu;
      TaskRecordMediaMenu imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.image_recycler;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.menu_button;
      TextView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.ref_text;
      TextView refText = ViewBindings.findChildViewById(rootView, id);
      if (refText == null) {
        break missingId;
      }

      id = R.id.reject_button;
      TextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.select_date_button;
      LinearLayout selectDateButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.solution_layout;
      LinearLayout solutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (solutionLayout == null) {
        break missingId;
      }

      id = R.id.solution_title;
      TextView solutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (solutionTitle == null) {
        break missingId;
      }

      id = R.id.status_bar_height;
      // A View local accepts any class, so this lookup fails only when no descendant carries
      // status_bar_height.
      View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      // submit_button also appears in the split-task and other bindings. The lookup searches only
      // this root's descendants, so it resolves to this layout's view.
      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.task_detail_button;
      TextView taskDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (taskDetailButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.worker_count_input;
      EditText workerCountInput = ViewBindings.findChildViewById(rootView, id);
      if (workerCountInput == null) {
        break missingId;
      }

      id = R.id.worker_count_layout;
      LinearLayout workerCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (workerCountLayout == null) {
        break missingId;
      }

      id = R.id.worker_hint;
      TextView workerHint = ViewBindings.findChildViewById(rootView, id);
      if (workerHint == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The FrameLayout cast happens here,
      // after the lookups.
      return new ActivityTaskErrorBinding((FrameLayout) rootView, applyDelayButton, applyText,
          approvalResultText, approveButton, backButton, commentContainer, commentInput,
          commentLayout, delayDateText, delayLayout, delayReasonInput, delayReasonSubmitButton,
          imageMenu, imageRecycler, menuButton, refText, rejectButton, resultLayout, resultText,
          selectDateButton, solutionLayout, solutionTitle, statusBarHeight, submitButton,
          taskDetailButton, titleText, typeText, workerCountInput, workerCountLayout, workerHint);
    }
    // Example: if solution_title is absent, the twenty-one lookups before it succeed, id holds
    // R.id.solution_title at the break, and the message ends with that resource name. The eight
    // views after it are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

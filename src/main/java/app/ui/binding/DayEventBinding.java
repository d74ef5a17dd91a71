/*
 * Binds the day_event layout, whose root is a FrameLayout, to final fields for eight TextViews
 * with button ids, an empty TextView, two LinearLayouts and a NestedScrollView. The inflate
 * methods create the tree and pass it to bind. bind looks up all twelve children in a fixed order
 * and returns a binding only when each is present; the first missing id ends the lookup with an
 * exception naming it. The fields are set once in the private constructor and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.day_event; its root is a FrameLayout.
 */
public final class DayEventBinding implements ViewBinding {
  /**
   * The view given to bind, which must be a FrameLayout or the final cast in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView createGongxuButton;

  @NonNull
  public final TextView createInspectionButton;

  @NonNull
  public final TextView createJixieButton;

  /**
   * Typed as LinearLayout; a view with this id of any other type would fail at the assignment in
   * bind with a ClassCastException rather than be reported as missing.
   */
  @NonNull
  public final LinearLayout createPanel;

  @NonNull
  public final TextView createProblemButton;

  @NonNull
  public final TextView createQualityButton;

  @NonNull
  public final TextView createTaskButton;

  @NonNull
  public final TextView createWuziButton;

  @NonNull
  public final TextView createYonggongButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout eventListContainer;

  /**
   * Held as NestedScrollView, so bind requires a view of that type under event_list_view.
   */
  @NonNull
  public final NestedScrollView eventListView;

  /**
   * Private, so every instance comes from bind after all twelve lookups have succeeded.
   */
  private DayEventBinding(@NonNull FrameLayout rootView, @NonNull TextView createGongxuButton,
      @NonNull TextView createInspectionButton, @NonNull TextView createJixieButton,
      @NonNull LinearLayout createPanel, @NonNull TextView createProblemButton,
      @NonNull TextView createQualityButton, @NonNull TextView createTaskButton,
      @NonNull TextView createWuziButton, @NonNull TextView createYonggongButton,
      @NonNull TextView emptyView, @NonNull LinearLayout eventListContainer,
      @NonNull NestedScrollView eventListView) {
    this.rootView = rootView;
    this.createGongxuButton = createGongxuButton;
    this.createInspectionButton = createInspectionButton;
    this.createJixieButton = createJixieButton;
    this.createPanel = createPanel;
    this.createProblemButton = createProblemButton;
    this.createQualityButton = createQualityButton;
    this.createTaskButton = createTaskButton;
    this.createWuziButton = createWuziButton;
    this.createYonggongButton = createYonggongButton;
    this.emptyView = emptyView;
    this.eventListContainer = eventListContainer;
    this.eventListView = eventListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root has no layout params from a
   * container.
   */
  @NonNull
  public static DayEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the returned view is the FrameLayout root, which bind
    // casts; parent only supplies layout params.
    View root = inflater.inflate(R.layout.day_event, parent, false);
    // When true, the root is added to parent here, before bind runs; a null parent throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayEventBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below.
    missingId: {
      // The lookups follow this sequence, so with create_gongxu_button present and
      // create_inspection_button missing, the error names create_inspection_button even if later
      // ids are also missing.
      id = R.id.create_gongxu_button;
      TextView createGongxuButton = ViewBindings.findChildViewById(rootView, id);
      if (createGongxuButton == null) {
        break missingId;
      }

      id = R.id.create_inspection_button;
      TextView createInspectionButton = ViewBindings.findChildViewById(rootView, id);
      if (createInspectionButton == null) {
        break missingId;
      }

      id = R.id.create_jixie_button;
      TextView createJixieButton = ViewBindings.findChildViewById(rootView, id);
      if (createJixieButton == null) {
        break missingId;
      }

      id = R.id.create_panel;
      LinearLayout createPanel = ViewBindings.findChildViewById(rootView, id);
      if (createPanel == null) {
        break missingId;
      }

      id = R.id.create_problem_button;
      TextView createProblemButton = ViewBindings.findChildViewById(rootView, id);
      if (createProblemButton == null) {
        break missingId;
      }

      id = R.id.create_quality_button;
      TextView createQualityButton = ViewBindings.findChildViewById(rootView, id);
      if (createQualityButton == null) {
        break missingId;
      }

      id = R.id.create_task_button;
      TextView createTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (createTaskButton == null) {
        break missingId;
      }

      id = R.id.create_wuzi_button;
      TextView createWuziButton = ViewBindings.findChildViewById(rootView, id);
      if (createWuziButton == null) {
        break missingId;
      }

      id = R.id.create_yonggong_button;
      TextView createYonggongButton = ViewBindings.findChildViewById(rootView, id);
      if (createYonggongButton == null) {
        break missingId;
      }

      // The id empty_view is also looked up by the binding for activity_day_event; each binding
      // searches only within its own root.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.event_list_container;
      LinearLayout eventListContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventListContainer == null) {
        break missingId;
      }

      id = R.id.event_list_view;
      NestedScrollView eventListView = ViewBindings.findChildViewById(rootView, id);
      if (eventListView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null.
      return new DayEventBinding((FrameLayout) rootView, createGongxuButton, createInspectionButton,
          createJixieButton, createPanel, createProblemButton, createQualityButton,
          createTaskButton, createWuziButton, createYonggongButton, emptyView, eventListContainer,
          eventListView);
    }
    // Converts the last assigned id, the one that failed, into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

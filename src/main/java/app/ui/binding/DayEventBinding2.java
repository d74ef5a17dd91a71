/*
 * Binds the activity_day_event layout, whose root is a FrameLayout, to final fields for eight
 * button-id TextViews, an empty TextView and two LinearLayouts. Both inflate methods create the
 * tree and end in bind. bind finds the eleven children by id in a fixed order, and the first
 * missing one aborts with an exception naming its id. A returned binding has every field set, and
 * none change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_day_event; its root is a FrameLayout.
 */
public final class DayEventBinding2 implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout once every child has been found.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView acceptanceButton;

  @NonNull
  public final TextView addDocumentButton;

  @NonNull
  public final TextView completionButton;

  /**
   * Typed as LinearLayout, so the view under create_view must be one for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout createView;

  @NonNull
  public final TextView dailyWorkButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final TextView materialButton;

  @NonNull
  public final TextView qualityButton;

  @NonNull
  public final TextView safetyButton;

  @NonNull
  public final TextView workDetailButton;

  /**
   * Private, so only bind creates instances, after all eleven lookups have returned non-null.
   */
  private DayEventBinding2(@NonNull FrameLayout rootView, @NonNull TextView acceptanceButton,
      @NonNull TextView addDocumentButton, @NonNull TextView completionButton,
      @NonNull LinearLayout createView, @NonNull TextView dailyWorkButton,
      @NonNull TextView emptyView, @NonNull LinearLayout eventContainer,
      @NonNull TextView materialButton, @NonNull TextView qualityButton,
      @NonNull TextView safetyButton, @NonNull TextView workDetailButton) {
    this.rootView = rootView;
    this.acceptanceButton = acceptanceButton;
    this.addDocumentButton = addDocumentButton;
    this.completionButton = completionButton;
    this.createView = createView;
    this.dailyWorkButton = dailyWorkButton;
    this.emptyView = emptyView;
    this.eventContainer = eventContainer;
    this.materialButton = materialButton;
    this.qualityButton = qualityButton;
    this.safetyButton = safetyButton;
    this.workDetailButton = workDetailButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the caller receives a detached root without container layout
   * params.
   */
  @NonNull
  public static DayEventBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayEventBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the layout root is returned and can be cast by bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_day_event, parent, false);
    // Attaches before bind runs; a null parent with true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayEventBinding2 bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it holds the id that failed.
    missingId: {
      id = R.id.acceptance_button;
      TextView acceptanceButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceButton == null) {
        break missingId;
      }

      id = R.id.add_document_button;
      TextView addDocumentButton = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentButton == null) {
        break missingId;
      }

      id = R.id.completion_button;
      TextView completionButton = ViewBindings.findChildViewById(rootView, id);
      if (completionButton == null) {
        break missingId;
      }

      id = R.id.create_view;
      LinearLayout createView = ViewBindings.findChildViewById(rootView, id);
      if (createView == null) {
        break missingId;
      }

      id = R.id.daily_work_button;
      TextView dailyWorkButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyWorkButton == null) {
        break missingId;
      }

      // With every earlier view found and empty_view missing, id equals R.id.empty_view when the
      // break runs, so the message names empty_view.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.event_container;
      LinearLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.material_button;
      TextView materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.quality_button;
      TextView qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.safety_button;
      TextView safetyButton = ViewBindings.findChildViewById(rootView, id);
      if (safetyButton == null) {
        break missingId;
      }

      id = R.id.work_detail_button;
      TextView workDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (workDetailButton == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; a root that is not a FrameLayout throws
      // a ClassCastException here.
      return new DayEventBinding2((FrameLayout) rootView, acceptanceButton, addDocumentButton,
          completionButton, createView, dailyWorkButton, emptyView, eventContainer, materialButton,
          qualityButton, safetyButton, workDetailButton);
    }
    // getResourceName turns the failed id into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

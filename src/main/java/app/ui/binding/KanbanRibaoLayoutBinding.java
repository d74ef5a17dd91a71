/*
 * Gives typed, final access to the twenty required child views of the kanban_ribao_layout, whose
 * root is a LinearLayout. The inflate overloads inflate that layout and delegate to bind, which
 * also accepts a view already inflated from it. bind resolves each child by ID in a fixed order.
 * It leaves its labelled block at the first ID with no matching view and throws with that ID's
 * resource name; otherwise it hands all views to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.kanban_ribao_layout; its root is a LinearLayout.
 */
public final class KanbanRibaoLayoutBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; a root of another type makes the constructor
   * call in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allButton;

  @NonNull
  public final TextView allLabel;

  @NonNull
  public final TextView allValue;

  @NonNull
  public final TextView dateText;

  /**
   * Typed as LinearLayout, so the view under empty_view must be a LinearLayout or the lookup's
   * assignment throws ClassCastException; like the other fields it is present and non-null in
   * every instance.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView historyDate;

  /**
   * IDs such as no_finish_container, history_date and the user_ IDs are shared with
   * KanbanQianzhengLayoutBinding; lookups stay inside this binding's rootView, so each binding
   * resolves them within its own root.
   */
  @NonNull
  public final LinearLayout noFinishContainer;

  @NonNull
  public final TextView noFinishCount;

  @NonNull
  public final LinearLayout noFinishLayout;

  @NonNull
  public final TextView noFinishMore;

  /**
   * ribaoListArrow and ribaoNotDoneListArrow are the only ImageView children in this binding.
   */
  @NonNull
  public final ImageView ribaoListArrow;

  @NonNull
  public final TextView ribaoMonthTab;

  @NonNull
  public final ImageView ribaoNotDoneListArrow;

  @NonNull
  public final TextView ribaoWeekTab;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userMore;

  @NonNull
  public final TextView yesterdayButton;

  @NonNull
  public final TextView yesterdayLabel;

  @NonNull
  public final TextView yesterdayValue;

  /**
   * Private, so bind is the only entry point; it stores twenty-one views, root first, in the order
   * bind supplies them.
   */
  private KanbanRibaoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView allButton,
      @NonNull TextView allLabel, @NonNull TextView allValue, @NonNull TextView dateText,
      @NonNull LinearLayout emptyView, @NonNull TextView historyDate,
      @NonNull LinearLayout noFinishContainer, @NonNull TextView noFinishCount,
      @NonNull LinearLayout noFinishLayout, @NonNull TextView noFinishMore,
      @NonNull ImageView ribaoListArrow, @NonNull TextView ribaoMonthTab,
      @NonNull ImageView ribaoNotDoneListArrow, @NonNull TextView ribaoWeekTab,
      @NonNull LinearLayout userContainer, @NonNull LinearLayout userLayout,
      @NonNull TextView userMore, @NonNull TextView yesterdayButton,
      @NonNull TextView yesterdayLabel, @NonNull TextView yesterdayValue) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.allLabel = allLabel;
    this.allValue = allValue;
    this.dateText = dateText;
    this.emptyView = emptyView;
    this.historyDate = historyDate;
    this.noFinishContainer = noFinishContainer;
    this.noFinishCount = noFinishCount;
    this.noFinishLayout = noFinishLayout;
    this.noFinishMore = noFinishMore;
    this.ribaoListArrow = ribaoListArrow;
    this.ribaoMonthTab = ribaoMonthTab;
    this.ribaoNotDoneListArrow = ribaoNotDoneListArrow;
    this.ribaoWeekTab = ribaoWeekTab;
    this.userContainer = userContainer;
    this.userLayout = userLayout;
    this.userMore = userMore;
    this.yesterdayButton = yesterdayButton;
    this.yesterdayLabel = yesterdayLabel;
    this.yesterdayValue = yesterdayValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanRibaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes have no params to apply to, so they are
    // dropped until the caller sets layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanRibaoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the layout's own root comes back instead of parent; a
    // given parent still determines the root's layout params.
    View root = inflater.inflate(R.layout.kanban_ribao_layout, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanRibaoLayoutBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that, after a break, it identifies the missing view.
    int id;
    // A break anywhere in this block skips the return and goes straight to the throw.
    missingId: {
      id = R.id.all_button;
      // findChildViewById looks through rootView's descendants, not rootView itself, and yields
      // null when no view has the ID.
      TextView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.all_label;
      TextView allLabel = ViewBindings.findChildViewById(rootView, id);
      if (allLabel == null) {
        break missingId;
      }

      id = R.id.all_value;
      TextView allValue = ViewBindings.findChildViewById(rootView, id);
      if (allValue == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.history_date;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.no_finish_container;
      LinearLayout noFinishContainer = ViewBindings.findChildViewById(rootView, id);
      if (noFinishContainer == null) {
        break missingId;
      }

      id = R.id.no_finish_count;
      TextView noFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (noFinishCount == null) {
        break missingId;
      }

      id = R.id.no_finish_layout;
      LinearLayout noFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFinishLayout == null) {
        break missingId;
      }

      id = R.id.no_finish_more;
      TextView noFinishMore = ViewBindings.findChildViewById(rootView, id);
      if (noFinishMore == null) {
        break missingId;
      }

      id = R.id.ribao_list_arrow;
      ImageView ribaoListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ribaoListArrow == null) {
        break missingId;
      }

      id = R.id.ribao_month_tab;
      TextView ribaoMonthTab = ViewBindings.findChildViewById(rootView, id);
      if (ribaoMonthTab == null) {
        break missingId;
      }

      id = R.id.ribao_not_done_list_arrow;
      ImageView ribaoNotDoneListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ribaoNotDoneListArrow == null) {
        break missingId;
      }

      id = R.id.ribao_week_tab;
      TextView ribaoWeekTab = ViewBindings.findChildViewById(rootView, id);
      if (ribaoWeekTab == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_more;
      TextView userMore = ViewBindings.findChildViewById(rootView, id);
      if (userMore == null) {
        break missingId;
      }

      id = R.id.yesterday_button;
      TextView yesterdayButton = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayButton == null) {
        break missingId;
      }

      id = R.id.yesterday_label;
      TextView yesterdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayLabel == null) {
        break missingId;
      }

      id = R.id.yesterday_value;
      TextView yesterdayValue = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayValue == null) {
        break missingId;
      }

      // Reached only after all twenty lookups found a view.
      return new KanbanRibaoLayoutBinding((LinearLayout) rootView, allButton, allLabel, allValue,
          dateText, emptyView, historyDate, noFinishContainer, noFinishCount, noFinishLayout,
          noFinishMore, ribaoListArrow, ribaoMonthTab, ribaoNotDoneListArrow, ribaoWeekTab,
          userContainer, userLayout, userMore, yesterdayButton, yesterdayLabel, yesterdayValue);
    }
    // Example: with all_button present and all_label absent, id is R.id.all_label at the break and
    // the message ends in id/all_label; if several IDs are missing, the first in lookup order is
    // the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

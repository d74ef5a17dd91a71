/*
 * Gives typed, final access to the twenty-five required child views of the
 * kanban_qianzheng_layout, a mix of TextView, LinearLayout and ImageView widgets under a
 * LinearLayout root. Both inflate overloads inflate that layout and pass the result to bind; bind
 * can also be called directly on a view already inflated from it. bind looks up each child by ID
 * in a fixed, alphabetical order. It breaks out at the first absent one and throws with its
 * resource name; otherwise it builds the instance through the private constructor. Fields are
 * final and assigned once, so a binding always points at the same views.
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
 * Binding for R.layout.kanban_qianzheng_layout; its root is a LinearLayout.
 */
public final class KanbanQianzhengLayoutBinding implements ViewBinding {
  /**
   * The outer view of the layout, cast from the View given to bind; a root of any other type makes
   * that cast throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Non-null by construction: the constructor runs only after bind has found every one of the
   * twenty-five children.
   */
  @NonNull
  public final TextView chartView;

  @NonNull
  public final TextView doingCount;

  @NonNull
  public final LinearLayout doingLayout;

  @NonNull
  public final TextView failCount;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final TextView historyDate;

  /**
   * Declared as a TextView, so bind requires the view under money_layout to be a TextView; the
   * generic lookup casts at assignment and a different widget type throws ClassCastException.
   */
  @NonNull
  public final TextView moneyLayout;

  @NonNull
  public final TextView moreButton;

  /**
   * no_finish_container and the other no_finish and user IDs also appear in
   * KanbanRibaoLayoutBinding; since R.id values are app-wide, each binding finds them only inside
   * the rootView it was given.
   */
  @NonNull
  public final LinearLayout noFinishContainer;

  @NonNull
  public final TextView noFinishCount;

  @NonNull
  public final LinearLayout noFinishLayout;

  @NonNull
  public final TextView noFinishMore;

  @NonNull
  public final TextView qianzhengCurrentTab;

  @NonNull
  public final LinearLayout qianzhengHistoryDateLayout;

  @NonNull
  public final TextView qianzhengHistoryTab;

  /**
   * One of the two ImageView children; like every field it is resolved by ID from rootView's
   * descendants and never replaced afterwards.
   */
  @NonNull
  public final ImageView qianzhengListArrow;

  @NonNull
  public final ImageView qianzhengNotDoneListArrow;

  @NonNull
  public final TextView sucCount;

  @NonNull
  public final LinearLayout sucLayout;

  @NonNull
  public final TextView sucMoney;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userMore;

  /**
   * Private so only bind can create an instance; it stores the twenty-six views in the order bind
   * passes them, the root first.
   */
  private KanbanQianzhengLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView chartView,
      @NonNull TextView doingCount, @NonNull LinearLayout doingLayout, @NonNull TextView failCount,
      @NonNull LinearLayout failLayout, @NonNull TextView historyDate,
      @NonNull TextView moneyLayout, @NonNull TextView moreButton,
      @NonNull LinearLayout noFinishContainer, @NonNull TextView noFinishCount,
      @NonNull LinearLayout noFinishLayout, @NonNull TextView noFinishMore,
      @NonNull TextView qianzhengCurrentTab, @NonNull LinearLayout qianzhengHistoryDateLayout,
      @NonNull TextView qianzhengHistoryTab, @NonNull ImageView qianzhengListArrow,
      @NonNull ImageView qianzhengNotDoneListArrow, @NonNull TextView sucCount,
      @NonNull LinearLayout sucLayout, @NonNull TextView sucMoney, @NonNull TextView summaryView,
      @NonNull TextView titleView, @NonNull LinearLayout userContainer,
      @NonNull LinearLayout userLayout, @NonNull TextView userMore) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.doingCount = doingCount;
    this.doingLayout = doingLayout;
    this.failCount = failCount;
    this.failLayout = failLayout;
    this.historyDate = historyDate;
    this.moneyLayout = moneyLayout;
    this.moreButton = moreButton;
    this.noFinishContainer = noFinishContainer;
    this.noFinishCount = noFinishCount;
    this.noFinishLayout = noFinishLayout;
    this.noFinishMore = noFinishMore;
    this.qianzhengCurrentTab = qianzhengCurrentTab;
    this.qianzhengHistoryDateLayout = qianzhengHistoryDateLayout;
    this.qianzhengHistoryTab = qianzhengHistoryTab;
    this.qianzhengListArrow = qianzhengListArrow;
    this.qianzhengNotDoneListArrow = qianzhengNotDoneListArrow;
    this.sucCount = sucCount;
    this.sucLayout = sucLayout;
    this.sucMoney = sucMoney;
    this.summaryView = summaryView;
    this.titleView = titleView;
    this.userContainer = userContainer;
    this.userLayout = userLayout;
    this.userMore = userMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanQianzhengLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unused, so the caller
    // provides layout params if it later adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanQianzhengLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the call returns the layout root rather than parent; parent,
    // when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.kanban_qianzheng_layout, parent, false);
    // addView is called on parent here, so callers must pass a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh hierarchy, so a layout lacking any required ID fails here with
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static KanbanQianzhengLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it names the view that was not
    // found.
    int id;
    // Labelled block: a break skips the return and falls through to the throw; completing every
    // lookup is the only way to return.
    missingId: {
      id = R.id.chart_view;
      // findChildViewById searches below rootView, excluding rootView itself, and returns null
      // when no descendant has chart_view as its ID.
      TextView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.doing_count;
      TextView doingCount = ViewBindings.findChildViewById(rootView, id);
      if (doingCount == null) {
        break missingId;
      }

      id = R.id.doing_layout;
      LinearLayout doingLayout = ViewBindings.findChildViewById(rootView, id);
      if (doingLayout == null) {
        break missingId;
      }

      id = R.id.fail_count;
      TextView failCount = ViewBindings.findChildViewById(rootView, id);
      if (failCount == null) {
        break missingId;
      }

      id = R.id.fail_layout;
      LinearLayout failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.history_date;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.money_layout;
      TextView moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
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

      id = R.id.qianzheng_current_tab;
      TextView qianzhengCurrentTab = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengCurrentTab == null) {
        break missingId;
      }

      id = R.id.qianzheng_history_date_layout;
      LinearLayout qianzhengHistoryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengHistoryDateLayout == null) {
        break missingId;
      }

      id = R.id.qianzheng_history_tab;
      TextView qianzhengHistoryTab = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengHistoryTab == null) {
        break missingId;
      }

      id = R.id.qianzheng_list_arrow;
      ImageView qianzhengListArrow = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengListArrow == null) {
        break missingId;
      }

      id = R.id.qianzheng_not_done_list_arrow;
      ImageView qianzhengNotDoneListArrow = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengNotDoneListArrow == null) {
        break missingId;
      }

      id = R.id.suc_count;
      TextView sucCount = ViewBindings.findChildViewById(rootView, id);
      if (sucCount == null) {
        break missingId;
      }

      id = R.id.suc_layout;
      LinearLayout sucLayout = ViewBindings.findChildViewById(rootView, id);
      if (sucLayout == null) {
        break missingId;
      }

      id = R.id.suc_money;
      TextView sucMoney = ViewBindings.findChildViewById(rootView, id);
      if (sucMoney == null) {
        break missingId;
      }

      id = R.id.summary_view;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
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

      // Reached only when none of the twenty-five lookups broke out of the block.
      return new KanbanQianzhengLayoutBinding((LinearLayout) rootView, chartView, doingCount,
          doingLayout, failCount, failLayout, historyDate, moneyLayout, moreButton,
          noFinishContainer, noFinishCount, noFinishLayout, noFinishMore, qianzhengCurrentTab,
          qianzhengHistoryDateLayout, qianzhengHistoryTab, qianzhengListArrow,
          qianzhengNotDoneListArrow, sucCount, sucLayout, sucMoney, summaryView, titleView,
          userContainer, userLayout, userMore);
    }
    // Example: if chart_view exists but doing_count does not, id holds R.id.doing_count at the
    // break and the message ends in id/doing_count; with several IDs missing only the earliest in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

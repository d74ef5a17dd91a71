/*
 * Binds the gongxu_yanshou screen, which has a title bar and app bar, user and state filter rows
 * with their texts, a filter panel with its own RecyclerView, a header, the main RecyclerView
 * inside a SwipeToLoadLayout, an add button and an included statistics block. bind looks up each
 * view under the FrameLayout root in turn and stops at the first missing one. For stat_layout it
 * instead takes the plain view and passes it to GongxuYanshouStatBinding.bind, so statLayout is a
 * nested binding rather than a view. The object only stores these references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.gongxu_yanshou; its root is a FrameLayout.
 */
public final class GongxuYanshouBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  /**
   * This is the binding for the included stat block, so its counts are reached as
   * statLayout.checkingCount and statLayout.finishedCount rather than as direct fields here.
   */
  @NonNull
  public final GongxuYanshouStatBinding statLayout;

  @NonNull
  public final LinearLayout stateFilter;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout userFilter;

  @NonNull
  public final TextView userText;

  private GongxuYanshouBinding(@NonNull FrameLayout rootView, @NonNull TextView addButton,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout filterLayout,
      @NonNull RecyclerView filterList, @NonNull LinearLayout headerView,
      @NonNull RecyclerView list, @NonNull SwipeToLoadLayout refreshLayout,
      @NonNull GongxuYanshouStatBinding statLayout, @NonNull LinearLayout stateFilter,
      @NonNull TextView stateText, @NonNull TitleBar titleBar, @NonNull LinearLayout userFilter,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.appBar = appBar;
    this.filterLayout = filterLayout;
    this.filterList = filterList;
    this.headerView = headerView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.statLayout = statLayout;
    this.stateFilter = stateFilter;
    this.stateText = stateText;
    this.titleBar = titleBar;
    this.userFilter = userFilter;
    this.userText = userText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongxuYanshouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongxuYanshouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching happens below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.gongxu_yanshou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongxuYanshouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, when one returns null and the block is left,
      // the message below names that view. Of the thirteen lookups, only the first absent id in
      // this order is reported.
      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.list;
      // The id list is shared with fragment_list, where it is a LinearLayout; here it must be a
      // RecyclerView, and a view of a different type fails with ClassCastException at this
      // assignment.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stat_layout;
      // stat_layout is fetched as a plain View because only its children are needed, and the
      // nested bind below checks them.
      View statLayout = ViewBindings.findChildViewById(rootView, id);
      if (statLayout == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming checking_count or
      // finished_count if either is absent, and a ClassCastException if the included root is not a
      // LinearLayout. In both cases the lookups after this point are never reached.
      GongxuYanshouStatBinding binding_statLayout = GongxuYanshouStatBinding.bind(statLayout);

      id = R.id.state_filter;
      LinearLayout stateFilter = ViewBindings.findChildViewById(rootView, id);
      if (stateFilter == null) {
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

      id = R.id.user_filter;
      LinearLayout userFilter = ViewBindings.findChildViewById(rootView, id);
      if (userFilter == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      return new GongxuYanshouBinding((FrameLayout) rootView, addButton, appBar, filterLayout,
          filterList, headerView, list, refreshLayout, binding_statLayout, stateFilter, stateText,
          titleBar, userFilter, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

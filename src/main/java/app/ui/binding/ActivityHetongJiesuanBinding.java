/*
 * Gives typed access to the views of activity_hetong_jiesuan, a layout whose FrameLayout root
 * holds thirteen required children. The inflate methods inflate the layout and call bind. bind
 * checks each id in the order written and breaks to an exception on the first absent one,
 * otherwise passing the results to the private constructor. The stat_view child is not stored as a
 * View: bind hands it to HetongJiesuanStatBinding.bind and keeps the returned object, so views
 * inside that subtree are reached through statView.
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
 * Binding for R.layout.activity_hetong_jiesuan; its root is a FrameLayout.
 */
public final class ActivityHetongJiesuanBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to FrameLayout. getRoot returns it.
   */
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
  public final TextView filterMore;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final LinearLayout stateFilter;

  @NonNull
  public final TextView userText;

  @NonNull
  public final LinearLayout userFilter;

  /**
   * Nested binding object, not a View. The views inside the stat_view subtree are reached through
   * this object's own fields.
   */
  @NonNull
  public final HetongJiesuanStatBinding statView;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Called only from bind after every lookup succeeded. statView arrives already bound, and every
   * other argument is a view found under the root.
   */
  private ActivityHetongJiesuanBinding(@NonNull FrameLayout rootView, @NonNull TextView addButton,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout filterLayout, @NonNull RecyclerView filterList, @NonNull TextView filterMore,
      @NonNull TextView stateText, @NonNull LinearLayout stateFilter, @NonNull TextView userText, @NonNull LinearLayout userFilter,
      @NonNull HetongJiesuanStatBinding statView, @NonNull SwipeToLoadLayout refreshLayout, @NonNull RecyclerView list,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.appBar = appBar;
    this.filterLayout = filterLayout;
    this.filterList = filterList;
    this.filterMore = filterMore;
    this.stateText = stateText;
    this.stateFilter = stateFilter;
    this.userText = userText;
    this.userFilter = userFilter;
    this.statView = statView;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHetongJiesuanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is left unattached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHetongJiesuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent only supplies LayoutParams, and attaching is done
    // below so that bind receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_hetong_jiesuan, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHetongJiesuanBinding bind(@NonNull View rootView) {
    // After a break this holds the first id whose lookup returned null. The error path below
    // reports it.
    int id;
    // Every null lookup breaks to the error path after the block. Only a complete pass reaches the
    // return.
    missingId: {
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

      id = R.id.filter_more;
      TextView filterMore = ViewBindings.findChildViewById(rootView, id);
      if (filterMore == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.state_filter;
      LinearLayout stateFilter = ViewBindings.findChildViewById(rootView, id);
      if (stateFilter == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.user_filter;
      LinearLayout userFilter = ViewBindings.findChildViewById(rootView, id);
      if (userFilter == null) {
        break missingId;
      }

      id = R.id.stat_view;
      // Looked up as a plain View because only its presence is checked here. The typed lookups
      // happen inside the nested bind.
      View statView = ViewBindings.findChildViewById(rootView, id);
      if (statView == null) {
        break missingId;
      }
      // Runs before refresh_layout, list and title_bar are searched. If this nested call throws,
      // those later ids are never checked.
      HetongJiesuanStatBinding binding_statView = HetongJiesuanStatBinding.bind(statView);

      id = R.id.refresh_layout;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast comes last, so a non-FrameLayout root throws ClassCastException only once
      // all thirteen children were found.
      return new ActivityHetongJiesuanBinding((FrameLayout) rootView, addButton, appBar, filterLayout, filterList, filterMore, stateText, stateFilter, userText, userFilter,
          binding_statView, refreshLayout, list, titleBar);
    }
    // The id is turned into its package:type/entry name for the message. getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

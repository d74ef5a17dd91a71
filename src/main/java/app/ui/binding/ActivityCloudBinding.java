/*
 * Binds the views of the activity_cloud layout to typed final fields, so callers reach each view
 * through a field instead of repeated id lookups. Both inflate overloads build the layout from a
 * LayoutInflater, optionally add it to a parent, and pass the root to bind. bind looks up the
 * seventeen child views by id in a fixed order and hands them, with the root, to the constructor.
 * If any lookup comes back null, bind throws instead of returning, so every binding it returns has
 * all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.nortetec.redhat.R;
import com.nortetec.redhat.base.widget.RefreshFooter;
import com.nortetec.redhat.base.widget.RefreshHeader;
import com.nortetec.redhat.widget.AIFileDialog;
import com.nortetec.redhat.widget.FileMoreMenuView;
import com.nortetec.redhat.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCloudBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout addCloudView;

  @NonNull
  public final AIFileDialog aiFileDialog;

  @NonNull
  public final FileMoreMenuView fileMoreMenu;

  @NonNull
  public final TextView filter2;

  @NonNull
  public final TextView filter3;

  @NonNull
  public final FrameLayout filterListView;

  @NonNull
  public final TextView filterView;

  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final TextView publishFilterView;

  @NonNull
  public final SwipeToLoadLayout refresh;

  @NonNull
  public final RefreshFooter swipeLoadMoreFooter;

  @NonNull
  public final RefreshHeader swipeRefreshHeader;

  @NonNull
  public final NestedScrollView swipeTarget;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout toRibao;

  /**
   * Filled from R.id.type_View; the capital V in that id differs from the usual lowercase style,
   * so search for the id exactly as written when editing the layout.
   */
  @NonNull
  public final TabLayout typeView;

  /**
   * Filled from R.id.viewpager, which has no underscore, unlike the field name.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the views as given and checks none of them, so only bind ensures they are present; code
   * that calls this constructor directly must supply all eighteen views itself.
   */
  public ActivityCloudBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addCloudView,
      @NonNull AIFileDialog aiFileDialog, @NonNull FileMoreMenuView fileMoreMenu,
      @NonNull TextView filter2, @NonNull TextView filter3, @NonNull FrameLayout filterListView,
      @NonNull TextView filterView, @NonNull LinearLayout listView,
      @NonNull TextView publishFilterView, @NonNull SwipeToLoadLayout refresh,
      @NonNull RefreshFooter swipeLoadMoreFooter, @NonNull RefreshHeader swipeRefreshHeader,
      @NonNull NestedScrollView swipeTarget, @NonNull TitleBar titleBar,
      @NonNull LinearLayout toRibao, @NonNull TabLayout typeView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addCloudView = addCloudView;
    this.aiFileDialog = aiFileDialog;
    this.fileMoreMenu = fileMoreMenu;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.filterListView = filterListView;
    this.filterView = filterView;
    this.listView = listView;
    this.publishFilterView = publishFilterView;
    this.refresh = refresh;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.titleBar = titleBar;
    this.toRibao = toRibao;
    this.typeView = typeView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same FrameLayout stored by the constructor, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attach, so the root gets no layout params
   * from a container and the caller must add it to the screen itself.
   */
  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false, so the returned view is the layout root rather than the parent, which is
    // what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_cloud, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a break id still names the view that was not
      // found. The order of these blocks therefore decides which id is reported when several views
      // are missing.
      id = R.id.add_cloud_view;
      // findChildViewById searches the views below rootView for the id and yields null on no
      // match, which the check below turns into a break.
      LinearLayout addCloudView = ViewBindings.findChildViewById(rootView, id);
      if (addCloudView == null) {
        break missingId;
      }

      id = R.id.ai_file_dialog;
      AIFileDialog aiFileDialog = ViewBindings.findChildViewById(rootView, id);
      if (aiFileDialog == null) {
        break missingId;
      }

      id = R.id.file_more_menu;
      FileMoreMenuView fileMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (fileMoreMenu == null) {
        break missingId;
      }

      id = R.id.filter_2;
      TextView filter2 = ViewBindings.findChildViewById(rootView, id);
      if (filter2 == null) {
        break missingId;
      }

      id = R.id.filter_3;
      TextView filter3 = ViewBindings.findChildViewById(rootView, id);
      if (filter3 == null) {
        break missingId;
      }

      id = R.id.filter_list_view;
      FrameLayout filterListView = ViewBindings.findChildViewById(rootView, id);
      if (filterListView == null) {
        break missingId;
      }

      id = R.id.filter_view;
      TextView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.list_view;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.publish_filter_view;
      TextView publishFilterView = ViewBindings.findChildViewById(rootView, id);
      if (publishFilterView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeToLoadLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      RefreshFooter swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      RefreshHeader swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      NestedScrollView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.to_ribao;
      LinearLayout toRibao = ViewBindings.findChildViewById(rootView, id);
      if (toRibao == null) {
        break missingId;
      }

      id = R.id.type_View;
      TabLayout typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast needs the layout root to be a
      // FrameLayout; any other root type fails here with a ClassCastException.
      return new ActivityCloudBinding((FrameLayout) rootView, addCloudView, aiFileDialog,
          fileMoreMenu, filter2, filter3, filterListView, filterView, listView, publishFilterView,
          refresh, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, titleBar, toRibao, typeView,
          viewPager);
    }
    // getResourceName turns the integer id into its full name of the form package:id/entry, so the
    // message names the view, for example ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception rather than a null return, so callers never receive a half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

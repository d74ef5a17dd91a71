/*
 * Inflates or wraps the my_task layout and gives callers its views as typed, final fields. Both
 * inflate overloads end in bind. bind looks up each of the ten required child views by id in a
 * fixed order and builds the binding only when every one is found. The first lookup that finds
 * nothing stops the search and raises a NullPointerException naming that id. The constructor is
 * private, so bind is the only way an instance is made, and each field then holds a view from the
 * tree under rootView.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.nortetec.redhat.R;

/**
 * Binding for R.layout.my_task; its root is a LinearLayout.
 */
public final class MyTaskBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts the view it is given to
   * this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addCloud;

  @NonNull
  public final TextView addTask;

  @NonNull
  public final ImageView currentTask;

  @NonNull
  public final ImageView menuArrow;

  @NonNull
  public final LinearLayout menuView;

  /**
   * Typed as a plain View, so any view class placed under the status_bar_height id satisfies the
   * lookup.
   */
  @NonNull
  public final View statusBarHeight;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView taskSearch;

  @NonNull
  public final TextView useCamera;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes views that bind has already found; it does no lookups or null checks of its own.
   */
  private MyTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView addCloud,
      @NonNull TextView addTask, @NonNull ImageView currentTask, @NonNull ImageView menuArrow,
      @NonNull LinearLayout menuView, @NonNull View statusBarHeight, @NonNull TabLayout tabLayout,
      @NonNull TextView taskSearch, @NonNull TextView useCamera, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addCloud = addCloud;
    this.addTask = addTask;
    this.currentTask = currentTask;
    this.menuArrow = menuArrow;
    this.menuView = menuView;
    this.statusBarHeight = statusBarHeight;
    this.tabLayout = tabLayout;
    this.taskSearch = taskSearch;
    this.useCamera = useCamera;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params for the root,
    // while attachment is left to the flag below.
    View root = inflater.inflate(R.layout.my_task, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the throw below, skipping the
    // return; id then holds the id of the lookup that failed.
    missingId: {
      id = R.id.add_cloud;
      TextView addCloud = ViewBindings.findChildViewById(rootView, id);
      if (addCloud == null) {
        break missingId;
      }

      id = R.id.add_task;
      TextView addTask = ViewBindings.findChildViewById(rootView, id);
      if (addTask == null) {
        break missingId;
      }

      id = R.id.current_task;
      ImageView currentTask = ViewBindings.findChildViewById(rootView, id);
      if (currentTask == null) {
        break missingId;
      }

      id = R.id.menu_arrow;
      ImageView menuArrow = ViewBindings.findChildViewById(rootView, id);
      if (menuArrow == null) {
        break missingId;
      }

      id = R.id.menu_view;
      LinearLayout menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.status_bar_height;
      View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.task_search;
      TextView taskSearch = ViewBindings.findChildViewById(rootView, id);
      if (taskSearch == null) {
        break missingId;
      }

      id = R.id.use_camera;
      TextView useCamera = ViewBindings.findChildViewById(rootView, id);
      if (useCamera == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root view to be a
      // LinearLayout.
      return new MyTaskBinding((LinearLayout) rootView, addCloud, addTask, currentTask, menuArrow,
          menuView, statusBarHeight, tabLayout, taskSearch, useCamera, viewPager);
    }
    // Turns the numeric id of the first missing view into its resource name. For example, a layout
    // that has every earlier view but lacks view_pager gets through nine checks and reports a name
    // ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

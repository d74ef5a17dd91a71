/*
 * Wraps the fragment_my_task view tree, rooted at a LinearLayout, as the root plus eleven final
 * child references. Both inflate overloads build the tree and pass it to bind. bind resolves the
 * children in a fixed order and either returns a fully populated binding or throws with the name
 * of the first id it could not find. Holders of a binding can therefore read any field without
 * null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.nortetec.redhat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout fragment_my_task.
 */
public final class MyTaskBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout addCloud;

  @NonNull
  public final LinearLayout addTask;

  @NonNull
  public final ImageView currentTask;

  @NonNull
  public final ImageView menuArrow;

  @NonNull
  public final FrameLayout menuView;

  @NonNull
  public final TextView myTaskText;

  /**
   * statusBarHeight is typed as a bare View, so only generic View operations, such as changing its
   * size or visibility, are available through it.
   */
  @NonNull
  public final View statusBarHeight;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView taskSearch;

  @NonNull
  public final LinearLayout useCamera;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigns the references without validation. The NonNull markers state the contract, but nothing
   * checks it at runtime.
   */
  public MyTaskBinding2(@NonNull LinearLayout root, @NonNull LinearLayout addCloud,
      @NonNull LinearLayout addTask, @NonNull ImageView currentTask, @NonNull ImageView menuArrow,
      @NonNull FrameLayout menuView, @NonNull TextView myTaskText, @NonNull View statusBarHeight,
      @NonNull TabLayout tabLayout, @NonNull ImageView taskSearch, @NonNull LinearLayout useCamera,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.addCloud = addCloud;
    this.addTask = addTask;
    this.currentTask = currentTask;
    this.menuArrow = menuArrow;
    this.menuView = menuView;
    this.myTaskText = myTaskText;
    this.statusBarHeight = statusBarHeight;
    this.tabLayout = tabLayout;
    this.taskSearch = taskSearch;
    this.useCamera = useCamera;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyTaskBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not built from its XML attributes until
    // the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTaskBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the fragment root that bind expects,
    // not parent. parent only lends LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_my_task, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTaskBinding2 bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The checks run in the order listed. For example, if both menu_arrow and viewpager are
    // absent, id still holds menu_arrow when the block is left, and that is the name reported.
    missingId: {
      id = R.id.add_cloud;
      LinearLayout addCloud = ViewBindings.findChildViewById(rootView, id);
      if (addCloud == null) {
        break missingId;
      }

      id = R.id.add_task;
      LinearLayout addTask = ViewBindings.findChildViewById(rootView, id);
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
      FrameLayout menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.my_task_text;
      TextView myTaskText = ViewBindings.findChildViewById(rootView, id);
      if (myTaskText == null) {
        break missingId;
      }

      id = R.id.status_bar_height;
      // Any View type matches here, so this lookup succeeds whatever widget carries this id.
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
      ImageView taskSearch = ViewBindings.findChildViewById(rootView, id);
      if (taskSearch == null) {
        break missingId;
      }

      id = R.id.use_camera;
      LinearLayout useCamera = ViewBindings.findChildViewById(rootView, id);
      if (useCamera == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout to be rooted at a LinearLayout. Any other root type
      // throws ClassCastException after all lookups have succeeded.
      return new MyTaskBinding2((LinearLayout) rootView, addCloud, addTask, currentTask, menuArrow,
          menuView, myTaskText, statusBarHeight, tabLayout, taskSearch, useCamera, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

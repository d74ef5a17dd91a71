/*
 * Holds typed references to the views of a task screen with a LinearLayout root: week and month
 * tabs with their labels and ranges, an add button, an icon, a spacer view, and a TabLayout paired
 * with a ViewPager. inflate creates the view tree and calls bind. bind looks up all 11 children
 * and returns an instance only when each one is found, since it is the only caller of the private
 * constructor. Otherwise it throws a NullPointerException naming the first missing id.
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
 * Binding for R.layout.fragment_current_task (CurrentTaskFragment); its root is a LinearLayout.
 */
public final class FragmentCurrentTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addTaskButton;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final TextView monthRange;

  @NonNull
  public final LinearLayout monthTab;

  @NonNull
  public final ImageView myTaskIcon;

  /**
   * Declared as plain View, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View statusBarHeight;

  /**
   * The lookup result is cast to TabLayout when assigned in bind, so a view of another type with
   * this id fails with a ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView weekLabel;

  @NonNull
  public final TextView weekRange;

  @NonNull
  public final LinearLayout weekTab;

  private FragmentCurrentTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addTaskButton, @NonNull TextView monthLabel, @NonNull TextView monthRange,
      @NonNull LinearLayout monthTab, @NonNull ImageView myTaskIcon, @NonNull View statusBarHeight,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView weekLabel,
      @NonNull TextView weekRange, @NonNull LinearLayout weekTab) {
    this.rootView = rootView;
    this.addTaskButton = addTaskButton;
    this.monthLabel = monthLabel;
    this.monthRange = monthRange;
    this.monthTab = monthTab;
    this.myTaskIcon = myTaskIcon;
    this.statusBarHeight = statusBarHeight;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.weekLabel = weekLabel;
    this.weekRange = weekRange;
    this.weekTab = weekTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false because LayoutInflater returns the parent instead of the new view when
    // it attaches. Keeping the new root lets bind search beneath it, while parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_current_task, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentTaskBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break carries the id of the first missing view. For
    // example, if add_task_button through my_task_icon are found but status_bar_height is not, the
    // exception names status_bar_height, and tab_layout and later ids are never searched.
    missingId: {
      id = R.id.add_task_button;
      TextView addTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (addTaskButton == null) {
        break missingId;
      }

      id = R.id.month_label;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.month_range;
      TextView monthRange = ViewBindings.findChildViewById(rootView, id);
      if (monthRange == null) {
        break missingId;
      }

      id = R.id.month_tab;
      LinearLayout monthTab = ViewBindings.findChildViewById(rootView, id);
      if (monthTab == null) {
        break missingId;
      }

      id = R.id.my_task_icon;
      ImageView myTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (myTaskIcon == null) {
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

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.week_label;
      TextView weekLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missingId;
      }

      id = R.id.week_range;
      TextView weekRange = ViewBindings.findChildViewById(rootView, id);
      if (weekRange == null) {
        break missingId;
      }

      id = R.id.week_tab;
      LinearLayout weekTab = ViewBindings.findChildViewById(rootView, id);
      if (weekTab == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The cast fails with a ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCurrentTaskBinding((LinearLayout) rootView, addTaskButton, monthLabel,
          monthRange, monthTab, myTaskIcon, statusBarHeight, tabLayout, viewPager, weekLabel,
          weekRange, weekTab);
    }
    // getResourceName expands id into its full resource name, so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the current_task layout to final, typed fields so callers can reach its views without
 * looking each one up. Both inflate methods build the view tree and then hand it to bind, and
 * callers that already hold an inflated tree can call bind directly. bind looks up eighteen child
 * views by id in a fixed order and builds the binding only when every one is found. The first
 * missing id stops the lookup and raises an exception naming that id. A built binding keeps no
 * other state and its fields never change.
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
 * Binding for R.layout.current_task; its root is a LinearLayout.
 */
public final class CurrentTaskBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout, so the layout's outermost
   * element must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addTaskButton;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView monthDate;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final TextView monthRange;

  @NonNull
  public final LinearLayout monthTab;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ImageView myTaskIcon;

  /**
   * Declared as a plain View, so any view type under this id satisfies the lookup in bind.
   */
  @NonNull
  public final View statusBarHeight;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView weekDate;

  @NonNull
  public final TextView weekLabel;

  @NonNull
  public final LinearLayout weekLayout;

  @NonNull
  public final TextView weekRange;

  @NonNull
  public final LinearLayout weekTab;

  @NonNull
  public final TextView weekTitle;

  /**
   * Private, so bind is the only way to create an instance, which is why every field can be marked
   * NonNull: bind returns only after each lookup has succeeded.
   */
  private CurrentTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView addTaskButton,
      @NonNull TextView back, @NonNull TextView monthDate, @NonNull TextView monthLabel,
      @NonNull LinearLayout monthLayout, @NonNull TextView monthRange,
      @NonNull LinearLayout monthTab, @NonNull TextView monthTitle, @NonNull ImageView myTaskIcon,
      @NonNull View statusBarHeight, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull TextView weekDate, @NonNull TextView weekLabel, @NonNull LinearLayout weekLayout,
      @NonNull TextView weekRange, @NonNull LinearLayout weekTab, @NonNull TextView weekTitle) {
    this.rootView = rootView;
    this.addTaskButton = addTaskButton;
    this.back = back;
    this.monthDate = monthDate;
    this.monthLabel = monthLabel;
    this.monthLayout = monthLayout;
    this.monthRange = monthRange;
    this.monthTab = monthTab;
    this.monthTitle = monthTitle;
    this.myTaskIcon = myTaskIcon;
    this.statusBarHeight = statusBarHeight;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.weekDate = weekDate;
    this.weekLabel = weekLabel;
    this.weekLayout = weekLayout;
    this.weekRange = weekRange;
    this.weekTab = weekTab;
    this.weekTitle = weekTitle;
  }

  /**
   * Returns the same LinearLayout stored by bind on every call, never a new view, so it can be
   * passed to setContentView or added to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * any container and the caller must place the root itself.
   */
  @NonNull
  public static CurrentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static CurrentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because inflating with true would return the parent instead of
    // the layout root, and bind needs the root itself to cast it; parent is still passed so the
    // root receives layout params generated by that parent.
    View root = inflater.inflate(R.layout.current_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes this call throw, and by then the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CurrentTaskBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Each lookup sets id before searching, so the order here decides which id is reported when
      // several are missing. For example, if add_task_button and back are found but month_date is
      // not, id still holds R.id.month_date when the break runs, and the message names month_date.
      id = R.id.add_task_button;
      TextView addTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (addTaskButton == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.month_date;
      TextView monthDate = ViewBindings.findChildViewById(rootView, id);
      if (monthDate == null) {
        break missingId;
      }

      id = R.id.month_label;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.month_layout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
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

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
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

      id = R.id.week_date;
      TextView weekDate = ViewBindings.findChildViewById(rootView, id);
      if (weekDate == null) {
        break missingId;
      }

      id = R.id.week_label;
      TextView weekLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missingId;
      }

      id = R.id.week_layout;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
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

      id = R.id.week_title;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast of rootView happens
      // last, so a wrong root type is reported only after every child has been found.
      return new CurrentTaskBinding((LinearLayout) rootView, addTaskButton, back, monthDate,
          monthLabel, monthLayout, monthRange, monthTab, monthTitle, myTaskIcon, statusBarHeight,
          tabLayout, viewPager, weekDate, weekLabel, weekLayout, weekRange, weekTab, weekTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message can name the
    // missing view by its id instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

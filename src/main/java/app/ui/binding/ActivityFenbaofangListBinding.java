/*
 * Gives typed access to the three views that the activity_fenbaofang_list layout must contain: a
 * list container, a SwipeToLoadLayout and a TitleBar. inflate builds the layout and passes its
 * root to bind. bind finds the three views in order and either returns a binding or throws
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_fenbaofang_list; its root is a LinearLayout.
 */
public final class ActivityFenbaofangListBinding implements ViewBinding {
  /**
   * This is the view passed to bind, not a looked-up child, and getRoot hands it back.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFenbaofangListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listContainer, @NonNull SwipeToLoadLayout refreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFenbaofangListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFenbaofangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; attaching happens separately just
    // below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_fenbaofang_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFenbaofangListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run list container, then refresh layout, then title bar. If the first two were
      // both absent, the error would name list_container, because the first break wins.
      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views. The LinearLayout cast fails
      // if the root is of another type.
      return new ActivityFenbaofangListBinding((LinearLayout) rootView, listContainer,
          refreshLayout, titleBar);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

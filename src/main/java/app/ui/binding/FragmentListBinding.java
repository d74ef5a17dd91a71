/*
 * Wraps the fragment_list layout: bind finds empty_view, list and refresh under a FrameLayout root
 * and stores them, and both inflate overloads end in bind. Since list is a LinearLayout, rows are
 * plain child views with no recycling, so the caller decides what is shown. The binding keeps no
 * state beyond the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nortetec.redhat.R;

/**
 * Views of fragment_list: a pull-to-refresh list (rows are added to list) with an empty-state text.
 * Shared by the list tabs and pager pages (cloud posts, cloud images, messages, clock-in tasks,
 * sporadic-labour records).
 */
public final class FragmentListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final SwipeToLoadLayout refresh;

  public FragmentListBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull LinearLayout list, @NonNull SwipeToLoadLayout refresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.list = list;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root's own layout_width and layout_height are
    // not turned into layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup misses, the labelled block is left with id still holding that lookup's id, and
    // the code after the block turns it into a resource name for the exception message.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeToLoadLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a view that is not a FrameLayout,
      // such as a view other than this layout's root.
      return new FragmentListBinding((FrameLayout) rootView, emptyView, list, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_apply_list layout to a title bar, a swipe-to-load refresh layout, a container
 * layout and an add button. inflate creates the views and passes them to bind. bind resolves the
 * four children in that order and throws at the first missing one. The fields and getRoot then
 * give callers typed access without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_apply_list; its root is a LinearLayout.
 */
public final class ApplyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as SwipeToLoadLayout, so the view under refresh_layout must be that class or a subclass
   * of it for the lookup's result to be assigned.
   */
  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView addButton;

  private ApplyListBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull SwipeToLoadLayout refreshLayout, @NonNull LinearLayout listContainer, @NonNull TextView addButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.listContainer = listContainer;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with the parent only supplying layout params; it is added to
    // the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyListBinding bind(@NonNull View rootView) {
    int id;
    // refresh_layout is looked up before list_container, so if both are absent only refresh_layout
    // is reported.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Runs once all four views are found; the root is cast to LinearLayout without a check.
      return new ApplyListBinding((LinearLayout) rootView, titleBar, refreshLayout, listContainer, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

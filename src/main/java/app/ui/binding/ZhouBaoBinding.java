/*
 * Binds the activity_zhou_bao layout: a FrameLayout root holding a SwipeToLoadLayout with a
 * refresh header, a load-more footer and a RecyclerView target, plus a TitleBar and the wangQi and
 * wangQiTime text views. inflate creates the tree and passes it to bind. bind finds the seven
 * children in a fixed order and either constructs the binding or throws naming the first absent
 * id. All fields are final and non-null once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nortetec.redhat.R;
import com.nortetec.redhat.base.widget.RefreshFooter;
import com.nortetec.redhat.base.widget.RefreshHeader;
import com.nortetec.redhat.widget.TitleBar;

public final class ZhouBaoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The swipe container itself. The header, footer and target below are separate fields, each
   * found on its own by id under the same root.
   */
  @NonNull
  public final SwipeToLoadLayout refresh;

  @NonNull
  public final RefreshFooter swipeLoadMoreFooter;

  @NonNull
  public final RefreshHeader swipeRefreshHeader;

  /**
   * Only the view is bound here. Its adapter and layout manager are left unset.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView wangQi;

  @NonNull
  public final TextView wangQiTime;

  public ZhouBaoBinding(@NonNull FrameLayout rootView, @NonNull SwipeToLoadLayout refresh,
      @NonNull RefreshFooter swipeLoadMoreFooter, @NonNull RefreshHeader swipeRefreshHeader,
      @NonNull RecyclerView swipeTarget, @NonNull TitleBar titleBar, @NonNull TextView wangQi,
      @NonNull TextView wangQiTime) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.titleBar = titleBar;
    this.wangQi = wangQi;
    this.wangQiTime = wangQiTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhouBaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhouBaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so inflate only uses the parent for layout params. Adding happens
    // just below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_zhou_bao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhouBaoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run refresh first and wang_qi_time last. The first null breaks out of the block with
    // id naming it.
    missingId: {
      id = R.id.refresh;
      SwipeToLoadLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Each swipe_ view is found as an ordinary descendant. bind checks only that it exists and
      // has the declared type, and a wrong type throws ClassCastException rather than the
      // missing-view error.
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
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wang_qi;
      TextView wangQi = ViewBindings.findChildViewById(rootView, id);
      if (wangQi == null) {
        break missingId;
      }

      id = R.id.wang_qi_time;
      TextView wangQiTime = ViewBindings.findChildViewById(rootView, id);
      if (wangQiTime == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws if the root is not a
      // FrameLayout.
      return new ZhouBaoBinding((FrameLayout) rootView, refresh, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, titleBar, wangQi, wangQiTime);
    }
    // Reports only the first missing view, by resource name. For example, with both titles absent,
    // only wang_qi appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

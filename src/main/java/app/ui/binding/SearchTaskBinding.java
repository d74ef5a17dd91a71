/*
 * Holds the seven views of the search_task layout as typed final fields, set once in the private
 * constructor, so callers never call findViewById themselves. Both inflate overloads end in bind.
 * bind looks up every required child by id and either builds the binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nortetec.redhat.R;

/**
 * Binding for R.layout.search_task; its root is a LinearLayout.
 */
public final class SearchTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final EditText editKeyword;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final View statusBarHeight;

  private SearchTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton,
      @NonNull EditText editKeyword, @NonNull RecyclerView recyclerView,
      @NonNull SwipeToLoadLayout refreshLayout, @NonNull TextView searchButton,
      @NonNull View statusBarHeight) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editKeyword = editKeyword;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
    this.statusBarHeight = statusBarHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. Inflating with
    // attach true would return the parent, so the view is added by hand below and bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.search_task, parent, false);
    // A true attachToParent needs a non-null parent for this addView. The one-argument overload
    // passes null together with false, so it never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTaskBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up. When a lookup fails and the block is left, it names
    // the first missing view, checked in the order back_button, edit_keyword, recycler_view,
    // refresh_layout, search_button, status_bar_height.
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_keyword;
      EditText editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.status_bar_height;
      View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new SearchTaskBinding((LinearLayout) rootView, backButton, editKeyword, recyclerView,
          refreshLayout, searchButton, statusBarHeight);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // so a missing edit_keyword gives a message ending in "id/edit_keyword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

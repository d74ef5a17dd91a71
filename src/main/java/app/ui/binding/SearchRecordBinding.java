/*
 * Wraps the activity_search_record layout. It has the same search header views as the other search
 * bindings, but a RecyclerView in place of a LinearLayout list container. inflate hands the new
 * tree to bind. bind looks up status_bar_height, back_button, edit_keyword, search_button,
 * refresh_layout and recycler_view in that order and throws a NullPointerException naming the
 * first one missing. The private constructor means every binding comes out of bind with six
 * non-null views plus the root.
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
 * Binding for R.layout.activity_search_record; its root is a LinearLayout.
 */
public final class SearchRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View, so the view under status_bar_height may be of any class.
   */
  @NonNull
  public final View statusBarHeight;

  @NonNull
  public final TextView backButton;

  /**
   * Must be an EditText in the layout, or bind fails with a ClassCastException on assignment.
   */
  @NonNull
  public final EditText editKeyword;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  /**
   * Checked last in bind, so a layout missing both refresh_layout and recycler_view reports
   * refresh_layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives views that bind has already located; it performs no lookups.
   */
  private SearchRecordBinding(@NonNull LinearLayout rootView, @NonNull View statusBarHeight, @NonNull TextView backButton, @NonNull EditText editKeyword, @NonNull TextView searchButton, @NonNull SwipeToLoadLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.statusBarHeight = statusBarHeight;
    this.backButton = backButton;
    this.editKeyword = editKeyword;
    this.searchButton = searchButton;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout params, and adding the root is left to the
    // flag below.
    View root = inflater.inflate(R.layout.activity_search_record, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id still holding the id
    // of that lookup.
    missingId: {
      id = R.id.status_bar_height;
      View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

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

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeToLoadLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout for the cast.
      return new SearchRecordBinding((LinearLayout) rootView, statusBarHeight, backButton, editKeyword, searchButton, refreshLayout, recyclerView);
    }
    // Turns the failing numeric id into its resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

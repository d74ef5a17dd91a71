/*
 * Holds the views of zhoubao_qianzheng_list, a LinearLayout root with a LinearLayout field named
 * listView and a TextView title. Callers use the fields instead of findViewById, and both inflate
 * overloads end in bind.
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

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.zhoubao_qianzheng_list; its root is a LinearLayout.
 */
public final class ZhoubaoQianzhengListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is a LinearLayout, not a ListView, so the list_view id must be on a LinearLayout.
   */
  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final TextView title;

  private ZhoubaoQianzhengListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listView, @NonNull TextView title) {
    this.rootView = rootView;
    this.listView = listView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhoubaoQianzhengListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhoubaoQianzhengListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the returned view is the root bind needs. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.zhoubao_qianzheng_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhoubaoQianzhengListBinding bind(@NonNull View rootView) {
    // Set to list_view and then to title before each lookup. A null result breaks out with id
    // still naming that view.
    int id;
    missingId: {
      id = R.id.list_view;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout.
      return new ZhoubaoQianzhengListBinding((LinearLayout) rootView, listView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

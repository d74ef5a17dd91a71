/*
 * Holds the views of zhoubao_lingxing_yonggong_list: a LinearLayout root with a list container and
 * a title text. Either inflate overload hands the root to bind, which returns a binding only when
 * both children are found.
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
 * Binding for R.layout.zhoubao_lingxing_yonggong_list; its root is a LinearLayout.
 */
public final class ZhoubaoLingxingYonggongListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed LinearLayout, so the list_container id in this layout must be on a LinearLayout.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView listTitle;

  private ZhoubaoLingxingYonggongListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listContainer, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhoubaoLingxingYonggongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhoubaoLingxingYonggongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind works on the layout root. Attaching happens afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zhoubao_lingxing_yonggong_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhoubaoLingxingYonggongListBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, list_container then list_title, so the exception
    // reports the first one missing.
    int id;
    missingId: {
      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ZhoubaoLingxingYonggongListBinding((LinearLayout) rootView, listContainer,
          listTitle);
    }
    // getResourceName supplies the readable id name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

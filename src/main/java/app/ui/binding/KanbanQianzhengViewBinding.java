package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.kanban_qianzheng_view; its root is a LinearLayout.
 */
public final class KanbanQianzhengViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout qianzhengNoFinishLayout;

  @NonNull
  public final LinearLayout qianzhengUserLayout;

  private KanbanQianzhengViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qianzhengNoFinishLayout, @NonNull LinearLayout qianzhengUserLayout) {
    this.rootView = rootView;
    this.qianzhengNoFinishLayout = qianzhengNoFinishLayout;
    this.qianzhengUserLayout = qianzhengUserLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanQianzhengViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanQianzhengViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_qianzheng_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanQianzhengViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qianzheng_no_finish_layout;
      LinearLayout qianzhengNoFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengNoFinishLayout == null) {
        break missingId;
      }

      id = R.id.qianzheng_user_layout;
      LinearLayout qianzhengUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengUserLayout == null) {
        break missingId;
      }

      return new KanbanQianzhengViewBinding((LinearLayout) rootView, qianzhengNoFinishLayout,
          qianzhengUserLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

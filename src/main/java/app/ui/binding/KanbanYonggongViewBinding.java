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
 * Binding for R.layout.kanban_yonggong_view; its root is a LinearLayout.
 */
public final class KanbanYonggongViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout yonggongNoFinishLayout;

  private KanbanYonggongViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout yonggongNoFinishLayout) {
    this.rootView = rootView;
    this.yonggongNoFinishLayout = yonggongNoFinishLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanYonggongViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanYonggongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_yonggong_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanYonggongViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.yonggong_no_finish_layout;
      LinearLayout yonggongNoFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (yonggongNoFinishLayout == null) {
        break missingId;
      }

      return new KanbanYonggongViewBinding((LinearLayout) rootView, yonggongNoFinishLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

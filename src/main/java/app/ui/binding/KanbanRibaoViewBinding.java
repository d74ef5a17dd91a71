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
 * Binding for R.layout.kanban_ribao_view; its root is a LinearLayout.
 */
public final class KanbanRibaoViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout ribaoEmptyView;

  private KanbanRibaoViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ribaoEmptyView) {
    this.rootView = rootView;
    this.ribaoEmptyView = ribaoEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanRibaoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanRibaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_ribao_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanRibaoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ribao_empty_view;
      LinearLayout ribaoEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ribaoEmptyView == null) {
        break missingId;
      }

      return new KanbanRibaoViewBinding((LinearLayout) rootView, ribaoEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

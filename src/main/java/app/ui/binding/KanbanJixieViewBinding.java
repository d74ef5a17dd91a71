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
 * Binding for R.layout.kanban_jixie_view; its root is a LinearLayout.
 */
public final class KanbanJixieViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout jixieNoFinishLayout;

  private KanbanJixieViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jixieNoFinishLayout) {
    this.rootView = rootView;
    this.jixieNoFinishLayout = jixieNoFinishLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanJixieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanJixieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_jixie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanJixieViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jixie_no_finish_layout;
      LinearLayout jixieNoFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (jixieNoFinishLayout == null) {
        break missingId;
      }

      return new KanbanJixieViewBinding((LinearLayout) rootView, jixieNoFinishLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

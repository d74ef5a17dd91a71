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
 * Binding for R.layout.kanban_jixie; its root is a LinearLayout.
 */
public final class KanbanJixieBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout noFinishLayout;

  @NonNull
  public final LinearLayout userLayout;

  private KanbanJixieBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noFinishLayout,
      @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.noFinishLayout = noFinishLayout;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanJixieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanJixieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_jixie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanJixieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_finish_layout;
      LinearLayout noFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFinishLayout == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      return new KanbanJixieBinding((LinearLayout) rootView, noFinishLayout, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

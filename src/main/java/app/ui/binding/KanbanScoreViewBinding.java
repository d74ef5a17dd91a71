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
 * Binding for R.layout.kanban_score_view; its root is a LinearLayout.
 */
public final class KanbanScoreViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout badWorkLayout;

  @NonNull
  public final LinearLayout badWorkList;

  @NonNull
  public final LinearLayout goodWorkLayout;

  @NonNull
  public final LinearLayout goodWorkList;

  private KanbanScoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badWorkLayout, @NonNull LinearLayout badWorkList,
      @NonNull LinearLayout goodWorkLayout, @NonNull LinearLayout goodWorkList) {
    this.rootView = rootView;
    this.badWorkLayout = badWorkLayout;
    this.badWorkList = badWorkList;
    this.goodWorkLayout = goodWorkLayout;
    this.goodWorkList = goodWorkList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanScoreViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bad_work_layout;
      LinearLayout badWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (badWorkLayout == null) {
        break missingId;
      }

      id = R.id.bad_work_list;
      LinearLayout badWorkList = ViewBindings.findChildViewById(rootView, id);
      if (badWorkList == null) {
        break missingId;
      }

      id = R.id.good_work_layout;
      LinearLayout goodWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodWorkLayout == null) {
        break missingId;
      }

      id = R.id.good_work_list;
      LinearLayout goodWorkList = ViewBindings.findChildViewById(rootView, id);
      if (goodWorkList == null) {
        break missingId;
      }

      return new KanbanScoreViewBinding((LinearLayout) rootView, badWorkLayout, badWorkList,
          goodWorkLayout, goodWorkList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

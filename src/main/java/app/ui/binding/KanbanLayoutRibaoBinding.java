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
 * Binding for R.layout.kanban_layout_ribao; its root is a LinearLayout.
 */
public final class KanbanLayoutRibaoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final LinearLayout noFinishContainer;

  @NonNull
  public final TextView noFinishCount;

  @NonNull
  public final TextView noFinishMore;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final TextView userMore;

  private KanbanLayoutRibaoBinding(@NonNull LinearLayout rootView, @NonNull TextView historyDate,
      @NonNull LinearLayout noFinishContainer, @NonNull TextView noFinishCount,
      @NonNull TextView noFinishMore, @NonNull LinearLayout userContainer,
      @NonNull TextView userMore) {
    this.rootView = rootView;
    this.historyDate = historyDate;
    this.noFinishContainer = noFinishContainer;
    this.noFinishCount = noFinishCount;
    this.noFinishMore = noFinishMore;
    this.userContainer = userContainer;
    this.userMore = userMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanLayoutRibaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanLayoutRibaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_layout_ribao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanLayoutRibaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.history_date;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.no_finish_container;
      LinearLayout noFinishContainer = ViewBindings.findChildViewById(rootView, id);
      if (noFinishContainer == null) {
        break missingId;
      }

      id = R.id.no_finish_count;
      TextView noFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (noFinishCount == null) {
        break missingId;
      }

      id = R.id.no_finish_more;
      TextView noFinishMore = ViewBindings.findChildViewById(rootView, id);
      if (noFinishMore == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_more;
      TextView userMore = ViewBindings.findChildViewById(rootView, id);
      if (userMore == null) {
        break missingId;
      }

      return new KanbanLayoutRibaoBinding((LinearLayout) rootView, historyDate, noFinishContainer,
          noFinishCount, noFinishMore, userContainer, userMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

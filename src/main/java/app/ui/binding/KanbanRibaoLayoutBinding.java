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
 * Binding for R.layout.kanban_ribao_layout; its root is a LinearLayout.
 */
public final class KanbanRibaoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allButton;

  @NonNull
  public final TextView allLabel;

  @NonNull
  public final TextView allValue;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout noFinishLayout;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView yesterdayButton;

  @NonNull
  public final TextView yesterdayLabel;

  @NonNull
  public final TextView yesterdayValue;

  private KanbanRibaoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView allButton,
      @NonNull TextView allLabel, @NonNull TextView allValue, @NonNull TextView dateText,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout noFinishLayout,
      @NonNull LinearLayout userLayout, @NonNull TextView yesterdayButton,
      @NonNull TextView yesterdayLabel, @NonNull TextView yesterdayValue) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.allLabel = allLabel;
    this.allValue = allValue;
    this.dateText = dateText;
    this.emptyView = emptyView;
    this.noFinishLayout = noFinishLayout;
    this.userLayout = userLayout;
    this.yesterdayButton = yesterdayButton;
    this.yesterdayLabel = yesterdayLabel;
    this.yesterdayValue = yesterdayValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanRibaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanRibaoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_ribao_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanRibaoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_button;
      TextView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.all_label;
      TextView allLabel = ViewBindings.findChildViewById(rootView, id);
      if (allLabel == null) {
        break missingId;
      }

      id = R.id.all_value;
      TextView allValue = ViewBindings.findChildViewById(rootView, id);
      if (allValue == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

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

      id = R.id.yesterday_button;
      TextView yesterdayButton = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayButton == null) {
        break missingId;
      }

      id = R.id.yesterday_label;
      TextView yesterdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayLabel == null) {
        break missingId;
      }

      id = R.id.yesterday_value;
      TextView yesterdayValue = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayValue == null) {
        break missingId;
      }

      return new KanbanRibaoLayoutBinding((LinearLayout) rootView, allButton, allLabel, allValue,
          dateText, emptyView, noFinishLayout, userLayout, yesterdayButton, yesterdayLabel,
          yesterdayValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the view tree of R.layout.activity_kanban_piancha, a LinearLayout root
 * with three required children: a LinearLayout, a TextView and a TitleBar. Both inflate overloads
 * build the tree and pass it to bind. bind looks up task_container, title_text and toolbar in that
 * order, casts the root to LinearLayout, and builds the binding only if all three are found.
 * Otherwise it throws NullPointerException naming the first ID it could not find.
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
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_kanban_piancha; its root is a LinearLayout.
 */
public final class ActivityKanbanPianchaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout taskContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TitleBar toolbar;

  /**
   * Private, so bind is the one place an instance is built, and it gets here only with a non-null
   * view for every argument.
   */
  private ActivityKanbanPianchaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout taskContainer, @NonNull TextView titleText, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.taskContainer = taskContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKanbanPianchaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build LayoutParams, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKanbanPianchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies LayoutParams for the root;
    // attaching, if wanted, happens through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_kanban_piancha, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKanbanPianchaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.task_container;
      LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityKanbanPianchaBinding((LinearLayout) rootView, taskContainer, titleText,
          toolbar);
    }
    // id still holds the ID whose lookup returned null. For example, if task_container is found
    // but title_text is not, the message ends in id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the eleven child views of the item_apply_handle layout, whose
 * root is a FrameLayout. Callers either inflate the layout through one of the two inflate methods
 * or pass an already-inflated view to bind. Both routes end in bind, which looks up every child by
 * id and builds the object only when all of them are present. The fields are final and set once in
 * the constructor, so a binding always points at one fixed view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;

public final class ApplyHandleBinding implements ViewBinding {
  /**
   * Outermost view of the layout. getRoot returns it, and it is the view that inflate adds to a
   * parent when asked to.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView state;

  /**
   * Typed only as View, so a caller that needs a subclass method must cast it.
   */
  @NonNull
  public final View stateLine;

  @NonNull
  public final LinearLayout taskView;

  @NonNull
  public final TextView title;

  /**
   * Stores the views exactly as given and checks nothing itself. bind is what guarantees they all
   * come from the same tree, by finding each one under the same root.
   */
  public ApplyHandleBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull LinearLayout container, @NonNull TextView date, @NonNull TextView end,
      @NonNull TextView name, @NonNull TextView nickName, @NonNull TextView start,
      @NonNull TextView state, @NonNull View stateLine, @NonNull LinearLayout taskView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.date = date;
    this.end = end;
    this.name = name;
    this.nickName = nickName;
    this.start = start;
    this.state = state;
    this.stateLine = stateLine;
    this.taskView = taskView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A given parent only supplies layout params, and the view is
    // added below only when attachToParent is true. A true flag therefore needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_apply_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyHandleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path, which skips
    // construction. id keeps the last id tried, and that is the missing one.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_line;
      View stateLine = ViewBindings.findChildViewById(rootView, id);
      if (stateLine == null) {
        break missingId;
      }

      id = R.id.task_view;
      LinearLayout taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // passed root is not a FrameLayout.
      return new ApplyHandleBinding((FrameLayout) rootView, avatar, container, date, end, name,
          nickName, start, state, stateLine, taskView, title);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout lacks
    // rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final access to the six required child views of kanban_score_layout, four
 * LinearLayout and two TextView, under a FrameLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by ID, throws naming the first one it
 * cannot find, and otherwise builds the instance.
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

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.kanban_score_layout; its root is a FrameLayout.
 */
public final class KanbanScoreLayoutBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings beside it, this root is a FrameLayout; bind casts the
   * given view to it and throws ClassCastException for other types.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout badWorkLayout;

  @NonNull
  public final LinearLayout badWorkList;

  @NonNull
  public final LinearLayout goodWorkLayout;

  @NonNull
  public final LinearLayout goodWorkList;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView score;

  /**
   * Private, so an instance exists only after bind has found all six children, which keeps every
   * field non-null.
   */
  private KanbanScoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout badWorkLayout, @NonNull LinearLayout badWorkList,
      @NonNull LinearLayout goodWorkLayout, @NonNull LinearLayout goodWorkList,
      @NonNull TextView nickname, @NonNull TextView score) {
    this.rootView = rootView;
    this.badWorkLayout = badWorkLayout;
    this.badWorkList = badWorkList;
    this.goodWorkLayout = goodWorkLayout;
    this.goodWorkList = goodWorkList;
    this.nickname = nickname;
    this.score = score;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanScoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; a non-null parent is needed when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.kanban_score_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanScoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id on the missing view for the message
    // below.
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

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new KanbanScoreLayoutBinding((FrameLayout) rootView, badWorkLayout, badWorkList,
          goodWorkLayout, goodWorkList, nickname, score);
    }
    // Example: if bad_work_layout exists but bad_work_list does not, the message ends in
    // id/bad_work_list; only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

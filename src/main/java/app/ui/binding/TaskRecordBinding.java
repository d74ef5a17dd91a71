/*
 * Binds the activity_task_record layout, rooted at a FrameLayout, to eight typed children,
 * including a TaskRecordMediaMenu, a RecyclerView and a comment input row. inflate creates the
 * tree and always finishes in bind. bind resolves each child once, in field order, and throws with
 * the name of the first id it cannot find, so a binding returned by bind has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TaskRecordMediaMenu;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each call to inflate produces a new view tree and a new binding. The fields are final and are
 * never reassigned.
 */
public final class TaskRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final LinearLayout commentList;

  @NonNull
  public final LinearLayout commentView;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final TaskRecordMediaMenu mediaMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView sendComment;

  /**
   * Stores the references without checks. NonNull annotations are not enforced at runtime, so
   * direct callers must supply real views.
   */
  public TaskRecordBinding(@NonNull FrameLayout root, @NonNull ImageView addImage,
      @NonNull LinearLayout commentList, @NonNull LinearLayout commentView,
      @NonNull EditText editComment, @NonNull TaskRecordMediaMenu mediaMenu,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull ImageView sendComment) {
    this.root = root;
    this.addImage = addImage;
    this.commentList = commentList;
    this.commentView = commentView;
    this.editComment = editComment;
    this.mediaMenu = mediaMenu;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.sendComment = sendComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into LayoutParams at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new FrameLayout root instead of parent, and bind
    // casts that root. Attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRecordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.comment_list;
      LinearLayout commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_view;
      LinearLayout commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.media_menu;
      // findChildViewById is generic, so the type check happens at this assignment. A view with id
      // media_menu that is not a TaskRecordMediaMenu throws ClassCastException rather than taking
      // the missing-view path.
      TaskRecordMediaMenu mediaMenu = ViewBindings.findChildViewById(rootView, id);
      if (mediaMenu == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_comment;
      ImageView sendComment = ViewBindings.findChildViewById(rootView, id);
      if (sendComment == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root cast then requires a
      // FrameLayout root.
      return new TaskRecordBinding((FrameLayout) rootView, addImage, commentList, commentView,
          editComment, mediaMenu, recyclerView, scrollView, sendComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

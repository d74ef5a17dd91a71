/*
 * Binds five child views of one inflated layout: two TextViews, an attachment edit and show pair,
 * and a LinearLayout container. inflate builds the root view and passes it to bind. bind resolves
 * the five ids in sequence and returns a binding only when all are present; no listeners or
 * content are set here.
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
import com.nortetec.redhat.apply.ApplyAttachmentEdit;
import com.nortetec.redhat.apply.ApplyAttachmentShow;

/**
 * Binding for R.layout.edit_hetong_jiesuan_type1; its root is a LinearLayout.
 */
public final class EditHetongJiesuanType1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This class sets no click handler on either TextView; it only finds them.
   */
  @NonNull
  public final TextView addTaskButton;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final ApplyAttachmentEdit jiliangAttachmentEdit;

  @NonNull
  public final ApplyAttachmentShow jiliangAttachmentShow;

  /**
   * Held as found; this class adds no children to it.
   */
  @NonNull
  public final LinearLayout taskContainer;

  private EditHetongJiesuanType1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView addTaskButton, @NonNull TextView downloadButton,
      @NonNull ApplyAttachmentEdit jiliangAttachmentEdit,
      @NonNull ApplyAttachmentShow jiliangAttachmentShow, @NonNull LinearLayout taskContainer) {
    this.rootView = rootView;
    this.addTaskButton = addTaskButton;
    this.downloadButton = downloadButton;
    this.jiliangAttachmentEdit = jiliangAttachmentEdit;
    this.jiliangAttachmentShow = jiliangAttachmentShow;
    this.taskContainer = taskContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHetongJiesuanType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditHetongJiesuanType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below instead of by the inflater, so a null parent
    // is acceptable only when the flag is false.
    View root = inflater.inflate(R.layout.edit_hetong_jiesuan_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHetongJiesuanType1Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id naming the view that was not found;
    // finishing every lookup returns instead.
    missingId: {
      id = R.id.add_task_button;
      TextView addTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (addTaskButton == null) {
        break missingId;
      }

      id = R.id.download_button;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.jiliang_attachment_edit;
      ApplyAttachmentEdit jiliangAttachmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (jiliangAttachmentEdit == null) {
        break missingId;
      }

      id = R.id.jiliang_attachment_show;
      ApplyAttachmentShow jiliangAttachmentShow = ViewBindings.findChildViewById(rootView, id);
      if (jiliangAttachmentShow == null) {
        break missingId;
      }

      id = R.id.task_container;
      LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, because this cast is applied to it
      // directly and no lookup covers it.
      return new EditHetongJiesuanType1Binding((LinearLayout) rootView, addTaskButton,
          downloadButton, jiliangAttachmentEdit, jiliangAttachmentShow, taskContainer);
    }
    // Example: with download_button absent, the first check passes, the second breaks, and the
    // thrown message ends with id/download_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

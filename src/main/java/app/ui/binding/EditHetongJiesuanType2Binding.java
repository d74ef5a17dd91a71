/*
 * Binds three child views of an inflated layout: an attachment edit, an attachment show and an
 * ApplyNormalEdit. inflate creates the root and passes it to bind, which looks the three ids up in
 * order and either builds the binding or throws naming the first absent id.
 */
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
import com.nortetec.redhat.apply.ApplyAttachmentEdit;
import com.nortetec.redhat.apply.ApplyAttachmentShow;
import com.nortetec.redhat.apply.ApplyNormalEdit;

/**
 * Binding for R.layout.edit_hetong_jiesuan_type2; its root is a LinearLayout.
 */
public final class EditHetongJiesuanType2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ApplyAttachmentEdit chanzhiAttachmentEdit;

  @NonNull
  public final ApplyAttachmentShow chanzhiAttachmentShow;

  @NonNull
  public final ApplyNormalEdit chanzhiMoneyEdit;

  /**
   * Private, so bind is the only caller and the three views always arrive already checked.
   */
  private EditHetongJiesuanType2Binding(@NonNull LinearLayout rootView,
      @NonNull ApplyAttachmentEdit chanzhiAttachmentEdit,
      @NonNull ApplyAttachmentShow chanzhiAttachmentShow,
      @NonNull ApplyNormalEdit chanzhiMoneyEdit) {
    this.rootView = rootView;
    this.chanzhiAttachmentEdit = chanzhiAttachmentEdit;
    this.chanzhiAttachmentShow = chanzhiAttachmentShow;
    this.chanzhiMoneyEdit = chanzhiMoneyEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHetongJiesuanType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditHetongJiesuanType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the root is attached by the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_hetong_jiesuan_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHetongJiesuanType2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.chanzhi_attachment_edit;
      ApplyAttachmentEdit chanzhiAttachmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (chanzhiAttachmentEdit == null) {
        break missingId;
      }

      id = R.id.chanzhi_attachment_show;
      ApplyAttachmentShow chanzhiAttachmentShow = ViewBindings.findChildViewById(rootView, id);
      if (chanzhiAttachmentShow == null) {
        break missingId;
      }

      id = R.id.chanzhi_money_edit;
      ApplyNormalEdit chanzhiMoneyEdit = ViewBindings.findChildViewById(rootView, id);
      if (chanzhiMoneyEdit == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the three views were found beneath it.
      return new EditHetongJiesuanType2Binding((LinearLayout) rootView, chanzhiAttachmentEdit,
          chanzhiAttachmentShow, chanzhiMoneyEdit);
    }
    // Example: if only chanzhi_money_edit is absent, the two attachment lookups pass, the third
    // breaks, and the message names id/chanzhi_money_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one inflated layout: two ApplyNormalEdit fields, an
 * ApplyAttachmentEdit and an ApplyAttachmentShow. The inflate overloads build the view tree and
 * pass it to bind, and bind is the only caller of the private constructor. Each instance therefore
 * holds all four child views. If any of the four cannot be found, bind throws a
 * NullPointerException naming that view's resource id instead of returning.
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
 * Binding for R.layout.edit_hetong_jiesuan_type3; its root is a LinearLayout.
 */
public final class EditHetongJiesuanType3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ApplyNormalEdit czMoneyEdit;

  @NonNull
  public final ApplyNormalEdit heduiMoneyEdit;

  @NonNull
  public final ApplyAttachmentEdit zhangzhangAttachmentEdit;

  @NonNull
  public final ApplyAttachmentShow zhangzhangAttachmentShow;

  private EditHetongJiesuanType3Binding(@NonNull LinearLayout rootView,
      @NonNull ApplyNormalEdit czMoneyEdit, @NonNull ApplyNormalEdit heduiMoneyEdit,
      @NonNull ApplyAttachmentEdit zhangzhangAttachmentEdit,
      @NonNull ApplyAttachmentShow zhangzhangAttachmentShow) {
    this.rootView = rootView;
    this.czMoneyEdit = czMoneyEdit;
    this.heduiMoneyEdit = heduiMoneyEdit;
    this.zhangzhangAttachmentEdit = zhangzhangAttachmentEdit;
    this.zhangzhangAttachmentShow = zhangzhangAttachmentShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHetongJiesuanType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditHetongJiesuanType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false even when attaching. LayoutInflater returns the parent, not the new
    // view, when asked to attach, so root would no longer be the layout's own top view that bind
    // expects. Passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.edit_hetong_jiesuan_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHetongJiesuanType3Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first view that is
    // missing. For example, if cz_money_edit is found but hedui_money_edit is not, control reaches
    // the throw with id equal to R.id.hedui_money_edit.
    missingId: {
      id = R.id.cz_money_edit;
      ApplyNormalEdit czMoneyEdit = ViewBindings.findChildViewById(rootView, id);
      if (czMoneyEdit == null) {
        break missingId;
      }

      id = R.id.hedui_money_edit;
      ApplyNormalEdit heduiMoneyEdit = ViewBindings.findChildViewById(rootView, id);
      if (heduiMoneyEdit == null) {
        break missingId;
      }

      id = R.id.zhangzhang_attachment_edit;
      ApplyAttachmentEdit zhangzhangAttachmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (zhangzhangAttachmentEdit == null) {
        break missingId;
      }

      id = R.id.zhangzhang_attachment_show;
      ApplyAttachmentShow zhangzhangAttachmentShow = ViewBindings.findChildViewById(rootView, id);
      if (zhangzhangAttachmentShow == null) {
        break missingId;
      }

      return new EditHetongJiesuanType3Binding((LinearLayout) rootView, czMoneyEdit, heduiMoneyEdit,
          zhangzhangAttachmentEdit, zhangzhangAttachmentShow);
    }
    // getResourceName turns the integer id into its full resource name, so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

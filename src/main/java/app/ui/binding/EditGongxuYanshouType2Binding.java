/*
 * Binds a form layout of fifteen child views: text and date fields, two attachment edit and show
 * pairs, and four WuziYesOrNoEdit3 selectors with four LinearLayouts under matching ids. inflate
 * produces the root view and passes it to bind. bind walks the ids in a fixed sequence, storing
 * each view it finds, and the private constructor only ever receives a full set. A layout lacking
 * any of the fifteen ids makes bind throw rather than return a partial binding.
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
import com.nortetec.redhat.apply.ApplyDate3Edit;
import com.nortetec.redhat.apply.ApplyNormalEdit;
import com.nortetec.redhat.wuzi.WuziYesOrNoEdit3;

/**
 * Binding for R.layout.edit_gongxu_yanshou_type2; its root is a LinearLayout.
 */
public final class EditGongxuYanshouType2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ApplyNormalEdit editCompanyName;

  @NonNull
  public final ApplyNormalEdit editContent;

  @NonNull
  public final ApplyAttachmentEdit editContentAttachment;

  @NonNull
  public final ApplyDate3Edit editInspectDate;

  @NonNull
  public final ApplyAttachmentEdit editJianchaAttachment;

  @NonNull
  public final WuziYesOrNoEdit3 select1;

  /**
   * A plain LinearLayout found by the id select1_list; this binding only holds it and puts nothing
   * in it, the same as for the other three list fields.
   */
  @NonNull
  public final LinearLayout select1List;

  @NonNull
  public final WuziYesOrNoEdit3 select2;

  @NonNull
  public final LinearLayout select2List;

  @NonNull
  public final WuziYesOrNoEdit3 select3;

  @NonNull
  public final LinearLayout select3List;

  @NonNull
  public final WuziYesOrNoEdit3 select4;

  @NonNull
  public final LinearLayout select4List;

  @NonNull
  public final ApplyAttachmentShow showContentAttachment;

  @NonNull
  public final ApplyAttachmentShow showJianchaAttachment;

  /**
   * Receives the views in the same order bind resolved them; as the sole caller, bind guarantees
   * none is null.
   */
  private EditGongxuYanshouType2Binding(@NonNull LinearLayout rootView,
      @NonNull ApplyNormalEdit editCompanyName, @NonNull ApplyNormalEdit editContent,
      @NonNull ApplyAttachmentEdit editContentAttachment, @NonNull ApplyDate3Edit editInspectDate,
      @NonNull ApplyAttachmentEdit editJianchaAttachment, @NonNull WuziYesOrNoEdit3 select1,
      @NonNull LinearLayout select1List, @NonNull WuziYesOrNoEdit3 select2,
      @NonNull LinearLayout select2List, @NonNull WuziYesOrNoEdit3 select3,
      @NonNull LinearLayout select3List, @NonNull WuziYesOrNoEdit3 select4,
      @NonNull LinearLayout select4List, @NonNull ApplyAttachmentShow showContentAttachment,
      @NonNull ApplyAttachmentShow showJianchaAttachment) {
    this.rootView = rootView;
    this.editCompanyName = editCompanyName;
    this.editContent = editContent;
    this.editContentAttachment = editContentAttachment;
    this.editInspectDate = editInspectDate;
    this.editJianchaAttachment = editJianchaAttachment;
    this.select1 = select1;
    this.select1List = select1List;
    this.select2 = select2;
    this.select2List = select2List;
    this.select3 = select3;
    this.select3List = select3List;
    this.select4 = select4;
    this.select4List = select4List;
    this.showContentAttachment = showContentAttachment;
    this.showJianchaAttachment = showJianchaAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached root: no parent, so no layout params come from one, and nothing is
   * attached.
   */
  @NonNull
  public static EditGongxuYanshouType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGongxuYanshouType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below, so the root is
    // never added twice.
    View root = inflater.inflate(R.layout.edit_gongxu_yanshou_type2, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, as the root is added to it right here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGongxuYanshouType2Binding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so the code after the block can report the one that
    // failed.
    int id;
    // A break jumps past the return to the throw; the block cannot run off its end, because it
    // ends in the return.
    missingId: {
      id = R.id.edit_company_name;
      ApplyNormalEdit editCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyName == null) {
        break missingId;
      }

      id = R.id.edit_content;
      ApplyNormalEdit editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.edit_content_attachment;
      ApplyAttachmentEdit editContentAttachment = ViewBindings.findChildViewById(rootView, id);
      if (editContentAttachment == null) {
        break missingId;
      }

      id = R.id.edit_inspect_date;
      ApplyDate3Edit editInspectDate = ViewBindings.findChildViewById(rootView, id);
      if (editInspectDate == null) {
        break missingId;
      }

      id = R.id.edit_jiancha_attachment;
      ApplyAttachmentEdit editJianchaAttachment = ViewBindings.findChildViewById(rootView, id);
      if (editJianchaAttachment == null) {
        break missingId;
      }

      // The selectors and their list layouts alternate in the lookup order (select1, select1_list,
      // select2 and so on), following the alphabetical order of the ids used throughout bind.
      id = R.id.select1;
      WuziYesOrNoEdit3 select1 = ViewBindings.findChildViewById(rootView, id);
      if (select1 == null) {
        break missingId;
      }

      id = R.id.select1_list;
      LinearLayout select1List = ViewBindings.findChildViewById(rootView, id);
      if (select1List == null) {
        break missingId;
      }

      id = R.id.select2;
      WuziYesOrNoEdit3 select2 = ViewBindings.findChildViewById(rootView, id);
      if (select2 == null) {
        break missingId;
      }

      id = R.id.select2_list;
      LinearLayout select2List = ViewBindings.findChildViewById(rootView, id);
      if (select2List == null) {
        break missingId;
      }

      id = R.id.select3;
      WuziYesOrNoEdit3 select3 = ViewBindings.findChildViewById(rootView, id);
      if (select3 == null) {
        break missingId;
      }

      id = R.id.select3_list;
      LinearLayout select3List = ViewBindings.findChildViewById(rootView, id);
      if (select3List == null) {
        break missingId;
      }

      id = R.id.select4;
      WuziYesOrNoEdit3 select4 = ViewBindings.findChildViewById(rootView, id);
      if (select4 == null) {
        break missingId;
      }

      id = R.id.select4_list;
      LinearLayout select4List = ViewBindings.findChildViewById(rootView, id);
      if (select4List == null) {
        break missingId;
      }

      id = R.id.show_content_attachment;
      ApplyAttachmentShow showContentAttachment = ViewBindings.findChildViewById(rootView, id);
      if (showContentAttachment == null) {
        break missingId;
      }

      id = R.id.show_jiancha_attachment;
      ApplyAttachmentShow showJianchaAttachment = ViewBindings.findChildViewById(rootView, id);
      if (showJianchaAttachment == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order
      // above; the root cast requires a LinearLayout root.
      return new EditGongxuYanshouType2Binding((LinearLayout) rootView, editCompanyName,
          editContent, editContentAttachment, editInspectDate, editJianchaAttachment, select1,
          select1List, select2, select2List, select3, select3List, select4, select4List,
          showContentAttachment, showJianchaAttachment);
    }
    // Example: if edit_content and select3 are both absent, the lookup for edit_content runs
    // second and breaks, so select3 is never checked and only edit_content appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

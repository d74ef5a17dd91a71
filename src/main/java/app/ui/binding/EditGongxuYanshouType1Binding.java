/*
 * Binds the nine child views of one inflated form layout, mixing five WuziYesOrNoEdit3 views with
 * attachment, text and date fields. Inflation and binding run in that order: inflate creates the
 * root view and hands it to bind. bind resolves each id below the root and constructs the binding
 * only when all nine were found; otherwise it throws with the name of the first absent id.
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
 * Binding for R.layout.edit_gongxu_yanshou_type1; its root is a LinearLayout.
 */
public final class EditGongxuYanshouType1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WuziYesOrNoEdit3 editBiaoguanzhiliang;

  /**
   * editBuwei and showBuwei below are two distinct views under two ids; bind requires both, so the
   * layout must contain the edit and the show variant together.
   */
  @NonNull
  public final ApplyAttachmentEdit editBuwei;

  @NonNull
  public final WuziYesOrNoEdit3 editChangneianquan;

  @NonNull
  public final WuziYesOrNoEdit3 editChangneichengpinbaohusheshi;

  @NonNull
  public final WuziYesOrNoEdit3 editChangneizuoye;

  @NonNull
  public final ApplyNormalEdit editCompanyname;

  @NonNull
  public final ApplyDate3Edit editInspectdate;

  @NonNull
  public final WuziYesOrNoEdit3 editIstonext;

  @NonNull
  public final ApplyAttachmentShow showBuwei;

  /**
   * Private and called from bind alone, after every argument has passed its null check.
   */
  private EditGongxuYanshouType1Binding(@NonNull LinearLayout rootView,
      @NonNull WuziYesOrNoEdit3 editBiaoguanzhiliang, @NonNull ApplyAttachmentEdit editBuwei,
      @NonNull WuziYesOrNoEdit3 editChangneianquan,
      @NonNull WuziYesOrNoEdit3 editChangneichengpinbaohusheshi,
      @NonNull WuziYesOrNoEdit3 editChangneizuoye, @NonNull ApplyNormalEdit editCompanyname,
      @NonNull ApplyDate3Edit editInspectdate, @NonNull WuziYesOrNoEdit3 editIstonext,
      @NonNull ApplyAttachmentShow showBuwei) {
    this.rootView = rootView;
    this.editBiaoguanzhiliang = editBiaoguanzhiliang;
    this.editBuwei = editBuwei;
    this.editChangneianquan = editChangneianquan;
    this.editChangneichengpinbaohusheshi = editChangneichengpinbaohusheshi;
    this.editChangneizuoye = editChangneizuoye;
    this.editCompanyname = editCompanyname;
    this.editInspectdate = editInspectdate;
    this.editIstonext = editIstonext;
    this.showBuwei = showBuwei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static EditGongxuYanshouType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGongxuYanshouType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced to false so the inflater does not add the view; a true attachToParent is
    // honored by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_gongxu_yanshou_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGongxuYanshouType1Binding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; a break leaves the block with it pointing at the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.edit_biaoguanzhiliang;
      // findChildViewById returns null for an absent id, which the check below turns into a break
      // instead of a later NullPointerException on use.
      WuziYesOrNoEdit3 editBiaoguanzhiliang = ViewBindings.findChildViewById(rootView, id);
      if (editBiaoguanzhiliang == null) {
        break missingId;
      }

      id = R.id.edit_buwei;
      ApplyAttachmentEdit editBuwei = ViewBindings.findChildViewById(rootView, id);
      if (editBuwei == null) {
        break missingId;
      }

      id = R.id.edit_changneianquan;
      WuziYesOrNoEdit3 editChangneianquan = ViewBindings.findChildViewById(rootView, id);
      if (editChangneianquan == null) {
        break missingId;
      }

      id = R.id.edit_changneichengpinbaohusheshi;
      WuziYesOrNoEdit3 editChangneichengpinbaohusheshi = ViewBindings.findChildViewById(rootView, id);
      if (editChangneichengpinbaohusheshi == null) {
        break missingId;
      }

      id = R.id.edit_changneizuoye;
      WuziYesOrNoEdit3 editChangneizuoye = ViewBindings.findChildViewById(rootView, id);
      if (editChangneizuoye == null) {
        break missingId;
      }

      id = R.id.edit_companyname;
      ApplyNormalEdit editCompanyname = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyname == null) {
        break missingId;
      }

      id = R.id.edit_inspectdate;
      ApplyDate3Edit editInspectdate = ViewBindings.findChildViewById(rootView, id);
      if (editInspectdate == null) {
        break missingId;
      }

      id = R.id.edit_istonext;
      WuziYesOrNoEdit3 editIstonext = ViewBindings.findChildViewById(rootView, id);
      if (editIstonext == null) {
        break missingId;
      }

      id = R.id.show_buwei;
      ApplyAttachmentShow showBuwei = ViewBindings.findChildViewById(rootView, id);
      if (showBuwei == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a root of another class fails here with
      // ClassCastException, not with the missing-view message.
      return new EditGongxuYanshouType1Binding((LinearLayout) rootView, editBiaoguanzhiliang,
          editBuwei, editChangneianquan, editChangneichengpinbaohusheshi, editChangneizuoye,
          editCompanyname, editInspectdate, editIstonext, showBuwei);
    }
    // Example: with every view present except edit_istonext, the first seven checks pass, the
    // eighth breaks, and the exception message ends in the resource name id/edit_istonext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

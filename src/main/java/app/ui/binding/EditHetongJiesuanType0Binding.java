/*
 * Binds six input views of one inflated form layout: two ApplySelectOrEdit, three ApplyNormalEdit
 * and one ApplyDate4Edit. Callers go through inflate or hand a ready view to bind. bind checks
 * each id in turn and constructs the binding only once all six are found; otherwise it throws
 * naming the first id it could not find.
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
import com.nortetec.redhat.apply.ApplyDate4Edit;
import com.nortetec.redhat.apply.ApplyNormalEdit;
import com.nortetec.redhat.apply.ApplySelectOrEdit;

/**
 * Binding for R.layout.edit_hetong_jiesuan_type0; its root is a LinearLayout.
 */
public final class EditHetongJiesuanType0Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ApplySelectOrEdit configSelect;

  @NonNull
  public final ApplyNormalEdit contractMoneyEdit;

  @NonNull
  public final ApplyDate4Edit dateEdit;

  @NonNull
  public final ApplyNormalEdit payUserEdit;

  @NonNull
  public final ApplySelectOrEdit quoteNumEdit;

  @NonNull
  public final ApplyNormalEdit titleEdit;

  /**
   * Reached only from bind, so each argument has already passed its null check.
   */
  private EditHetongJiesuanType0Binding(@NonNull LinearLayout rootView,
      @NonNull ApplySelectOrEdit configSelect, @NonNull ApplyNormalEdit contractMoneyEdit,
      @NonNull ApplyDate4Edit dateEdit, @NonNull ApplyNormalEdit payUserEdit,
      @NonNull ApplySelectOrEdit quoteNumEdit, @NonNull ApplyNormalEdit titleEdit) {
    this.rootView = rootView;
    this.configSelect = configSelect;
    this.contractMoneyEdit = contractMoneyEdit;
    this.dateEdit = dateEdit;
    this.payUserEdit = payUserEdit;
    this.quoteNumEdit = quoteNumEdit;
    this.titleEdit = titleEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHetongJiesuanType0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditHetongJiesuanType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates under the parent for layout params but leaves attaching to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_hetong_jiesuan_type0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHetongJiesuanType0Binding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it carries the failed id into the message.
    int id;
    missingId: {
      id = R.id.config_select;
      ApplySelectOrEdit configSelect = ViewBindings.findChildViewById(rootView, id);
      if (configSelect == null) {
        break missingId;
      }

      id = R.id.contract_money_edit;
      ApplyNormalEdit contractMoneyEdit = ViewBindings.findChildViewById(rootView, id);
      if (contractMoneyEdit == null) {
        break missingId;
      }

      id = R.id.date_edit;
      // The found view is cast to ApplyDate4Edit; a view of another class under date_edit throws
      // ClassCastException instead of reaching the null check.
      ApplyDate4Edit dateEdit = ViewBindings.findChildViewById(rootView, id);
      if (dateEdit == null) {
        break missingId;
      }

      id = R.id.pay_user_edit;
      ApplyNormalEdit payUserEdit = ViewBindings.findChildViewById(rootView, id);
      if (payUserEdit == null) {
        break missingId;
      }

      id = R.id.quote_num_edit;
      ApplySelectOrEdit quoteNumEdit = ViewBindings.findChildViewById(rootView, id);
      if (quoteNumEdit == null) {
        break missingId;
      }

      // title_edit is also looked up by EditGongxuYanshouType0Binding; each search stays beneath
      // its own root, so the shared id does not mix views between the two layouts.
      id = R.id.title_edit;
      ApplyNormalEdit titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      return new EditHetongJiesuanType0Binding((LinearLayout) rootView, configSelect,
          contractMoneyEdit, dateEdit, payUserEdit, quoteNumEdit, titleEdit);
    }
    // Example: a layout lacking only pay_user_edit passes the first three checks and breaks on the
    // fourth, so the message names id/pay_user_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

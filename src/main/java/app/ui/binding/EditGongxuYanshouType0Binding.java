/*
 * Gives typed, non-null access to the eleven custom input views inside one inflated form layout.
 * Both inflate methods end in bind, and bind can also be handed a view inflated elsewhere. bind
 * looks up every child by id in a fixed order and either builds the binding or throws on the first
 * id it cannot find. Because the constructor is private and only bind calls it, any instance in
 * hand has all eleven fields set.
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
import com.nortetec.redhat.apply.ApplyDate3Edit;
import com.nortetec.redhat.apply.ApplyNormalEdit;
import com.nortetec.redhat.apply.ApplySelectOrEdit;

/**
 * Binding for R.layout.edit_gongxu_yanshou_type0; its root is a LinearLayout.
 */
public final class EditGongxuYanshouType0Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ApplyNormalEdit contentEdit;

  @NonNull
  public final ApplyDate3Edit inspectDateEdit;

  @NonNull
  public final ApplyNormalEdit partEdit;

  @NonNull
  public final ApplyNormalEdit titleEdit;

  /**
   * The seven ApplySelectOrEdit fields from here down are separate required views, each looked up
   * under its own id, so the absence of any single one makes bind throw.
   */
  @NonNull
  public final ApplySelectOrEdit type1RespEdit;

  @NonNull
  public final ApplySelectOrEdit type2RespEdit;

  @NonNull
  public final ApplySelectOrEdit type3AnquanRespEdit;

  @NonNull
  public final ApplySelectOrEdit type3RespEdit;

  @NonNull
  public final ApplySelectOrEdit type3ShangwuRespEdit;

  @NonNull
  public final ApplySelectOrEdit type3WuziRespEdit;

  @NonNull
  public final ApplySelectOrEdit type3ZhiliangRespEdit;

  /**
   * Only stores references that bind has already checked for null; taking them as arguments keeps
   * every field final.
   */
  private EditGongxuYanshouType0Binding(@NonNull LinearLayout rootView,
      @NonNull ApplyNormalEdit contentEdit, @NonNull ApplyDate3Edit inspectDateEdit,
      @NonNull ApplyNormalEdit partEdit, @NonNull ApplyNormalEdit titleEdit,
      @NonNull ApplySelectOrEdit type1RespEdit, @NonNull ApplySelectOrEdit type2RespEdit,
      @NonNull ApplySelectOrEdit type3AnquanRespEdit, @NonNull ApplySelectOrEdit type3RespEdit,
      @NonNull ApplySelectOrEdit type3ShangwuRespEdit, @NonNull ApplySelectOrEdit type3WuziRespEdit,
      @NonNull ApplySelectOrEdit type3ZhiliangRespEdit) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.inspectDateEdit = inspectDateEdit;
    this.partEdit = partEdit;
    this.titleEdit = titleEdit;
    this.type1RespEdit = type1RespEdit;
    this.type2RespEdit = type2RespEdit;
    this.type3AnquanRespEdit = type3AnquanRespEdit;
    this.type3RespEdit = type3RespEdit;
    this.type3ShangwuRespEdit = type3ShangwuRespEdit;
    this.type3WuziRespEdit = type3WuziRespEdit;
    this.type3ZhiliangRespEdit = type3ZhiliangRespEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGongxuYanshouType0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGongxuYanshouType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root; attaching
    // is kept false here and done by hand below, so the view is added at most once.
    View root = inflater.inflate(R.layout.edit_gongxu_yanshou_type0, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGongxuYanshouType0Binding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id that was not found,
    // which the message below needs.
    int id;
    missingId: {
      id = R.id.content_edit;
      // The found view is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException instead of breaking out.
      ApplyNormalEdit contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.inspect_date_edit;
      ApplyDate3Edit inspectDateEdit = ViewBindings.findChildViewById(rootView, id);
      if (inspectDateEdit == null) {
        break missingId;
      }

      id = R.id.part_edit;
      ApplyNormalEdit partEdit = ViewBindings.findChildViewById(rootView, id);
      if (partEdit == null) {
        break missingId;
      }

      id = R.id.title_edit;
      ApplyNormalEdit titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.type1_resp_edit;
      ApplySelectOrEdit type1RespEdit = ViewBindings.findChildViewById(rootView, id);
      if (type1RespEdit == null) {
        break missingId;
      }

      id = R.id.type2_resp_edit;
      ApplySelectOrEdit type2RespEdit = ViewBindings.findChildViewById(rootView, id);
      if (type2RespEdit == null) {
        break missingId;
      }

      id = R.id.type3_anquan_resp_edit;
      ApplySelectOrEdit type3AnquanRespEdit = ViewBindings.findChildViewById(rootView, id);
      if (type3AnquanRespEdit == null) {
        break missingId;
      }

      id = R.id.type3_resp_edit;
      ApplySelectOrEdit type3RespEdit = ViewBindings.findChildViewById(rootView, id);
      if (type3RespEdit == null) {
        break missingId;
      }

      id = R.id.type3_shangwu_resp_edit;
      ApplySelectOrEdit type3ShangwuRespEdit = ViewBindings.findChildViewById(rootView, id);
      if (type3ShangwuRespEdit == null) {
        break missingId;
      }

      id = R.id.type3_wuzi_resp_edit;
      ApplySelectOrEdit type3WuziRespEdit = ViewBindings.findChildViewById(rootView, id);
      if (type3WuziRespEdit == null) {
        break missingId;
      }

      id = R.id.type3_zhiliang_resp_edit;
      ApplySelectOrEdit type3ZhiliangRespEdit = ViewBindings.findChildViewById(rootView, id);
      if (type3ZhiliangRespEdit == null) {
        break missingId;
      }

      // All lookups succeeded; the root itself must be a LinearLayout for this cast, since the
      // searches above only cover views beneath it.
      return new EditGongxuYanshouType0Binding((LinearLayout) rootView, contentEdit,
          inspectDateEdit, partEdit, titleEdit, type1RespEdit, type2RespEdit, type3AnquanRespEdit,
          type3RespEdit, type3ShangwuRespEdit, type3WuziRespEdit, type3ZhiliangRespEdit);
    }
    // Reached only through a break. The lookups run in the alphabetical order of the ids, so if
    // both part_edit and type2_resp_edit are absent, the check for part_edit breaks first and the
    // message names that id in its full package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

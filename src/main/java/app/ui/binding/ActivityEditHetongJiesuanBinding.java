/*
 * Binds the activity_edit_hetong_jiesuan tree and nests four child bindings: the views under
 * type0_layout through type3_layout are each wrapped by their own EditHetongJiesuanType0Binding to
 * EditHetongJiesuanType3Binding via those classes' bind methods. The other eight fields are direct
 * references to Apply widgets, TextViews and a TitleBar. inflate funnels into bind, which resolves
 * ids in a fixed order, builds each nested binding right after its container is found, and returns
 * only when every step succeeds.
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
import com.nortetec.redhat.apply.ApplyNormalEdit;
import com.nortetec.redhat.apply.ApplyUserEdit;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_edit_hetong_jiesuan; its root is a LinearLayout.
 */
public final class ActivityEditHetongJiesuanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ApplyUserEdit applicant;

  @NonNull
  public final ApplyAttachmentEdit attachmentEdit;

  @NonNull
  public final ApplyAttachmentShow attachmentShow;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final ApplyNormalEdit remarkEdit;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * A child binding, not a view, built from the view found under type0_layout by
   * EditHetongJiesuanType0Binding.bind.
   */
  @NonNull
  public final EditHetongJiesuanType0Binding type0Layout;

  @NonNull
  public final EditHetongJiesuanType1Binding type1Layout;

  @NonNull
  public final EditHetongJiesuanType2Binding type2Layout;

  @NonNull
  public final EditHetongJiesuanType3Binding type3Layout;

  @NonNull
  public final ApplyNormalEdit userIdView;

  /**
   * Private; the four type bindings arrive already built, so constructing an instance requires
   * their containers to have been found first.
   */
  private ActivityEditHetongJiesuanBinding(@NonNull LinearLayout rootView,
      @NonNull ApplyUserEdit applicant, @NonNull ApplyAttachmentEdit attachmentEdit,
      @NonNull ApplyAttachmentShow attachmentShow, @NonNull TextView primaryButton,
      @NonNull ApplyNormalEdit remarkEdit, @NonNull TextView secondaryButton,
      @NonNull TitleBar titleBar, @NonNull EditHetongJiesuanType0Binding type0Layout,
      @NonNull EditHetongJiesuanType1Binding type1Layout,
      @NonNull EditHetongJiesuanType2Binding type2Layout,
      @NonNull EditHetongJiesuanType3Binding type3Layout, @NonNull ApplyNormalEdit userIdView) {
    this.rootView = rootView;
    this.applicant = applicant;
    this.attachmentEdit = attachmentEdit;
    this.attachmentShow = attachmentShow;
    this.primaryButton = primaryButton;
    this.remarkEdit = remarkEdit;
    this.secondaryButton = secondaryButton;
    this.titleBar = titleBar;
    this.type0Layout = type0Layout;
    this.type1Layout = type1Layout;
    this.type2Layout = type2Layout;
    this.type3Layout = type3Layout;
    this.userIdView = userIdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditHetongJiesuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, equivalent to passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditHetongJiesuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind casts to
    // LinearLayout; the optional manual attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_hetong_jiesuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditHetongJiesuanBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id at the view that was absent and the
    // throw below names it.
    missingId: {
      id = R.id.applicant;
      ApplyUserEdit applicant = ViewBindings.findChildViewById(rootView, id);
      if (applicant == null) {
        break missingId;
      }

      id = R.id.attachment_edit;
      ApplyAttachmentEdit attachmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (attachmentEdit == null) {
        break missingId;
      }

      id = R.id.attachment_show;
      ApplyAttachmentShow attachmentShow = ViewBindings.findChildViewById(rootView, id);
      if (attachmentShow == null) {
        break missingId;
      }

      id = R.id.primary_button;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.remark_edit;
      ApplyNormalEdit remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.type0_layout;
      // Looked up as a plain View because only the nested binding needs a concrete type; any view
      // class under type0_layout passes this check.
      View type0Layout = ViewBindings.findChildViewById(rootView, id);
      if (type0Layout == null) {
        break missingId;
      }
      // Runs before type1_layout is looked up, so anything EditHetongJiesuanType0Binding.bind
      // throws leaves this method at once and the later ids are never checked.
      EditHetongJiesuanType0Binding binding_type0Layout = EditHetongJiesuanType0Binding.bind(type0Layout);

      id = R.id.type1_layout;
      View type1Layout = ViewBindings.findChildViewById(rootView, id);
      if (type1Layout == null) {
        break missingId;
      }
      EditHetongJiesuanType1Binding binding_type1Layout = EditHetongJiesuanType1Binding.bind(type1Layout);

      id = R.id.type2_layout;
      View type2Layout = ViewBindings.findChildViewById(rootView, id);
      if (type2Layout == null) {
        break missingId;
      }
      EditHetongJiesuanType2Binding binding_type2Layout = EditHetongJiesuanType2Binding.bind(type2Layout);

      id = R.id.type3_layout;
      View type3Layout = ViewBindings.findChildViewById(rootView, id);
      if (type3Layout == null) {
        break missingId;
      }
      // The last nested binding; only user_id_view remains to be checked after it.
      EditHetongJiesuanType3Binding binding_type3Layout = EditHetongJiesuanType3Binding.bind(type3Layout);

      id = R.id.user_id_view;
      ApplyNormalEdit userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      // remarkEdit and userIdView are both ApplyNormalEdit and the two buttons are both TextViews,
      // so argument order here must match the constructor, since swapping either pair would
      // compile without error.
      return new ActivityEditHetongJiesuanBinding((LinearLayout) rootView, applicant,
          attachmentEdit, attachmentShow, primaryButton, remarkEdit, secondaryButton, titleBar,
          binding_type0Layout, binding_type1Layout, binding_type2Layout, binding_type3Layout,
          userIdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, e.g. one ending in id/type2_layout
    // when that container is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the edit_gongxu_yanshou layout, a LinearLayout root, to final fields for its own views and
 * for four included sub-layouts. The inflate methods create the tree and pass it to bind. bind
 * finds each direct child by id in a fixed order. For each of the four ids type0_form to
 * type3_view, it hands the found view to that sub-layout's own binding's bind, so the tree is
 * checked at two levels. A missing id at the top level raises the exception at the end of bind. A
 * failure inside a sub-layout comes from that binding's bind and stops the lookups that follow.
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
 * Binding for R.layout.edit_gongxu_yanshou; its root is a LinearLayout.
 */
public final class EditGongxuYanshouBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  /**
   * Typed with the project's own view classes, so the views under these ids must be of those
   * classes for the assignments in bind to succeed.
   */
  @NonNull
  public final ApplyUserEdit applicant;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final ApplyAttachmentEdit editAttachment;

  @NonNull
  public final LinearLayout normalContentView;

  @NonNull
  public final ApplyNormalEdit remarkInput;

  @NonNull
  public final ApplyAttachmentShow showAttachment;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * A nested binding, not a view; its own root is the view found under type0_form, and its fields
   * give typed access to the views inside it.
   */
  @NonNull
  public final EditGongxuYanshouType0Binding type0Form;

  @NonNull
  public final EditGongxuYanshouType1Binding type1View;

  @NonNull
  public final EditGongxuYanshouType2Binding type2View;

  @NonNull
  public final EditGongxuYanshouType3Binding type3View;

  /**
   * Private, so instances come only from bind, after all ten views and four nested bindings have
   * been obtained.
   */
  private EditGongxuYanshouBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText,
      @NonNull ApplyUserEdit applicant, @NonNull TextView downloadButton,
      @NonNull ApplyAttachmentEdit editAttachment, @NonNull LinearLayout normalContentView,
      @NonNull ApplyNormalEdit remarkInput, @NonNull ApplyAttachmentShow showAttachment,
      @NonNull TextView submitButton, @NonNull TitleBar titleBar,
      @NonNull EditGongxuYanshouType0Binding type0Form,
      @NonNull EditGongxuYanshouType1Binding type1View,
      @NonNull EditGongxuYanshouType2Binding type2View,
      @NonNull EditGongxuYanshouType3Binding type3View) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.applicant = applicant;
    this.downloadButton = downloadButton;
    this.editAttachment = editAttachment;
    this.normalContentView = normalContentView;
    this.remarkInput = remarkInput;
    this.showAttachment = showAttachment;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
    this.type0Form = type0Form;
    this.type1View = type1View;
    this.type2View = type2View;
    this.type3View = type3View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGongxuYanshouBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGongxuYanshouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so bind receives the LinearLayout root and not parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.edit_gongxu_yanshou, parent, false);
    // Attaches before bind, so the root stays in parent even if bind then throws; a null parent
    // with true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGongxuYanshouBinding bind(@NonNull View rootView) {
    int id;
    // Only top-level lookups break out of this block; exceptions thrown by nested binds pass
    // straight out of bind.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.applicant;
      ApplyUserEdit applicant = ViewBindings.findChildViewById(rootView, id);
      if (applicant == null) {
        break missingId;
      }

      id = R.id.download_button;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.edit_attachment;
      ApplyAttachmentEdit editAttachment = ViewBindings.findChildViewById(rootView, id);
      if (editAttachment == null) {
        break missingId;
      }

      id = R.id.normal_content_view;
      LinearLayout normalContentView = ViewBindings.findChildViewById(rootView, id);
      if (normalContentView == null) {
        break missingId;
      }

      id = R.id.remark_input;
      ApplyNormalEdit remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.show_attachment;
      ApplyAttachmentShow showAttachment = ViewBindings.findChildViewById(rootView, id);
      if (showAttachment == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The included view is fetched as a plain View because its concrete type is left to the
      // nested binding's bind.
      id = R.id.type0_form;
      View type0Form = ViewBindings.findChildViewById(rootView, id);
      if (type0Form == null) {
        break missingId;
      }
      // Binds the sub-layout immediately, so a missing view inside it throws before type1_view is
      // even looked up.
      EditGongxuYanshouType0Binding binding_type0Form = EditGongxuYanshouType0Binding.bind(type0Form);

      id = R.id.type1_view;
      View type1View = ViewBindings.findChildViewById(rootView, id);
      if (type1View == null) {
        break missingId;
      }
      // Runs only after type0_form and its nested binding have both succeeded, so the order of
      // these blocks decides which failure is reported.
      EditGongxuYanshouType1Binding binding_type1View = EditGongxuYanshouType1Binding.bind(type1View);

      id = R.id.type2_view;
      View type2View = ViewBindings.findChildViewById(rootView, id);
      if (type2View == null) {
        break missingId;
      }
      EditGongxuYanshouType2Binding binding_type2View = EditGongxuYanshouType2Binding.bind(type2View);

      id = R.id.type3_view;
      View type3View = ViewBindings.findChildViewById(rootView, id);
      if (type3View == null) {
        break missingId;
      }
      // The last nested bind; once it returns, every view and sub-layout has been found.
      EditGongxuYanshouType3Binding binding_type3View = EditGongxuYanshouType3Binding.bind(type3View);

      // The nested bindings, not the raw included views, are stored, and rootView is cast to
      // LinearLayout only at this point.
      return new EditGongxuYanshouBinding((LinearLayout) rootView, actionText, applicant,
          downloadButton, editAttachment, normalContentView, remarkInput, showAttachment,
          submitButton, titleBar, binding_type0Form, binding_type1View, binding_type2View,
          binding_type3View);
    }
    // id holds the top-level id whose lookup failed, which getResourceName turns into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

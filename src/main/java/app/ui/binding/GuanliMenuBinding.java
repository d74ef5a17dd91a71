/*
 * Binds the guanli_menu layout, whose three entries (manage, message and task) each have a
 * LinearLayout container, an ImageView icon and a TextView label, plus an extra count text for
 * message. bind looks the ten views up group by group, stopping at the first missing id. The
 * private constructor means bind, reached directly or through inflate, is the only way to get an
 * instance. The binding holds references only and sets no listeners or state on any view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.guanli_menu; its root is a LinearLayout.
 */
public final class GuanliMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout guanliManage;

  @NonNull
  public final ImageView guanliManageIcon;

  @NonNull
  public final TextView guanliManageText;

  @NonNull
  public final LinearLayout guanliMessage;

  @NonNull
  public final TextView guanliMessageCount;

  @NonNull
  public final ImageView guanliMessageIcon;

  @NonNull
  public final TextView guanliMessageText;

  @NonNull
  public final LinearLayout guanliTask;

  @NonNull
  public final ImageView guanliTaskIcon;

  @NonNull
  public final TextView guanliTaskText;

  private GuanliMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout guanliManage,
      @NonNull ImageView guanliManageIcon, @NonNull TextView guanliManageText,
      @NonNull LinearLayout guanliMessage, @NonNull TextView guanliMessageCount,
      @NonNull ImageView guanliMessageIcon, @NonNull TextView guanliMessageText,
      @NonNull LinearLayout guanliTask, @NonNull ImageView guanliTaskIcon,
      @NonNull TextView guanliTaskText) {
    this.rootView = rootView;
    this.guanliManage = guanliManage;
    this.guanliManageIcon = guanliManageIcon;
    this.guanliManageText = guanliManageText;
    this.guanliMessage = guanliMessage;
    this.guanliMessageCount = guanliMessageCount;
    this.guanliMessageIcon = guanliMessageIcon;
    this.guanliMessageText = guanliMessageText;
    this.guanliTask = guanliTask;
    this.guanliTaskIcon = guanliTaskIcon;
    this.guanliTaskText = guanliTaskText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuanliMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuanliMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation; attaching is done by addView
    // below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.guanli_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuanliMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if guanli_message_count is absent, guanli_manage
    // and its icon and text are found first, the break happens at the count, the message names
    // guanli_message_count, and the task views are never searched.
    missingId: {
      id = R.id.guanli_manage;
      LinearLayout guanliManage = ViewBindings.findChildViewById(rootView, id);
      if (guanliManage == null) {
        break missingId;
      }

      id = R.id.guanli_manage_icon;
      ImageView guanliManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (guanliManageIcon == null) {
        break missingId;
      }

      id = R.id.guanli_manage_text;
      TextView guanliManageText = ViewBindings.findChildViewById(rootView, id);
      if (guanliManageText == null) {
        break missingId;
      }

      id = R.id.guanli_message;
      LinearLayout guanliMessage = ViewBindings.findChildViewById(rootView, id);
      if (guanliMessage == null) {
        break missingId;
      }

      // The count view is checked before the message icon and text, so a layout missing both the
      // count and the icon is reported by the count's id.
      id = R.id.guanli_message_count;
      TextView guanliMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (guanliMessageCount == null) {
        break missingId;
      }

      id = R.id.guanli_message_icon;
      ImageView guanliMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (guanliMessageIcon == null) {
        break missingId;
      }

      id = R.id.guanli_message_text;
      TextView guanliMessageText = ViewBindings.findChildViewById(rootView, id);
      if (guanliMessageText == null) {
        break missingId;
      }

      id = R.id.guanli_task;
      LinearLayout guanliTask = ViewBindings.findChildViewById(rootView, id);
      if (guanliTask == null) {
        break missingId;
      }

      id = R.id.guanli_task_icon;
      ImageView guanliTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (guanliTaskIcon == null) {
        break missingId;
      }

      id = R.id.guanli_task_text;
      TextView guanliTaskText = ViewBindings.findChildViewById(rootView, id);
      if (guanliTaskText == null) {
        break missingId;
      }

      // Because the cast comes last, a root of the wrong type is detected only after all ten
      // lookups have passed.
      return new GuanliMenuBinding((LinearLayout) rootView, guanliManage, guanliManageIcon,
          guanliManageText, guanliMessage, guanliMessageCount, guanliMessageIcon, guanliMessageText,
          guanliTask, guanliTaskIcon, guanliTaskText);
    }
    // id here holds whatever the last assignment before the break set it to, which is the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

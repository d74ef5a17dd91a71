/*
 * Holds typed references to the 42 child views of the item_cloud_detail_comment layout, plus its
 * LinearLayout root, so callers reach each widget through a field instead of repeated id lookups.
 * Both inflate overloads end in bind, which resolves every child by id against the root in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. The
 * constructor only stores what it is given; the non-null guarantee on every field comes from bind
 * having checked each lookup before calling it. Fields are final, so a binding always points at
 * the same views as the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TaskProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CloudDetailCommentBinding implements ViewBinding {
  /**
   * The layout's top-level view itself, not a child lookup; bind obtains it by casting the view it
   * receives, so the layout root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView aiImage;

  @NonNull
  public final LinearLayout attachmentView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout btnView;

  @NonNull
  public final TextView chakanKaoqin;

  @NonNull
  public final LinearLayout commentBox;

  @NonNull
  public final ImageView commentDelete;

  @NonNull
  public final ImageView commentEdit;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView flagInfo;

  @NonNull
  public final LinearLayout flagView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout imageAttachmentView;

  @NonNull
  public final FrameLayout imagesView;

  @NonNull
  public final TextView money1;

  @NonNull
  public final TextView money2;

  @NonNull
  public final GridLayout multipleImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundedImageView oneImage;

  @NonNull
  public final RoundedImageView qianzhengAvatar;

  @NonNull
  public final TextView qianzhengId;

  @NonNull
  public final TextView qianzhengName;

  @NonNull
  public final TextView qianzhengState;

  @NonNull
  public final TextView qianzhengTime;

  @NonNull
  public final TextView qianzhengTitle;

  @NonNull
  public final LinearLayout qianzhengView;

  /**
   * Declared as a plain View, so only base View operations are available on it without a cast;
   * taskState is typed the same way.
   */
  @NonNull
  public final View spaceLine;

  @NonNull
  public final RoundedImageView taskAvatar;

  @NonNull
  public final ImageView taskFlag;

  @NonNull
  public final TextView taskGongqi;

  @NonNull
  public final TextView taskLevel;

  @NonNull
  public final TextView taskNickName;

  @NonNull
  public final TextView taskPlanEnd;

  @NonNull
  public final TextView taskPlanStart;

  /**
   * Typed as the app's own TaskProgressBar widget, so the view under this id must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final TaskProgressBar taskProgressBar;

  @NonNull
  public final TextView taskRecord;

  @NonNull
  public final TextView taskRenshu;

  @NonNull
  public final View taskState;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final FrameLayout taskView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Stores each argument unchanged with no null or type checks, so code that calls it directly
   * instead of through bind must supply views from the right layout itself. The parameters are
   * positional and many share the TextView type, so swapping two, for example money1 and money2,
   * still compiles and silently crosses the fields.
   */
  public CloudDetailCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiImage,
      @NonNull LinearLayout attachmentView, @NonNull RoundedImageView avatar,
      @NonNull LinearLayout btnView, @NonNull TextView chakanKaoqin,
      @NonNull LinearLayout commentBox, @NonNull ImageView commentDelete,
      @NonNull ImageView commentEdit, @NonNull TextView date, @NonNull TextView flagInfo,
      @NonNull LinearLayout flagView, @NonNull RelativeLayout header,
      @NonNull LinearLayout imageAttachmentView, @NonNull FrameLayout imagesView,
      @NonNull TextView money1, @NonNull TextView money2, @NonNull GridLayout multipleImage,
      @NonNull TextView name, @NonNull RoundedImageView oneImage,
      @NonNull RoundedImageView qianzhengAvatar, @NonNull TextView qianzhengId,
      @NonNull TextView qianzhengName, @NonNull TextView qianzhengState,
      @NonNull TextView qianzhengTime, @NonNull TextView qianzhengTitle,
      @NonNull LinearLayout qianzhengView, @NonNull View spaceLine,
      @NonNull RoundedImageView taskAvatar, @NonNull ImageView taskFlag,
      @NonNull TextView taskGongqi, @NonNull TextView taskLevel, @NonNull TextView taskNickName,
      @NonNull TextView taskPlanEnd, @NonNull TextView taskPlanStart,
      @NonNull TaskProgressBar taskProgressBar, @NonNull TextView taskRecord,
      @NonNull TextView taskRenshu, @NonNull View taskState, @NonNull TextView taskTitle,
      @NonNull FrameLayout taskView, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.aiImage = aiImage;
    this.attachmentView = attachmentView;
    this.avatar = avatar;
    this.btnView = btnView;
    this.chakanKaoqin = chakanKaoqin;
    this.commentBox = commentBox;
    this.commentDelete = commentDelete;
    this.commentEdit = commentEdit;
    this.date = date;
    this.flagInfo = flagInfo;
    this.flagView = flagView;
    this.header = header;
    this.imageAttachmentView = imageAttachmentView;
    this.imagesView = imagesView;
    this.money1 = money1;
    this.money2 = money2;
    this.multipleImage = multipleImage;
    this.name = name;
    this.oneImage = oneImage;
    this.qianzhengAvatar = qianzhengAvatar;
    this.qianzhengId = qianzhengId;
    this.qianzhengName = qianzhengName;
    this.qianzhengState = qianzhengState;
    this.qianzhengTime = qianzhengTime;
    this.qianzhengTitle = qianzhengTitle;
    this.qianzhengView = qianzhengView;
    this.spaceLine = spaceLine;
    this.taskAvatar = taskAvatar;
    this.taskFlag = taskFlag;
    this.taskGongqi = taskGongqi;
    this.taskLevel = taskLevel;
    this.taskNickName = taskNickName;
    this.taskPlanEnd = taskPlanEnd;
    this.taskPlanStart = taskPlanStart;
    this.taskProgressBar = taskProgressBar;
    this.taskRecord = taskRecord;
    this.taskRenshu = taskRenshu;
    this.taskState = taskState;
    this.taskTitle = taskTitle;
    this.taskView = taskView;
    this.title = title;
    this.type = type;
  }

  /**
   * Returns the same LinearLayout on every call; all the child fields live beneath it, so this is
   * the view to attach when the one-argument inflate left it detached.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root and attaches nothing, so
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CloudDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build the root's layout
    // params from parent without adding it; with true, inflate would return parent instead of the
    // layout root and the LinearLayout cast in bind would fail.
    View root = inflater.inflate(R.layout.item_cloud_detail_comment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even though the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, including one inflated elsewhere, as long as
   * that view is itself a LinearLayout. Nothing is cached: each call repeats all 42 lookups and
   * returns a new binding.
   */
  @NonNull
  public static CloudDetailCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // variables in separate namespaces, so both compile. Every successful path ends in the return
    // inside the block, so reaching the code after it means a lookup returned null.
    missingId: {
      id = R.id.ai_image;
      // findChildViewById is generic, so the cast to each declared type happens at the assignment;
      // a view with the right id but the wrong class throws ClassCastException here rather than
      // the missing-view exception.
      ImageView aiImage = ViewBindings.findChildViewById(rootView, id);
      if (aiImage == null) {
        break missingId;
      }

      id = R.id.attachment_view;
      LinearLayout attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_view;
      LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.chakan_kaoqin;
      TextView chakanKaoqin = ViewBindings.findChildViewById(rootView, id);
      if (chakanKaoqin == null) {
        break missingId;
      }

      id = R.id.comment_box;
      LinearLayout commentBox = ViewBindings.findChildViewById(rootView, id);
      if (commentBox == null) {
        break missingId;
      }

      id = R.id.comment_delete;
      ImageView commentDelete = ViewBindings.findChildViewById(rootView, id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      ImageView commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.flag_info;
      TextView flagInfo = ViewBindings.findChildViewById(rootView, id);
      if (flagInfo == null) {
        break missingId;
      }

      id = R.id.flag_view;
      LinearLayout flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_attachment_view;
      LinearLayout imageAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachmentView == null) {
        break missingId;
      }

      id = R.id.images_view;
      FrameLayout imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      id = R.id.money_1;
      TextView money1 = ViewBindings.findChildViewById(rootView, id);
      if (money1 == null) {
        break missingId;
      }

      id = R.id.money_2;
      TextView money2 = ViewBindings.findChildViewById(rootView, id);
      if (money2 == null) {
        break missingId;
      }

      id = R.id.multiple_image;
      GridLayout multipleImage = ViewBindings.findChildViewById(rootView, id);
      if (multipleImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.one_image;
      RoundedImageView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.qianzheng_avatar;
      RoundedImageView qianzhengAvatar = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengAvatar == null) {
        break missingId;
      }

      id = R.id.qianzheng_id;
      TextView qianzhengId = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengId == null) {
        break missingId;
      }

      id = R.id.qianzheng_name;
      TextView qianzhengName = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengName == null) {
        break missingId;
      }

      id = R.id.qianzheng_state;
      TextView qianzhengState = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengState == null) {
        break missingId;
      }

      id = R.id.qianzheng_time;
      TextView qianzhengTime = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengTime == null) {
        break missingId;
      }

      id = R.id.qianzheng_title;
      TextView qianzhengTitle = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengTitle == null) {
        break missingId;
      }

      id = R.id.qianzheng_view;
      LinearLayout qianzhengView = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengView == null) {
        break missingId;
      }

      id = R.id.space_line;
      // Requested as a plain View, so any widget class under space_line passes and only its
      // presence is checked.
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.task_avatar;
      RoundedImageView taskAvatar = ViewBindings.findChildViewById(rootView, id);
      if (taskAvatar == null) {
        break missingId;
      }

      id = R.id.task_flag;
      ImageView taskFlag = ViewBindings.findChildViewById(rootView, id);
      if (taskFlag == null) {
        break missingId;
      }

      id = R.id.task_gongqi;
      TextView taskGongqi = ViewBindings.findChildViewById(rootView, id);
      if (taskGongqi == null) {
        break missingId;
      }

      id = R.id.task_level;
      TextView taskLevel = ViewBindings.findChildViewById(rootView, id);
      if (taskLevel == null) {
        break missingId;
      }

      id = R.id.task_nick_name;
      TextView taskNickName = ViewBindings.findChildViewById(rootView, id);
      if (taskNickName == null) {
        break missingId;
      }

      id = R.id.task_plan_end;
      TextView taskPlanEnd = ViewBindings.findChildViewById(rootView, id);
      if (taskPlanEnd == null) {
        break missingId;
      }

      id = R.id.task_plan_start;
      TextView taskPlanStart = ViewBindings.findChildViewById(rootView, id);
      if (taskPlanStart == null) {
        break missingId;
      }

      id = R.id.task_progress_bar;
      // Succeeds only when the view under task_progress_bar is a TaskProgressBar, because of the
      // cast at this assignment.
      TaskProgressBar taskProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressBar == null) {
        break missingId;
      }

      id = R.id.task_record;
      TextView taskRecord = ViewBindings.findChildViewById(rootView, id);
      if (taskRecord == null) {
        break missingId;
      }

      id = R.id.task_renshu;
      TextView taskRenshu = ViewBindings.findChildViewById(rootView, id);
      if (taskRenshu == null) {
        break missingId;
      }

      id = R.id.task_state;
      View taskState = ViewBindings.findChildViewById(rootView, id);
      if (taskState == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.task_view;
      FrameLayout taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is cast only after all 42 children are found, so a root of the wrong type
      // surfaces as ClassCastException, not the missing-view message. Arguments must follow the
      // constructor's parameter order exactly.
      return new CloudDetailCommentBinding((LinearLayout) rootView, aiImage, attachmentView, avatar,
          btnView, chakanKaoqin, commentBox, commentDelete, commentEdit, date, flagInfo, flagView,
          header, imageAttachmentView, imagesView, money1, money2, multipleImage, name, oneImage,
          qianzhengAvatar, qianzhengId, qianzhengName, qianzhengState, qianzhengTime,
          qianzhengTitle, qianzhengView, spaceLine, taskAvatar, taskFlag, taskGongqi, taskLevel,
          taskNickName, taskPlanEnd, taskPlanStart, taskProgressBar, taskRecord, taskRenshu,
          taskState, taskTitle, taskView, title, type);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into the full package:type/entry name, so a missing type child gives a message ending in
    // :id/type.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads yield either a
    // fully populated binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to R.layout.activity_lingxing_yonggong_shenhe_kaoqin: a LinearLayout root
 * plus twenty-five required child views, including a RoundedImageView avatar, a TaskProgressBar
 * progress and a RecyclerView tongjiRecycler. inflate creates the tree and bind resolves every
 * child by ID in alphabetical order. bind constructs the binding only if all are found; otherwise
 * it throws NullPointerException with the resource name of the first absent ID. The fields are
 * final and non-null, fixed to the views present when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TaskProgressBar;

/**
 * Binding for R.layout.activity_lingxing_yonggong_shenhe_kaoqin; its root is a LinearLayout.
 */
public final class ActivityLingxingYonggongShenheKaoqinBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout dueLayout;

  /**
   * Holds a TextView despite its name. bind casts whatever sits under R.id.empty_layout to
   * TextView, so the layout must declare a TextView or subclass there.
   */
  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final LinearLayout endImages;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout lingxingLayout;

  @NonNull
  public final LinearLayout lingxingMembers;

  @NonNull
  public final TextView lingxingTotal;

  @NonNull
  public final LinearLayout memberLayout;

  /**
   * A LinearLayout under R.id.members, distinct from memberLayout and lingxingMembers, which have
   * their own IDs.
   */
  @NonNull
  public final LinearLayout members;

  @NonNull
  public final LinearLayout myDakaLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView parentTask;

  @NonNull
  public final LinearLayout parentTaskLayout;

  @NonNull
  public final TextView photoTitle;

  /**
   * The TaskProgressBar is found under R.id.progress; its field and ID are both named progress.
   */
  @NonNull
  public final TaskProgressBar progress;

  @NonNull
  public final TextView remind;

  @NonNull
  public final LinearLayout shenheLayout;

  @NonNull
  public final TextView shenheTotal;

  @NonNull
  public final LinearLayout startImages;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView taskDate;

  @NonNull
  public final TextView taskTitle;

  /**
   * No adapter or layout manager is set on this RecyclerView here; whoever uses the binding must
   * supply them.
   */
  @NonNull
  public final RecyclerView tongjiRecycler;

  /**
   * Arguments are taken in bind's lookup order. Several neighbours share a type, such as
   * startImages and startTime next to other LinearLayouts and TextViews, so only the names catch a
   * swapped argument.
   */
  private ActivityLingxingYonggongShenheKaoqinBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView confirm, @NonNull LinearLayout dueLayout,
      @NonNull TextView emptyLayout, @NonNull LinearLayout endImages, @NonNull TextView endTime,
      @NonNull LinearLayout lingxingLayout, @NonNull LinearLayout lingxingMembers,
      @NonNull TextView lingxingTotal, @NonNull LinearLayout memberLayout,
      @NonNull LinearLayout members, @NonNull LinearLayout myDakaLayout, @NonNull TextView nickname,
      @NonNull TextView parentTask, @NonNull LinearLayout parentTaskLayout,
      @NonNull TextView photoTitle, @NonNull TaskProgressBar progress, @NonNull TextView remind,
      @NonNull LinearLayout shenheLayout, @NonNull TextView shenheTotal,
      @NonNull LinearLayout startImages, @NonNull TextView startTime, @NonNull TextView taskDate,
      @NonNull TextView taskTitle, @NonNull RecyclerView tongjiRecycler) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.confirm = confirm;
    this.dueLayout = dueLayout;
    this.emptyLayout = emptyLayout;
    this.endImages = endImages;
    this.endTime = endTime;
    this.lingxingLayout = lingxingLayout;
    this.lingxingMembers = lingxingMembers;
    this.lingxingTotal = lingxingTotal;
    this.memberLayout = memberLayout;
    this.members = members;
    this.myDakaLayout = myDakaLayout;
    this.nickname = nickname;
    this.parentTask = parentTask;
    this.parentTaskLayout = parentTaskLayout;
    this.photoTitle = photoTitle;
    this.progress = progress;
    this.remind = remind;
    this.shenheLayout = shenheLayout;
    this.shenheTotal = shenheTotal;
    this.startImages = startImages;
    this.startTime = startTime;
    this.taskDate = taskDate;
    this.taskTitle = taskTitle;
    this.tongjiRecycler = tongjiRecycler;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so no cast is needed to use the root as a
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingxingYonggongShenheKaoqinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingxingYonggongShenheKaoqinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, not parent; parent at most supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_lingxing_yonggong_shenhe_kaoqin, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree built elsewhere as well as one from inflate. Lookups stop at the first null,
   * leaving id set to the missing view's ID.
   */
  @NonNull
  public static ActivityLingxingYonggongShenheKaoqinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches below rootView. Its generic result is cast on assignment, so a
      // wrong view class under R.id.avatar throws ClassCastException here.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.due_layout;
      LinearLayout dueLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // If the view under empty_layout is not a TextView, this assignment throws
      // ClassCastException before the null check.
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.end_images;
      LinearLayout endImages = ViewBindings.findChildViewById(rootView, id);
      if (endImages == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.lingxing_layout;
      LinearLayout lingxingLayout = ViewBindings.findChildViewById(rootView, id);
      if (lingxingLayout == null) {
        break missingId;
      }

      id = R.id.lingxing_members;
      LinearLayout lingxingMembers = ViewBindings.findChildViewById(rootView, id);
      if (lingxingMembers == null) {
        break missingId;
      }

      id = R.id.lingxing_total;
      TextView lingxingTotal = ViewBindings.findChildViewById(rootView, id);
      if (lingxingTotal == null) {
        break missingId;
      }

      id = R.id.member_layout;
      // member_layout is looked up before members because '_' sorts before 's'. If both are
      // missing, the message names member_layout.
      LinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.members;
      LinearLayout members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.my_daka_layout;
      LinearLayout myDakaLayout = ViewBindings.findChildViewById(rootView, id);
      if (myDakaLayout == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.parent_task;
      TextView parentTask = ViewBindings.findChildViewById(rootView, id);
      if (parentTask == null) {
        break missingId;
      }

      id = R.id.parent_task_layout;
      LinearLayout parentTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentTaskLayout == null) {
        break missingId;
      }

      id = R.id.photo_title;
      TextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      TaskProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.shenhe_layout;
      LinearLayout shenheLayout = ViewBindings.findChildViewById(rootView, id);
      if (shenheLayout == null) {
        break missingId;
      }

      id = R.id.shenhe_total;
      TextView shenheTotal = ViewBindings.findChildViewById(rootView, id);
      if (shenheTotal == null) {
        break missingId;
      }

      id = R.id.start_images;
      LinearLayout startImages = ViewBindings.findChildViewById(rootView, id);
      if (startImages == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.task_date;
      TextView taskDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDate == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.tongji_recycler;
      RecyclerView tongjiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tongjiRecycler == null) {
        break missingId;
      }

      // All twenty-five children were found. The root cast still throws ClassCastException if the
      // given view is not a LinearLayout.
      return new ActivityLingxingYonggongShenheKaoqinBinding((LinearLayout) rootView, avatar,
          confirm, dueLayout, emptyLayout, endImages, endTime, lingxingLayout, lingxingMembers,
          lingxingTotal, memberLayout, members, myDakaLayout, nickname, parentTask,
          parentTaskLayout, photoTitle, progress, remind, shenheLayout, shenheTotal, startImages,
          startTime, taskDate, taskTitle, tongjiRecycler);
    }
    // With only tongji_recycler absent, the other twenty-four lookups succeed and the message ends
    // in id/tongji_recycler. With several absent, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

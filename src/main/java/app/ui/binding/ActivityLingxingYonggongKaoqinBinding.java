/*
 * Exposes the root LinearLayout of R.layout.activity_lingxing_yonggong_kaoqin and twenty-five
 * required child views as public final fields. Most are TextViews and LinearLayout containers,
 * with a RecyclerView calendarList, a RoundedImageView avatar, a TaskProgressBar and a TitleBar.
 * Either inflate overload produces the view tree and hands it to bind. bind looks the children up
 * one by one and either returns a fully populated binding or throws NullPointerException naming
 * the first missing ID. Since that is the only path to the constructor, callers need no null
 * checks on any field.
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
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_lingxing_yonggong_kaoqin; its root is a LinearLayout.
 */
public final class ActivityLingxingYonggongKaoqinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A RoundedImageView from the makeramen library; the view under R.id.avatar must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout banzuzhangLayout;

  /**
   * The binding only hands over this RecyclerView. It sets no adapter or layout manager, so those
   * have to be supplied by the code that uses it.
   */
  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final TextView chakanCount;

  @NonNull
  public final LinearLayout chakanLayout;

  @NonNull
  public final LinearLayout chakanMembers;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView dateRange;

  /**
   * A TextView, not a container, so anything shown here is text set on it.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView endDaka;

  @NonNull
  public final LinearLayout endImages;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView imagesLabel;

  /**
   * member_list and members_layout are separate views, both LinearLayout. Mixing up memberList and
   * membersLayout compiles without complaint.
   */
  @NonNull
  public final LinearLayout memberList;

  @NonNull
  public final LinearLayout membersLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView parentTask;

  @NonNull
  public final TextView parentTaskLabel;

  @NonNull
  public final TaskProgressBar progressBar;

  @NonNull
  public final TextView startDaka;

  @NonNull
  public final LinearLayout startImages;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView workerCount;

  /**
   * Twenty-six parameters in bind's lookup order. Many share a type (TextView, LinearLayout), so a
   * misordered argument in bind's call would still compile. Keep the call and this list aligned by
   * name.
   */
  private ActivityLingxingYonggongKaoqinBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull LinearLayout banzuzhangLayout,
      @NonNull RecyclerView calendarList, @NonNull TextView chakanCount,
      @NonNull LinearLayout chakanLayout, @NonNull LinearLayout chakanMembers,
      @NonNull TextView confirm, @NonNull TextView dateRange, @NonNull TextView emptyView,
      @NonNull TextView endDaka, @NonNull LinearLayout endImages, @NonNull TextView endTime,
      @NonNull TextView imagesLabel, @NonNull LinearLayout memberList,
      @NonNull LinearLayout membersLayout, @NonNull TextView nickname, @NonNull TextView parentTask,
      @NonNull TextView parentTaskLabel, @NonNull TaskProgressBar progressBar,
      @NonNull TextView startDaka, @NonNull LinearLayout startImages, @NonNull TextView startTime,
      @NonNull TextView title, @NonNull TitleBar titleBar, @NonNull TextView workerCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.banzuzhangLayout = banzuzhangLayout;
    this.calendarList = calendarList;
    this.chakanCount = chakanCount;
    this.chakanLayout = chakanLayout;
    this.chakanMembers = chakanMembers;
    this.confirm = confirm;
    this.dateRange = dateRange;
    this.emptyView = emptyView;
    this.endDaka = endDaka;
    this.endImages = endImages;
    this.endTime = endTime;
    this.imagesLabel = imagesLabel;
    this.memberList = memberList;
    this.membersLayout = membersLayout;
    this.nickname = nickname;
    this.parentTask = parentTask;
    this.parentTaskLabel = parentTaskLabel;
    this.progressBar = progressBar;
    this.startDaka = startDaka;
    this.startImages = startImages;
    this.startTime = startTime;
    this.title = title;
    this.titleBar = titleBar;
    this.workerCount = workerCount;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingxingYonggongKaoqinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingxingYonggongKaoqinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the inflated root. Passing true would return
    // parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.activity_lingxing_yonggong_kaoqin, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view carrying this layout, whether from inflate or already in a hierarchy. The
   * view must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivityLingxingYonggongKaoqinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, when the block is left early, it names the view that
      // was not found.
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banzuzhang_layout;
      LinearLayout banzuzhangLayout = ViewBindings.findChildViewById(rootView, id);
      if (banzuzhangLayout == null) {
        break missingId;
      }

      id = R.id.calendar_list;
      // A view of a different class under calendar_list throws ClassCastException on this
      // assignment instead of reaching the null check.
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.chakan_count;
      TextView chakanCount = ViewBindings.findChildViewById(rootView, id);
      if (chakanCount == null) {
        break missingId;
      }

      id = R.id.chakan_layout;
      LinearLayout chakanLayout = ViewBindings.findChildViewById(rootView, id);
      if (chakanLayout == null) {
        break missingId;
      }

      id = R.id.chakan_members;
      LinearLayout chakanMembers = ViewBindings.findChildViewById(rootView, id);
      if (chakanMembers == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.end_daka;
      TextView endDaka = ViewBindings.findChildViewById(rootView, id);
      if (endDaka == null) {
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

      id = R.id.images_label;
      TextView imagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (imagesLabel == null) {
        break missingId;
      }

      id = R.id.member_list;
      LinearLayout memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.members_layout;
      LinearLayout membersLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersLayout == null) {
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

      id = R.id.parent_task_label;
      TextView parentTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (parentTaskLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      TaskProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_daka;
      TextView startDaka = ViewBindings.findChildViewById(rootView, id);
      if (startDaka == null) {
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

      // title is a TextView found under R.id.title. It is separate from the TitleBar looked up
      // under R.id.title_bar just below.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.worker_count;
      TextView workerCount = ViewBindings.findChildViewById(rootView, id);
      if (workerCount == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned a view. The root cast throws
      // ClassCastException if the view is not a LinearLayout.
      return new ActivityLingxingYonggongKaoqinBinding((LinearLayout) rootView, avatar,
          banzuzhangLayout, calendarList, chakanCount, chakanLayout, chakanMembers, confirm,
          dateRange, emptyView, endDaka, endImages, endTime, imagesLabel, memberList, membersLayout,
          nickname, parentTask, parentTaskLabel, progressBar, startDaka, startImages, startTime,
          title, titleBar, workerCount);
    }
    // If only worker_count is missing, the twenty-four earlier lookups succeed and the message
    // ends in id/worker_count. If avatar and worker_count are both missing, only avatar is
    // reported, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

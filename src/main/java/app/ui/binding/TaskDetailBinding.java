package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TaskProgressBar;
import com.nortetec.redhat.widget.TaskRecordMediaMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of R.layout.activity_task_detail, one final field per bound
 * id. Each field is named after its id with the underscores dropped and camel case applied, so
 * add_relate_task_type_1 becomes addRelateTaskType1. Views in the layout whose ids are not listed
 * here get no field. Instances come only from inflate or bind, which check that each listed view
 * exists. A new id needs a field, a constructor parameter, a lookup and a constructor argument,
 * all kept in the same order.
 */
public final class TaskDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout: the same object passed to bind and returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView addRelateTask;

  @NonNull
  public final TextView addRelateTaskType1;

  @NonNull
  public final TextView addRelateTaskType2;

  @NonNull
  public final LinearLayout addRelateTaskTypePanel;

  @NonNull
  public final FrameLayout addRelateTaskTypeView;

  @NonNull
  public final RelativeLayout addRelateTaskView;

  @NonNull
  public final FrameLayout allPeopleView;

  @NonNull
  public final LinearLayout attachmentList;

  @NonNull
  public final LinearLayout attachmentView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout commentList;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final RoundedImageView creatorAvatar;

  @NonNull
  public final TextView creatorName;

  @NonNull
  public final TextView deleteRelateTask;

  @NonNull
  public final LinearLayout deleteRelateTaskPanel;

  @NonNull
  public final FrameLayout deleteRelateTaskView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout doPeopleAvatars;

  @NonNull
  public final TextView doPeopleCount;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final TextView level1;

  @NonNull
  public final TextView level2;

  @NonNull
  public final TextView level3;

  @NonNull
  public final TextView level4;

  @NonNull
  public final ImageView levelArrow;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final LinearLayout levelPanel;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final FrameLayout levelView;

  @NonNull
  public final RoundedImageView managerAvatar;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TaskRecordMediaMenu mediaMenu;

  @NonNull
  public final EditText overdueText;

  @NonNull
  public final LinearLayout overdueView;

  @NonNull
  public final LinearLayout peopleListView;

  @NonNull
  public final LinearLayout peopleView;

  @NonNull
  public final TextView planDate;

  @NonNull
  public final TextView planPeopleCount;

  @NonNull
  public final TextView projectInfo;

  @NonNull
  public final LinearLayout projectView;

  @NonNull
  public final TextView realDate;

  @NonNull
  public final LinearLayout realDateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout relateList;

  @NonNull
  public final RecyclerView relateTaskRecyclerView;

  @NonNull
  public final LinearLayout relateView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView sendComment;

  @NonNull
  public final TextView state1;

  @NonNull
  public final TextView state2;

  @NonNull
  public final TextView state3;

  @NonNull
  public final TextView state4;

  @NonNull
  public final TextView state5;

  @NonNull
  public final TextView state6;

  @NonNull
  public final ImageView stateArrow;

  @NonNull
  public final LinearLayout statePanel;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final FrameLayout stateView;

  /**
   * Declared as a plain View, so bind checks only that some view exists under this id, not its
   * subclass.
   */
  @NonNull
  public final View statusBarHeight;

  @NonNull
  public final TextView submitReason;

  @NonNull
  public final TextView taskChild;

  @NonNull
  public final TextView taskDelay;

  @NonNull
  public final TextView taskDelete;

  @NonNull
  public final FrameLayout taskList;

  @NonNull
  public final TextView taskModify;

  @NonNull
  public final ImageView taskMore;

  @NonNull
  public final FrameLayout taskMoreView;

  @NonNull
  public final TaskProgressBar taskProgressBar;

  @NonNull
  public final TextView title;

  public TaskDetailBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView addImage,
      @NonNull ImageView addRelateTask, @NonNull TextView addRelateTaskType1,
      @NonNull TextView addRelateTaskType2, @NonNull LinearLayout addRelateTaskTypePanel,
      @NonNull FrameLayout addRelateTaskTypeView, @NonNull RelativeLayout addRelateTaskView,
      @NonNull FrameLayout allPeopleView, @NonNull LinearLayout attachmentList,
      @NonNull LinearLayout attachmentView, @NonNull ImageView back,
      @NonNull LinearLayout commentList, @NonNull TextView commentText,
      @NonNull RoundedImageView creatorAvatar, @NonNull TextView creatorName,
      @NonNull TextView deleteRelateTask, @NonNull LinearLayout deleteRelateTaskPanel,
      @NonNull FrameLayout deleteRelateTaskView, @NonNull TextView desc,
      @NonNull LinearLayout doPeopleAvatars, @NonNull TextView doPeopleCount,
      @NonNull EditText editComment, @NonNull TextView level1, @NonNull TextView level2,
      @NonNull TextView level3, @NonNull TextView level4, @NonNull ImageView levelArrow,
      @NonNull ImageView levelIcon, @NonNull LinearLayout levelPanel, @NonNull TextView levelText,
      @NonNull FrameLayout levelView, @NonNull RoundedImageView managerAvatar,
      @NonNull TextView managerName, @NonNull TaskRecordMediaMenu mediaMenu,
      @NonNull EditText overdueText, @NonNull LinearLayout overdueView,
      @NonNull LinearLayout peopleListView, @NonNull LinearLayout peopleView,
      @NonNull TextView planDate, @NonNull TextView planPeopleCount,
      @NonNull TextView projectInfo, @NonNull LinearLayout projectView, @NonNull TextView realDate,
      @NonNull LinearLayout realDateView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout relateList, @NonNull RecyclerView relateTaskRecyclerView,
      @NonNull LinearLayout relateView, @NonNull ScrollView scrollView,
      @NonNull ImageView sendComment, @NonNull TextView state1, @NonNull TextView state2,
      @NonNull TextView state3, @NonNull TextView state4, @NonNull TextView state5,
      @NonNull TextView state6, @NonNull ImageView stateArrow, @NonNull LinearLayout statePanel,
      @NonNull TextView stateText, @NonNull FrameLayout stateView, @NonNull View statusBarHeight,
      @NonNull TextView submitReason, @NonNull TextView taskChild, @NonNull TextView taskDelay,
      @NonNull TextView taskDelete, @NonNull FrameLayout taskList, @NonNull TextView taskModify,
      @NonNull ImageView taskMore, @NonNull FrameLayout taskMoreView,
      @NonNull TaskProgressBar taskProgressBar, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.addImage = addImage;
    this.addRelateTask = addRelateTask;
    this.addRelateTaskType1 = addRelateTaskType1;
    this.addRelateTaskType2 = addRelateTaskType2;
    this.addRelateTaskTypePanel = addRelateTaskTypePanel;
    this.addRelateTaskTypeView = addRelateTaskTypeView;
    this.addRelateTaskView = addRelateTaskView;
    this.allPeopleView = allPeopleView;
    this.attachmentList = attachmentList;
    this.attachmentView = attachmentView;
    this.back = back;
    this.commentList = commentList;
    this.commentText = commentText;
    this.creatorAvatar = creatorAvatar;
    this.creatorName = creatorName;
    this.deleteRelateTask = deleteRelateTask;
    this.deleteRelateTaskPanel = deleteRelateTaskPanel;
    this.deleteRelateTaskView = deleteRelateTaskView;
    this.desc = desc;
    this.doPeopleAvatars = doPeopleAvatars;
    this.doPeopleCount = doPeopleCount;
    this.editComment = editComment;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.level4 = level4;
    this.levelArrow = levelArrow;
    this.levelIcon = levelIcon;
    this.levelPanel = levelPanel;
    this.levelText = levelText;
    this.levelView = levelView;
    this.managerAvatar = managerAvatar;
    this.managerName = managerName;
    this.mediaMenu = mediaMenu;
    this.overdueText = overdueText;
    this.overdueView = overdueView;
    this.peopleListView = peopleListView;
    this.peopleView = peopleView;
    this.planDate = planDate;
    this.planPeopleCount = planPeopleCount;
    this.projectInfo = projectInfo;
    this.projectView = projectView;
    this.realDate = realDate;
    this.realDateView = realDateView;
    this.recyclerView = recyclerView;
    this.relateList = relateList;
    this.relateTaskRecyclerView = relateTaskRecyclerView;
    this.relateView = relateView;
    this.scrollView = scrollView;
    this.sendComment = sendComment;
    this.state1 = state1;
    this.state2 = state2;
    this.state3 = state3;
    this.state4 = state4;
    this.state5 = state5;
    this.state6 = state6;
    this.stateArrow = stateArrow;
    this.statePanel = statePanel;
    this.stateText = stateText;
    this.stateView = stateView;
    this.statusBarHeight = statusBarHeight;
    this.submitReason = submitReason;
    this.taskChild = taskChild;
    this.taskDelay = taskDelay;
    this.taskDelete = taskDelete;
    this.taskList = taskList;
    this.taskModify = taskModify;
    this.taskMore = taskMore;
    this.taskMoreView = taskMoreView;
    this.taskProgressBar = taskProgressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout the binding was built on, never the parent given to inflate, even
    // when attachToParent was true.
    return rootLayout;
  }

  @NonNull
  public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so its layout_ attributes
    // take no effect until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the inflater returns the layout's
    // own root rather than the parent. When a parent is given, it is still used to build the
    // root's LayoutParams from its layout_ attributes.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException. The root is added here by hand, and the binding is still
      // built on the root, not on the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup; it is read only after a break out of missingId.
    int id;
    // Every lookup writes its resource id into id before searching. When a lookup returns null,
    // the break therefore leaves id holding exactly the view that was absent. Lookups run in this
    // fixed order and stop at the first miss, so if several views are absent only the first one in
    // this order is reported.
    missingId: {
      id = R.id.add_image;
      // The lookup's result type follows from the variable it is assigned to. If the layout holds
      // a view of another class under this id, the assignment throws ClassCastException instead of
      // breaking out. The same holds for every lookup below, including the RoundedImageView,
      // TaskRecordMediaMenu and TaskProgressBar entries.
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_relate_task;
      ImageView addRelateTask = ViewBindings.findChildViewById(rootView, id);
      if (addRelateTask == null) {
        break missingId;
      }

      id = R.id.add_relate_task_type_1;
      TextView addRelateTaskType1 = ViewBindings.findChildViewById(rootView, id);
      if (addRelateTaskType1 == null) {
        break missingId;
      }

      id = R.id.add_relate_task_type_2;
      TextView addRelateTaskType2 = ViewBindings.findChildViewById(rootView, id);
      if (addRelateTaskType2 == null) {
        break missingId;
      }

      id = R.id.add_relate_task_type_panel;
      LinearLayout addRelateTaskTypePanel = ViewBindings.findChildViewById(rootView, id);
      if (addRelateTaskTypePanel == null) {
        break missingId;
      }

      id = R.id.add_relate_task_type_view;
      FrameLayout addRelateTaskTypeView = ViewBindings.findChildViewById(rootView, id);
      if (addRelateTaskTypeView == null) {
        break missingId;
      }

      id = R.id.add_relate_task_view;
      RelativeLayout addRelateTaskView = ViewBindings.findChildViewById(rootView, id);
      if (addRelateTaskView == null) {
        break missingId;
      }

      id = R.id.all_people_view;
      FrameLayout allPeopleView = ViewBindings.findChildViewById(rootView, id);
      if (allPeopleView == null) {
        break missingId;
      }

      id = R.id.attachment_list;
      LinearLayout attachmentList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentList == null) {
        break missingId;
      }

      id = R.id.attachment_view;
      LinearLayout attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.comment_list;
      LinearLayout commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.creator_avatar;
      RoundedImageView creatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (creatorAvatar == null) {
        break missingId;
      }

      id = R.id.creator_name;
      TextView creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.delete_relate_task;
      TextView deleteRelateTask = ViewBindings.findChildViewById(rootView, id);
      if (deleteRelateTask == null) {
        break missingId;
      }

      id = R.id.delete_relate_task_panel;
      LinearLayout deleteRelateTaskPanel = ViewBindings.findChildViewById(rootView, id);
      if (deleteRelateTaskPanel == null) {
        break missingId;
      }

      id = R.id.delete_relate_task_view;
      FrameLayout deleteRelateTaskView = ViewBindings.findChildViewById(rootView, id);
      if (deleteRelateTaskView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.do_people_avatars;
      LinearLayout doPeopleAvatars = ViewBindings.findChildViewById(rootView, id);
      if (doPeopleAvatars == null) {
        break missingId;
      }

      id = R.id.do_people_count;
      TextView doPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (doPeopleCount == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.level_1;
      TextView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level_2;
      TextView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level_3;
      TextView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      id = R.id.level_4;
      TextView level4 = ViewBindings.findChildViewById(rootView, id);
      if (level4 == null) {
        break missingId;
      }

      id = R.id.level_arrow;
      ImageView levelArrow = ViewBindings.findChildViewById(rootView, id);
      if (levelArrow == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_panel;
      LinearLayout levelPanel = ViewBindings.findChildViewById(rootView, id);
      if (levelPanel == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_view;
      FrameLayout levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.manager_avatar;
      RoundedImageView managerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (managerAvatar == null) {
        break missingId;
      }

      id = R.id.manager_name;
      TextView managerName = ViewBindings.findChildViewById(rootView, id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.media_menu;
      TaskRecordMediaMenu mediaMenu = ViewBindings.findChildViewById(rootView, id);
      if (mediaMenu == null) {
        break missingId;
      }

      id = R.id.overdue_text;
      EditText overdueText = ViewBindings.findChildViewById(rootView, id);
      if (overdueText == null) {
        break missingId;
      }

      id = R.id.overdue_view;
      LinearLayout overdueView = ViewBindings.findChildViewById(rootView, id);
      if (overdueView == null) {
        break missingId;
      }

      id = R.id.people_list_view;
      LinearLayout peopleListView = ViewBindings.findChildViewById(rootView, id);
      if (peopleListView == null) {
        break missingId;
      }

      id = R.id.people_view;
      LinearLayout peopleView = ViewBindings.findChildViewById(rootView, id);
      if (peopleView == null) {
        break missingId;
      }

      id = R.id.plan_date;
      TextView planDate = ViewBindings.findChildViewById(rootView, id);
      if (planDate == null) {
        break missingId;
      }

      id = R.id.plan_people_count;
      TextView planPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (planPeopleCount == null) {
        break missingId;
      }

      id = R.id.project_info;
      TextView projectInfo = ViewBindings.findChildViewById(rootView, id);
      if (projectInfo == null) {
        break missingId;
      }

      id = R.id.project_view;
      LinearLayout projectView = ViewBindings.findChildViewById(rootView, id);
      if (projectView == null) {
        break missingId;
      }

      id = R.id.real_date;
      TextView realDate = ViewBindings.findChildViewById(rootView, id);
      if (realDate == null) {
        break missingId;
      }

      id = R.id.real_date_view;
      LinearLayout realDateView = ViewBindings.findChildViewById(rootView, id);
      if (realDateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relate_list;
      LinearLayout relateList = ViewBindings.findChildViewById(rootView, id);
      if (relateList == null) {
        break missingId;
      }

      id = R.id.relate_task_recycler_view;
      RecyclerView relateTaskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relateTaskRecyclerView == null) {
        break missingId;
      }

      id = R.id.relate_view;
      LinearLayout relateView = ViewBindings.findChildViewById(rootView, id);
      if (relateView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_comment;
      ImageView sendComment = ViewBindings.findChildViewById(rootView, id);
      if (sendComment == null) {
        break missingId;
      }

      id = R.id.state_1;
      TextView state1 = ViewBindings.findChildViewById(rootView, id);
      if (state1 == null) {
        break missingId;
      }

      id = R.id.state_2;
      TextView state2 = ViewBindings.findChildViewById(rootView, id);
      if (state2 == null) {
        break missingId;
      }

      id = R.id.state_3;
      TextView state3 = ViewBindings.findChildViewById(rootView, id);
      if (state3 == null) {
        break missingId;
      }

      id = R.id.state_4;
      TextView state4 = ViewBindings.findChildViewById(rootView, id);
      if (state4 == null) {
        break missingId;
      }

      id = R.id.state_5;
      TextView state5 = ViewBindings.findChildViewById(rootView, id);
      if (state5 == null) {
        break missingId;
      }

      id = R.id.state_6;
      TextView state6 = ViewBindings.findChildViewById(rootView, id);
      if (state6 == null) {
        break missingId;
      }

      id = R.id.state_arrow;
      ImageView stateArrow = ViewBindings.findChildViewById(rootView, id);
      if (stateArrow == null) {
        break missingId;
      }

      id = R.id.state_panel;
      LinearLayout statePanel = ViewBindings.findChildViewById(rootView, id);
      if (statePanel == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.state_view;
      FrameLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.status_bar_height;
      View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.submit_reason;
      TextView submitReason = ViewBindings.findChildViewById(rootView, id);
      if (submitReason == null) {
        break missingId;
      }

      id = R.id.task_child;
      TextView taskChild = ViewBindings.findChildViewById(rootView, id);
      if (taskChild == null) {
        break missingId;
      }

      id = R.id.task_delay;
      TextView taskDelay = ViewBindings.findChildViewById(rootView, id);
      if (taskDelay == null) {
        break missingId;
      }

      id = R.id.task_delete;
      TextView taskDelete = ViewBindings.findChildViewById(rootView, id);
      if (taskDelete == null) {
        break missingId;
      }

      id = R.id.task_list;
      FrameLayout taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.task_modify;
      TextView taskModify = ViewBindings.findChildViewById(rootView, id);
      if (taskModify == null) {
        break missingId;
      }

      id = R.id.task_more;
      ImageView taskMore = ViewBindings.findChildViewById(rootView, id);
      if (taskMore == null) {
        break missingId;
      }

      id = R.id.task_more_view;
      FrameLayout taskMoreView = ViewBindings.findChildViewById(rootView, id);
      if (taskMoreView == null) {
        break missingId;
      }

      id = R.id.task_progress_bar;
      TaskProgressBar taskProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast requires the root to be a
      // FrameLayout; any other root type throws ClassCastException here rather than the
      // missing-view error below.
      return new TaskDetailBinding((FrameLayout) rootView, addImage, addRelateTask,
          addRelateTaskType1, addRelateTaskType2, addRelateTaskTypePanel, addRelateTaskTypeView,
          addRelateTaskView, allPeopleView, attachmentList, attachmentView, back, commentList,
          commentText, creatorAvatar, creatorName, deleteRelateTask, deleteRelateTaskPanel,
          deleteRelateTaskView, desc, doPeopleAvatars, doPeopleCount, editComment, level1, level2,
          level3, level4, levelArrow, levelIcon, levelPanel, levelText, levelView, managerAvatar,
          managerName, mediaMenu, overdueText, overdueView, peopleListView, peopleView, planDate,
          planPeopleCount, projectInfo, projectView, realDate, realDateView, recyclerView,
          relateList, relateTaskRecyclerView, relateView, scrollView, sendComment, state1, state2,
          state3, state4, state5, state6, stateArrow, statePanel, stateText, stateView,
          statusBarHeight, submitReason, taskChild, taskDelay, taskDelete, taskList, taskModify,
          taskMore, taskMoreView, taskProgressBar, title);
    }
    // Only reachable through a break, so id is the first id whose lookup came back null.
    // getResourceName gives the full "package:type/entry" name, for example one ending in
    // "id/title" when the title view is absent. It throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once, so every field of a constructed binding refers to a real view
    // and callers need no null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

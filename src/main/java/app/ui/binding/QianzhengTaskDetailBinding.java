/*
 * Gives typed, non-null access to every view that the code looks up in the
 * activity_qianzheng_task_detail layout. A binding is built in one pass: inflate creates the view
 * tree, bind searches it for each required id in a fixed order, and the constructor stores the
 * found views in final fields. If any id has no matching view, bind stops at the first one and
 * throws, so a binding object exists only when every lookup succeeded. The layout's top view must
 * be a FrameLayout, because bind casts the root to that type before constructing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TaskRecordMediaMenu;
import com.nortetec.redhat.widget.TitleBar;

/**
 * One instance wraps one inflated tree, and its fields point at views inside that tree rather than
 * at copies. Every field is final and is assigned once in the constructor, so a binding can't be
 * pointed at a different tree. To bind a new tree, create a new binding with bind or inflate. As a
 * ViewBinding, the root it exposes is the same FrameLayout that holds all the other views.
 */
public final class QianzhengTaskDetailBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the View passed to bind, and the object that getRoot returns.
   * Every other field is a descendant of it, because bind searches only under this view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout addCommentView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView addTaskComment;

  @NonNull
  public final TextView biangengCount;

  @NonNull
  public final GridLayout biangengImages;

  @NonNull
  public final TextView biangengPingguContent;

  @NonNull
  public final LinearLayout biangengPingguLayout;

  @NonNull
  public final TextView biangengState;

  @NonNull
  public final TextView biangengTaskState;

  @NonNull
  public final TextView biangengTaskTitle;

  @NonNull
  public final LinearLayout biangengTaskView;

  @NonNull
  public final LinearLayout biangengTongzhi;

  @NonNull
  public final TextView biangengTongzhiContent;

  @NonNull
  public final LinearLayout biangengTongzhiLayout;

  @NonNull
  public final GridLayout biangengTongzhiList;

  @NonNull
  public final TextView biangengTongzhiWu;

  @NonNull
  public final LinearLayout biangengView;

  @NonNull
  public final TextView childTaskDays;

  @NonNull
  public final TextView childTaskState;

  @NonNull
  public final LinearLayout childTaskView;

  /**
   * commentList and commentView are separate LinearLayouts bound from the ids comment_list and
   * comment_view. The similar names don't make one a container of the other as far as this class
   * is concerned.
   */
  @NonNull
  public final LinearLayout commentList;

  @NonNull
  public final LinearLayout commentView;

  @NonNull
  public final TextView desc;

  /**
   * The only EditText in the binding, so it is the only field here whose type allows text entry.
   */
  @NonNull
  public final EditText editComment;

  /**
   * Bound from the id fajianren, not from an id named after the field. Search the layout for
   * fajianren when changing this view.
   */
  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView fawenDate;

  @NonNull
  public final TextView guanjianDays;

  @NonNull
  public final TextView guanjianState;

  @NonNull
  public final LinearLayout guanjianView;

  @NonNull
  public final LinearLayout jiesuanBaogaoLayout;

  @NonNull
  public final LinearLayout jiesuanBaogaoNoView;

  @NonNull
  public final LinearLayout jiesuanBaogaoYesView;

  @NonNull
  public final LinearLayout jiesuanNotQianzhengView;

  @NonNull
  public final LinearLayout jiesuanQianzhengView;

  @NonNull
  public final TextView jiesuanState;

  /**
   * level1 through level4 are bound from level_1 through level_4. Adding a level_5 to the layout
   * needs a new field, a new constructor parameter and a new lookup in bind, because nothing here
   * enumerates them.
   */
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

  /**
   * Typed as the third-party RoundedImageView. The layout element with id manager_avatar must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView managerAvatar;

  @NonNull
  public final TextView managerName;

  /**
   * A project widget type. As with managerAvatar, the element with id media_menu has to be a
   * TaskRecordMediaMenu for bind to assign it.
   */
  @NonNull
  public final TaskRecordMediaMenu mediaMenu;

  @NonNull
  public final TextView planDate;

  @NonNull
  public final TextView qianshouDate;

  @NonNull
  public final TextView realDate;

  @NonNull
  public final LinearLayout realDateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView sendComment;

  @NonNull
  public final TextView shenbaoDetailContent;

  @NonNull
  public final GridLayout shenbaoDetailList;

  @NonNull
  public final TextView shenbaoMoney;

  @NonNull
  public final LinearLayout shigongCuoshiList;

  @NonNull
  public final TextView shigongState;

  @NonNull
  public final LinearLayout shigongView;

  /**
   * Bound from the id shoujianren. This is the second field whose name doesn't follow its id,
   * after sender.
   */
  @NonNull
  public final TextView receiver;

  /**
   * state1 through state6 map to ids state_1 through state_6, in the same way the level fields map
   * to level_1 through level_4.
   */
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

  /**
   * Like levelView, this is typed FrameLayout, while the matching panel is a LinearLayout. The
   * types here must match the layout's element classes exactly or be supertypes of them.
   */
  @NonNull
  public final FrameLayout stateView;

  @NonNull
  public final TextView taskModify;

  @NonNull
  public final TextView tiaozhengRemark;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout xianchangFankuiLayout;

  public QianzhengTaskDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addCommentView, @NonNull ImageView addImage,
      @NonNull TextView addTaskComment, @NonNull TextView biangengCount,
      @NonNull GridLayout biangengImages, @NonNull TextView biangengPingguContent,
      @NonNull LinearLayout biangengPingguLayout, @NonNull TextView biangengState,
      @NonNull TextView biangengTaskState, @NonNull TextView biangengTaskTitle,
      @NonNull LinearLayout biangengTaskView, @NonNull LinearLayout biangengTongzhi,
      @NonNull TextView biangengTongzhiContent, @NonNull LinearLayout biangengTongzhiLayout,
      @NonNull GridLayout biangengTongzhiList, @NonNull TextView biangengTongzhiWu,
      @NonNull LinearLayout biangengView, @NonNull TextView childTaskDays,
      @NonNull TextView childTaskState, @NonNull LinearLayout childTaskView,
      @NonNull LinearLayout commentList, @NonNull LinearLayout commentView, @NonNull TextView desc,
      @NonNull EditText editComment, @NonNull TextView sender, @NonNull TextView fawenDate,
      @NonNull TextView guanjianDays, @NonNull TextView guanjianState,
      @NonNull LinearLayout guanjianView, @NonNull LinearLayout jiesuanBaogaoLayout,
      @NonNull LinearLayout jiesuanBaogaoNoView, @NonNull LinearLayout jiesuanBaogaoYesView,
      @NonNull LinearLayout jiesuanNotQianzhengView, @NonNull LinearLayout jiesuanQianzhengView,
      @NonNull TextView jiesuanState, @NonNull TextView level1, @NonNull TextView level2,
      @NonNull TextView level3, @NonNull TextView level4, @NonNull ImageView levelArrow,
      @NonNull ImageView levelIcon, @NonNull LinearLayout levelPanel, @NonNull TextView levelText,
      @NonNull FrameLayout levelView, @NonNull RoundedImageView managerAvatar,
      @NonNull TextView managerName, @NonNull TaskRecordMediaMenu mediaMenu,
      @NonNull TextView planDate, @NonNull TextView qianshouDate, @NonNull TextView realDate,
      @NonNull LinearLayout realDateView, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull ImageView sendComment,
      @NonNull TextView shenbaoDetailContent, @NonNull GridLayout shenbaoDetailList,
      @NonNull TextView shenbaoMoney, @NonNull LinearLayout shigongCuoshiList,
      @NonNull TextView shigongState, @NonNull LinearLayout shigongView,
      @NonNull TextView receiver, @NonNull TextView state1, @NonNull TextView state2,
      @NonNull TextView state3, @NonNull TextView state4, @NonNull TextView state5,
      @NonNull TextView state6, @NonNull ImageView stateArrow, @NonNull LinearLayout statePanel,
      @NonNull TextView stateText, @NonNull FrameLayout stateView, @NonNull TextView taskModify,
      @NonNull TextView tiaozhengRemark, @NonNull TitleBar titleBar,
      @NonNull LinearLayout xianchangFankuiLayout) {
    // The assignments keep references to the given views rather than copies. Changes made through
    // a field, such as setting text on desc, show up directly in the on-screen tree.
    this.rootView = rootView;
    this.addCommentView = addCommentView;
    this.addImage = addImage;
    this.addTaskComment = addTaskComment;
    this.biangengCount = biangengCount;
    this.biangengImages = biangengImages;
    this.biangengPingguContent = biangengPingguContent;
    this.biangengPingguLayout = biangengPingguLayout;
    this.biangengState = biangengState;
    this.biangengTaskState = biangengTaskState;
    this.biangengTaskTitle = biangengTaskTitle;
    this.biangengTaskView = biangengTaskView;
    this.biangengTongzhi = biangengTongzhi;
    this.biangengTongzhiContent = biangengTongzhiContent;
    this.biangengTongzhiLayout = biangengTongzhiLayout;
    this.biangengTongzhiList = biangengTongzhiList;
    this.biangengTongzhiWu = biangengTongzhiWu;
    this.biangengView = biangengView;
    this.childTaskDays = childTaskDays;
    this.childTaskState = childTaskState;
    this.childTaskView = childTaskView;
    this.commentList = commentList;
    this.commentView = commentView;
    this.desc = desc;
    this.editComment = editComment;
    this.sender = sender;
    this.fawenDate = fawenDate;
    this.guanjianDays = guanjianDays;
    this.guanjianState = guanjianState;
    this.guanjianView = guanjianView;
    this.jiesuanBaogaoLayout = jiesuanBaogaoLayout;
    this.jiesuanBaogaoNoView = jiesuanBaogaoNoView;
    this.jiesuanBaogaoYesView = jiesuanBaogaoYesView;
    this.jiesuanNotQianzhengView = jiesuanNotQianzhengView;
    this.jiesuanQianzhengView = jiesuanQianzhengView;
    this.jiesuanState = jiesuanState;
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
    this.planDate = planDate;
    this.qianshouDate = qianshouDate;
    this.realDate = realDate;
    this.realDateView = realDateView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.sendComment = sendComment;
    this.shenbaoDetailContent = shenbaoDetailContent;
    this.shenbaoDetailList = shenbaoDetailList;
    this.shenbaoMoney = shenbaoMoney;
    this.shigongCuoshiList = shigongCuoshiList;
    this.shigongState = shigongState;
    this.shigongView = shigongView;
    this.receiver = receiver;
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
    this.taskModify = taskModify;
    this.tiaozhengRemark = tiaozhengRemark;
    this.titleBar = titleBar;
    this.xianchangFankuiLayout = xianchangFankuiLayout;
  }

  /**
   * The return type is narrowed from View to FrameLayout, so callers get the concrete root type
   * without a cast. The result is the same object as the rootView field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent and without attaching it. Because no parent is passed,
   * the inflater has no parent to build layout params for the root from.
   */
  @NonNull
  public static QianzhengTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload to give the inflater a parent for generating the root's layout params, and
   * optionally to attach the root to it. When attachToParent is true, parent must be non-null,
   * since parent.addView is called on it directly.
   */
  @NonNull
  public static QianzhengTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asked to attach. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated root, and bind would then
    // cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_qianzheng_task_detail, parent, false);
    // Attaching is done here by hand after inflation, so that root keeps referring to the layout's
    // own top view. Example: with a parent and attachToParent true, the FrameLayout is added as
    // the parent's last child and is then passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attachment has happened. If an id is missing, the exception is
    // thrown while the new tree is already a child of parent.
    return bind(root);
  }

  /**
   * Expects the top view of this layout, meaning a FrameLayout that contains all of the required
   * ids. It returns only a fully populated binding and never returns null: any missing id ends in
   * an exception instead.
   */
  @NonNull
  public static QianzhengTaskDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the error path still knows which
    // id was being searched for when the lookup failed.
    int id;
    // A labeled block used as a single exit for failures. Each null check breaks out to the code
    // after the block, and the success path leaves through the return at the end of the block, so
    // control never falls out of it normally.
    missingId: {
      id = R.id.add_comment_view;
      // Searches the descendants of rootView for the id. The result type comes from the variable
      // it is assigned to, so a view of the wrong class fails at this assignment rather than
      // returning null.
      LinearLayout addCommentView = ViewBindings.findChildViewById(rootView, id);
      // A null here means the id exists in R but has no view under rootView. The break skips every
      // later lookup, so only this first missing id gets reported.
      if (addCommentView == null) {
        break missingId;
      }

      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_task_comment;
      TextView addTaskComment = ViewBindings.findChildViewById(rootView, id);
      if (addTaskComment == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the resource id names, not field names. Example: if
      // both level_3 and state_2 are absent, the break happens at level_3 and the message names
      // level_3.
      id = R.id.biangeng_count;
      TextView biangengCount = ViewBindings.findChildViewById(rootView, id);
      if (biangengCount == null) {
        break missingId;
      }

      id = R.id.biangeng_images;
      GridLayout biangengImages = ViewBindings.findChildViewById(rootView, id);
      if (biangengImages == null) {
        break missingId;
      }

      id = R.id.biangeng_pinggu_content;
      TextView biangengPingguContent = ViewBindings.findChildViewById(rootView, id);
      if (biangengPingguContent == null) {
        break missingId;
      }

      id = R.id.biangeng_pinggu_layout;
      LinearLayout biangengPingguLayout = ViewBindings.findChildViewById(rootView, id);
      if (biangengPingguLayout == null) {
        break missingId;
      }

      id = R.id.biangeng_state;
      TextView biangengState = ViewBindings.findChildViewById(rootView, id);
      if (biangengState == null) {
        break missingId;
      }

      id = R.id.biangeng_task_state;
      TextView biangengTaskState = ViewBindings.findChildViewById(rootView, id);
      if (biangengTaskState == null) {
        break missingId;
      }

      id = R.id.biangeng_task_title;
      TextView biangengTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (biangengTaskTitle == null) {
        break missingId;
      }

      id = R.id.biangeng_task_view;
      LinearLayout biangengTaskView = ViewBindings.findChildViewById(rootView, id);
      if (biangengTaskView == null) {
        break missingId;
      }

      id = R.id.biangeng_tongzhi;
      LinearLayout biangengTongzhi = ViewBindings.findChildViewById(rootView, id);
      if (biangengTongzhi == null) {
        break missingId;
      }

      id = R.id.biangeng_tongzhi_content;
      TextView biangengTongzhiContent = ViewBindings.findChildViewById(rootView, id);
      if (biangengTongzhiContent == null) {
        break missingId;
      }

      id = R.id.biangeng_tongzhi_layout;
      LinearLayout biangengTongzhiLayout = ViewBindings.findChildViewById(rootView, id);
      if (biangengTongzhiLayout == null) {
        break missingId;
      }

      id = R.id.biangeng_tongzhi_list;
      GridLayout biangengTongzhiList = ViewBindings.findChildViewById(rootView, id);
      if (biangengTongzhiList == null) {
        break missingId;
      }

      id = R.id.biangeng_tongzhi_wu;
      TextView biangengTongzhiWu = ViewBindings.findChildViewById(rootView, id);
      if (biangengTongzhiWu == null) {
        break missingId;
      }

      id = R.id.biangeng_view;
      LinearLayout biangengView = ViewBindings.findChildViewById(rootView, id);
      if (biangengView == null) {
        break missingId;
      }

      id = R.id.child_task_days;
      TextView childTaskDays = ViewBindings.findChildViewById(rootView, id);
      if (childTaskDays == null) {
        break missingId;
      }

      id = R.id.child_task_state;
      TextView childTaskState = ViewBindings.findChildViewById(rootView, id);
      if (childTaskState == null) {
        break missingId;
      }

      id = R.id.child_task_view;
      LinearLayout childTaskView = ViewBindings.findChildViewById(rootView, id);
      if (childTaskView == null) {
        break missingId;
      }

      id = R.id.comment_list;
      LinearLayout commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_view;
      LinearLayout commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      // This lookup sits between edit_comment and fawen_date because the order follows the id
      // fajianren. That is why the field sender appears out of alphabetical order both here and in
      // the constructor.
      id = R.id.fajianren;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.fawen_date;
      TextView fawenDate = ViewBindings.findChildViewById(rootView, id);
      if (fawenDate == null) {
        break missingId;
      }

      id = R.id.guanjian_days;
      TextView guanjianDays = ViewBindings.findChildViewById(rootView, id);
      if (guanjianDays == null) {
        break missingId;
      }

      id = R.id.guanjian_state;
      TextView guanjianState = ViewBindings.findChildViewById(rootView, id);
      if (guanjianState == null) {
        break missingId;
      }

      id = R.id.guanjian_view;
      LinearLayout guanjianView = ViewBindings.findChildViewById(rootView, id);
      if (guanjianView == null) {
        break missingId;
      }

      id = R.id.jiesuan_baogao_layout;
      LinearLayout jiesuanBaogaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (jiesuanBaogaoLayout == null) {
        break missingId;
      }

      id = R.id.jiesuan_baogao_no_view;
      LinearLayout jiesuanBaogaoNoView = ViewBindings.findChildViewById(rootView, id);
      if (jiesuanBaogaoNoView == null) {
        break missingId;
      }

      id = R.id.jiesuan_baogao_yes_view;
      LinearLayout jiesuanBaogaoYesView = ViewBindings.findChildViewById(rootView, id);
      if (jiesuanBaogaoYesView == null) {
        break missingId;
      }

      id = R.id.jiesuan_not_qianzheng_view;
      LinearLayout jiesuanNotQianzhengView = ViewBindings.findChildViewById(rootView, id);
      if (jiesuanNotQianzhengView == null) {
        break missingId;
      }

      id = R.id.jiesuan_qianzheng_view;
      LinearLayout jiesuanQianzhengView = ViewBindings.findChildViewById(rootView, id);
      if (jiesuanQianzhengView == null) {
        break missingId;
      }

      id = R.id.jiesuan_state;
      TextView jiesuanState = ViewBindings.findChildViewById(rootView, id);
      if (jiesuanState == null) {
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

      // Any view type in the layout is checked in the same way. A missing media_menu produces the
      // same NullPointerException path as a missing TextView, with no special handling for project
      // widgets.
      id = R.id.media_menu;
      TaskRecordMediaMenu mediaMenu = ViewBindings.findChildViewById(rootView, id);
      if (mediaMenu == null) {
        break missingId;
      }

      id = R.id.plan_date;
      TextView planDate = ViewBindings.findChildViewById(rootView, id);
      if (planDate == null) {
        break missingId;
      }

      id = R.id.qianshou_date;
      TextView qianshouDate = ViewBindings.findChildViewById(rootView, id);
      if (qianshouDate == null) {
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

      id = R.id.shenbao_detail_content;
      TextView shenbaoDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (shenbaoDetailContent == null) {
        break missingId;
      }

      id = R.id.shenbao_detail_list;
      GridLayout shenbaoDetailList = ViewBindings.findChildViewById(rootView, id);
      if (shenbaoDetailList == null) {
        break missingId;
      }

      id = R.id.shenbao_money;
      TextView shenbaoMoney = ViewBindings.findChildViewById(rootView, id);
      if (shenbaoMoney == null) {
        break missingId;
      }

      id = R.id.shigong_cuoshi_list;
      LinearLayout shigongCuoshiList = ViewBindings.findChildViewById(rootView, id);
      if (shigongCuoshiList == null) {
        break missingId;
      }

      id = R.id.shigong_state;
      TextView shigongState = ViewBindings.findChildViewById(rootView, id);
      if (shigongState == null) {
        break missingId;
      }

      id = R.id.shigong_view;
      LinearLayout shigongView = ViewBindings.findChildViewById(rootView, id);
      if (shigongView == null) {
        break missingId;
      }

      // Ordered by the id shoujianren, so it falls after shigong_view. That places receiver after
      // shigongView in the constructor's argument list.
      id = R.id.shoujianren;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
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

      id = R.id.task_modify;
      TextView taskModify = ViewBindings.findChildViewById(rootView, id);
      if (taskModify == null) {
        break missingId;
      }

      id = R.id.tiaozheng_remark;
      TextView tiaozhengRemark = ViewBindings.findChildViewById(rootView, id);
      if (tiaozhengRemark == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the statement after it means all 75 child ids
      // were found under rootView.
      id = R.id.xianchang_fankui_layout;
      LinearLayout xianchangFankuiLayout = ViewBindings.findChildViewById(rootView, id);
      if (xianchangFankuiLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every child lookup has succeeded, so a root of
      // the wrong type surfaces as ClassCastException rather than as the missing-id message. The
      // argument order must match the constructor's parameter order exactly.
      return new QianzhengTaskDetailBinding((FrameLayout) rootView, addCommentView, addImage,
          addTaskComment, biangengCount, biangengImages, biangengPingguContent,
          biangengPingguLayout, biangengState, biangengTaskState, biangengTaskTitle,
          biangengTaskView, biangengTongzhi, biangengTongzhiContent, biangengTongzhiLayout,
          biangengTongzhiList, biangengTongzhiWu, biangengView, childTaskDays, childTaskState,
          childTaskView, commentList, commentView, desc, editComment, sender, fawenDate,
          guanjianDays, guanjianState, guanjianView, jiesuanBaogaoLayout, jiesuanBaogaoNoView,
          jiesuanBaogaoYesView, jiesuanNotQianzhengView, jiesuanQianzhengView, jiesuanState, level1,
          level2, level3, level4, levelArrow, levelIcon, levelPanel, levelText, levelView,
          managerAvatar, managerName, mediaMenu, planDate, qianshouDate, realDate, realDateView,
          recyclerView, scrollView, sendComment, shenbaoDetailContent, shenbaoDetailList,
          shenbaoMoney, shigongCuoshiList, shigongState, shigongView, receiver, state1, state2,
          state3, state4, state5, state6, stateArrow, statePanel, stateText, stateView, taskModify,
          tiaozhengRemark, titleBar, xianchangFankuiLayout);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    // getResourceName turns it into a string of the form package:id/entry, for example ending in
    // id/add_image. If the id itself isn't known to the resources, that call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with NullPointerException and a message that names the resource.
    // Callers therefore never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

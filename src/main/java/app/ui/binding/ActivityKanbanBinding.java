/*
 * Binds the activity_kanban layout: a FrameLayout root with twenty required children, searched in
 * alphabetical order of their id names. Eleven of them are sub-trees, each found as a plain View
 * and passed straight to the matching Kanban binding class's bind, with the returned object
 * stored. The other nine are stored directly as typed views. The first missing id stops the search
 * and is reported in a NullPointerException. Otherwise the private constructor keeps everything in
 * final fields that never change afterwards. Both inflate methods end in bind, so inflating and
 * binding an existing tree follow the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_kanban; its root is a FrameLayout.
 */
public final class ActivityKanbanBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to FrameLayout. getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * This and the other ten Kanban binding fields are nested binding objects, not Views. Views
   * inside each sub-tree are reached through that object's fields.
   */
  @NonNull
  public final KanbanCloudLayoutBinding cloudLayout;

  @NonNull
  public final KanbanCurrentTaskViewBinding currentTaskView;

  @NonNull
  public final RecyclerView historyDateList;

  @NonNull
  public final FrameLayout historyListView;

  @NonNull
  public final KanbanJinduLayoutBinding jinduLayout;

  @NonNull
  public final KanbanJixieLayoutBinding jixieLayout;

  @NonNull
  public final FrameLayout kaoqinExportView;

  @NonNull
  public final LinearLayout kaoqinMonthContainer;

  @NonNull
  public final TextView noticeView;

  @NonNull
  public final LinearLayout plateHeader;

  @NonNull
  public final KanbanProjectInfoBinding projectInfo;

  @NonNull
  public final KanbanQianzhengLayoutBinding qianzhengLayout;

  @NonNull
  public final KanbanRibaoLayoutBinding ribaoLayout;

  @NonNull
  public final KanbanScoreLayoutBinding scoreLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final KanbanTodoLayoutBinding todoLayout;

  /**
   * Named toolbar and found by R.id.toolbar, but declared as the app's TitleBar. bind casts to
   * TitleBar, so a view of another class under that id throws ClassCastException.
   */
  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final KanbanYonggongLayoutBinding yonggongLayout;

  @NonNull
  public final KanbanYujingLayoutBinding yujingLayout;

  /**
   * Private; called only from bind after all twenty lookups and eleven nested binds completed.
   * Argument order matches the alphabetical lookup order in bind.
   */
  private ActivityKanbanBinding(@NonNull FrameLayout rootView,
      @NonNull KanbanCloudLayoutBinding cloudLayout,
      @NonNull KanbanCurrentTaskViewBinding currentTaskView, @NonNull RecyclerView historyDateList,
      @NonNull FrameLayout historyListView, @NonNull KanbanJinduLayoutBinding jinduLayout,
      @NonNull KanbanJixieLayoutBinding jixieLayout, @NonNull FrameLayout kaoqinExportView,
      @NonNull LinearLayout kaoqinMonthContainer, @NonNull TextView noticeView,
      @NonNull LinearLayout plateHeader, @NonNull KanbanProjectInfoBinding projectInfo,
      @NonNull KanbanQianzhengLayoutBinding qianzhengLayout,
      @NonNull KanbanRibaoLayoutBinding ribaoLayout, @NonNull KanbanScoreLayoutBinding scoreLayout,
      @NonNull ScrollView scrollView, @NonNull TextView tipView,
      @NonNull KanbanTodoLayoutBinding todoLayout, @NonNull TitleBar toolbar,
      @NonNull KanbanYonggongLayoutBinding yonggongLayout,
      @NonNull KanbanYujingLayoutBinding yujingLayout) {
    this.rootView = rootView;
    this.cloudLayout = cloudLayout;
    this.currentTaskView = currentTaskView;
    this.historyDateList = historyDateList;
    this.historyListView = historyListView;
    this.jinduLayout = jinduLayout;
    this.jixieLayout = jixieLayout;
    this.kaoqinExportView = kaoqinExportView;
    this.kaoqinMonthContainer = kaoqinMonthContainer;
    this.noticeView = noticeView;
    this.plateHeader = plateHeader;
    this.projectInfo = projectInfo;
    this.qianzhengLayout = qianzhengLayout;
    this.ribaoLayout = ribaoLayout;
    this.scoreLayout = scoreLayout;
    this.scrollView = scrollView;
    this.tipView = tipView;
    this.todoLayout = todoLayout;
    this.toolbar = toolbar;
    this.yonggongLayout = yonggongLayout;
    this.yujingLayout = yujingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKanbanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no container LayoutParams and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKanbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout's own FrameLayout root.
    // Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_kanban, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKanbanBinding bind(@NonNull View rootView) {
    // Tracks the id being searched. After a break it is the first missing id, used for the message
    // below.
    int id;
    // Any null lookup jumps out of this block to the throw below. Only a full pass reaches the
    // constructor call.
    missingId: {
      id = R.id.cloud_layout;
      // Found as a plain View because only presence is checked before delegating. The same
      // two-step pattern repeats for each of the eleven sub-tree ids.
      View cloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are searched. If it throws, bind ends here
      // with current_task_view and all later ids unchecked.
      KanbanCloudLayoutBinding binding_cloudLayout = KanbanCloudLayoutBinding.bind(cloudLayout);

      id = R.id.current_task_view;
      View currentTaskView = ViewBindings.findChildViewById(rootView, id);
      if (currentTaskView == null) {
        break missingId;
      }
      KanbanCurrentTaskViewBinding binding_currentTaskView = KanbanCurrentTaskViewBinding.bind(currentTaskView);

      id = R.id.history_date_list;
      // Plain-view lookups like this one cast on assignment. Example: if history_date_list is
      // absent, id equals R.id.history_date_list at the break. The message names it, and the two
      // nested bindings already built are discarded with the locals.
      RecyclerView historyDateList = ViewBindings.findChildViewById(rootView, id);
      if (historyDateList == null) {
        break missingId;
      }

      id = R.id.history_list_view;
      FrameLayout historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.jindu_layout;
      View jinduLayout = ViewBindings.findChildViewById(rootView, id);
      if (jinduLayout == null) {
        break missingId;
      }
      KanbanJinduLayoutBinding binding_jinduLayout = KanbanJinduLayoutBinding.bind(jinduLayout);

      id = R.id.jixie_layout;
      View jixieLayout = ViewBindings.findChildViewById(rootView, id);
      if (jixieLayout == null) {
        break missingId;
      }
      KanbanJixieLayoutBinding binding_jixieLayout = KanbanJixieLayoutBinding.bind(jixieLayout);

      id = R.id.kaoqin_export_view;
      FrameLayout kaoqinExportView = ViewBindings.findChildViewById(rootView, id);
      if (kaoqinExportView == null) {
        break missingId;
      }

      id = R.id.kaoqin_month_container;
      LinearLayout kaoqinMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (kaoqinMonthContainer == null) {
        break missingId;
      }

      id = R.id.notice_view;
      TextView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.plate_header;
      LinearLayout plateHeader = ViewBindings.findChildViewById(rootView, id);
      if (plateHeader == null) {
        break missingId;
      }

      id = R.id.project_info;
      View projectInfo = ViewBindings.findChildViewById(rootView, id);
      if (projectInfo == null) {
        break missingId;
      }
      KanbanProjectInfoBinding binding_projectInfo = KanbanProjectInfoBinding.bind(projectInfo);

      id = R.id.qianzheng_layout;
      View qianzhengLayout = ViewBindings.findChildViewById(rootView, id);
      if (qianzhengLayout == null) {
        break missingId;
      }
      KanbanQianzhengLayoutBinding binding_qianzhengLayout = KanbanQianzhengLayoutBinding.bind(qianzhengLayout);

      id = R.id.ribao_layout;
      View ribaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ribaoLayout == null) {
        break missingId;
      }
      KanbanRibaoLayoutBinding binding_ribaoLayout = KanbanRibaoLayoutBinding.bind(ribaoLayout);

      id = R.id.score_layout;
      View scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }
      KanbanScoreLayoutBinding binding_scoreLayout = KanbanScoreLayoutBinding.bind(scoreLayout);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip_view;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.todo_layout;
      View todoLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoLayout == null) {
        break missingId;
      }
      KanbanTodoLayoutBinding binding_todoLayout = KanbanTodoLayoutBinding.bind(todoLayout);

      id = R.id.toolbar;
      // The result is cast to TitleBar on assignment. A missing view breaks with id equal to
      // R.id.toolbar.
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yonggong_layout;
      View yonggongLayout = ViewBindings.findChildViewById(rootView, id);
      if (yonggongLayout == null) {
        break missingId;
      }
      KanbanYonggongLayoutBinding binding_yonggongLayout = KanbanYonggongLayoutBinding.bind(yonggongLayout);

      id = R.id.yujing_layout;
      View yujingLayout = ViewBindings.findChildViewById(rootView, id);
      if (yujingLayout == null) {
        break missingId;
      }
      KanbanYujingLayoutBinding binding_yujingLayout = KanbanYujingLayoutBinding.bind(yujingLayout);

      // All twenty children exist at this point. The root cast to FrameLayout is the final check,
      // and on any failure path no partly built instance escapes.
      return new ActivityKanbanBinding((FrameLayout) rootView, binding_cloudLayout,
          binding_currentTaskView, historyDateList, historyListView, binding_jinduLayout,
          binding_jixieLayout, kaoqinExportView, kaoqinMonthContainer, noticeView, plateHeader,
          binding_projectInfo, binding_qianzhengLayout, binding_ribaoLayout, binding_scoreLayout,
          scrollView, tipView, binding_todoLayout, toolbar, binding_yonggongLayout,
          binding_yujingLayout);
    }
    // Converts the failing id to its resource name. getResourceName throws
    // Resources.NotFoundException if the id is not known.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

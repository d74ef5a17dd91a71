/*
 * Gives typed access to the views of the activity_main layout. Callers either use inflate, which
 * builds the layout and hands its root to bind, or call bind on a view tree they already have.
 * bind looks up every required child by resource id and wraps the four included sub-layouts in
 * their own binding objects. It then passes everything to the constructor, which stores each
 * reference once in a final field. If any lookup returns null, bind stops and throws a
 * NullPointerException naming that id, so a binding object only ever exists with every field
 * filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.DragView;
import com.nortetec.redhat.widget.TodoViewPager;
import com.nortetec.redhat.widget.VoiceView;

/**
 * Holds one final reference per required child of the layout, plus the root; nothing is looked up
 * again after construction, so a view replaced later in the tree is not reflected here.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root; bind casts the view it is given to FrameLayout, so a tree whose root is any
   * other type fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout badWorkList;

  @NonNull
  public final LinearLayout badWorkView;

  @NonNull
  public final TextView currentVersion;

  /**
   * A nested binding built from the included view with id day_event_view rather than a view
   * itself; the field name and the id differ, so searching the layout for "day_event" alone will
   * not find it.
   */
  @NonNull
  public final DayEventBinding dayEvent;

  @NonNull
  public final TodoViewPager doneList;

  @NonNull
  public final LinearLayout doneTab;

  @NonNull
  public final TextView doneTabCount;

  @NonNull
  public final TextView doneTabText1;

  @NonNull
  public final TextView doneTabText2;

  @NonNull
  public final TextView doneTabText3;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView eventCount;

  @NonNull
  public final LinearLayout eventTab;

  @NonNull
  public final RelativeLayout fragmentLayout;

  /**
   * Nested binding built from the child with id gongren_menu, like dayEvent; its inner views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final GongrenMenuBinding gongrenMenu;

  /**
   * Nested binding built from the child with id gongren_zuzhang_menu, wrapped after the
   * gongren_menu one in bind.
   */
  @NonNull
  public final GongrenZuzhangMenuBinding gongrenZuzhangMenu;

  @NonNull
  public final LinearLayout goodWorkList;

  @NonNull
  public final LinearLayout goodWorkView;

  /**
   * Nested binding built from the child with id guanli_menu, the last of the four included layouts
   * that bind wraps.
   */
  @NonNull
  public final GuanliMenuBinding guanliMenu;

  @NonNull
  public final TextView newVersion;

  @NonNull
  public final ImageView newVersionClose;

  @NonNull
  public final TextView newVersionContent;

  @NonNull
  public final FrameLayout newVersionView;

  @NonNull
  public final LinearLayout newVersionWrapper;

  @NonNull
  public final ImageView noDataView;

  @NonNull
  public final TextView scoreClose;

  @NonNull
  public final TextView scoreCount;

  @NonNull
  public final LinearLayout scoreFlashView;

  @NonNull
  public final FrameLayout scoreView;

  @NonNull
  public final TextView toScoreDetail;

  @NonNull
  public final TextView toTodoList;

  @NonNull
  public final ImageView todoCloseFrame1;

  @NonNull
  public final ImageView todoCloseFrame2;

  @NonNull
  public final ImageView todoCloseFrame3;

  @NonNull
  public final FrameLayout todoCloseView;

  @NonNull
  public final TextView todoCount;

  @NonNull
  public final LinearLayout todoFlashView;

  @NonNull
  public final ImageView todoFrame1;

  @NonNull
  public final ImageView todoFrame2;

  @NonNull
  public final ImageView todoFrame3;

  @NonNull
  public final TodoViewPager todoList;

  @NonNull
  public final DragView todoMenu;

  @NonNull
  public final LinearLayout todoTab;

  @NonNull
  public final TextView todoTabCount;

  @NonNull
  public final TextView todoTabText1;

  @NonNull
  public final TextView todoTabText2;

  @NonNull
  public final TextView todoTabText3;

  @NonNull
  public final FrameLayout todoView;

  @NonNull
  public final TextView updateApp;

  @NonNull
  public final ImageView voiceFrame1;

  @NonNull
  public final ImageView voiceFrame2;

  @NonNull
  public final ImageView voiceFrame3;

  @NonNull
  public final DragView voiceMenu;

  @NonNull
  public final VoiceView voiceView;

  @NonNull
  public final TextView workScore;

  @NonNull
  public final ImageView todoCloseFrame2Alt;

  /**
   * Looked up last in bind from voice_frame_3_alt; if several views are missing this one is
   * reported only when every earlier lookup succeeded.
   */
  @NonNull
  public final ImageView voiceFrame3Alt;

  /**
   * Parameters are positional and many share a type (over twenty TextView and ImageView
   * arguments), so swapping two of the same type in the call from bind would still compile and
   * silently bind the wrong views. Keep this list and that call in the same order.
   */
  public ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout badWorkList,
      @NonNull LinearLayout badWorkView, @NonNull TextView currentVersion,
      @NonNull DayEventBinding dayEvent, @NonNull TodoViewPager doneList,
      @NonNull LinearLayout doneTab, @NonNull TextView doneTabCount,
      @NonNull TextView doneTabText1, @NonNull TextView doneTabText2, @NonNull TextView doneTabText3,
      @NonNull ProgressBar downloadProgress, @NonNull TextView eventCount,
      @NonNull LinearLayout eventTab, @NonNull RelativeLayout fragmentLayout,
      @NonNull GongrenMenuBinding gongrenMenu,
      @NonNull GongrenZuzhangMenuBinding gongrenZuzhangMenu, @NonNull LinearLayout goodWorkList,
      @NonNull LinearLayout goodWorkView, @NonNull GuanliMenuBinding guanliMenu,
      @NonNull TextView newVersion, @NonNull ImageView newVersionClose,
      @NonNull TextView newVersionContent, @NonNull FrameLayout newVersionView,
      @NonNull LinearLayout newVersionWrapper, @NonNull ImageView noDataView,
      @NonNull TextView scoreClose, @NonNull TextView scoreCount,
      @NonNull LinearLayout scoreFlashView, @NonNull FrameLayout scoreView,
      @NonNull TextView toScoreDetail, @NonNull TextView toTodoList,
      @NonNull ImageView todoCloseFrame1, @NonNull ImageView todoCloseFrame2,
      @NonNull ImageView todoCloseFrame3, @NonNull FrameLayout todoCloseView,
      @NonNull TextView todoCount, @NonNull LinearLayout todoFlashView,
      @NonNull ImageView todoFrame1, @NonNull ImageView todoFrame2, @NonNull ImageView todoFrame3,
      @NonNull TodoViewPager todoList, @NonNull DragView todoMenu, @NonNull LinearLayout todoTab,
      @NonNull TextView todoTabCount, @NonNull TextView todoTabText1, @NonNull TextView todoTabText2,
      @NonNull TextView todoTabText3, @NonNull FrameLayout todoView, @NonNull TextView updateApp,
      @NonNull ImageView voiceFrame1, @NonNull ImageView voiceFrame2,
      @NonNull ImageView voiceFrame3, @NonNull DragView voiceMenu, @NonNull VoiceView voiceView,
      @NonNull TextView workScore,
      @NonNull ImageView todoCloseFrame2Alt,
      @NonNull ImageView voiceFrame3Alt) {
    // Plain stores with no null checks; the @NonNull annotations are not enforced at runtime here,
    // and bind is what guarantees non-null values by throwing before it reaches the constructor.
    this.rootView = rootView;
    this.badWorkList = badWorkList;
    this.badWorkView = badWorkView;
    this.currentVersion = currentVersion;
    this.dayEvent = dayEvent;
    this.doneList = doneList;
    this.doneTab = doneTab;
    this.doneTabCount = doneTabCount;
    this.doneTabText1 = doneTabText1;
    this.doneTabText2 = doneTabText2;
    this.doneTabText3 = doneTabText3;
    this.downloadProgress = downloadProgress;
    this.eventCount = eventCount;
    this.eventTab = eventTab;
    this.fragmentLayout = fragmentLayout;
    this.gongrenMenu = gongrenMenu;
    this.gongrenZuzhangMenu = gongrenZuzhangMenu;
    this.goodWorkList = goodWorkList;
    this.goodWorkView = goodWorkView;
    this.guanliMenu = guanliMenu;
    this.newVersion = newVersion;
    this.newVersionClose = newVersionClose;
    this.newVersionContent = newVersionContent;
    this.newVersionView = newVersionView;
    this.newVersionWrapper = newVersionWrapper;
    this.noDataView = noDataView;
    this.scoreClose = scoreClose;
    this.scoreCount = scoreCount;
    this.scoreFlashView = scoreFlashView;
    this.scoreView = scoreView;
    this.toScoreDetail = toScoreDetail;
    this.toTodoList = toTodoList;
    this.todoCloseFrame1 = todoCloseFrame1;
    this.todoCloseFrame2 = todoCloseFrame2;
    this.todoCloseFrame3 = todoCloseFrame3;
    this.todoCloseView = todoCloseView;
    this.todoCount = todoCount;
    this.todoFlashView = todoFlashView;
    this.todoFrame1 = todoFrame1;
    this.todoFrame2 = todoFrame2;
    this.todoFrame3 = todoFrame3;
    this.todoList = todoList;
    this.todoMenu = todoMenu;
    this.todoTab = todoTab;
    this.todoTabCount = todoTabCount;
    this.todoTabText1 = todoTabText1;
    this.todoTabText2 = todoTabText2;
    this.todoTabText3 = todoTabText3;
    this.todoView = todoView;
    this.updateApp = updateApp;
    this.voiceFrame1 = voiceFrame1;
    this.voiceFrame2 = voiceFrame2;
    this.voiceFrame3 = voiceFrame3;
    this.voiceMenu = voiceMenu;
    this.voiceView = voiceView;
    this.workScore = workScore;
    this.todoCloseFrame2Alt = todoCloseFrame2Alt;
    this.voiceFrame3Alt = voiceFrame3Alt;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root without
   * casting; it is the same object bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the layout root gets no LayoutParams derived from a
   * container; callers must attach the returned root themselves, typically through setContentView
   * with getRoot().
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because LayoutInflater returns the parent instead of the
    // inflated root when it attaches. Passing parent still lets the inflater build layout params
    // for the root from it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done by hand after inflation so that root stays the layout's own top view,
    // which bind needs to cast to FrameLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from an inflate call originates here. The view is already
    // attached to parent at that point when attachToParent was true.
    return bind(root);
  }

  /**
   * Expects the root view of this layout, or any tree with the same ids.
   * ViewBindings.findChildViewById searches the children of rootView, so the root itself is never
   * matched by id.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so the exception can name it.
    int id;
    // Because id is declared outside the block, it still holds the last assigned value after a
    // break. For example, if both done_list and work_score were missing, done_list would be
    // reported, since it is checked first.
    missingId: {
      id = R.id.bad_work_list;
      LinearLayout badWorkList = ViewBindings.findChildViewById(rootView, id);
      if (badWorkList == null) {
        break missingId;
      }

      id = R.id.bad_work_view;
      LinearLayout badWorkView = ViewBindings.findChildViewById(rootView, id);
      if (badWorkView == null) {
        break missingId;
      }

      id = R.id.current_version;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      // Included layouts are fetched as plain View and only then wrapped, so the type check
      // against a concrete widget is left to the nested binding.
      id = R.id.day_event_view;
      View dayEvent = ViewBindings.findChildViewById(rootView, id);
      if (dayEvent == null) {
        break missingId;
      }
      // The wrap runs only after the null check, so DayEventBinding.bind never receives null. If a
      // later lookup fails, this nested binding is built and then discarded.
      DayEventBinding binding_dayEvent = DayEventBinding.bind(dayEvent);

      id = R.id.done_list;
      TodoViewPager doneList = ViewBindings.findChildViewById(rootView, id);
      if (doneList == null) {
        break missingId;
      }

      id = R.id.done_tab;
      LinearLayout doneTab = ViewBindings.findChildViewById(rootView, id);
      if (doneTab == null) {
        break missingId;
      }

      id = R.id.done_tab_count;
      TextView doneTabCount = ViewBindings.findChildViewById(rootView, id);
      if (doneTabCount == null) {
        break missingId;
      }

      id = R.id.done_tab_text_1;
      TextView doneTabText1 = ViewBindings.findChildViewById(rootView, id);
      if (doneTabText1 == null) {
        break missingId;
      }

      id = R.id.done_tab_text_2;
      TextView doneTabText2 = ViewBindings.findChildViewById(rootView, id);
      if (doneTabText2 == null) {
        break missingId;
      }

      id = R.id.done_tab_text_3;
      TextView doneTabText3 = ViewBindings.findChildViewById(rootView, id);
      if (doneTabText3 == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.event_count;
      TextView eventCount = ViewBindings.findChildViewById(rootView, id);
      if (eventCount == null) {
        break missingId;
      }

      id = R.id.event_tab;
      LinearLayout eventTab = ViewBindings.findChildViewById(rootView, id);
      if (eventTab == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      RelativeLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.gongren_menu;
      View gongrenMenu = ViewBindings.findChildViewById(rootView, id);
      if (gongrenMenu == null) {
        break missingId;
      }
      // Same pattern as day_event_view: wrapped immediately after its null check and before the
      // remaining lookups continue.
      GongrenMenuBinding binding_gongrenMenu = GongrenMenuBinding.bind(gongrenMenu);

      id = R.id.gongren_zuzhang_menu;
      View gongrenZuzhangMenu = ViewBindings.findChildViewById(rootView, id);
      if (gongrenZuzhangMenu == null) {
        break missingId;
      }
      // Built from the view found just above; like the other nested bindings, it is created before
      // the later top-level views are known to exist.
      GongrenZuzhangMenuBinding binding_gongrenZuzhangMenu = GongrenZuzhangMenuBinding.bind(gongrenZuzhangMenu);

      id = R.id.good_work_list;
      LinearLayout goodWorkList = ViewBindings.findChildViewById(rootView, id);
      if (goodWorkList == null) {
        break missingId;
      }

      id = R.id.good_work_view;
      LinearLayout goodWorkView = ViewBindings.findChildViewById(rootView, id);
      if (goodWorkView == null) {
        break missingId;
      }

      id = R.id.guanli_menu;
      View guanliMenu = ViewBindings.findChildViewById(rootView, id);
      if (guanliMenu == null) {
        break missingId;
      }
      // Last of the nested bindings; everything after this point is a direct widget lookup.
      GuanliMenuBinding binding_guanliMenu = GuanliMenuBinding.bind(guanliMenu);

      id = R.id.new_version;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.new_version_close;
      ImageView newVersionClose = ViewBindings.findChildViewById(rootView, id);
      if (newVersionClose == null) {
        break missingId;
      }

      id = R.id.new_version_content;
      TextView newVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (newVersionContent == null) {
        break missingId;
      }

      id = R.id.new_version_view;
      FrameLayout newVersionView = ViewBindings.findChildViewById(rootView, id);
      if (newVersionView == null) {
        break missingId;
      }

      id = R.id.new_version_wrapper;
      LinearLayout newVersionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newVersionWrapper == null) {
        break missingId;
      }

      // ImageView lookup; the generic findChildViewById infers its return type from the
      // assignment, so a view of another type under this id would fail with a ClassCastException
      // here, not with the missing-view exception.
      id = R.id.no_data_view;
      ImageView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.score_close;
      TextView scoreClose = ViewBindings.findChildViewById(rootView, id);
      if (scoreClose == null) {
        break missingId;
      }

      id = R.id.score_count;
      TextView scoreCount = ViewBindings.findChildViewById(rootView, id);
      if (scoreCount == null) {
        break missingId;
      }

      id = R.id.score_flash_view;
      LinearLayout scoreFlashView = ViewBindings.findChildViewById(rootView, id);
      if (scoreFlashView == null) {
        break missingId;
      }

      id = R.id.score_view;
      FrameLayout scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.to_score_detail;
      TextView toScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (toScoreDetail == null) {
        break missingId;
      }

      id = R.id.to_todo_list;
      TextView toTodoList = ViewBindings.findChildViewById(rootView, id);
      if (toTodoList == null) {
        break missingId;
      }

      id = R.id.todo_close_frame_1;
      ImageView todoCloseFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (todoCloseFrame1 == null) {
        break missingId;
      }

      id = R.id.todo_close_frame_2;
      ImageView todoCloseFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (todoCloseFrame2 == null) {
        break missingId;
      }

      id = R.id.todo_close_frame_3;
      ImageView todoCloseFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (todoCloseFrame3 == null) {
        break missingId;
      }

      id = R.id.todo_close_view;
      FrameLayout todoCloseView = ViewBindings.findChildViewById(rootView, id);
      if (todoCloseView == null) {
        break missingId;
      }

      id = R.id.todo_count;
      TextView todoCount = ViewBindings.findChildViewById(rootView, id);
      if (todoCount == null) {
        break missingId;
      }

      id = R.id.todo_flash_view;
      LinearLayout todoFlashView = ViewBindings.findChildViewById(rootView, id);
      if (todoFlashView == null) {
        break missingId;
      }

      id = R.id.todo_frame_1;
      ImageView todoFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (todoFrame1 == null) {
        break missingId;
      }

      id = R.id.todo_frame_2;
      ImageView todoFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (todoFrame2 == null) {
        break missingId;
      }

      id = R.id.todo_frame_3;
      ImageView todoFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (todoFrame3 == null) {
        break missingId;
      }

      id = R.id.todo_list;
      TodoViewPager todoList = ViewBindings.findChildViewById(rootView, id);
      if (todoList == null) {
        break missingId;
      }

      id = R.id.todo_menu;
      // DragView is a project widget; it goes through the same generic lookup as the platform
      // widgets, so only the id and the declared type tie it to the layout.
      DragView todoMenu = ViewBindings.findChildViewById(rootView, id);
      if (todoMenu == null) {
        break missingId;
      }

      id = R.id.todo_tab;
      LinearLayout todoTab = ViewBindings.findChildViewById(rootView, id);
      if (todoTab == null) {
        break missingId;
      }

      id = R.id.todo_tab_count;
      TextView todoTabCount = ViewBindings.findChildViewById(rootView, id);
      if (todoTabCount == null) {
        break missingId;
      }

      id = R.id.todo_tab_text_1;
      TextView todoTabText1 = ViewBindings.findChildViewById(rootView, id);
      if (todoTabText1 == null) {
        break missingId;
      }

      id = R.id.todo_tab_text_2;
      TextView todoTabText2 = ViewBindings.findChildViewById(rootView, id);
      if (todoTabText2 == null) {
        break missingId;
      }

      id = R.id.todo_tab_text_3;
      TextView todoTabText3 = ViewBindings.findChildViewById(rootView, id);
      if (todoTabText3 == null) {
        break missingId;
      }

      id = R.id.todo_view;
      FrameLayout todoView = ViewBindings.findChildViewById(rootView, id);
      if (todoView == null) {
        break missingId;
      }

      id = R.id.update_app;
      TextView updateApp = ViewBindings.findChildViewById(rootView, id);
      if (updateApp == null) {
        break missingId;
      }

      id = R.id.voice_frame_1;
      ImageView voiceFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (voiceFrame1 == null) {
        break missingId;
      }

      id = R.id.voice_frame_2;
      ImageView voiceFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (voiceFrame2 == null) {
        break missingId;
      }

      id = R.id.voice_frame_3;
      ImageView voiceFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (voiceFrame3 == null) {
        break missingId;
      }

      id = R.id.voice_menu;
      DragView voiceMenu = ViewBindings.findChildViewById(rootView, id);
      if (voiceMenu == null) {
        break missingId;
      }

      id = R.id.voice_view;
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.work_score;
      TextView workScore = ViewBindings.findChildViewById(rootView, id);
      if (workScore == null) {
        break missingId;
      }

      // Follows work_score in the sequence; adding a new required view anywhere in this block also
      // changes which id is reported first when several are missing.
      id = R.id.todo_close_frame_2_alt;
      ImageView todoCloseFrame2Alt = ViewBindings.findChildViewById(rootView, id);
      if (todoCloseFrame2Alt == null) {
        break missingId;
      }

      // Final required lookup; reaching the return below means all 58 lookups succeeded.
      id = R.id.voice_frame_3_alt;
      ImageView voiceFrame3Alt = ViewBindings.findChildViewById(rootView, id);
      if (voiceFrame3Alt == null) {
        break missingId;
      }

      // The only exit from the block that does not break; the argument order must match the
      // constructor exactly, and the cast is where a non-FrameLayout root fails.
      return new ActivityMainBinding((FrameLayout) rootView, badWorkList, badWorkView,
          currentVersion, binding_dayEvent, doneList, doneTab, doneTabCount, doneTabText1,
          doneTabText2, doneTabText3, downloadProgress, eventCount, eventTab, fragmentLayout,
          binding_gongrenMenu, binding_gongrenZuzhangMenu, goodWorkList, goodWorkView,
          binding_guanliMenu, newVersion, newVersionClose, newVersionContent, newVersionView,
          newVersionWrapper, noDataView, scoreClose, scoreCount, scoreFlashView, scoreView,
          toScoreDetail, toTodoList, todoCloseFrame1, todoCloseFrame2, todoCloseFrame3,
          todoCloseView, todoCount, todoFlashView, todoFrame1, todoFrame2, todoFrame3, todoList,
          todoMenu, todoTab, todoTabCount, todoTabText1, todoTabText2, todoTabText3, todoView,
          updateApp, voiceFrame1, voiceFrame2, voiceFrame3, voiceMenu, voiceView, workScore,
          todoCloseFrame2Alt,
          voiceFrame3Alt);
    }
    // Reached only through a break, with id holding the first missing resource. getResourceName
    // gives the full "package:id/name" form, so a missing no_data_view produces a message ending
    // in "id/no_data_view".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException from bind and from both inflate overloads, so
    // callers that want to handle a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

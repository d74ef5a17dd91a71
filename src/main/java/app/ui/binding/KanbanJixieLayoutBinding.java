/*
 * Wraps an inflated kanban_jixie_layout tree and exposes each required child as a final, non-null
 * field. The inflate overloads only create the view tree; all lookup and validation happens in
 * bind. bind checks the ids one after another, stops at the first absent one and throws with its
 * resource name. When all ids are found, bind passes every view to the private constructor. A
 * caller can also skip inflate and call bind on a view tree it inflated itself, as long as the
 * root is a LinearLayout.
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
 * Binding for R.layout.kanban_jixie_layout; its root is a LinearLayout.
 */
public final class KanbanJixieLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to LinearLayout only after all child
   * lookups pass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chartView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView fenbaofangCount;

  /**
   * Each of the fenbaofang, jianshedanwei, xiangmubu, zhibiao0 and zhibiao1 groups has a
   * LinearLayout plus Count and Money TextViews. bind requires all three views of every group.
   */
  @NonNull
  public final LinearLayout fenbaofangLayout;

  @NonNull
  public final TextView fenbaofangMoney;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final TextView jianshedanweiCount;

  @NonNull
  public final LinearLayout jianshedanweiLayout;

  @NonNull
  public final TextView jianshedanweiMoney;

  @NonNull
  public final TextView jixieCurrentTab;

  /**
   * A LinearLayout, whereas historyDate and both tab fields are TextViews. A view of the wrong
   * class under this id fails bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout jixieHistoryDateLayout;

  @NonNull
  public final TextView jixieHistoryTab;

  /**
   * Both arrow fields are ImageViews and are looked up with the same generic call. The declared
   * field type alone decides the cast.
   */
  @NonNull
  public final ImageView jixieListArrow;

  @NonNull
  public final ImageView jixieNotDoneListArrow;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final LinearLayout noFinishContainer;

  @NonNull
  public final TextView noFinishCount;

  @NonNull
  public final LinearLayout noFinishLayout;

  @NonNull
  public final TextView noFinishMore;

  /**
   * The state0, state1 and state2 groups each pair a TextView count with a LinearLayout. Every one
   * of these six views must exist.
   */
  @NonNull
  public final TextView state0Count;

  @NonNull
  public final LinearLayout state0Layout;

  @NonNull
  public final TextView state1Count;

  @NonNull
  public final LinearLayout state1Layout;

  @NonNull
  public final TextView state2Count;

  @NonNull
  public final LinearLayout state2Layout;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView titleView;

  /**
   * userContainer and userLayout are both LinearLayouts under different ids. bind resolves each
   * separately, so both ids must be present.
   */
  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userMore;

  @NonNull
  public final TextView xiangmubuCount;

  @NonNull
  public final LinearLayout xiangmubuLayout;

  @NonNull
  public final TextView xiangmubuMoney;

  @NonNull
  public final TextView zhibiao0Count;

  @NonNull
  public final LinearLayout zhibiao0Layout;

  @NonNull
  public final TextView zhibiao0Money;

  @NonNull
  public final TextView zhibiao1Count;

  @NonNull
  public final LinearLayout zhibiao1Layout;

  @NonNull
  public final TextView zhibiao1Money;

  /**
   * Only bind calls this constructor, and only once all lookups have succeeded. Each argument is
   * stored unchanged in its matching field. Adding a view means updating the fields, this
   * parameter list, the lookups and the call in bind together.
   */
  private KanbanJixieLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView chartView,
      @NonNull TextView detailView, @NonNull TextView fenbaofangCount,
      @NonNull LinearLayout fenbaofangLayout, @NonNull TextView fenbaofangMoney,
      @NonNull TextView historyDate, @NonNull TextView jianshedanweiCount,
      @NonNull LinearLayout jianshedanweiLayout, @NonNull TextView jianshedanweiMoney,
      @NonNull TextView jixieCurrentTab, @NonNull LinearLayout jixieHistoryDateLayout,
      @NonNull TextView jixieHistoryTab, @NonNull ImageView jixieListArrow,
      @NonNull ImageView jixieNotDoneListArrow, @NonNull TextView moreButton,
      @NonNull LinearLayout noFinishContainer, @NonNull TextView noFinishCount,
      @NonNull LinearLayout noFinishLayout, @NonNull TextView noFinishMore,
      @NonNull TextView state0Count, @NonNull LinearLayout state0Layout,
      @NonNull TextView state1Count, @NonNull LinearLayout state1Layout,
      @NonNull TextView state2Count, @NonNull LinearLayout state2Layout,
      @NonNull TextView summaryView, @NonNull TextView titleView,
      @NonNull LinearLayout userContainer, @NonNull LinearLayout userLayout,
      @NonNull TextView userMore, @NonNull TextView xiangmubuCount,
      @NonNull LinearLayout xiangmubuLayout, @NonNull TextView xiangmubuMoney,
      @NonNull TextView zhibiao0Count, @NonNull LinearLayout zhibiao0Layout,
      @NonNull TextView zhibiao0Money, @NonNull TextView zhibiao1Count,
      @NonNull LinearLayout zhibiao1Layout, @NonNull TextView zhibiao1Money) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.detailView = detailView;
    this.fenbaofangCount = fenbaofangCount;
    this.fenbaofangLayout = fenbaofangLayout;
    this.fenbaofangMoney = fenbaofangMoney;
    this.historyDate = historyDate;
    this.jianshedanweiCount = jianshedanweiCount;
    this.jianshedanweiLayout = jianshedanweiLayout;
    this.jianshedanweiMoney = jianshedanweiMoney;
    this.jixieCurrentTab = jixieCurrentTab;
    this.jixieHistoryDateLayout = jixieHistoryDateLayout;
    this.jixieHistoryTab = jixieHistoryTab;
    this.jixieListArrow = jixieListArrow;
    this.jixieNotDoneListArrow = jixieNotDoneListArrow;
    this.moreButton = moreButton;
    this.noFinishContainer = noFinishContainer;
    this.noFinishCount = noFinishCount;
    this.noFinishLayout = noFinishLayout;
    this.noFinishMore = noFinishMore;
    this.state0Count = state0Count;
    this.state0Layout = state0Layout;
    this.state1Count = state1Count;
    this.state1Layout = state1Layout;
    this.state2Count = state2Count;
    this.state2Layout = state2Layout;
    this.summaryView = summaryView;
    this.titleView = titleView;
    this.userContainer = userContainer;
    this.userLayout = userLayout;
    this.userMore = userMore;
    this.xiangmubuCount = xiangmubuCount;
    this.xiangmubuLayout = xiangmubuLayout;
    this.xiangmubuMoney = xiangmubuMoney;
    this.zhibiao0Count = zhibiao0Count;
    this.zhibiao0Layout = zhibiao0Layout;
    this.zhibiao0Money = zhibiao0Money;
    this.zhibiao1Count = zhibiao1Count;
    this.zhibiao1Layout = zhibiao1Layout;
    this.zhibiao1Money = zhibiao1Money;
  }

  /**
   * Returns the LinearLayout root typed as such, satisfying ViewBinding.getRoot without a cast at
   * call sites.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root view is detached and has no parent-derived layout params
   * until a caller adds it somewhere.
   */
  @NonNull
  public static KanbanJixieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching, and then addView runs
   * manually. Passing attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static KanbanJixieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_jixie_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the root is added before bind validates it, a failed lookup leaves the root already
    // inside parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * Looks up all required child ids of rootView in a fixed order. It returns a new binding or
   * throws NullPointerException naming the first id it could not find.
   */
  @NonNull
  public static KanbanJixieLayoutBinding bind(@NonNull View rootView) {
    // Updated just before every lookup, so when a break fires it holds exactly the id that came
    // back null.
    int id;
    // Each break leaves this block and lands on the throw after it. The only normal exit is the
    // return at the block's end.
    missingId: {
      id = R.id.chart_view;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The generic result is cast to TextView by this assignment.
      TextView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // Example: if chart_view and detail_view are found but fenbaofang_count is not, id is
      // R.id.fenbaofang_count when the break fires. None of the later views are looked up, and
      // that id is reported.
      id = R.id.fenbaofang_count;
      TextView fenbaofangCount = ViewBindings.findChildViewById(rootView, id);
      if (fenbaofangCount == null) {
        break missingId;
      }

      id = R.id.fenbaofang_layout;
      LinearLayout fenbaofangLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenbaofangLayout == null) {
        break missingId;
      }

      id = R.id.fenbaofang_money;
      TextView fenbaofangMoney = ViewBindings.findChildViewById(rootView, id);
      if (fenbaofangMoney == null) {
        break missingId;
      }

      id = R.id.history_date;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.jianshedanwei_count;
      TextView jianshedanweiCount = ViewBindings.findChildViewById(rootView, id);
      if (jianshedanweiCount == null) {
        break missingId;
      }

      id = R.id.jianshedanwei_layout;
      LinearLayout jianshedanweiLayout = ViewBindings.findChildViewById(rootView, id);
      if (jianshedanweiLayout == null) {
        break missingId;
      }

      id = R.id.jianshedanwei_money;
      TextView jianshedanweiMoney = ViewBindings.findChildViewById(rootView, id);
      if (jianshedanweiMoney == null) {
        break missingId;
      }

      id = R.id.jixie_current_tab;
      TextView jixieCurrentTab = ViewBindings.findChildViewById(rootView, id);
      if (jixieCurrentTab == null) {
        break missingId;
      }

      id = R.id.jixie_history_date_layout;
      LinearLayout jixieHistoryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (jixieHistoryDateLayout == null) {
        break missingId;
      }

      id = R.id.jixie_history_tab;
      TextView jixieHistoryTab = ViewBindings.findChildViewById(rootView, id);
      if (jixieHistoryTab == null) {
        break missingId;
      }

      // The lookup order follows the field order. When several ids are absent, only the earliest
      // one in this sequence appears in the exception.
      id = R.id.jixie_list_arrow;
      ImageView jixieListArrow = ViewBindings.findChildViewById(rootView, id);
      if (jixieListArrow == null) {
        break missingId;
      }

      id = R.id.jixie_not_done_list_arrow;
      ImageView jixieNotDoneListArrow = ViewBindings.findChildViewById(rootView, id);
      if (jixieNotDoneListArrow == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.no_finish_container;
      LinearLayout noFinishContainer = ViewBindings.findChildViewById(rootView, id);
      if (noFinishContainer == null) {
        break missingId;
      }

      id = R.id.no_finish_count;
      TextView noFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (noFinishCount == null) {
        break missingId;
      }

      id = R.id.no_finish_layout;
      LinearLayout noFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFinishLayout == null) {
        break missingId;
      }

      id = R.id.no_finish_more;
      TextView noFinishMore = ViewBindings.findChildViewById(rootView, id);
      if (noFinishMore == null) {
        break missingId;
      }

      // Ids with digits, such as state0_count, map to fields like state0Count. The id constant and
      // the field type must both match the layout.
      id = R.id.state0_count;
      TextView state0Count = ViewBindings.findChildViewById(rootView, id);
      if (state0Count == null) {
        break missingId;
      }

      id = R.id.state0_layout;
      LinearLayout state0Layout = ViewBindings.findChildViewById(rootView, id);
      if (state0Layout == null) {
        break missingId;
      }

      id = R.id.state1_count;
      TextView state1Count = ViewBindings.findChildViewById(rootView, id);
      if (state1Count == null) {
        break missingId;
      }

      id = R.id.state1_layout;
      LinearLayout state1Layout = ViewBindings.findChildViewById(rootView, id);
      if (state1Layout == null) {
        break missingId;
      }

      id = R.id.state2_count;
      TextView state2Count = ViewBindings.findChildViewById(rootView, id);
      if (state2Count == null) {
        break missingId;
      }

      id = R.id.state2_layout;
      LinearLayout state2Layout = ViewBindings.findChildViewById(rootView, id);
      if (state2Layout == null) {
        break missingId;
      }

      id = R.id.summary_view;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_more;
      TextView userMore = ViewBindings.findChildViewById(rootView, id);
      if (userMore == null) {
        break missingId;
      }

      id = R.id.xiangmubu_count;
      TextView xiangmubuCount = ViewBindings.findChildViewById(rootView, id);
      if (xiangmubuCount == null) {
        break missingId;
      }

      id = R.id.xiangmubu_layout;
      LinearLayout xiangmubuLayout = ViewBindings.findChildViewById(rootView, id);
      if (xiangmubuLayout == null) {
        break missingId;
      }

      id = R.id.xiangmubu_money;
      TextView xiangmubuMoney = ViewBindings.findChildViewById(rootView, id);
      if (xiangmubuMoney == null) {
        break missingId;
      }

      // The zhibiao0 and zhibiao1 lookups run last among the grouped views. A missing view in an
      // earlier group is reported before any of these is checked.
      id = R.id.zhibiao0_count;
      TextView zhibiao0Count = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao0Count == null) {
        break missingId;
      }

      id = R.id.zhibiao0_layout;
      LinearLayout zhibiao0Layout = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao0Layout == null) {
        break missingId;
      }

      id = R.id.zhibiao0_money;
      TextView zhibiao0Money = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao0Money == null) {
        break missingId;
      }

      id = R.id.zhibiao1_count;
      TextView zhibiao1Count = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao1Count == null) {
        break missingId;
      }

      id = R.id.zhibiao1_layout;
      LinearLayout zhibiao1Layout = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao1Layout == null) {
        break missingId;
      }

      id = R.id.zhibiao1_money;
      TextView zhibiao1Money = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao1Money == null) {
        break missingId;
      }

      // Reached only when all lookups have found a view. The cast of rootView happens here, after
      // the id checks, so a non-LinearLayout root fails with ClassCastException.
      return new KanbanJixieLayoutBinding((LinearLayout) rootView, chartView, detailView,
          fenbaofangCount, fenbaofangLayout, fenbaofangMoney, historyDate, jianshedanweiCount,
          jianshedanweiLayout, jianshedanweiMoney, jixieCurrentTab, jixieHistoryDateLayout,
          jixieHistoryTab, jixieListArrow, jixieNotDoneListArrow, moreButton, noFinishContainer,
          noFinishCount, noFinishLayout, noFinishMore, state0Count, state0Layout, state1Count,
          state1Layout, state2Count, state2Layout, summaryView, titleView, userContainer,
          userLayout, userMore, xiangmubuCount, xiangmubuLayout, xiangmubuMoney, zhibiao0Count,
          zhibiao0Layout, zhibiao0Money, zhibiao1Count, zhibiao1Layout, zhibiao1Money);
    }
    // getResourceName maps the int id to package:type/entry form, e.g.
    // <package>:id/fenbaofang_count for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any absent required view and not caught here, so it reaches callers of bind and
    // of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_gongchou_tongji layout: a FrameLayout root and twenty-two
 * child views. Among them are two RecyclerViews, a LineChart, day, week and month tab texts, and
 * pairs of label and value TextViews. inflate inflates the layout and passes its root to bind,
 * which finds the children by id one at a time, in alphabetical order of their ids. bind
 * constructs the binding only when all twenty-two are present; the first absent one ends the
 * search and is reported in a NullPointerException. The binding holds no logic beyond these final
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_gongchou_tongji; its root is a FrameLayout.
 */
public final class ActivityGongchouTongjiBinding implements ViewBinding {
  /**
   * This view is supplied to bind rather than found by id, and bind casts it to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is one of two RecyclerView fields. Because their types match, they are told apart only by
   * id: calendar_recycler_view versus user_recycler_view.
   */
  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dayTab;

  /**
   * editManager is the only EditText in this binding; every other text field is a TextView.
   */
  @NonNull
  public final EditText editManager;

  /**
   * finishCountLabel and finishCountText are separate TextViews, each found by its own id. The
   * same holds for the money and workerCount pairs.
   */
  @NonNull
  public final TextView finishCountLabel;

  @NonNull
  public final TextView finishCountText;

  /**
   * Typed as LineChart; if the view under line_chart were another class, the generic lookup in
   * bind would throw ClassCastException.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView moneyLabel;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView monthTab;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView nameText;

  /**
   * nextMonthButton and prevMonthButton are TextViews. Nothing here sets listeners; the binding
   * only holds references.
   */
  @NonNull
  public final TextView nextMonthButton;

  @NonNull
  public final TextView prevMonthButton;

  @NonNull
  public final LinearLayout selectManagerButton;

  @NonNull
  public final TextView selectedManagerText;

  /**
   * userListLayout is a FrameLayout child, separate from the FrameLayout root.
   */
  @NonNull
  public final FrameLayout userListLayout;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final TextView weekTab;

  @NonNull
  public final TextView workerCountLabel;

  @NonNull
  public final TextView workerCountText;

  /**
   * Takes twenty-three parameters, one per field, and bind passes them in the same order as the
   * field declarations.
   */
  private ActivityGongchouTongjiBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView calendarRecyclerView, @NonNull LinearLayout dataLayout,
      @NonNull LinearLayout dateLayout, @NonNull TextView dayTab, @NonNull EditText editManager,
      @NonNull TextView finishCountLabel, @NonNull TextView finishCountText,
      @NonNull LineChart lineChart, @NonNull TextView moneyLabel, @NonNull TextView moneyText,
      @NonNull TextView monthTab, @NonNull TextView monthText, @NonNull TextView nameText,
      @NonNull TextView nextMonthButton, @NonNull TextView prevMonthButton,
      @NonNull LinearLayout selectManagerButton, @NonNull TextView selectedManagerText,
      @NonNull FrameLayout userListLayout, @NonNull RecyclerView userRecyclerView,
      @NonNull TextView weekTab, @NonNull TextView workerCountLabel,
      @NonNull TextView workerCountText) {
    this.rootView = rootView;
    this.calendarRecyclerView = calendarRecyclerView;
    this.dataLayout = dataLayout;
    this.dateLayout = dateLayout;
    this.dayTab = dayTab;
    this.editManager = editManager;
    this.finishCountLabel = finishCountLabel;
    this.finishCountText = finishCountText;
    this.lineChart = lineChart;
    this.moneyLabel = moneyLabel;
    this.moneyText = moneyText;
    this.monthTab = monthTab;
    this.monthText = monthText;
    this.nameText = nameText;
    this.nextMonthButton = nextMonthButton;
    this.prevMonthButton = prevMonthButton;
    this.selectManagerButton = selectManagerButton;
    this.selectedManagerText = selectedManagerText;
    this.userListLayout = userListLayout;
    this.userRecyclerView = userRecyclerView;
    this.weekTab = weekTab;
    this.workerCountLabel = workerCountLabel;
    this.workerCountText = workerCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGongchouTongjiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGongchouTongjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. With attachToParent true it must be
    // non-null, because addView follows.
    View root = inflater.inflate(R.layout.activity_gongchou_tongji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGongchouTongjiBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the failed view. For example,
    // it is R.id.line_chart when the seven lookups before it succeeded.
    int id;
    // Each break jumps past the return to the exception code below, so the return runs only when
    // no lookup failed.
    missingId: {
      // findChildViewById searches beneath rootView, not rootView itself, so none of these ids may
      // be on the root.
      id = R.id.calendar_recycler_view;
      RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.day_tab;
      TextView dayTab = ViewBindings.findChildViewById(rootView, id);
      if (dayTab == null) {
        break missingId;
      }

      id = R.id.edit_manager;
      EditText editManager = ViewBindings.findChildViewById(rootView, id);
      if (editManager == null) {
        break missingId;
      }

      id = R.id.finish_count_label;
      TextView finishCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (finishCountLabel == null) {
        break missingId;
      }

      id = R.id.finish_count_text;
      TextView finishCountText = ViewBindings.findChildViewById(rootView, id);
      if (finishCountText == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.money_label;
      TextView moneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (moneyLabel == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.month_tab;
      TextView monthTab = ViewBindings.findChildViewById(rootView, id);
      if (monthTab == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.next_month_button;
      TextView nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.prev_month_button;
      TextView prevMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (prevMonthButton == null) {
        break missingId;
      }

      // select_manager_button comes before selected_manager_text in lookup order, so a layout
      // lacking both reports select_manager_button.
      id = R.id.select_manager_button;
      LinearLayout selectManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (selectManagerButton == null) {
        break missingId;
      }

      id = R.id.selected_manager_text;
      TextView selectedManagerText = ViewBindings.findChildViewById(rootView, id);
      if (selectedManagerText == null) {
        break missingId;
      }

      id = R.id.user_list_layout;
      FrameLayout userListLayout = ViewBindings.findChildViewById(rootView, id);
      if (userListLayout == null) {
        break missingId;
      }

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.week_tab;
      TextView weekTab = ViewBindings.findChildViewById(rootView, id);
      if (weekTab == null) {
        break missingId;
      }

      id = R.id.worker_count_label;
      TextView workerCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (workerCountLabel == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all twenty-two required views are known to be
      // non-null.
      id = R.id.worker_count_text;
      TextView workerCountText = ViewBindings.findChildViewById(rootView, id);
      if (workerCountText == null) {
        break missingId;
      }

      // The cast to FrameLayout matches getRoot's return type; a root of another type fails with
      // ClassCastException.
      return new ActivityGongchouTongjiBinding((FrameLayout) rootView, calendarRecyclerView,
          dataLayout, dateLayout, dayTab, editManager, finishCountLabel, finishCountText, lineChart,
          moneyLabel, moneyText, monthTab, monthText, nameText, nextMonthButton, prevMonthButton,
          selectManagerButton, selectedManagerText, userListLayout, userRecyclerView, weekTab,
          workerCountLabel, workerCountText);
    }
    // The resource name of the failed id, such as <package>:id/week_tab, is appended to a fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

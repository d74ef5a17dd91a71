/*
 * Holds typed references to the views of the kaoqin_tongji layout, so callers reach the chart,
 * lists, buttons and text fields without looking them up again. Each inflate method builds the
 * layout and passes its root to bind. bind finds each required child by ID and hands them all to
 * the private constructor at once. It either returns a binding with every field set or throws, so
 * no field is ever null.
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
 * Binding for R.layout.kaoqin_tongji; its root is a FrameLayout.
 */
public final class KaoqinTongjiBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the view it receives to FrameLayout, so any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView attendanceLabel;

  @NonNull
  public final TextView btnDay;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnNextMonth;

  @NonNull
  public final TextView btnPrevMonth;

  @NonNull
  public final LinearLayout btnUserFilter;

  @NonNull
  public final TextView btnWeek;

  /**
   * A LineChart from the MPAndroidChart library. bind only requires it under R.id.chart and sets
   * no data or styling on it.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView currentUserName;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final RecyclerView dateRecycler;

  @NonNull
  public final TextView detailUserCount;

  @NonNull
  public final TextView detailWorkerCount;

  @NonNull
  public final EditText editManager;

  @NonNull
  public final LinearLayout leftDataLayout;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView selectedUserName;

  @NonNull
  public final TextView shiftLabel1;

  @NonNull
  public final TextView shiftLabel2;

  @NonNull
  public final FrameLayout userPickerLayout;

  @NonNull
  public final RecyclerView userRecycler;

  @NonNull
  public final TextView workLabel;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is a
   * non-null view under the root.
   */
  private KaoqinTongjiBinding(@NonNull FrameLayout rootView, @NonNull TextView attendanceLabel,
      @NonNull TextView btnDay, @NonNull TextView btnMonth, @NonNull TextView btnNextMonth,
      @NonNull TextView btnPrevMonth, @NonNull LinearLayout btnUserFilter,
      @NonNull TextView btnWeek, @NonNull LineChart chart, @NonNull TextView currentUserName,
      @NonNull LinearLayout dateLayout, @NonNull RecyclerView dateRecycler,
      @NonNull TextView detailUserCount, @NonNull TextView detailWorkerCount,
      @NonNull EditText editManager, @NonNull LinearLayout leftDataLayout,
      @NonNull TextView monthText, @NonNull TextView selectedUserName,
      @NonNull TextView shiftLabel1, @NonNull TextView shiftLabel2,
      @NonNull FrameLayout userPickerLayout, @NonNull RecyclerView userRecycler,
      @NonNull TextView workLabel) {
    this.rootView = rootView;
    this.attendanceLabel = attendanceLabel;
    this.btnDay = btnDay;
    this.btnMonth = btnMonth;
    this.btnNextMonth = btnNextMonth;
    this.btnPrevMonth = btnPrevMonth;
    this.btnUserFilter = btnUserFilter;
    this.btnWeek = btnWeek;
    this.chart = chart;
    this.currentUserName = currentUserName;
    this.dateLayout = dateLayout;
    this.dateRecycler = dateRecycler;
    this.detailUserCount = detailUserCount;
    this.detailWorkerCount = detailWorkerCount;
    this.editManager = editManager;
    this.leftDataLayout = leftDataLayout;
    this.monthText = monthText;
    this.selectedUserName = selectedUserName;
    this.shiftLabel1 = shiftLabel1;
    this.shiftLabel2 = shiftLabel2;
    this.userPickerLayout = userPickerLayout;
    this.userRecycler = userRecycler;
    this.workLabel = workLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height attributes are not
   * turned into LayoutParams here.
   */
  @NonNull
  public static KaoqinTongjiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KaoqinTongjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams for that
    // parent while still returning the layout root. With true, inflate would return the parent,
    // and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.kaoqin_tongji, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KaoqinTongjiBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so after a failed lookup it still names that ID for the
    // error message.
    int id;
    // A labeled block instead of nested ifs. Each failed lookup breaks out of it, skipping the
    // return and landing on the throw, so the error path is written once.
    missingId: {
      // IDs are checked in alphabetical order of their names, not layout order. When several are
      // absent, the exception names the alphabetically first one.
      id = R.id.attendance_label;
      // Returns null when nothing under rootView has this ID. The result is cast to TextView at
      // the assignment, so a view of another class under this ID throws a ClassCastException.
      TextView attendanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLabel == null) {
        break missingId;
      }

      id = R.id.btn_day;
      TextView btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btn_month;
      TextView btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btn_next_month;
      TextView btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btn_prev_month;
      TextView btnPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevMonth == null) {
        break missingId;
      }

      id = R.id.btn_user_filter;
      LinearLayout btnUserFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnUserFilter == null) {
        break missingId;
      }

      id = R.id.btn_week;
      TextView btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.current_user_name;
      TextView currentUserName = ViewBindings.findChildViewById(rootView, id);
      if (currentUserName == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_recycler;
      RecyclerView dateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dateRecycler == null) {
        break missingId;
      }

      id = R.id.detail_user_count;
      TextView detailUserCount = ViewBindings.findChildViewById(rootView, id);
      if (detailUserCount == null) {
        break missingId;
      }

      id = R.id.detail_worker_count;
      TextView detailWorkerCount = ViewBindings.findChildViewById(rootView, id);
      if (detailWorkerCount == null) {
        break missingId;
      }

      id = R.id.edit_manager;
      EditText editManager = ViewBindings.findChildViewById(rootView, id);
      if (editManager == null) {
        break missingId;
      }

      id = R.id.left_data_layout;
      LinearLayout leftDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftDataLayout == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.selected_user_name;
      TextView selectedUserName = ViewBindings.findChildViewById(rootView, id);
      if (selectedUserName == null) {
        break missingId;
      }

      id = R.id.shift_label1;
      TextView shiftLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (shiftLabel1 == null) {
        break missingId;
      }

      id = R.id.shift_label2;
      TextView shiftLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (shiftLabel2 == null) {
        break missingId;
      }

      id = R.id.user_picker_layout;
      FrameLayout userPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPickerLayout == null) {
        break missingId;
      }

      id = R.id.user_recycler;
      RecyclerView userRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userRecycler == null) {
        break missingId;
      }

      id = R.id.work_label;
      TextView workLabel = ViewBindings.findChildViewById(rootView, id);
      if (workLabel == null) {
        break missingId;
      }

      return new KaoqinTongjiBinding((FrameLayout) rootView, attendanceLabel, btnDay, btnMonth,
          btnNextMonth, btnPrevMonth, btnUserFilter, btnWeek, chart, currentUserName, dateLayout,
          dateRecycler, detailUserCount, detailWorkerCount, editManager, leftDataLayout, monthText,
          selectedUserName, shiftLabel1, shiftLabel2, userPickerLayout, userRecycler, workLabel);
    }
    // For example, if btn_day is absent, id still equals R.id.btn_day when the block is left, so
    // the name ends in id/btn_day. This local does not clash with the label, because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps direct references to the eleven child views of the kaoqin_shenhe layout and its
 * FrameLayout root, among them a RecyclerView, an EditText and a nested FrameLayout. The inflate
 * overloads build the view tree and pass it to bind. bind looks up every child by id in a fixed
 * order and, only when all are present, builds the instance through the private constructor. The
 * first id that cannot be found ends bind with a NullPointerException naming it.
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

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.kaoqin_shenhe; its root is a FrameLayout.
 */
public final class KaoqinShenheBinding implements ViewBinding {
  /**
   * Unlike the other views, the root is never looked up. bind casts the view it was given to
   * FrameLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as RecyclerView, so the view with id calendar_list must be a RecyclerView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final TextView memberSummary;

  @NonNull
  public final FrameLayout modifyLayout;

  @NonNull
  public final TextView monthSummary;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView prevMonth;

  @NonNull
  public final TextView submit;

  /**
   * The only EditText here; bind types the work_input lookup to match.
   */
  @NonNull
  public final EditText workInput;

  private KaoqinShenheBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView calendarList,
      @NonNull TextView dateText, @NonNull LinearLayout memberContainer,
      @NonNull TextView memberSummary, @NonNull FrameLayout modifyLayout,
      @NonNull TextView monthSummary, @NonNull TextView monthText, @NonNull TextView nextMonth,
      @NonNull TextView prevMonth, @NonNull TextView submit, @NonNull EditText workInput) {
    this.rootView = rootView;
    this.calendarList = calendarList;
    this.dateText = dateText;
    this.memberContainer = memberContainer;
    this.memberSummary = memberSummary;
    this.modifyLayout = modifyLayout;
    this.monthSummary = monthSummary;
    this.monthText = monthText;
    this.nextMonth = nextMonth;
    this.prevMonth = prevMonth;
    this.submit = submit;
    this.workInput = workInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KaoqinShenheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KaoqinShenheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout, not the parent. The explicit
    // addView then attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kaoqin_shenhe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KaoqinShenheBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out with id still holding the id just tried, so the code after the
    // block runs only for a missing view.
    missingId: {
      id = R.id.calendar_list;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.member_container;
      LinearLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.member_summary;
      TextView memberSummary = ViewBindings.findChildViewById(rootView, id);
      if (memberSummary == null) {
        break missingId;
      }

      id = R.id.modify_layout;
      FrameLayout modifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyLayout == null) {
        break missingId;
      }

      id = R.id.month_summary;
      TextView monthSummary = ViewBindings.findChildViewById(rootView, id);
      if (monthSummary == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.next_month;
      TextView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.prev_month;
      TextView prevMonth = ViewBindings.findChildViewById(rootView, id);
      if (prevMonth == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.work_input;
      EditText workInput = ViewBindings.findChildViewById(rootView, id);
      if (workInput == null) {
        break missingId;
      }

      return new KaoqinShenheBinding((FrameLayout) rootView, calendarList, dateText,
          memberContainer, memberSummary, modifyLayout, monthSummary, monthText, nextMonth,
          prevMonth, submit, workInput);
    }
    // Example: if calendar_list and date_text exist but member_container does not, the message
    // names member_container's resource and the other eight ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

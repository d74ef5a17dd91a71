/*
 * Exposes the ten required child views of the activity_jizhang layout, whose root is a
 * LinearLayout, as typed final fields. Callers either inflate through an inflate method or wrap an
 * existing tree with bind. Both paths end in bind, which searches the ten ids in order. It either
 * builds the instance or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_jizhang; its root is a LinearLayout.
 */
public final class ActivityJizhangBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView previousMonth;

  /**
   * Declared as EditText, so bind casts the found view on assignment. A view of another class
   * under price_input throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final EditText priceInput;

  @NonNull
  public final TextView recordCount;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView yearMonthText;

  /**
   * Private: reached only from bind once all ten lookups returned non-null, so every field is set
   * and non-null.
   */
  private ActivityJizhangBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView calendarList,
      @NonNull TextView monthText, @NonNull TextView nextMonth, @NonNull TextView previousMonth,
      @NonNull EditText priceInput, @NonNull TextView recordCount, @NonNull TextView submitButton,
      @NonNull TitleBar titleBar, @NonNull TextView totalAmount, @NonNull TextView yearMonthText) {
    this.rootView = rootView;
    this.calendarList = calendarList;
    this.monthText = monthText;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
    this.priceInput = priceInput;
    this.recordCount = recordCount;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
    this.totalAmount = totalAmount;
    this.yearMonthText = yearMonthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJizhangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root therefore gets no container LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJizhangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned View is the layout root that bind expects.
    // Attaching, if requested, happens separately.
    View root = inflater.inflate(R.layout.activity_jizhang, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJizhangBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the error path below with id still set to the id just tried. For
    // example, if next_month is missing, calendar_list and month_text were found but the message
    // names next_month and the later seven ids are not searched.
    missingId: {
      id = R.id.calendar_list;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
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

      id = R.id.previous_month;
      TextView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.price_input;
      EditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.record_count;
      TextView recordCount = ViewBindings.findChildViewById(rootView, id);
      if (recordCount == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.year_month_text;
      TextView yearMonthText = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthText == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after every child was found. Another root class
      // gives ClassCastException here.
      return new ActivityJizhangBinding((LinearLayout) rootView, calendarList, monthText, nextMonth,
          previousMonth, priceInput, recordCount, submitButton, titleBar, totalAmount,
          yearMonthText);
    }
    // Resolves the failing id to its resource name for the message. This throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the ten views of R.layout.activity_banzu_daka_detail that sit under its LinearLayout
 * root, keeping them with the root in final fields. Both inflate overloads create the tree and
 * call bind. bind searches for each ID in alphabetical order, from banzu_date to toolbar, and
 * throws a NullPointerException with the resource name of the first one missing. If all are found,
 * it passes them to the private constructor.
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

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_banzu_daka_detail; its root is a LinearLayout.
 */
public final class ActivityBanzuDakaDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView banzuDate;

  @NonNull
  public final RecyclerView calendarView;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView prevBtn;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final LinearLayout tongjiContainer;

  /**
   * Typed as TitleBar although its ID is toolbar; bind looks it up as that type.
   */
  @NonNull
  public final TitleBar toolbar;

  /**
   * Only bind calls this, and it must keep this argument order, since the seven TextView
   * parameters could be swapped without a compile error.
   */
  private ActivityBanzuDakaDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView banzuDate, @NonNull RecyclerView calendarView, @NonNull TextView dateTitle,
      @NonNull TextView nextBtn, @NonNull TextView numTv, @NonNull TextView prevBtn,
      @NonNull TextView submitBtn, @NonNull TextView summaryTv,
      @NonNull LinearLayout tongjiContainer, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.banzuDate = banzuDate;
    this.calendarView = calendarView;
    this.dateTitle = dateTitle;
    this.nextBtn = nextBtn;
    this.numTv = numTv;
    this.prevBtn = prevBtn;
    this.submitBtn = submitBtn;
    this.summaryTv = summaryTv;
    this.tongjiContainer = tongjiContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBanzuDakaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBanzuDakaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root comes back rather than parent;
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_banzu_daka_detail, parent, false);
    // Attaching with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBanzuDakaDetailBinding bind(@NonNull View rootView) {
    // The last ID tried; after a break, it is the one whose lookup returned null.
    int id;
    missingId: {
      id = R.id.banzu_date;
      TextView banzuDate = ViewBindings.findChildViewById(rootView, id);
      if (banzuDate == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      RecyclerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      TextView prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.summary_tv;
      TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
      if (summaryTv == null) {
        break missingId;
      }

      id = R.id.tongji_container;
      LinearLayout tongjiContainer = ViewBindings.findChildViewById(rootView, id);
      if (tongjiContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all ten views were
      // found.
      return new ActivityBanzuDakaDetailBinding((LinearLayout) rootView, banzuDate, calendarView,
          dateTitle, nextBtn, numTv, prevBtn, submitBtn, summaryTv, tongjiContainer, toolbar);
    }
    // Example: if next_btn is absent, id equals R.id.next_btn, getResourceName gives its full
    // resource name, and num_tv through toolbar are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_edit_important tree, whose FrameLayout root holds twenty-three child views:
 * EditTexts, TextViews, LinearLayout and FrameLayout containers, a RecyclerView, two
 * RoundedImageViews, a TitleBar and one plain View. The two inflate overloads create the tree and
 * pass it to bind, which looks the ids up in alphabetical order and returns a filled instance only
 * if every one is present; the first absent id is named in a NullPointerException. The fields are
 * final references into that one tree, so every read reaches the live views.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_edit_important; its root is a FrameLayout.
 */
public final class ActivityEditImportantBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout assistantLayout;

  @NonNull
  public final TextView assistantNames;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView creatorAvatar;

  @NonNull
  public final TextView creatorName;

  @NonNull
  public final EditText desc;

  @NonNull
  public final EditText durationDays;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout endDateLayout;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final LinearLayout loopDay;

  /**
   * Typed as plain View, so any view class under loop_day_line satisfies bind and callers get only
   * View methods on it.
   */
  @NonNull
  public final View loopDayLine;

  @NonNull
  public final TextView loopDayText;

  @NonNull
  public final TextView monthLoop;

  @NonNull
  public final TextView noLoop;

  @NonNull
  public final LinearLayout respLayout;

  @NonNull
  public final TextView respName;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final EditText taskName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView weekLoop;

  /**
   * Private; bind passes all twenty-four references in this exact order, and since many neighbours
   * share a type (ten TextViews, three EditTexts) a reordering mistake would compile silently.
   */
  private ActivityEditImportantBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout assistantLayout, @NonNull TextView assistantNames,
      @NonNull RoundedImageView avatar, @NonNull RoundedImageView creatorAvatar,
      @NonNull TextView creatorName, @NonNull EditText desc, @NonNull EditText durationDays,
      @NonNull TextView endDate, @NonNull LinearLayout endDateLayout,
      @NonNull FrameLayout filterLayout, @NonNull RecyclerView filterList,
      @NonNull LinearLayout loopDay, @NonNull View loopDayLine, @NonNull TextView loopDayText,
      @NonNull TextView monthLoop, @NonNull TextView noLoop, @NonNull LinearLayout respLayout,
      @NonNull TextView respName, @NonNull TextView saveButton, @NonNull TextView submitButton,
      @NonNull EditText taskName, @NonNull TitleBar titleBar, @NonNull TextView weekLoop) {
    this.rootView = rootView;
    this.assistantLayout = assistantLayout;
    this.assistantNames = assistantNames;
    this.avatar = avatar;
    this.creatorAvatar = creatorAvatar;
    this.creatorName = creatorName;
    this.desc = desc;
    this.durationDays = durationDays;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.filterLayout = filterLayout;
    this.filterList = filterList;
    this.loopDay = loopDay;
    this.loopDayLine = loopDayLine;
    this.loopDayText = loopDayText;
    this.monthLoop = monthLoop;
    this.noLoop = noLoop;
    this.respLayout = respLayout;
    this.respName = respName;
    this.saveButton = saveButton;
    this.submitButton = submitButton;
    this.taskName = taskName;
    this.titleBar = titleBar;
    this.weekLoop = weekLoop;
  }

  /**
   * Returns the FrameLayout type rather than View, so callers get FrameLayout methods without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImportantBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImportantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's own FrameLayout root, not parent,
    // which is what bind casts; parent, when passed, only lends layout params. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_edit_important, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImportantBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-three guarded lookups share one exit: any null result breaks here, skipping the
    // constructor, with id holding the failed lookup's id.
    missingId: {
      id = R.id.assistant_layout;
      // findChildViewById searches the root's descendants only, not the root view itself.
      LinearLayout assistantLayout = ViewBindings.findChildViewById(rootView, id);
      if (assistantLayout == null) {
        break missingId;
      }

      id = R.id.assistant_names;
      TextView assistantNames = ViewBindings.findChildViewById(rootView, id);
      if (assistantNames == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The assignment casts to RoundedImageView, so an ordinary ImageView under avatar throws
      // ClassCastException instead of the missing-view message.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.desc;
      // desc, duration_days and task_name must each resolve to an EditText or subclass, since the
      // assignment casts each.
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.duration_days;
      EditText durationDays = ViewBindings.findChildViewById(rootView, id);
      if (durationDays == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_layout;
      LinearLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_list;
      // filter_list must be a RecyclerView; bind sets no adapter or layout manager on it.
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.loop_day;
      LinearLayout loopDay = ViewBindings.findChildViewById(rootView, id);
      if (loopDay == null) {
        break missingId;
      }

      id = R.id.loop_day_line;
      // No type check beyond View; only the presence of the id matters for this step.
      View loopDayLine = ViewBindings.findChildViewById(rootView, id);
      if (loopDayLine == null) {
        break missingId;
      }

      id = R.id.loop_day_text;
      TextView loopDayText = ViewBindings.findChildViewById(rootView, id);
      if (loopDayText == null) {
        break missingId;
      }

      id = R.id.month_loop;
      TextView monthLoop = ViewBindings.findChildViewById(rootView, id);
      if (monthLoop == null) {
        break missingId;
      }

      id = R.id.no_loop;
      TextView noLoop = ViewBindings.findChildViewById(rootView, id);
      if (noLoop == null) {
        break missingId;
      }

      id = R.id.resp_layout;
      LinearLayout respLayout = ViewBindings.findChildViewById(rootView, id);
      if (respLayout == null) {
        break missingId;
      }

      id = R.id.resp_name;
      TextView respName = ViewBindings.findChildViewById(rootView, id);
      if (respName == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.task_name;
      EditText taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.week_loop;
      // week_loop is the last check, so reaching the return means all twenty-three ids were found.
      TextView weekLoop = ViewBindings.findChildViewById(rootView, id);
      if (weekLoop == null) {
        break missingId;
      }

      // All twenty-three found views plus the cast root, in constructor order; a root that is not
      // a FrameLayout fails this cast with ClassCastException.
      return new ActivityEditImportantBinding((FrameLayout) rootView, assistantLayout,
          assistantNames, avatar, creatorAvatar, creatorName, desc, durationDays, endDate,
          endDateLayout, filterLayout, filterList, loopDay, loopDayLine, loopDayText, monthLoop,
          noLoop, respLayout, respName, saveButton, submitButton, taskName, titleBar, weekLoop);
    }
    // A layout lacking resp_name but with every earlier id present reaches here with id equal to
    // R.id.resp_name, giving a message that ends in id/resp_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

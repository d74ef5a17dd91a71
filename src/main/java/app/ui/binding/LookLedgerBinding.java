/*
 * Binds the look_ledger layout. It holds five LinearLayout rows, each with a matching TextView,
 * plus a FrameLayout, a RecyclerView named filterList and two TextViews named as buttons. inflate
 * builds the tree and passes the FrameLayout root to bind. bind resolves every ID in alphabetical
 * order and either returns a binding with all fields set or throws on the first absent one. The
 * class keeps only these final references and sets no text, listeners or adapters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for R.layout.look_ledger; its root is a FrameLayout.
 */
public final class LookLedgerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The applicant, start date, end date, fashengfang and fenbaofang entries each come as a
   * LinearLayout plus a TextView under separate IDs. Both halves of each pair are required, so a
   * layout with only one fails bind.
   */
  @NonNull
  public final LinearLayout applicantLayout;

  @NonNull
  public final TextView applicantText;

  /**
   * downloadButton and lookButton are typed as TextView, not Button, so only TextView methods are
   * available on them without a cast.
   */
  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final LinearLayout endDateLayout;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final LinearLayout fashengfangLayout;

  @NonNull
  public final TextView fashengfangText;

  @NonNull
  public final LinearLayout fenbaofangLayout;

  @NonNull
  public final TextView fenbaofangText;

  /**
   * filterLayout is a FrameLayout and filterList a RecyclerView. No adapter or layout manager is
   * attached here.
   */
  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView lookButton;

  @NonNull
  public final LinearLayout startDateLayout;

  @NonNull
  public final TextView startDateText;

  /**
   * Private, so the only way to obtain an instance is bind, which supplies non-null views for
   * every parameter.
   */
  private LookLedgerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout applicantLayout,
      @NonNull TextView applicantText, @NonNull TextView downloadButton,
      @NonNull LinearLayout endDateLayout, @NonNull TextView endDateText,
      @NonNull LinearLayout fashengfangLayout, @NonNull TextView fashengfangText,
      @NonNull LinearLayout fenbaofangLayout, @NonNull TextView fenbaofangText,
      @NonNull FrameLayout filterLayout, @NonNull RecyclerView filterList,
      @NonNull TextView lookButton, @NonNull LinearLayout startDateLayout,
      @NonNull TextView startDateText) {
    this.rootView = rootView;
    this.applicantLayout = applicantLayout;
    this.applicantText = applicantText;
    this.downloadButton = downloadButton;
    this.endDateLayout = endDateLayout;
    this.endDateText = endDateText;
    this.fashengfangLayout = fashengfangLayout;
    this.fashengfangText = fashengfangText;
    this.fenbaofangLayout = fenbaofangLayout;
    this.fenbaofangText = fenbaofangText;
    this.filterLayout = filterLayout;
    this.filterList = filterList;
    this.lookButton = lookButton;
    this.startDateLayout = startDateLayout;
    this.startDateText = startDateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * parent.
   */
  @NonNull
  public static LookLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout root, not the parent,
    // and bind searches and casts the right view.
    View root = inflater.inflate(R.layout.look_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookLedgerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // single throw below.
    missingId: {
      id = R.id.applicant_layout;
      // The found view is cast to LinearLayout at the assignment, so a different widget class
      // under applicant_layout throws a ClassCastException, not the NullPointerException below.
      LinearLayout applicantLayout = ViewBindings.findChildViewById(rootView, id);
      if (applicantLayout == null) {
        break missingId;
      }

      id = R.id.applicant_text;
      TextView applicantText = ViewBindings.findChildViewById(rootView, id);
      if (applicantText == null) {
        break missingId;
      }

      id = R.id.download_button;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.end_date_layout;
      LinearLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.fashengfang_layout;
      LinearLayout fashengfangLayout = ViewBindings.findChildViewById(rootView, id);
      if (fashengfangLayout == null) {
        break missingId;
      }

      id = R.id.fashengfang_text;
      TextView fashengfangText = ViewBindings.findChildViewById(rootView, id);
      if (fashengfangText == null) {
        break missingId;
      }

      id = R.id.fenbaofang_layout;
      LinearLayout fenbaofangLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenbaofangLayout == null) {
        break missingId;
      }

      id = R.id.fenbaofang_text;
      TextView fenbaofangText = ViewBindings.findChildViewById(rootView, id);
      if (fenbaofangText == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.look_button;
      TextView lookButton = ViewBindings.findChildViewById(rootView, id);
      if (lookButton == null) {
        break missingId;
      }

      id = R.id.start_date_layout;
      LinearLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. The root is cast to FrameLayout here, so a
      // wrong root type is reported only once every child exists.
      return new LookLedgerBinding((FrameLayout) rootView, applicantLayout, applicantText,
          downloadButton, endDateLayout, endDateText, fashengfangLayout, fashengfangText,
          fenbaofangLayout, fenbaofangText, filterLayout, filterList, lookButton, startDateLayout,
          startDateText);
    }
    // id keeps the value of the failed lookup. For example, if filter_list is missing, the message
    // ends in id/filter_list, even if start_date_text is missing too, since that ID is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

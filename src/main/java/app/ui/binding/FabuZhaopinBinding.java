/*
 * Holds direct references to the views of one form-like layout with a FrameLayout root: 21 child
 * views, among them seven EditText inputs, three type tabs, paired day and unit tabs and layouts,
 * a TitleBar and a RecyclerView. Callers get an instance from inflate, which builds the tree, or
 * from bind, which wraps an existing tree. bind is the only caller of the private constructor, so
 * each instance has every child view present. If a child view is absent, bind throws a
 * NullPointerException with the name of the first missing id.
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
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.fabu_zhaopin; its root is a FrameLayout.
 */
public final class FabuZhaopinBinding implements ViewBinding {
  /**
   * getRoot returns this reference unchanged. bind obtains it by casting the view it is given, so
   * a root that is not a FrameLayout makes bind fail with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RecyclerView titleList;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText unitMoneyInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final EditText projectQuantityInput;

  @NonNull
  public final EditText projectTimeInput;

  @NonNull
  public final EditText dayMoneysInput;

  @NonNull
  public final EditText employCountInput;

  @NonNull
  public final TextView dayWorkTab;

  @NonNull
  public final TextView unitWorkTab;

  @NonNull
  public final LinearLayout dayWorkLayout;

  @NonNull
  public final LinearLayout unitWorkLayout;

  @NonNull
  public final LinearLayout stationLayout;

  @NonNull
  public final TextView stationText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView leftTypeTab;

  @NonNull
  public final TextView middleTypeTab;

  @NonNull
  public final TextView rightTypeTab;

  /**
   * The constructor only stores references. Since it is private and only bind calls it, no caller
   * can build an instance with a null view.
   */
  private FabuZhaopinBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull RecyclerView titleList, @NonNull FrameLayout titleLayout, @NonNull EditText addressInput, @NonNull EditText unitMoneyInput,
      @NonNull EditText contentInput, @NonNull EditText projectQuantityInput, @NonNull EditText projectTimeInput, @NonNull EditText dayMoneysInput,
      @NonNull EditText employCountInput, @NonNull TextView dayWorkTab, @NonNull TextView unitWorkTab, @NonNull LinearLayout dayWorkLayout,
      @NonNull LinearLayout unitWorkLayout, @NonNull LinearLayout stationLayout, @NonNull TextView stationText, @NonNull TextView submitButton,
      @NonNull TitleBar titleBar, @NonNull TextView leftTypeTab, @NonNull TextView middleTypeTab, @NonNull TextView rightTypeTab) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.titleList = titleList;
    this.titleLayout = titleLayout;
    this.addressInput = addressInput;
    this.unitMoneyInput = unitMoneyInput;
    this.contentInput = contentInput;
    this.projectQuantityInput = projectQuantityInput;
    this.projectTimeInput = projectTimeInput;
    this.dayMoneysInput = dayMoneysInput;
    this.employCountInput = employCountInput;
    this.dayWorkTab = dayWorkTab;
    this.unitWorkTab = unitWorkTab;
    this.dayWorkLayout = dayWorkLayout;
    this.unitWorkLayout = unitWorkLayout;
    this.stationLayout = stationLayout;
    this.stationText = stationText;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
    this.leftTypeTab = leftTypeTab;
    this.middleTypeTab = middleTypeTab;
    this.rightTypeTab = rightTypeTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabuZhaopinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params from a container
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabuZhaopinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call passes false even when attachToParent is true. If LayoutInflater attaches the view
    // itself, it returns the parent, and bind would then receive the parent instead of the
    // layout's own root. Passing parent here still lets it generate layout params for the new
    // root.
    View root = inflater.inflate(R.layout.fabu_zhaopin, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and then parent must be non-null for
      // addView to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabuZhaopinBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its value survives a break out of it and can be
    // used to build the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first null breaks out at once. With several
      // views missing, only the earliest in this order is reported. For example, if both
      // title_list and submit_button are absent, the message names title_list.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title_list;
      RecyclerView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.unit_money_input;
      EditText unitMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (unitMoneyInput == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.project_quantity_input;
      EditText projectQuantityInput = ViewBindings.findChildViewById(rootView, id);
      if (projectQuantityInput == null) {
        break missingId;
      }

      id = R.id.project_time_input;
      EditText projectTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (projectTimeInput == null) {
        break missingId;
      }

      id = R.id.day_moneys_input;
      EditText dayMoneysInput = ViewBindings.findChildViewById(rootView, id);
      if (dayMoneysInput == null) {
        break missingId;
      }

      id = R.id.employ_count_input;
      EditText employCountInput = ViewBindings.findChildViewById(rootView, id);
      if (employCountInput == null) {
        break missingId;
      }

      id = R.id.day_work_tab;
      TextView dayWorkTab = ViewBindings.findChildViewById(rootView, id);
      if (dayWorkTab == null) {
        break missingId;
      }

      id = R.id.unit_work_tab;
      TextView unitWorkTab = ViewBindings.findChildViewById(rootView, id);
      if (unitWorkTab == null) {
        break missingId;
      }

      id = R.id.day_work_layout;
      LinearLayout dayWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayWorkLayout == null) {
        break missingId;
      }

      id = R.id.unit_work_layout;
      LinearLayout unitWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitWorkLayout == null) {
        break missingId;
      }

      id = R.id.station_layout;
      LinearLayout stationLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationLayout == null) {
        break missingId;
      }

      id = R.id.station_text;
      TextView stationText = ViewBindings.findChildViewById(rootView, id);
      if (stationText == null) {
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

      id = R.id.left_type_tab;
      TextView leftTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (leftTypeTab == null) {
        break missingId;
      }

      id = R.id.middle_type_tab;
      TextView middleTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (middleTypeTab == null) {
        break missingId;
      }

      id = R.id.right_type_tab;
      TextView rightTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (rightTypeTab == null) {
        break missingId;
      }

      // Arguments are positional and several share a type: eleven are TextView or EditText, and
      // three are LinearLayout. Swapping two of them would compile and assign a view to the wrong
      // field, so this order must match the constructor's parameter list.
      return new FabuZhaopinBinding((FrameLayout) rootView, cancelButton, titleList, titleLayout, addressInput, unitMoneyInput, contentInput, projectQuantityInput, projectTimeInput, dayMoneysInput, employCountInput, dayWorkTab, unitWorkTab, dayWorkLayout,
          unitWorkLayout, stationLayout, stationText, submitButton, titleBar, leftTypeTab, middleTypeTab, rightTypeTab);
    }
    // Reached only through a break. getResourceName gives the full resource name for id, so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

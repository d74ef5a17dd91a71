/*
 * Binds the activity_modify_zhaopin layout, whose root is a FrameLayout, and exposes twenty
 * required children: EditText inputs, TextView tabs and buttons, LinearLayout sections, a
 * TitleBar, a FrameLayout and a RecyclerView. inflate creates the tree, optionally adds it to a
 * parent, and passes the root to bind. bind resolves the ids one by one in alphabetical order and
 * throws at the first one not found. Otherwise it builds the instance through the private
 * constructor, which only stores the references.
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
 * Binding for R.layout.activity_modify_zhaopin; its root is a FrameLayout.
 */
public final class ActivityModifyZhaopinBinding implements ViewBinding {
  /**
   * bind casts the passed root to FrameLayout, so the layout's root element must be a FrameLayout;
   * any other type throws ClassCastException once all children are found.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final EditText dayMoneysInput;

  @NonNull
  public final LinearLayout dayWorkLayout;

  @NonNull
  public final TextView dayWorkTab;

  @NonNull
  public final EditText employCountInput;

  @NonNull
  public final TextView leftTypeTab;

  @NonNull
  public final TextView middleTypeTab;

  @NonNull
  public final EditText projectQuantityInput;

  @NonNull
  public final EditText projectTimeInput;

  @NonNull
  public final TextView rightTypeTab;

  @NonNull
  public final LinearLayout stationLayout;

  @NonNull
  public final TextView stationText;

  @NonNull
  public final TextView submitButton;

  /**
   * TitleBar comes from the app's widget package. The view under title_bar must be of that type,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * A FrameLayout child found by the title_layout id, separate from rootView even though the two
   * share a type.
   */
  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final RecyclerView titleList;

  @NonNull
  public final EditText unitMoneyInput;

  @NonNull
  public final LinearLayout unitWorkLayout;

  @NonNull
  public final TextView unitWorkTab;

  /**
   * Takes its parameters in the same order as the fields, and bind passes them by position.
   * Several share a type, such as the seven EditTexts, so swapping two of them would still compile
   * but would store the wrong view in a field.
   */
  private ActivityModifyZhaopinBinding(@NonNull FrameLayout rootView,
      @NonNull EditText addressInput, @NonNull EditText contentInput,
      @NonNull EditText dayMoneysInput, @NonNull LinearLayout dayWorkLayout,
      @NonNull TextView dayWorkTab, @NonNull EditText employCountInput,
      @NonNull TextView leftTypeTab, @NonNull TextView middleTypeTab,
      @NonNull EditText projectQuantityInput, @NonNull EditText projectTimeInput,
      @NonNull TextView rightTypeTab, @NonNull LinearLayout stationLayout,
      @NonNull TextView stationText, @NonNull TextView submitButton, @NonNull TitleBar titleBar,
      @NonNull FrameLayout titleLayout, @NonNull RecyclerView titleList,
      @NonNull EditText unitMoneyInput, @NonNull LinearLayout unitWorkLayout,
      @NonNull TextView unitWorkTab) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.contentInput = contentInput;
    this.dayMoneysInput = dayMoneysInput;
    this.dayWorkLayout = dayWorkLayout;
    this.dayWorkTab = dayWorkTab;
    this.employCountInput = employCountInput;
    this.leftTypeTab = leftTypeTab;
    this.middleTypeTab = middleTypeTab;
    this.projectQuantityInput = projectQuantityInput;
    this.projectTimeInput = projectTimeInput;
    this.rightTypeTab = rightTypeTab;
    this.stationLayout = stationLayout;
    this.stationText = stationText;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.titleList = titleList;
    this.unitMoneyInput = unitMoneyInput;
    this.unitWorkLayout = unitWorkLayout;
    this.unitWorkTab = unitWorkTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyZhaopinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyZhaopinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and any attaching happens on the next lines, so the returned
    // root stays the layout's own FrameLayout.
    View root = inflater.inflate(R.layout.activity_modify_zhaopin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyZhaopinBinding bind(@NonNull View rootView) {
    int id;
    // All twenty lookups sit in one labelled block. Each failure breaks out to the throw below,
    // and the return at the end is the only normal way out.
    missingId: {
      // Example: if content_input is missing, address_input is found first, then id is set to
      // content_input, that lookup returns null, and the message names content_input.
      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.day_moneys_input;
      EditText dayMoneysInput = ViewBindings.findChildViewById(rootView, id);
      if (dayMoneysInput == null) {
        break missingId;
      }

      id = R.id.day_work_layout;
      LinearLayout dayWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayWorkLayout == null) {
        break missingId;
      }

      id = R.id.day_work_tab;
      TextView dayWorkTab = ViewBindings.findChildViewById(rootView, id);
      if (dayWorkTab == null) {
        break missingId;
      }

      id = R.id.employ_count_input;
      EditText employCountInput = ViewBindings.findChildViewById(rootView, id);
      if (employCountInput == null) {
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

      id = R.id.right_type_tab;
      TextView rightTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (rightTypeTab == null) {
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
      // findChildViewById is generic, so the TitleBar type comes from this variable's declared
      // type.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_list;
      RecyclerView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      id = R.id.unit_money_input;
      EditText unitMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (unitMoneyInput == null) {
        break missingId;
      }

      id = R.id.unit_work_layout;
      LinearLayout unitWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitWorkLayout == null) {
        break missingId;
      }

      id = R.id.unit_work_tab;
      TextView unitWorkTab = ViewBindings.findChildViewById(rootView, id);
      if (unitWorkTab == null) {
        break missingId;
      }

      // The compiler checks only types, so it cannot tell whether each EditText or TextView goes
      // into the right position.
      return new ActivityModifyZhaopinBinding((FrameLayout) rootView, addressInput, contentInput,
          dayMoneysInput, dayWorkLayout, dayWorkTab, employCountInput, leftTypeTab, middleTypeTab,
          projectQuantityInput, projectTimeInput, rightTypeTab, stationLayout, stationText,
          submitButton, titleBar, titleLayout, titleList, unitMoneyInput, unitWorkLayout,
          unitWorkTab);
    }
    // id still holds the last id tried, which is the missing one, because each assignment comes
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the hetong_jiesuan_stat layout: four state count texts numbered 0 to 3 and
 * two money texts, all TextViews under a LinearLayout root. inflate creates the tree and hands it
 * to bind, which finds each id in turn and either returns a complete instance or throws naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.hetong_jiesuan_stat; its root is a LinearLayout.
 */
public final class HetongJiesuanStatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four count fields map one to one onto ids state0_count through state3_count; the number in
   * each field name matches the number in its id.
   */
  @NonNull
  public final TextView state0Count;

  @NonNull
  public final TextView state1Count;

  @NonNull
  public final TextView state2Count;

  @NonNull
  public final TextView state3Count;

  @NonNull
  public final TextView unpayMoney;

  @NonNull
  public final TextView payMoney;

  private HetongJiesuanStatBinding(@NonNull LinearLayout rootView, @NonNull TextView state0Count,
      @NonNull TextView state1Count, @NonNull TextView state2Count, @NonNull TextView state3Count, @NonNull TextView unpayMoney,
      @NonNull TextView payMoney) {
    this.rootView = rootView;
    this.state0Count = state0Count;
    this.state1Count = state1Count;
    this.state2Count = state2Count;
    this.state3Count = state3Count;
    this.unpayMoney = unpayMoney;
    this.payMoney = payMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HetongJiesuanStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HetongJiesuanStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attach is passed as false so the returned view is the layout root;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.hetong_jiesuan_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HetongJiesuanStatBinding bind(@NonNull View rootView) {
    // Lookup order is state0_count, state1_count, state2_count, state3_count, unpay_money,
    // pay_money; if two ids are absent, the earlier one in this order is the one reported.
    int id;
    missingId: {
      id = R.id.state0_count;
      TextView state0Count = ViewBindings.findChildViewById(rootView, id);
      if (state0Count == null) {
        break missingId;
      }

      id = R.id.state1_count;
      TextView state1Count = ViewBindings.findChildViewById(rootView, id);
      if (state1Count == null) {
        break missingId;
      }

      id = R.id.state2_count;
      TextView state2Count = ViewBindings.findChildViewById(rootView, id);
      if (state2Count == null) {
        break missingId;
      }

      id = R.id.state3_count;
      TextView state3Count = ViewBindings.findChildViewById(rootView, id);
      if (state3Count == null) {
        break missingId;
      }

      id = R.id.unpay_money;
      TextView unpayMoney = ViewBindings.findChildViewById(rootView, id);
      if (unpayMoney == null) {
        break missingId;
      }

      id = R.id.pay_money;
      TextView payMoney = ViewBindings.findChildViewById(rootView, id);
      if (payMoney == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type of the rootView
      // field.
      return new HetongJiesuanStatBinding((LinearLayout) rootView, state0Count, state1Count, state2Count, state3Count, unpayMoney, payMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree with the first five ids but no pay_money passes five lookups, breaks at the
    // sixth, and the message ends with the resource name of pay_money.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

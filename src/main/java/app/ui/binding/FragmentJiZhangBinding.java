/*
 * Holds the views of the fragment_ji_zhang layout so callers reach them as typed fields instead of
 * repeated lookups. Both inflate overloads create the layout and pass it to bind, which looks up
 * all_money, jizhang and tongji under the root and throws if any is absent. The resulting object
 * only stores references and does no work of its own. The public constructor lets a caller
 * assemble one from views it already holds, skipping those lookups.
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
 * Views of fragment_ji_zhang: the worker's total pay and the two rows that open the pay book and
 * the pay statistics.
 */
public final class FragmentJiZhangBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allMoney;

  @NonNull
  public final LinearLayout jizhang;

  @NonNull
  public final LinearLayout tongji;

  public FragmentJiZhangBinding(@NonNull LinearLayout rootView, @NonNull TextView allMoney,
      @NonNull LinearLayout jizhang, @NonNull LinearLayout tongji) {
    this.rootView = rootView;
    this.allMoney = allMoney;
    this.jizhang = jizhang;
    this.tongji = tongji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiZhangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiZhangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // attaching is left to the attachToParent flag; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_ji_zhang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiZhangBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names the missing view; only the first missing one in the order all_money, jizhang, tongji
    // is reported.
    missingId: {
      id = R.id.all_money;
      TextView allMoney = ViewBindings.findChildViewById(rootView, id);
      if (allMoney == null) {
        break missingId;
      }

      id = R.id.jizhang;
      LinearLayout jizhang = ViewBindings.findChildViewById(rootView, id);
      if (jizhang == null) {
        break missingId;
      }

      id = R.id.tongji;
      LinearLayout tongji = ViewBindings.findChildViewById(rootView, id);
      if (tongji == null) {
        break missingId;
      }

      return new FragmentJiZhangBinding((LinearLayout) rootView, allMoney, jizhang, tongji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

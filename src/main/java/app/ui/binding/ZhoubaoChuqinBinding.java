/*
 * Gives typed access to the root LinearLayout of the layout_zhoubao_chuqin layout and to seven
 * children: three LinearLayouts and four TextViews. Both inflate overloads turn the layout
 * resource into a view tree and hand it to bind. bind searches for the children one by one in a
 * fixed order. It returns a binding only when all seven exist, and otherwise throws a
 * NullPointerException with the resource name of the first one missing. The public final fields
 * are then used to read and fill these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.redhat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZhoubaoChuqinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chuqinList;

  @NonNull
  public final LinearLayout chuqinListView;

  @NonNull
  public final TextView chuqinTitle;

  @NonNull
  public final LinearLayout percentList;

  @NonNull
  public final TextView shijiChuqin;

  @NonNull
  public final TextView zhoubaoPlanChuqin;

  @NonNull
  public final TextView zhoubaoRealChuqin;

  public ZhoubaoChuqinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chuqinList,
      @NonNull LinearLayout chuqinListView, @NonNull TextView chuqinTitle,
      @NonNull LinearLayout percentList, @NonNull TextView shijiChuqin,
      @NonNull TextView zhoubaoPlanChuqin, @NonNull TextView zhoubaoRealChuqin) {
    this.rootView = rootView;
    this.chuqinList = chuqinList;
    this.chuqinListView = chuqinListView;
    this.chuqinTitle = chuqinTitle;
    this.percentList = percentList;
    this.shijiChuqin = shijiChuqin;
    this.zhoubaoPlanChuqin = zhoubaoPlanChuqin;
    this.zhoubaoRealChuqin = zhoubaoRealChuqin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the rootView field, which is the view given to bind when the binding was created
    // that way.
    return rootView;
  }

  @NonNull
  public static ZhoubaoChuqinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhoubaoChuqinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching happens in the
    // next step; a true attachToParent with a null parent cannot be added to.
    View root = inflater.inflate(R.layout.layout_zhoubao_chuqin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhoubaoChuqinBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so the code after the labeled block knows which id
      // failed.
      id = R.id.chuqin_list;
      LinearLayout chuqinList = ViewBindings.findChildViewById(rootView, id);
      if (chuqinList == null) {
        break missingId;
      }

      id = R.id.chuqin_list_view;
      LinearLayout chuqinListView = ViewBindings.findChildViewById(rootView, id);
      if (chuqinListView == null) {
        break missingId;
      }

      id = R.id.chuqin_title;
      TextView chuqinTitle = ViewBindings.findChildViewById(rootView, id);
      if (chuqinTitle == null) {
        break missingId;
      }

      id = R.id.percent_list;
      LinearLayout percentList = ViewBindings.findChildViewById(rootView, id);
      if (percentList == null) {
        break missingId;
      }

      // The field name follows the resource id: R.id.shiji_chuqin binds shijiChuqin, and the
      // zhoubao ids below bind fields of the same names.
      id = R.id.shiji_chuqin;
      TextView shijiChuqin = ViewBindings.findChildViewById(rootView, id);
      if (shijiChuqin == null) {
        break missingId;
      }

      id = R.id.zhoubao_plan_chuqin;
      TextView zhoubaoPlanChuqin = ViewBindings.findChildViewById(rootView, id);
      if (zhoubaoPlanChuqin == null) {
        break missingId;
      }

      id = R.id.zhoubao_real_chuqin;
      TextView zhoubaoRealChuqin = ViewBindings.findChildViewById(rootView, id);
      if (zhoubaoRealChuqin == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, not the lookup order. The cast throws
      // ClassCastException when the root is not a LinearLayout.
      return new ZhoubaoChuqinBinding((LinearLayout) rootView, chuqinList, chuqinListView,
          chuqinTitle, percentList, shijiChuqin, zhoubaoPlanChuqin, zhoubaoRealChuqin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the first four lookups succeed and shiji_chuqin is missing, id holds R.id.shiji_chuqin
    // and the message ends with package:id/shiji_chuqin.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

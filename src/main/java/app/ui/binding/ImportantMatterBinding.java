/*
 * Gives typed access to the root LinearLayout of the activity_important_matter layout and to nine
 * children: seven LinearLayouts and two TextViews. The inflate overloads build the view tree from
 * that resource and pass it to bind. bind looks up every child in a fixed order and builds the
 * binding only when all nine are present. Otherwise it throws a NullPointerException naming the
 * first id that was not found. Callers hold one binding instance and reach views through its
 * public final fields.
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

public final class ImportantMatterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addImportant;

  @NonNull
  public final TextView count1;

  @NonNull
  public final LinearLayout creatorList;

  @NonNull
  public final LinearLayout creatorListView;

  @NonNull
  public final TextView filterUser;

  @NonNull
  public final LinearLayout responsiblePersonList;

  @NonNull
  public final LinearLayout responsiblePersonListView;

  @NonNull
  public final LinearLayout executorList;

  @NonNull
  public final LinearLayout executorListView;

  public ImportantMatterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addImportant, @NonNull TextView count1,
      @NonNull LinearLayout creatorList, @NonNull LinearLayout creatorListView,
      @NonNull TextView filterUser, @NonNull LinearLayout responsiblePersonList,
      @NonNull LinearLayout responsiblePersonListView, @NonNull LinearLayout executorList,
      @NonNull LinearLayout executorListView) {
    this.rootView = rootView;
    this.addImportant = addImportant;
    this.count1 = count1;
    this.creatorList = creatorList;
    this.creatorListView = creatorListView;
    this.filterUser = filterUser;
    this.responsiblePersonList = responsiblePersonList;
    this.responsiblePersonListView = responsiblePersonListView;
    this.executorList = executorList;
    this.executorListView = executorListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the rootView field so the binding can be used wherever a ViewBinding is expected,
    // for example with setContentView(binding.getRoot()).
    return rootView;
  }

  @NonNull
  public static ImportantMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the root no parent, so no parent layout params are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attaching is
    // done by the next step, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_important_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantMatterBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that, once a break leaves the block, it identifies
      // the view that was missing.
      id = R.id.add_important;
      LinearLayout addImportant = ViewBindings.findChildViewById(rootView, id);
      if (addImportant == null) {
        break missingId;
      }

      id = R.id.count_1;
      TextView count1 = ViewBindings.findChildViewById(rootView, id);
      if (count1 == null) {
        break missingId;
      }

      id = R.id.creator_list;
      LinearLayout creatorList = ViewBindings.findChildViewById(rootView, id);
      if (creatorList == null) {
        break missingId;
      }

      id = R.id.creator_list_view;
      LinearLayout creatorListView = ViewBindings.findChildViewById(rootView, id);
      if (creatorListView == null) {
        break missingId;
      }

      id = R.id.filter_user;
      TextView filterUser = ViewBindings.findChildViewById(rootView, id);
      if (filterUser == null) {
        break missingId;
      }

      // Field names here do not match the resource ids. For example, responsiblePersonList is
      // bound to R.id.zerenren_list, so look ids up in the layout by id, not by field name.
      id = R.id.zerenren_list;
      LinearLayout responsiblePersonList = ViewBindings.findChildViewById(rootView, id);
      if (responsiblePersonList == null) {
        break missingId;
      }

      id = R.id.zerenren_list_view;
      LinearLayout responsiblePersonListView = ViewBindings.findChildViewById(rootView, id);
      if (responsiblePersonListView == null) {
        break missingId;
      }

      // executorList and executorListView come from the zhixingzhe_list ids, so renaming either id
      // in the layout means changing this lookup too.
      id = R.id.zhixingzhe_list;
      LinearLayout executorList = ViewBindings.findChildViewById(rootView, id);
      if (executorList == null) {
        break missingId;
      }

      id = R.id.zhixingzhe_list_view;
      LinearLayout executorListView = ViewBindings.findChildViewById(rootView, id);
      if (executorListView == null) {
        break missingId;
      }

      // Binding a root that is not a LinearLayout throws ClassCastException here.
      return new ImportantMatterBinding((LinearLayout) rootView, addImportant, count1, creatorList,
          creatorListView, filterUser, responsiblePersonList, responsiblePersonListView,
          executorList, executorListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the first five lookups succeed and R.id.zerenren_list is absent, id still holds that
    // value and the message ends with its full name, in the form package:id/zerenren_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

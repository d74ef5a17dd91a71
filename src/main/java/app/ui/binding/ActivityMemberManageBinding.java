/*
 * Wraps the activity_member_manage layout, exposing its LinearLayout root and three required
 * children (addMember, memberCount and a RecyclerView) as final fields. Both inflate overloads end
 * in bind. bind checks each id in turn and either returns a complete instance or throws, naming
 * the first id that was not found.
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

/**
 * Binding for R.layout.activity_member_manage; its root is a LinearLayout.
 */
public final class ActivityMemberManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addMember;

  @NonNull
  public final TextView memberCount;

  /**
   * Typed as RecyclerView, so the view under recycler_view must be a RecyclerView or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMemberManageBinding(@NonNull LinearLayout rootView, @NonNull TextView addMember,
      @NonNull TextView memberCount, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addMember = addMember;
    this.memberCount = memberCount;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_member_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // add_member is looked up first, so if it and member_count are both absent, only add_member
      // appears in the message.
      id = R.id.add_member;
      TextView addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityMemberManageBinding((LinearLayout) rootView, addMember, memberCount,
          recyclerView);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

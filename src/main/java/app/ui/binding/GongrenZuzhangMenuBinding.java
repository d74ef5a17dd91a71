/*
 * Holds the five TextViews of gongren_zuzhang_menu, namely its daka, manage, message,
 * message_count and self entries. Both inflate overloads create the layout and hand it to bind.
 * bind looks the views up one at a time and either returns a complete binding or throws, naming
 * the first id it could not find. It differs from the gongren_menu binding only in carrying a
 * manage entry where that one has jizhang.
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
 * Binding for R.layout.gongren_zuzhang_menu; its root is a LinearLayout.
 */
public final class GongrenZuzhangMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gongrenZuzhangDaka;

  @NonNull
  public final TextView gongrenZuzhangManage;

  @NonNull
  public final TextView gongrenZuzhangMessage;

  @NonNull
  public final TextView gongrenZuzhangMessageCount;

  @NonNull
  public final TextView gongrenZuzhangSelf;

  private GongrenZuzhangMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gongrenZuzhangDaka, @NonNull TextView gongrenZuzhangManage,
      @NonNull TextView gongrenZuzhangMessage, @NonNull TextView gongrenZuzhangMessageCount,
      @NonNull TextView gongrenZuzhangSelf) {
    this.rootView = rootView;
    this.gongrenZuzhangDaka = gongrenZuzhangDaka;
    this.gongrenZuzhangManage = gongrenZuzhangManage;
    this.gongrenZuzhangMessage = gongrenZuzhangMessage;
    this.gongrenZuzhangMessageCount = gongrenZuzhangMessageCount;
    this.gongrenZuzhangSelf = gongrenZuzhangSelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongrenZuzhangMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout_width and layout_height are not turned into layout
    // params, so a caller adding the view later should supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongrenZuzhangMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is decided by attachToParent alone; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gongren_zuzhang_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongrenZuzhangMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, and on a null result the break skips the constructor and
    // leaves id naming the missing view. For example, if only gongren_zuzhang_message_count is
    // absent, the first three lookups succeed and the exception names that id.
    missingId: {
      id = R.id.gongren_zuzhang_daka;
      TextView gongrenZuzhangDaka = ViewBindings.findChildViewById(rootView, id);
      if (gongrenZuzhangDaka == null) {
        break missingId;
      }

      id = R.id.gongren_zuzhang_manage;
      TextView gongrenZuzhangManage = ViewBindings.findChildViewById(rootView, id);
      if (gongrenZuzhangManage == null) {
        break missingId;
      }

      id = R.id.gongren_zuzhang_message;
      TextView gongrenZuzhangMessage = ViewBindings.findChildViewById(rootView, id);
      if (gongrenZuzhangMessage == null) {
        break missingId;
      }

      id = R.id.gongren_zuzhang_message_count;
      TextView gongrenZuzhangMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (gongrenZuzhangMessageCount == null) {
        break missingId;
      }

      id = R.id.gongren_zuzhang_self;
      TextView gongrenZuzhangSelf = ViewBindings.findChildViewById(rootView, id);
      if (gongrenZuzhangSelf == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, so bind on any other view type fails here
      // after all lookups have succeeded.
      return new GongrenZuzhangMenuBinding((LinearLayout) rootView, gongrenZuzhangDaka,
          gongrenZuzhangManage, gongrenZuzhangMessage, gongrenZuzhangMessageCount,
          gongrenZuzhangSelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

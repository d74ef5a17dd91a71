/*
 * Exposes the five text entries of the gongren_menu layout as fields once bind has located them.
 * inflate creates the layout and always goes through bind. bind looks up the views in a fixed
 * order and stops at the first one absent, reporting that id's resource name in a
 * NullPointerException. The constructor is private, so bind is the only way to obtain an instance,
 * and every field is non-null once it returns.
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
 * Binding for R.layout.gongren_menu; its root is a LinearLayout.
 */
public final class GongrenMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gongrenDaka;

  @NonNull
  public final TextView gongrenJizhang;

  @NonNull
  public final TextView gongrenMessage;

  @NonNull
  public final TextView gongrenMessageCount;

  @NonNull
  public final TextView gongrenSelf;

  private GongrenMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView gongrenDaka,
      @NonNull TextView gongrenJizhang, @NonNull TextView gongrenMessage,
      @NonNull TextView gongrenMessageCount, @NonNull TextView gongrenSelf) {
    this.rootView = rootView;
    this.gongrenDaka = gongrenDaka;
    this.gongrenJizhang = gongrenJizhang;
    this.gongrenMessage = gongrenMessage;
    this.gongrenMessageCount = gongrenMessageCount;
    this.gongrenSelf = gongrenSelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongrenMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongrenMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached by addView
    // below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.gongren_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongrenMenuBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: with both gongren_message and
    // gongren_self absent, the block is left at gongren_message and that name is the one thrown.
    missingId: {
      id = R.id.gongren_daka;
      TextView gongrenDaka = ViewBindings.findChildViewById(rootView, id);
      if (gongrenDaka == null) {
        break missingId;
      }

      id = R.id.gongren_jizhang;
      TextView gongrenJizhang = ViewBindings.findChildViewById(rootView, id);
      if (gongrenJizhang == null) {
        break missingId;
      }

      id = R.id.gongren_message;
      TextView gongrenMessage = ViewBindings.findChildViewById(rootView, id);
      if (gongrenMessage == null) {
        break missingId;
      }

      id = R.id.gongren_message_count;
      TextView gongrenMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (gongrenMessageCount == null) {
        break missingId;
      }

      id = R.id.gongren_self;
      TextView gongrenSelf = ViewBindings.findChildViewById(rootView, id);
      if (gongrenSelf == null) {
        break missingId;
      }

      return new GongrenMenuBinding((LinearLayout) rootView, gongrenDaka, gongrenJizhang,
          gongrenMessage, gongrenMessageCount, gongrenSelf);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dai_jie_jue layout, a LinearLayout root holding five TextViews, to final fields. The
 * inflate methods build the tree and pass it to bind. bind finds each TextView by id in a fixed
 * order and throws on the first one that is missing, so a returned binding always has all five
 * fields set.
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
 * Binding for R.layout.dai_jie_jue; its root is a LinearLayout.
 */
public final class DaiJieJueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView respView;

  @NonNull
  public final TextView stateView;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private DaiJieJueBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
      @NonNull TextView dateView, @NonNull TextView nameView, @NonNull TextView respView,
      @NonNull TextView stateView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dateView = dateView;
    this.nameView = nameView;
    this.respView = respView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaiJieJueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaiJieJueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.dai_jie_jue, parent, false);
    // Attaching by hand with addView; a null parent combined with true throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaiJieJueBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and falls through to the exception, with id still
    // holding the id that failed.
    missingId: {
      // Lookups run in this order, so if both content_view and state_view are missing, the error
      // names content_view.
      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.resp_view;
      TextView respView = ViewBindings.findChildViewById(rootView, id);
      if (respView == null) {
        break missingId;
      }

      id = R.id.state_view;
      TextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, even though every
      // child was found.
      return new DaiJieJueBinding((LinearLayout) rootView, contentView, dateView, nameView,
          respView, stateView);
    }
    // Resolves the failed id to its resource name so the NullPointerException message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

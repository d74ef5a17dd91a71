/*
 * Wraps the activity_zhao_cai_step1 layout with no child references, only its LinearLayout root.
 * Both inflate overloads inflate the layout and pass it to bind. bind checks the view for null and
 * casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetec.redhat.R;

/**
 * Binding for R.layout.activity_zhao_cai_step1; its root is a LinearLayout.
 */
public final class ActivityZhaoCaiStep1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ActivityZhaoCaiStep1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhaoCaiStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhaoCaiStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_zhao_cai_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhaoCaiStep1Binding bind(@NonNull View rootView) {
    // No child ids are required, so a null check is the only validation. A non-null root of
    // another class fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityZhaoCaiStep1Binding((LinearLayout) rootView);
  }
}

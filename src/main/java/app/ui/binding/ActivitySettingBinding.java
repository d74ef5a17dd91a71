/*
 * Inflates or wraps the activity_setting layout and gives typed access to its title bar and five
 * text views. Both inflate overloads lead to bind. bind finds each child by id in a fixed order,
 * throws on the first one absent, and only then builds the instance. The root and all children are
 * held in final fields, so a built instance has no null references and never changes which views
 * it points to.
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
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.activity_setting; its root is a LinearLayout.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind casts the view it received to LinearLayout after
   * every child lookup has passed, so a root of another class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView serviceAgreement;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final TextView logoff;

  @NonNull
  public final TextView logout;

  /**
   * Private, so an instance exists only after bind has confirmed that all six children are
   * non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView serviceAgreement, @NonNull TextView privacyPolicy, @NonNull TextView aboutUs, @NonNull TextView logoff, @NonNull TextView logout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.serviceAgreement = serviceAgreement;
    this.privacyPolicy = privacyPolicy;
    this.aboutUs = aboutUs;
    this.logoff = logoff;
    this.logout = logout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs; with
    // true it would return parent instead. Here parent only supplies layout params. If
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so after a break it names the first missing view. Example: if
    // logoff is absent, title_bar through about_us resolve, the break leaves id at R.id.logoff,
    // the exception reports that resource name, and logout is never searched.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.service_agreement;
      TextView serviceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreement == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.about_us;
      TextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.logoff;
      TextView logoff = ViewBindings.findChildViewById(rootView, id);
      if (logoff == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, titleBar, serviceAgreement, privacyPolicy, aboutUs, logoff, logout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

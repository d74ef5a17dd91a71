/*
 * Binds the lingxing_jixie layout: a TitleBar, an AppBarLayout, a TabLayout, a ViewPager, two
 * TextViews and a header section exposed as a StatLayoutBinding. bind looks up each child under
 * the LinearLayout root. For the header, it wraps the found view in a StatLayoutBinding, so the
 * header's inner views are reached through that nested binding. Any absent ID stops bind with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

/**
 * Binding for R.layout.lingxing_jixie; its root is a LinearLayout.
 */
public final class LingxingJixieBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Unlike the other fields, this holds a nested binding, not a view. Its root is the view found
   * under R.id.header.
   */
  @NonNull
  public final StatLayoutBinding header;

  @NonNull
  public final TextView ledger;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private LingxingJixieBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull AppBarLayout appBar, @NonNull StatLayoutBinding header, @NonNull TextView ledger,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.add = add;
    this.appBar = appBar;
    this.header = header;
    this.ledger = ledger;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LingxingJixieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LingxingJixieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lingxing_jixie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LingxingJixieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only its presence is checked here.
      // StatLayoutBinding.bind then resolves the views inside it, and this happens before ledger
      // and the later IDs are checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      StatLayoutBinding binding_header = StatLayoutBinding.bind(header);

      id = R.id.ledger;
      TextView ledger = ViewBindings.findChildViewById(rootView, id);
      if (ledger == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // TitleBar is the app's own widget class. bind only requires one under R.id.title_bar.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The nested binding, not the raw header view, is passed to the constructor, so the header
      // field exposes the header's children directly.
      return new LingxingJixieBinding((LinearLayout) rootView, add, appBar, binding_header, ledger,
          tabLayout, titleBar, viewPager);
    }
    // If, for example, tab_layout is absent, the header has already been bound by the time control
    // reaches here, and the message ends in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

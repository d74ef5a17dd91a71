/*
 * Binds the activity_lingxing_yonggong layout, whose root is a FrameLayout, to seven typed fields.
 * One of those fields is itself a binding for an included stat layout. inflate creates the view
 * tree and hands it to bind. bind looks up each child in a fixed order, nests a StatLayoutBinding
 * for the included block, and throws with the name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the constructor, so a binding always refers to the view
 * tree that was passed to bind.
 */
public final class LingxingYonggongBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout addLingxingYonggong;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Wraps the included stat_layout view, so its own children are reached through this nested
   * binding rather than through this class.
   */
  @NonNull
  public final StatLayoutBinding statLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout toLedger;

  @NonNull
  public final ViewPager viewPager;

  public LingxingYonggongBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout addLingxingYonggong, @NonNull AppBarLayout appBar,
      @NonNull StatLayoutBinding statLayout, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull LinearLayout toLedger, @NonNull ViewPager viewPager) {
    this.root = root;
    this.addLingxingYonggong = addLingxingYonggong;
    this.appBar = appBar;
    this.statLayout = statLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.toLedger = toLedger;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LingxingYonggongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LingxingYonggongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root for bind to cast.
    // parent, when given, only supplies LayoutParams. attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_lingxing_yonggong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LingxingYonggongBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.add_lingxing_yonggong;
      LinearLayout addLingxingYonggong = ViewBindings.findChildViewById(rootView, id);
      if (addLingxingYonggong == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.stat_layout;
      // The included layout is fetched as a plain View because its own binding, not this class,
      // knows its children.
      View statLayout = ViewBindings.findChildViewById(rootView, id);
      if (statLayout == null) {
        break missingId;
      }
      // StatLayoutBinding.bind runs its own child checks. A child missing inside the included
      // layout therefore throws from there, before the remaining ids here are checked.
      StatLayoutBinding binding_statLayout = StatLayoutBinding.bind(statLayout);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.to_ledger;
      LinearLayout toLedger = ViewBindings.findChildViewById(rootView, id);
      if (toLedger == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A different root type throws
      // ClassCastException here even when every child is present.
      return new LingxingYonggongBinding((FrameLayout) rootView, addLingxingYonggong, appBar,
          binding_statLayout, tabLayout, titleBar, toLedger, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

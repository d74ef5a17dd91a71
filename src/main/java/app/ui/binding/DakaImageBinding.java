/*
 * Binds the activity_daka_image layout, a RelativeLayout root holding a PhotoViewPager and a title
 * TextView, to final fields. The inflate methods build the tree and pass it to bind, which finds
 * both children by id and throws if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.base.photoview.PhotoViewPager;

/**
 * Binding for R.layout.activity_daka_image: the photo pager and the title above it.
 */
public final class DakaImageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PhotoViewPager viewPager;

  @NonNull
  public final TextView titleText;

  private DakaImageBinding(@NonNull RelativeLayout rootView, @NonNull PhotoViewPager viewPager, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DakaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DakaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_daka_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DakaImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is viewpager in lowercase while the field is viewPager; the lookup uses
      // the id as written here.
      id = R.id.viewpager;
      PhotoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both children have been found.
      return new DakaImageBinding((RelativeLayout) rootView, viewPager, titleText);
    }
    // id holds whichever of the two lookups failed, since each assignment comes before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

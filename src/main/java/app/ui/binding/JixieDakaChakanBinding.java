/*
 * Binds the jixie_daka_chakan layout, which has the avatar, name, start and end time texts, image
 * containers and work hours text of jixie_daka plus a gongzhang hours text, but none of its
 * buttons. bind resolves eight required ids in a fixed order into final fields, with the same
 * inflate, attach and throw-on-absent-id rules as the other bindings here.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortetec.redhat.R;

/**
 * Binding for R.layout.jixie_daka_chakan; its root is a LinearLayout.
 */
public final class JixieDakaChakanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout endImagesContainer;

  @NonNull
  public final TextView endTimeText;

  /**
   * Bound from gongzhang_hours_text; it is the one view this layout has that the jixie_daka
   * binding does not.
   */
  @NonNull
  public final TextView gongzhangHoursText;

  @NonNull
  public final TextView nameText;

  /**
   * Like endImagesContainer, a LinearLayout, so callers can fill it with child views at run time.
   */
  @NonNull
  public final LinearLayout startImagesContainer;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView workHoursText;

  /**
   * Stores the root and the eight found views; reached only through bind.
   */
  private JixieDakaChakanBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull LinearLayout endImagesContainer, @NonNull TextView endTimeText,
      @NonNull TextView gongzhangHoursText, @NonNull TextView nameText,
      @NonNull LinearLayout startImagesContainer, @NonNull TextView startTimeText,
      @NonNull TextView workHoursText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.endImagesContainer = endImagesContainer;
    this.endTimeText = endTimeText;
    this.gongzhangHoursText = gongzhangHoursText;
    this.nameText = nameText;
    this.startImagesContainer = startImagesContainer;
    this.startTimeText = startTimeText;
    this.workHoursText = workHoursText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixieDakaChakanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no parent-generated params; the
    // caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixieDakaChakanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.jixie_daka_chakan, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixieDakaChakanBinding bind(@NonNull View rootView) {
    // The lookup order decides which id is reported when several are absent: avatar is checked
    // first and work_hours_text last.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.end_images_container;
      LinearLayout endImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (endImagesContainer == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.gongzhang_hours_text;
      TextView gongzhangHoursText = ViewBindings.findChildViewById(rootView, id);
      if (gongzhangHoursText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.start_images_container;
      LinearLayout startImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (startImagesContainer == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.work_hours_text;
      TextView workHoursText = ViewBindings.findChildViewById(rootView, id);
      if (workHoursText == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast throws a ClassCastException if the root passed in is
      // not a LinearLayout.
      return new JixieDakaChakanBinding((LinearLayout) rootView, avatar, endImagesContainer,
          endTimeText, gongzhangHoursText, nameText, startImagesContainer, startTimeText,
          workHoursText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree holding every id but gongzhang_hours_text passes three lookups and breaks at
    // the fourth, so the message names gongzhang_hours_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

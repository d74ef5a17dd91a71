/*
 * Binds the jixie_daka layout: an avatar and name, start and end buttons with time texts and image
 * containers, add and subtract hours buttons, a work hours text and a confirm button. The inflate
 * overloads build the tree, bind resolves twelve required ids in alphabetical order of id, and the
 * private constructor stores them in public final fields. Callers reach the views only through
 * these fields; nothing here registers listeners or sets text.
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
 * Binding for R.layout.jixie_daka; its root is a LinearLayout.
 */
public final class JixieDakaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * addHoursButton, confirmButton, endButton, startButton and subtractHoursButton are typed
   * TextView, so the binding guarantees only the TextView API for them, whatever their names
   * suggest.
   */
  @NonNull
  public final TextView addHoursButton;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView endButton;

  /**
   * endImagesContainer and startImagesContainer are LinearLayouts, so code using them can add and
   * remove child views at run time; the binding only supplies the containers.
   */
  @NonNull
  public final LinearLayout endImagesContainer;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final LinearLayout startImagesContainer;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView subtractHoursButton;

  @NonNull
  public final TextView workHoursText;

  /**
   * Argument order must match the call in bind; most parameters are TextViews, so swapping two of
   * them would compile but bind the wrong views.
   */
  private JixieDakaBinding(@NonNull LinearLayout rootView, @NonNull TextView addHoursButton,
      @NonNull RoundedImageView avatar, @NonNull TextView confirmButton,
      @NonNull TextView endButton, @NonNull LinearLayout endImagesContainer,
      @NonNull TextView endTimeText, @NonNull TextView nameText, @NonNull TextView startButton,
      @NonNull LinearLayout startImagesContainer, @NonNull TextView startTimeText,
      @NonNull TextView subtractHoursButton, @NonNull TextView workHoursText) {
    this.rootView = rootView;
    this.addHoursButton = addHoursButton;
    this.avatar = avatar;
    this.confirmButton = confirmButton;
    this.endButton = endButton;
    this.endImagesContainer = endImagesContainer;
    this.endTimeText = endTimeText;
    this.nameText = nameText;
    this.startButton = startButton;
    this.startImagesContainer = startImagesContainer;
    this.startTimeText = startTimeText;
    this.subtractHoursButton = subtractHoursButton;
    this.workHoursText = workHoursText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixieDakaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixieDakaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is added to it afterwards only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.jixie_daka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixieDakaBinding bind(@NonNull View rootView) {
    // The label missingId and the later String variable of the same name live in different Java
    // namespaces, so both are allowed; the int id carries the failing lookup out of the block.
    int id;
    missingId: {
      id = R.id.add_hours_button;
      TextView addHoursButton = ViewBindings.findChildViewById(rootView, id);
      if (addHoursButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      // R.id.avatar is also looked up by the jixie_daka_chakan and kanban_current_task_view
      // bindings; the id is shared across layouts, while each binding searches only the tree it is
      // given.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.end_button;
      TextView endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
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

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.start_button;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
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

      id = R.id.subtract_hours_button;
      TextView subtractHoursButton = ViewBindings.findChildViewById(rootView, id);
      if (subtractHoursButton == null) {
        break missingId;
      }

      id = R.id.work_hours_text;
      TextView workHoursText = ViewBindings.findChildViewById(rootView, id);
      if (workHoursText == null) {
        break missingId;
      }

      // Reached only once all twelve lookups returned non-null views, so every field of the new
      // binding is set.
      return new JixieDakaBinding((LinearLayout) rootView, addHoursButton, avatar, confirmButton,
          endButton, endImagesContainer, endTimeText, nameText, startButton, startImagesContainer,
          startTimeText, subtractHoursButton, workHoursText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the first id not found, such as that of
    // work_hours_text when only that view is absent, since it is looked up last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a menu screen with a LinearLayout root: nine MenuButton views and a spacer view are looked
 * up once and kept in public final fields. inflate builds the view tree and calls bind. bind
 * searches for each view in turn and is the only caller of the private constructor, so every
 * returned instance holds all ten views. If any view is missing, bind throws a
 * NullPointerException that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortetec.redhat.R;
import com.nortetec.redhat.widget.MenuButton;

/**
 * Binding for R.layout.fragment_banzu_guanli; its root is a LinearLayout.
 */
public final class FragmentBanzuGuanliBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuButton btnApply;

  @NonNull
  public final MenuButton btnClockIn;

  @NonNull
  public final MenuButton btnCloudDisk;

  @NonNull
  public final MenuButton btnFile;

  @NonNull
  public final MenuButton btnMember;

  @NonNull
  public final MenuButton btnNotice;

  @NonNull
  public final MenuButton btnSetting;

  @NonNull
  public final MenuButton btnStatistics;

  @NonNull
  public final MenuButton btnTask;

  /**
   * Declared as plain View, so a view of any type with this id satisfies the lookup, and no cast
   * can fail for it.
   */
  @NonNull
  public final View statusBarHeight;

  private FragmentBanzuGuanliBinding(@NonNull LinearLayout rootView, @NonNull MenuButton btnApply,
      @NonNull MenuButton btnClockIn, @NonNull MenuButton btnCloudDisk, @NonNull MenuButton btnFile,
      @NonNull MenuButton btnMember, @NonNull MenuButton btnNotice, @NonNull MenuButton btnSetting,
      @NonNull MenuButton btnStatistics, @NonNull MenuButton btnTask,
      @NonNull View statusBarHeight) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClockIn = btnClockIn;
    this.btnCloudDisk = btnCloudDisk;
    this.btnFile = btnFile;
    this.btnMember = btnMember;
    this.btnNotice = btnNotice;
    this.btnSetting = btnSetting;
    this.btnStatistics = btnStatistics;
    this.btnTask = btnTask;
    this.statusBarHeight = statusBarHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBanzuGuanliBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the new root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBanzuGuanliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false so that it returns the layout's own root rather than the parent, which
    // is what it returns when attaching. Attaching is done separately below so bind still receives
    // the right view.
    View root = inflater.inflate(R.layout.fragment_banzu_guanli, parent, false);
    if (attachToParent) {
      // Used only when attachToParent is true, and parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBanzuGuanliBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it holding the id that failed. For
    // example, if the first five buttons are found but btn_notice is not, the exception names
    // btn_notice.
    missingId: {
      id = R.id.btn_apply;
      MenuButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_clock_in;
      MenuButton btnClockIn = ViewBindings.findChildViewById(rootView, id);
      if (btnClockIn == null) {
        break missingId;
      }

      id = R.id.btn_cloud_disk;
      MenuButton btnCloudDisk = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudDisk == null) {
        break missingId;
      }

      id = R.id.btn_file;
      MenuButton btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_member;
      MenuButton btnMember = ViewBindings.findChildViewById(rootView, id);
      if (btnMember == null) {
        break missingId;
      }

      id = R.id.btn_notice;
      MenuButton btnNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      MenuButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_statistics;
      MenuButton btnStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnStatistics == null) {
        break missingId;
      }

      id = R.id.btn_task;
      MenuButton btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.status_bar_height;
      View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. The cast of rootView fails with
      // a ClassCastException if the root is not a LinearLayout.
      return new FragmentBanzuGuanliBinding((LinearLayout) rootView, btnApply, btnClockIn,
          btnCloudDisk, btnFile, btnMember, btnNotice, btnSetting, btnStatistics, btnTask,
          statusBarHeight);
    }
    // getResourceName turns id into its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

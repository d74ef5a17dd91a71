/*
 * Binds a menu screen with a LinearLayout root, holding eight MenuButton views and a spacer view
 * in public final fields. inflate creates the view tree and calls bind. bind finds each child
 * once, in a fixed order, and is the only caller of the private constructor, so every instance
 * holds all nine views. A missing child ends with a NullPointerException that names the first
 * absent id.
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
 * Binding for R.layout.fragment_company; its root is a LinearLayout.
 */
public final class FragmentCompanyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuButton btnApply;

  @NonNull
  public final MenuButton btnCloudDisk;

  @NonNull
  public final MenuButton btnFile;

  @NonNull
  public final MenuButton btnKanban;

  @NonNull
  public final MenuButton btnMember;

  @NonNull
  public final MenuButton btnSetting;

  @NonNull
  public final MenuButton btnStatistics;

  @NonNull
  public final MenuButton btnWeekly;

  /**
   * Typed as plain View, so any view with this id satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View statusBarHeight;

  private FragmentCompanyBinding(@NonNull LinearLayout rootView, @NonNull MenuButton btnApply,
      @NonNull MenuButton btnCloudDisk, @NonNull MenuButton btnFile, @NonNull MenuButton btnKanban,
      @NonNull MenuButton btnMember, @NonNull MenuButton btnSetting,
      @NonNull MenuButton btnStatistics, @NonNull MenuButton btnWeekly,
      @NonNull View statusBarHeight) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCloudDisk = btnCloudDisk;
    this.btnFile = btnFile;
    this.btnKanban = btnKanban;
    this.btnMember = btnMember;
    this.btnSetting = btnSetting;
    this.btnStatistics = btnStatistics;
    this.btnWeekly = btnWeekly;
    this.statusBarHeight = statusBarHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root stands alone without parent-made layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false so that LayoutInflater returns the layout's own root, not the parent.
    // Attaching is done below with addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search, so a break carries the failing id out to the throw.
    // For example, if btn_apply through btn_file are found but btn_kanban is not, the message
    // names btn_kanban.
    missingId: {
      id = R.id.btn_apply;
      MenuButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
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

      id = R.id.btn_kanban;
      MenuButton btnKanban = ViewBindings.findChildViewById(rootView, id);
      if (btnKanban == null) {
        break missingId;
      }

      id = R.id.btn_member;
      MenuButton btnMember = ViewBindings.findChildViewById(rootView, id);
      if (btnMember == null) {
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

      id = R.id.btn_weekly;
      MenuButton btnWeekly = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekly == null) {
        break missingId;
      }

      id = R.id.status_bar_height;
      View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. Casting rootView throws a ClassCastException
      // when the root is not a LinearLayout.
      return new FragmentCompanyBinding((LinearLayout) rootView, btnApply, btnCloudDisk, btnFile,
          btnKanban, btnMember, btnSetting, btnStatistics, btnWeekly, statusBarHeight);
    }
    // getResourceName gives the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

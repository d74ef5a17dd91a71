/*
 * Holds the views of stat_layout: a LinearLayout root with 21 required children grouped by name
 * prefix. Five groups (fenbaofang, jianshedanwei, xiangmubu, zhibiao0, zhibiao1) each have a
 * LinearLayout plus a count TextView and a money TextView. Three groups (state0, state1, state2)
 * have a LinearLayout and a count only. Both inflate overloads feed bind, which looks up all 21
 * ids one after another. It either passes them with the root to the private constructor or throws,
 * naming the first id it could not find.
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
 * Binding for R.layout.stat_layout; its root is a LinearLayout.
 */
public final class StatLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The Layout fields are typed LinearLayout and the Count and Money fields TextView. The views
   * carrying those ids in stat_layout must be of those classes.
   */
  @NonNull
  public final TextView fenbaofangCount;

  @NonNull
  public final LinearLayout fenbaofangLayout;

  @NonNull
  public final TextView fenbaofangMoney;

  @NonNull
  public final TextView jianshedanweiCount;

  @NonNull
  public final LinearLayout jianshedanweiLayout;

  @NonNull
  public final TextView jianshedanweiMoney;

  /**
   * The state groups have no money view, only a count and a layout each.
   */
  @NonNull
  public final TextView state0Count;

  @NonNull
  public final LinearLayout state0Layout;

  @NonNull
  public final TextView state1Count;

  @NonNull
  public final LinearLayout state1Layout;

  @NonNull
  public final TextView state2Count;

  @NonNull
  public final LinearLayout state2Layout;

  @NonNull
  public final TextView xiangmubuCount;

  @NonNull
  public final LinearLayout xiangmubuLayout;

  @NonNull
  public final TextView xiangmubuMoney;

  @NonNull
  public final TextView zhibiao0Count;

  @NonNull
  public final LinearLayout zhibiao0Layout;

  @NonNull
  public final TextView zhibiao0Money;

  @NonNull
  public final TextView zhibiao1Count;

  @NonNull
  public final LinearLayout zhibiao1Layout;

  @NonNull
  public final TextView zhibiao1Money;

  /**
   * Takes the root and then the 21 children in the same order bind finds them, so arguments,
   * fields and lookups line up one for one. With 22 parameters of only two widget types, swapping
   * two neighbours of the same type would still compile, so keep this order when adding a view.
   */
  private StatLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fenbaofangCount,
      @NonNull LinearLayout fenbaofangLayout, @NonNull TextView fenbaofangMoney,
      @NonNull TextView jianshedanweiCount, @NonNull LinearLayout jianshedanweiLayout,
      @NonNull TextView jianshedanweiMoney, @NonNull TextView state0Count,
      @NonNull LinearLayout state0Layout, @NonNull TextView state1Count,
      @NonNull LinearLayout state1Layout, @NonNull TextView state2Count,
      @NonNull LinearLayout state2Layout, @NonNull TextView xiangmubuCount,
      @NonNull LinearLayout xiangmubuLayout, @NonNull TextView xiangmubuMoney,
      @NonNull TextView zhibiao0Count, @NonNull LinearLayout zhibiao0Layout,
      @NonNull TextView zhibiao0Money, @NonNull TextView zhibiao1Count,
      @NonNull LinearLayout zhibiao1Layout, @NonNull TextView zhibiao1Money) {
    this.rootView = rootView;
    this.fenbaofangCount = fenbaofangCount;
    this.fenbaofangLayout = fenbaofangLayout;
    this.fenbaofangMoney = fenbaofangMoney;
    this.jianshedanweiCount = jianshedanweiCount;
    this.jianshedanweiLayout = jianshedanweiLayout;
    this.jianshedanweiMoney = jianshedanweiMoney;
    this.state0Count = state0Count;
    this.state0Layout = state0Layout;
    this.state1Count = state1Count;
    this.state1Layout = state1Layout;
    this.state2Count = state2Count;
    this.state2Layout = state2Layout;
    this.xiangmubuCount = xiangmubuCount;
    this.xiangmubuLayout = xiangmubuLayout;
    this.xiangmubuMoney = xiangmubuMoney;
    this.zhibiao0Count = zhibiao0Count;
    this.zhibiao0Layout = zhibiao0Layout;
    this.zhibiao0Money = zhibiao0Money;
    this.zhibiao1Count = zhibiao1Count;
    this.zhibiao1Layout = zhibiao1Layout;
    this.zhibiao1Money = zhibiao1Money;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as stat_layout's own root for bind. A true
    // attachToParent adds it here and needs a non-null parent.
    View root = inflater.inflate(R.layout.stat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the message after the block names the first missing view. For
    // example, if zhibiao_0_layout is absent, the 16 lookups before it succeed. id is left at
    // zhibiao_0_layout and the 4 lookups after it never run.
    int id;
    missingId: {
      id = R.id.fenbaofang_count;
      TextView fenbaofangCount = ViewBindings.findChildViewById(rootView, id);
      if (fenbaofangCount == null) {
        break missingId;
      }

      id = R.id.fenbaofang_layout;
      // Each result is assigned to its declared widget type. A view with this id but of an
      // unrelated class fails at this assignment with a ClassCastException, not with the
      // missing-view error.
      LinearLayout fenbaofangLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenbaofangLayout == null) {
        break missingId;
      }

      id = R.id.fenbaofang_money;
      TextView fenbaofangMoney = ViewBindings.findChildViewById(rootView, id);
      if (fenbaofangMoney == null) {
        break missingId;
      }

      id = R.id.jianshedanwei_count;
      TextView jianshedanweiCount = ViewBindings.findChildViewById(rootView, id);
      if (jianshedanweiCount == null) {
        break missingId;
      }

      id = R.id.jianshedanwei_layout;
      LinearLayout jianshedanweiLayout = ViewBindings.findChildViewById(rootView, id);
      if (jianshedanweiLayout == null) {
        break missingId;
      }

      id = R.id.jianshedanwei_money;
      TextView jianshedanweiMoney = ViewBindings.findChildViewById(rootView, id);
      if (jianshedanweiMoney == null) {
        break missingId;
      }

      // The state groups start here and add two lookups each, count then layout, before the
      // xiangmubu group continues with three.
      id = R.id.state_0_count;
      TextView state0Count = ViewBindings.findChildViewById(rootView, id);
      if (state0Count == null) {
        break missingId;
      }

      id = R.id.state_0_layout;
      LinearLayout state0Layout = ViewBindings.findChildViewById(rootView, id);
      if (state0Layout == null) {
        break missingId;
      }

      id = R.id.state_1_count;
      TextView state1Count = ViewBindings.findChildViewById(rootView, id);
      if (state1Count == null) {
        break missingId;
      }

      id = R.id.state_1_layout;
      LinearLayout state1Layout = ViewBindings.findChildViewById(rootView, id);
      if (state1Layout == null) {
        break missingId;
      }

      id = R.id.state_2_count;
      TextView state2Count = ViewBindings.findChildViewById(rootView, id);
      if (state2Count == null) {
        break missingId;
      }

      id = R.id.state_2_layout;
      LinearLayout state2Layout = ViewBindings.findChildViewById(rootView, id);
      if (state2Layout == null) {
        break missingId;
      }

      id = R.id.xiangmubu_count;
      TextView xiangmubuCount = ViewBindings.findChildViewById(rootView, id);
      if (xiangmubuCount == null) {
        break missingId;
      }

      id = R.id.xiangmubu_layout;
      LinearLayout xiangmubuLayout = ViewBindings.findChildViewById(rootView, id);
      if (xiangmubuLayout == null) {
        break missingId;
      }

      id = R.id.xiangmubu_money;
      TextView xiangmubuMoney = ViewBindings.findChildViewById(rootView, id);
      if (xiangmubuMoney == null) {
        break missingId;
      }

      id = R.id.zhibiao_0_count;
      TextView zhibiao0Count = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao0Count == null) {
        break missingId;
      }

      id = R.id.zhibiao_0_layout;
      LinearLayout zhibiao0Layout = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao0Layout == null) {
        break missingId;
      }

      id = R.id.zhibiao_0_money;
      TextView zhibiao0Money = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao0Money == null) {
        break missingId;
      }

      id = R.id.zhibiao_1_count;
      TextView zhibiao1Count = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao1Count == null) {
        break missingId;
      }

      id = R.id.zhibiao_1_layout;
      LinearLayout zhibiao1Layout = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao1Layout == null) {
        break missingId;
      }

      id = R.id.zhibiao_1_money;
      TextView zhibiao1Money = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao1Money == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type fails here, after all 21 children
      // were already found.
      return new StatLayoutBinding((LinearLayout) rootView, fenbaofangCount, fenbaofangLayout,
          fenbaofangMoney, jianshedanweiCount, jianshedanweiLayout, jianshedanweiMoney, state0Count,
          state0Layout, state1Count, state1Layout, state2Count, state2Layout, xiangmubuCount,
          xiangmubuLayout, xiangmubuMoney, zhibiao0Count, zhibiao0Layout, zhibiao0Money,
          zhibiao1Count, zhibiao1Layout, zhibiao1Money);
    }
    // Reached only through a break. getResourceName turns the int id back into a readable name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

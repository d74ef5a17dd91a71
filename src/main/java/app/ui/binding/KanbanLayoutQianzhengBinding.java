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
 * Binding for R.layout.kanban_layout_qianzheng; its root is a LinearLayout.
 */
public final class KanbanLayoutQianzhengBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doingCount;

  @NonNull
  public final LinearLayout doingLayout;

  @NonNull
  public final TextView failCount;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final LinearLayout noFinishContainer;

  @NonNull
  public final TextView noFinishCount;

  @NonNull
  public final TextView noFinishMore;

  @NonNull
  public final TextView sucCount;

  @NonNull
  public final LinearLayout sucLayout;

  @NonNull
  public final TextView sucMoney;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final TextView userMore;

  private KanbanLayoutQianzhengBinding(@NonNull LinearLayout rootView, @NonNull TextView doingCount,
      @NonNull LinearLayout doingLayout, @NonNull TextView failCount,
      @NonNull LinearLayout failLayout, @NonNull TextView historyDate,
      @NonNull LinearLayout moneyLayout, @NonNull LinearLayout noFinishContainer,
      @NonNull TextView noFinishCount, @NonNull TextView noFinishMore, @NonNull TextView sucCount,
      @NonNull LinearLayout sucLayout, @NonNull TextView sucMoney,
      @NonNull LinearLayout userContainer, @NonNull TextView userMore) {
    this.rootView = rootView;
    this.doingCount = doingCount;
    this.doingLayout = doingLayout;
    this.failCount = failCount;
    this.failLayout = failLayout;
    this.historyDate = historyDate;
    this.moneyLayout = moneyLayout;
    this.noFinishContainer = noFinishContainer;
    this.noFinishCount = noFinishCount;
    this.noFinishMore = noFinishMore;
    this.sucCount = sucCount;
    this.sucLayout = sucLayout;
    this.sucMoney = sucMoney;
    this.userContainer = userContainer;
    this.userMore = userMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KanbanLayoutQianzhengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KanbanLayoutQianzhengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kanban_layout_qianzheng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KanbanLayoutQianzhengBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doing_count;
      TextView doingCount = ViewBindings.findChildViewById(rootView, id);
      if (doingCount == null) {
        break missingId;
      }

      id = R.id.doing_layout;
      LinearLayout doingLayout = ViewBindings.findChildViewById(rootView, id);
      if (doingLayout == null) {
        break missingId;
      }

      id = R.id.fail_count;
      TextView failCount = ViewBindings.findChildViewById(rootView, id);
      if (failCount == null) {
        break missingId;
      }

      id = R.id.fail_layout;
      LinearLayout failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.history_date;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.money_layout;
      LinearLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.no_finish_container;
      LinearLayout noFinishContainer = ViewBindings.findChildViewById(rootView, id);
      if (noFinishContainer == null) {
        break missingId;
      }

      id = R.id.no_finish_count;
      TextView noFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (noFinishCount == null) {
        break missingId;
      }

      id = R.id.no_finish_more;
      TextView noFinishMore = ViewBindings.findChildViewById(rootView, id);
      if (noFinishMore == null) {
        break missingId;
      }

      id = R.id.suc_count;
      TextView sucCount = ViewBindings.findChildViewById(rootView, id);
      if (sucCount == null) {
        break missingId;
      }

      id = R.id.suc_layout;
      LinearLayout sucLayout = ViewBindings.findChildViewById(rootView, id);
      if (sucLayout == null) {
        break missingId;
      }

      id = R.id.suc_money;
      TextView sucMoney = ViewBindings.findChildViewById(rootView, id);
      if (sucMoney == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_more;
      TextView userMore = ViewBindings.findChildViewById(rootView, id);
      if (userMore == null) {
        break missingId;
      }

      return new KanbanLayoutQianzhengBinding((LinearLayout) rootView, doingCount, doingLayout,
          failCount, failLayout, historyDate, moneyLayout, noFinishContainer, noFinishCount,
          noFinishMore, sucCount, sucLayout, sucMoney, userContainer, userMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.nortetec.redhat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.AppConfig
import app.ui.binding.FragmentListBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ListDataCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

/**
 * One tab of a sporadic labour or machinery list: the project's requests in one state (0 审核中,
 * 1 已审核, 2 待结算, 3 已结算), ten a page; a request opens its detail. Reloads on [changedEvent]
 * (a request changed) and reports its count to the tab badge with [countEvent].
 */
abstract class LingxingStateFragment<T> : BaseFragment() {

  private var _binding: FragmentListBinding? = null
  private val binding get() = _binding!!

  private var state = 0
  protected var projectId = 0
  private val records = mutableListOf<T>()
  private var subscription: Subscription? = null

  /** The SystemEvent type posted when a request changed. */
  protected abstract val changedEvent: Int

  /** The SystemEvent type that carries the tab's count. */
  protected abstract val countEvent: Int

  /** Asks the server for one page of the requests in [state]. */
  protected abstract fun load(projectId: Int, state: Int, page: Int, callback: ListDataCallback<T>): Subscription

  /** A row showing [record]; a click on it opens the request. */
  protected abstract fun recordView(record: T, parent: ViewGroup): View

  protected fun stateText(state: Int): String = when (state) {
    -1 -> "驳回"
    0 -> "审核中"
    1 -> "通过"
    2 -> "待结算"
    else -> "已结算"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentListBinding.inflate(inflater, container, false)
    return binding.root
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    EventBus.getDefault().register(this)
    state = arguments?.getInt("state", 0) ?: 0
    projectId = PreferencesHelper.getInstance().projectId
    binding.refresh.setOnRefreshListener { load(true) }
    binding.refresh.setOnLoadMoreListener { load(false) }
    load(true)
  }

  private fun load(refresh: Boolean) {
    unsubscribe(subscription)
    val page = if (refresh) 1 else records.size / AppConfig.PAGE_LIMIT + 1
    subscription = load(projectId, state, page,
      object : ListDataCallback<T>() {
        override fun onFailed(msg: String?) {
          stopRefresh()
          showToast(msg)
        }

        override fun onSuccess(list: MutableList<T>?) {
          stopRefresh()
          if (refresh) records.clear()
          if (!list.isNullOrEmpty()) records.addAll(list)
          binding.refresh.isLoadMoreEnabled = list != null && list.size >= AppConfig.PAGE_LIMIT
          updateList()
          // Only a refresh reports: the count is what the first page holds.
          if (refresh) {
            val map = HashMap<String, Any>()
            map["state"] = state
            map["count"] = records.size
            EventBus.getDefault().post(SystemEvent(countEvent, map))
          }
        }
      })
  }

  private fun updateList() {
    binding.list.removeAllViews()
    binding.emptyView.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
    for (record in records) {
      binding.list.addView(recordView(record, binding.list))
    }
  }

  private fun stopRefresh() {
    binding.refresh.isRefreshing = false
    binding.refresh.isLoadingMore = false
  }

  @Subscribe
  fun onEvent(event: SystemEvent) {
    if (event.type == changedEvent) {
      load(true)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
    unsubscribe(subscription)
    _binding = null
  }
}

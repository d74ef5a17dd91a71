package com.nortetec.redhat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.FragmentListBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

/**
 * One tab of the sporadic-machinery (零星机械) list: the project's requests in one state (0 审核中,
 * 1 已审核, 2 待结算, 3 已结算), ten a page; a request opens its detail. Reloads on SystemEvent 14
 * (a request changed) and reports its count to the tab badge with SystemEvent 24.
 */
class LingxingJixieStateFragment : BaseFragment() {

  private var _binding: FragmentListBinding? = null
  private val binding get() = _binding!!

  private var state = 0
  private var projectId = 0
  private val records = mutableListOf<LingxingJixie>()
  private var subscription: Subscription? = null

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
    val page = if (refresh) 1 else records.size / 10 + 1
    subscription = ApiManager.getInstance().getLingxingJixieList(projectId, state, page,
      object : ListDataCallback<LingxingJixie>() {
        override fun onFailed(msg: String?) {
          stopRefresh()
          showToast(msg)
        }

        override fun onSuccess(list: MutableList<LingxingJixie>?) {
          stopRefresh()
          if (refresh) records.clear()
          if (!list.isNullOrEmpty()) records.addAll(list)
          binding.refresh.isLoadMoreEnabled = list != null && list.size >= 10
          updateList()
          // Only a refresh reports: the count is what the first page holds.
          if (refresh) {
            val map = HashMap<String, Any>()
            map["state"] = state
            map["count"] = records.size
            EventBus.getDefault().post(SystemEvent(24, map))
          }
        }
      })
  }

  private fun updateList() {
    binding.list.removeAllViews()
    binding.emptyView.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
    for (record in records) {
      val view = layoutInflater.inflate(R.layout.item_zhoubao_lingxing_jixie, binding.list, false)
      view.findViewById<TextView>(R.id.item_id).text = "#${record.oddmachineid}"
      view.findViewById<TextView>(R.id.item_time).text = DateUtils.format(record.createdate, "yyyy.MM.dd")
      view.findViewById<TextView>(R.id.item_state).text = when (record.state) {
        -1 -> "驳回"
        0 -> "审核中"
        1 -> "通过"
        2 -> "待结算"
        else -> "已结算"
      }
      view.findViewById<TextView>(R.id.item_title).text = record.title
      view.findViewById<TextView>(R.id.item_name).text = record.nickname
      Utils.loadAvatar(requireContext(), view.findViewById<ImageView>(R.id.item_avatar), record.avatar)
      view.setOnClickListener {
        Utils.openAddLingxingJixie(requireContext(), record.oddmachineid, false, 0, 0, projectId)
      }
      binding.list.addView(view)
    }
  }

  private fun stopRefresh() {
    binding.refresh.isRefreshing = false
    binding.refresh.isLoadingMore = false
  }

  @Subscribe
  fun onEvent(event: SystemEvent) {
    if (event.type == 14) {
      load(true)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
    unsubscribe(subscription)
    _binding = null
  }

  companion object {
    fun newInstance(state: Int): LingxingJixieStateFragment {
      val fragment = LingxingJixieStateFragment()
      fragment.arguments = Bundle().apply { putInt("state", state) }
      return fragment
    }
  }
}

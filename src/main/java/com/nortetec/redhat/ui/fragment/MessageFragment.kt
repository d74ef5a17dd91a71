/*
 * Pages through the project's messages with getMessageList, keeps every loaded one in messages and
 * redraws all rows from that list after each success. Loading starts in onActivityCreated, on pull
 * and on load more. It also starts whenever setUserVisibleHint reports the tab visible once the
 * view exists. Each load cancels the request still pending. A row click starts the detail with the
 * message id and type, then posts SystemEvent 4; the fragment only posts to EventBus and never
 * registers.
 */
package com.nortetec.redhat.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppConfig
import app.ui.binding.FragmentListBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.Message
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.ui.TaskErrorActivity
import org.greenrobot.eventbus.EventBus
import rx.Subscription

/**
 * The 消息 tab: the project's messages, ten a page, unread ones (ischeck 0) in dark text. A message
 * opens its detail (TaskErrorActivity) and asks MainActivity to refresh the unread count
 * (SystemEvent 4). The list is reloaded every time the tab is shown.
 */
class MessageFragment : BaseFragment() {

  private var _binding: FragmentListBinding? = null
  private val binding get() = _binding!!

  private var projectId = 0
  /**
   * Every message loaded so far; its size decides the next page.
   */
  private val messages = mutableListOf<Message>()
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
    projectId = PreferencesHelper.getInstance().projectId
    binding.refresh.setOnRefreshListener { load(true) }
    binding.refresh.setOnLoadMoreListener { load(false) }
    load(true)
  }

  @Deprecated("Deprecated in Java")
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // The hint may arrive before onCreateView or after onDestroyView; the _binding check skips
    // loading then, and onActivityCreated covers the first load.
    if (isVisibleToUser && _binding != null) {
      load(true)
    }
  }

  private fun load(refresh: Boolean) {
    unsubscribe(subscription)
    // With a page limit of 10 and 30 messages held, load more asks for page 30 / 10 + 1 = 4.
    val page = if (refresh) 1 else messages.size / AppConfig.PAGE_LIMIT + 1
    subscription = ApiManager.getInstance().getMessageList(projectId, page, object : ListDataCallback<Message>() {
      // On failure the rows already shown stay.
      override fun onFailed(msg: String?) {
        stopRefresh()
        showToast(msg)
      }

      override fun onSuccess(list: MutableList<Message>?) {
        stopRefresh()
        if (refresh) messages.clear()
        if (!list.isNullOrEmpty()) messages.addAll(list)
        // Load more stays on only while full pages come back; a null or short page ends paging.
        binding.refresh.isLoadMoreEnabled = list != null && list.size >= AppConfig.PAGE_LIMIT
        updateList()
      }
    })
  }

  private fun updateList() {
    binding.list.removeAllViews()
    binding.emptyView.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
    for (message in messages) {
      val row = layoutInflater.inflate(R.layout.item_list_row, binding.list, false)
      val title = row.findViewById<TextView>(R.id.row_title)
      title.text = message.title
      // Unread (ischeck 0) titles are dark, every other value grey.
      title.setTextColor(Color.parseColor(if (message.ischeck == 0) "#1E1F20" else "#8F92A1"))
      // A taskid above 0 is shown before the task name, e.g. "#7 name"; otherwise only the name.
      row.findViewById<TextView>(R.id.row_subtitle).text =
        if (message.taskid > 0) "#${message.taskid} ${message.taskname}" else message.taskname
      row.setOnClickListener {
        val intent = Intent(requireContext(), TaskErrorActivity::class.java)
        intent.putExtra("id", message.msgid)
        intent.putExtra("type", message.type)
        startActivity(intent)
        // Posted after the detail is started; the row's colour is not changed here, so it stays
        // dark until the next load.
        EventBus.getDefault().post(SystemEvent(4))
      }
      binding.list.addView(row)
    }
  }

  private fun stopRefresh() {
    binding.refresh.isRefreshing = false
    binding.refresh.isLoadingMore = false
  }

  /**
   * Cancels the pending request before the binding is dropped.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    unsubscribe(subscription)
    _binding = null
  }

  companion object {
    fun newInstance(): MessageFragment {
      return MessageFragment()
    }
  }
}

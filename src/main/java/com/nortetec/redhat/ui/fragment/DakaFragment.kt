/*
 * Lists today's tasks for the project as rows built straight into binding.list; a row click starts
 * GroupDakaActivity with that task's id. Every load goes through loadTodayTask, which is called
 * from onResume, from pull-to-refresh and on SystemEvent 9, and it cancels the previous request
 * first. There is no paging, so each success replaces all rows. EventBus registration in
 * onActivityCreated is undone in onDestroyView.
 */
package com.nortetec.redhat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.FragmentListBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.ui.GroupDakaActivity
import com.nortetec.redhat.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

/**
 * The worker's 打卡 tab: today's tasks; a task opens the clock-in screen (GroupDakaActivity) on
 * that task. Reloaded on resume, on pull and after a clock-in (SystemEvent 9).
 */
class DakaFragment : BaseFragment() {

  private var _binding: FragmentListBinding? = null
  private val binding get() = _binding!!

  /**
   * Read once from PreferencesHelper in onActivityCreated and not reread.
   */
  private var projectId = 0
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
    projectId = PreferencesHelper.getInstance().projectId
    // getTodayTask takes no page number, so load more is switched off.
    binding.refresh.isLoadMoreEnabled = false
    // No first load here: onResume runs after onActivityCreated and does it.
    binding.refresh.setOnRefreshListener { loadTodayTask() }
  }

  override fun onResume() {
    super.onResume()
    loadTodayTask()
  }

  private fun loadTodayTask() {
    unsubscribe(subscription)
    subscription = ApiManager.getInstance().getTodayTask(projectId, object : ListDataCallback<Task>() {
      // On failure the rows already shown stay.
      override fun onFailed(msg: String?) {
        binding.refresh.isRefreshing = false
        showToast(msg)
      }

      override fun onSuccess(list: MutableList<Task>?) {
        binding.refresh.isRefreshing = false
        binding.list.removeAllViews()
        // A null list is treated like an empty one: the empty view shows and no rows are added.
        binding.emptyView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        list?.forEach { task ->
          val row = layoutInflater.inflate(R.layout.item_list_row, binding.list, false)
          // The title reads "#<taskid> <title>"; the subtitle gives the start and end dates as
          // yyyy.MM.dd.
          row.findViewById<TextView>(R.id.row_title).text = "#${task.taskid} ${task.title}"
          row.findViewById<TextView>(R.id.row_subtitle).text =
            "${DateUtils.format(task.startdate, "yyyy.MM.dd")} - ${DateUtils.format(task.enddate, "yyyy.MM.dd")}"
          row.setOnClickListener {
            val intent = Intent(requireContext(), GroupDakaActivity::class.java)
            // GroupDakaActivity gets the task under the "taskId" extra.
            intent.putExtra("taskId", task.taskid)
            startActivity(intent)
          }
          binding.list.addView(row)
        }
      }
    })
  }

  @Subscribe
  fun onEvent(event: SystemEvent) {
    if (event.type == 9) {
      loadTodayTask()
    }
  }

  /**
   * Unregisters and cancels before dropping the binding.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
    unsubscribe(subscription)
    _binding = null
  }

  companion object {
    fun newInstance(): DakaFragment {
      return DakaFragment()
    }
  }
}

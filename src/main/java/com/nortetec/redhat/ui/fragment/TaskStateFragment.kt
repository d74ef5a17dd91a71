/*
 * Shows a pull-to-refresh, paged list of the user's tasks in one project, filtered by a state
 * passed in through newInstance. Pages come from ApiManager.getMyTask into taskList, which the
 * TaskAdapter shows. Tapping a task sends an updateTaskState request, and on success the fragment
 * posts a SystemEvent of type 13. Every registered instance, this one included, reacts to that
 * event by reloading its first page, so lists for other states also refresh.
 */
package com.nortetec.redhat.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import rx.Subscription
import app.adapter.TaskAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TaskStateFragment : BaseFragment() {
    /**
     * State filter sent with every getMyTask request, set from the "state" argument in init.
     */
    private var state = 0
    private var projectId = 0
    private val taskList: MutableList<Task> = ArrayList()
    private lateinit var adapter: TaskAdapter
    /**
     * Kept so that a new load, or onDestroyView, can cancel the request still in flight.
     */
    private var subscription: Subscription? = null

    private lateinit var refresh: SwipeToLoadLayout
    private lateinit var swipe_target: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_task_state, container, false)
        findView(view)
        return view
    }

    private fun findView(view: View) {
        refresh = view.findViewById(R.id.refresh)
        swipe_target = view.findViewById(R.id.swipe_target)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration happens here, and the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this)
        init()
    }

    private fun init() {
        // A fragment created without newInstance falls back to state 0.
        state = arguments?.getInt("state", 0) ?: 0
        projectId = PreferencesHelper.getInstance().projectId

        adapter = TaskAdapter(requireContext(), taskList).apply {
            setOnItemClickedListener { task ->
                // move the clicked task on to its next state
                when (task.state){
                    0 -> updateTaskState(task, 1)
                    1 -> updateTaskState(task, 2)
                    2 -> updateTaskState(task, 3)
                    // State 3 wraps back to 1, and any state outside 0–3 is ignored.
                    3 -> updateTaskState(task, 1)
                }
            }
        }
        swipe_target.adapter = adapter
        swipe_target.layoutManager = LinearLayoutManager(context)
        refresh.setOnRefreshListener { loadTask(true) }
        refresh.setOnLoadMoreListener { loadTask(false) }
        loadTask(true)
    }

    private fun loadTask(firstPage: Boolean){
        // Cancelling first stops an older response from landing after a newer one and mixing
        // pages.
        unsubscribe(subscription)
        // pages hold 20 tasks each
        val page = if (firstPage) 1 else 1 + taskList.size / 20
        subscription = ApiManager.getInstance().getMyTask(projectId, page, state, object : ListDataCallback<Task>(){
            override fun onFailed(message: String?) {
                stopRefresh(refresh)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list: List<Task>?) {
                stopRefresh(refresh)
                // The list is cleared only once a first-page response arrives, so a failed refresh
                // keeps the old rows.
                if (firstPage) taskList.clear()
                if (list != null && list.isNotEmpty()) {
                    taskList.addAll(list)
                    // Only a full page of 20 suggests more exist. A shorter page ends load-more.
                    refresh.isLoadMoreEnabled = list.size >= 20
                }else refresh.isLoadMoreEnabled = false
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun updateTaskState(task: Task, state: Int){
        // onStart shows the loading indicator, and both outcomes hide it again.
        ApiManager.getInstance().updateTaskState(task.taskid, task.projectid, state, object : SingleDataCallback<Task>(){
            override fun onSuccess(t: Task?) {
                hideLoading()
                showToast("操作成功")
                // This event makes onEvent reload the first page in each registered instance.
                EventBus.getDefault().post(SystemEvent(13))
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unsubscribe(subscription)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent){
        // Any other event type is ignored.
        if (event.type == 13) loadTask(true)
    }

    companion object {
        fun newInstance(state: Int): Fragment {
            return TaskStateFragment().apply {
                // The state travels in the arguments Bundle, so init can read it back.
                arguments = Bundle().also { it.putInt("state", state) }
            }
        }
    }
}

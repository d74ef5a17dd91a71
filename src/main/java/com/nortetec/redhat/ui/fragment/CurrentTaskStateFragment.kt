/*
 * Shows a paged, pull-to-refresh list of tasks for one state and the project id stored in
 * preferences, and moves tasks between states through confirmation dialogs. init wires the
 * adapter's click handling and the refresh and load-more listeners, then starts the first load.
 * loadTask either replaces or appends to the shared taskList, and after a full refresh it posts
 * event 21 carrying the state and a count. updateTaskState sends the new state and, on success,
 * posts event 13, which onEvent answers by reloading. onCreateView runs before onActivityCreated,
 * so the views that findView binds exist when init uses them, and the EventBus registration made
 * there is undone in onDestroyView.
 */
package com.nortetec.redhat.ui.fragment

import app.adapter.CurrentTaskAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.base.widget.RHCustomDialog
import com.nortetec.redhat.base.widget.RHSplitTaskDialog
import com.nortetec.redhat.base.widget.RHZhengGaiFanKuiDialog
import com.nortetec.redhat.data.MiniTask
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

//任务状态
class CurrentTaskStateFragment : BaseFragment() {
    /**
     * Only used to drop the list padding when it equals 1.
     */
    private var type = 0
    /**
     * Sent with every list request and reported as the "state" key of event 21.
     */
    private var state = 0
    private var projectId = 0

    private lateinit var refresh: SwipeToLoadLayout
    private lateinit var swipeTarget: RecyclerView
    private lateinit var adapter: CurrentTaskAdapter
    private val taskList: MutableList<Task> = ArrayList()
    /**
     * Sent with every list request; events 2 and 3 switch it between 1 and 2, and it starts at 1.
     */
    private var rang = 1

    /**
     * The list request in flight, cancelled before each new load and when the view is destroyed.
     */
    private var subscription: Subscription? = null

    private fun findView(view: View) {
        refresh = view.findViewById(R.id.refresh)
        swipeTarget = view.findViewById(R.id.swipe_target)
    }

    private fun init() {
        // A missing argument, or missing arguments entirely, falls back to 0.
        type = arguments?.getInt("type", 0) ?: 0
        state = arguments?.getInt("state", 0) ?: 0
        projectId = PreferencesHelper.getInstance().projectId

        adapter = CurrentTaskAdapter(requireContext(), taskList)
        adapter.setCurrentTask(true)
        // Dispatches on the clicked task's state: 0 goes to handleWaitTask, 1 offers completion, 2
        // offers accept or reject by action, 3 shows the feedback dialog, and any other state does
        // nothing.
        adapter.setOnItemClickedListener { c ->
            when (c.state) {
                0 -> {
                    handleWaitTask(c)
                }
                1 -> { //完成
                    val builder = RHCustomDialog.Builder(requireContext())
                    builder.setTitle("完成任务")
                    builder.setMessage("确定要完成此任务吗？")
                    builder.setPositiveButton { di, _ ->
                        di.dismiss()
                        // Completion goes straight to state 3 when visapreparationtype is positive
                        // or Utils.isRespUserAssigned is true; otherwise it goes to state 2, e.g.
                        // visapreparationtype 0 and not assigned gives 2.
                        if (c.visapreparationtype > 0) {
                            updateTaskState(c, 3)
                        } else {
                            if (Utils.isRespUserAssigned(c)) {
                                updateTaskState(c, 3)
                            } else {
                                updateTaskState(c, 2)
                            }
                        }
                    }
                    builder.create().show()
                }

                2 -> {
                    // Action 0 accepts the task (state 3); action 1 rejects it back to state 1;
                    // any other action shows no dialog.
                    if (c.action == 0) {
                        val builder = RHCustomDialog.Builder(requireContext())
                        builder.setTitle("验收任务")
                        builder.setMessage("确定要验收此任务吗？")
                        builder.setPositiveButton { di, _ ->
                            di.dismiss()
                            updateTaskState(c, 3)
                        }
                        builder.create().show()
                    } else if (c.action == 1) {
                        val builder = RHCustomDialog.Builder(requireContext())
                        builder.setTitle("不通过任务")
                        builder.setMessage("确定要不通过此任务吗？")
                        builder.setPositiveButton { di, _ ->
                            di.dismiss()
                            updateTaskState(c, 1)
                        }
                        builder.create().show()
                    }
                }

                3 -> { //已完成
                    val builder = RHZhengGaiFanKuiDialog.Builder(requireContext())
                    builder.setTask(c)
                    builder.create().show()
                }
            }
        }
        swipeTarget.adapter = adapter
        swipeTarget.layoutManager = LinearLayoutManager(requireContext())
        // Type 1 removes all padding so items reach the edges.
        if (type == 1) {
            swipeTarget.setPadding(0, 0, 0, 0)
            swipeTarget.clipToPadding = true
        }
        // Pull-to-refresh reloads from page 1 and replaces the list, while load-more appends the
        // next page.
        refresh.setOnRefreshListener {
            loadTask(true)
        }
        refresh.setOnLoadMoreListener {
            loadTask(false)
        }
        // The first load uses the refresh path, so it also posts the count event.
        loadTask(true)
    }

    private fun handleWaitTask(task: Task) {
        // Actions 0 and 3 both start the task (state 1) and differ only in the message; action 2
        // opens the split dialog; other actions do nothing.
        when (task.action) {
            0 -> { //开始
                val builder = RHCustomDialog.Builder(requireContext())
                builder.setTitle("开始任务")
                builder.setMessage("确定要开始此任务吗？")
                builder.setPositiveButton { di, _ ->
                    di.dismiss()
                    updateTaskState(task, 1)
                }
                builder.create().show()
            }
            3 -> {
                val builder = RHCustomDialog.Builder(requireContext())
                builder.setTitle("开始任务")
                builder.setMessage("确定不拆解便开始此任务吗？")
                builder.setPositiveButton { di, _ ->
                    di.dismiss()
                    updateTaskState(task, 1)
                }
                builder.create().show()
            }
            2 -> {
                val builder = RHSplitTaskDialog.Builder(requireContext())
                builder.setOnSplitClickListener { dialogInterface: DialogInterface, rb: Int ->
                    dialogInterface.dismiss()
                    // Prefilled with the task's title and its dates formatted as yyyy.MM.dd, and
                    // handed to the split screen on both the manual and AI paths.
                    val miniTask = MiniTask()
                    miniTask.title = task.title
                    miniTask.startdate = DateUtils.formatDate(task.startdate, "yyyy.MM.dd")
                    miniTask.enddate = DateUtils.formatDate(task.enddate, "yyyy.MM.dd")
                    // rb 0 opens manual splitting at once; any other choice asks the server for an
                    // AI split first.
                    if (rb == 0) { //手动拆解
                        Utils.openSplitTask(requireContext(), task.taskid, miniTask = miniTask, projectId = task.projectid)
                    } else { //智能拆解
                        ApiManager.getInstance().getAISplitTaskList(task.projectid, task.taskid,
                            object : ListDataCallback<MiniTask>() {
                                override fun onFailed(message: String?) {
                                    hideLoading()
                                    showAIError(task = task)
                                }

                                override fun onSuccess(list: MutableList<MiniTask>?) {
                                    hideLoading()
                                    // A null or empty AI result is handled like a failure and
                                    // offers the manual fallback.
                                    if (list != null && list.isNotEmpty()) {
                                        Utils.openSplitTask(requireContext(), task.taskid, 1, list as ArrayList<MiniTask>, miniTask, task.projectid)
                                    } else {
                                        showAIError(task = task)
                                    }
                                }

                                override fun onStart() {
                                    showLoading("任务拆解中...")
                                }
                            })
                    }
                }
                builder.create().show()
            }
        }
    }

    /**
     * Offers manual splitting after AI splitting fails, building the same MiniTask as the manual
     * path.
     */
    fun showAIError(task: Task) {
        val builder = RHCustomDialog.Builder(requireContext())
        builder.setTitle("温馨提示")
        builder.setMessage("AI拆解失败,是否继续手动拆解？")
        builder.setPositiveButton { di, _ ->
            di.dismiss()
            val miniTask = MiniTask()
            miniTask.title = task.title
            miniTask.startdate = DateUtils.formatDate(task.startdate, "yyyy.MM.dd")
            miniTask.enddate = DateUtils.formatDate(task.enddate, "yyyy.MM.dd")
            Utils.openSplitTask(requireContext(), task.taskid, miniTask = miniTask, projectId = task.projectid)
        }
        builder.create().show()
    }

    /**
     * When b is true it loads page 1 and replaces the list; otherwise it derives the next page
     * from the items held, e.g. with a PAGE_LIMIT of 20 and 40 items it requests page 1 + 40 / 20
     * = 3.
     */
    private fun loadTask(b: Boolean) {
        // Cancels the previous request so two responses cannot both modify taskList.
        unsubscribe(subscription)
        var page = 1
        if (!b) {
            page = 1 + taskList.size / AppConfig.PAGE_LIMIT
        }
        subscription = ApiManager.getInstance().getDangqiTask(projectId, page, rang, state,
            object : ListDataCallback<Task>() {
                override fun onFailed(message: String?) {
                    // A failed load leaves taskList as it was and only stops the refresh
                    // indicator.
                    stopRefresh(refresh)
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(list: MutableList<Task>?) {
                    stopRefresh(refresh)
                    // Clearing happens only once a refresh succeeds, so a failed refresh keeps the
                    // old items on screen.
                    if (b) {
                        taskList.clear()
                    }

                    if (!list.isNullOrEmpty()) {
                        taskList.addAll(list)
                        // A full page means more may exist; a shorter or empty page turns
                        // load-more off.
                        refresh.setLoadMoreEnabled(list.size >= AppConfig.PAGE_LIMIT)
                    } else {
                        refresh.setLoadMoreEnabled(false)
                    }
                    adapter.notifyDataSetChanged()
                    if (b) { //通知任务数更新
                        val map = HashMap<String, Any>()
                        map["state"] = state
                        // The count is read from the first item's count field, or 0 when the
                        // refreshed list is empty.
                        map["count"] = if (taskList.size != 0) taskList[0].count else 0

                        EventBus.getDefault().post(SystemEvent(21, map))
                    }
                }
            })
    }

    /**
     * b is the target state; the callback drives the loading indicator and reports the outcome.
     */
    private fun updateTaskState(c: Task, b: Int) {
        ApiManager.getInstance().updateTaskState(c.taskid, c.projectid, b, object : SingleDataCallback<Task>() {
            override fun onFailed(message: String?) {
                hideLoading()
                // On failure, the server message and a PostUpdateCallback are handed to
                // Utils.confirmTaskStateChange; that callback posts event 13.
                Utils.confirmTaskStateChange(activity, message, b, c, PostUpdateCallback())
            }

            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(t: Task?) {
                hideLoading()
                showToast("操作成功")
                // Event 13 makes every registered instance of this fragment, this one included,
                // reload from page 1.
                EventBus.getDefault().post(SystemEvent(13))
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_task_state, container, false)
        findView(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        unsubscribe(subscription)

        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        // Events 2 and 3 reload only when they actually change rang; event 13 always reloads;
        // other event types are ignored.
        when (event.type) {
            2 -> {
                if (rang != 1) {
                    rang = 1
                    loadTask(true)
                }
            }
            3 -> {
                if (rang != 2) {
                    rang = 2
                    loadTask(true)
                }
            }
            13 -> {
                loadTask(true)
            }
        }
    }

    companion object {
        /**
         * Stores state and type under the keys that init reads back.
         */
        fun newInstance(state: Int, type: Int): Fragment {
            val fragment: Fragment = CurrentTaskStateFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("state", state)
            fragment.arguments = bundle
            return fragment
        }
    }
}

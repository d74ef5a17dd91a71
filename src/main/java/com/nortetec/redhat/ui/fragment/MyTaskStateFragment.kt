/*
 * Shows a paged, pull-to-refresh list of tasks for the current project, and turns a tap on a task
 * into a confirm dialog that moves it to another state. The arguments from newInstance pick the
 * list: state 0 loads from getMyCreateTask, and any other state loads from getMyTask with server
 * state state - 1. Each successful state change posts SystemEvent 13, and onEvent answers it by
 * reloading page one. A refresh also posts SystemEvent 22 with the state and a count. init relies
 * on the views found in onCreateView, and the EventBus registration made in onActivityCreated is
 * undone in onDestroyView.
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

import app.adapter.CurrentTaskAdapter

import com.nortetec.redhat.util.DateUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Subscription

class MyTaskStateFragment : BaseFragment() {

    /**
     * Wraps taskList itself, so the list is changed in place and then the adapter is notified.
     */
    private lateinit var adapter: CurrentTaskAdapter
    private lateinit var refresh: SwipeToLoadLayout
    private lateinit var swipeTarget: RecyclerView
    /**
     * The list size also sets the next page number in loadTask.
     */
    private val taskList = mutableListOf<Task>()
    /**
     * Holds the list request in flight. It is cancelled before each new load and in onDestroyView,
     * so an old response cannot overwrite a newer one.
     */
    private var subscription: Subscription? = null
    private var type: Int = 0
    private var state: Int = 0
    private var projectId: Int = 0

    companion object {
        /**
         * The keys "type" and "state" must match the ones that init reads back.
         */
        fun newInstance(state: Int, type: Int): Fragment {
            val fragment = MyTaskStateFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("state", state)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
        // The views are already bound at this point, because onCreateView runs before
        // onActivityCreated.
        init()
    }

    private fun findView(view: View) {
        refresh = view.findViewById(R.id.refresh)
        swipeTarget = view.findViewById(R.id.swipe_target)
    }

    /**
     * 按任务的 action 处理待开始的任务：
     * 0 直接开始，2 选择手动或 AI 拆解，3 不拆解直接开始
     * */
    private fun handleWaitTask(task: Task) {
        // Any action value other than 0, 2 or 3 shows no dialog.
        when (task.action) {
            0 -> {
                //可以开始
                RHCustomDialog.Builder(requireContext()).also { builder ->
                    builder.setTitle("开始任务");
                    builder.setMessage("确定要开始此任务吗？")
                    builder.setPositiveButton { dialog, _ ->
                        dialog.dismiss()
                        updateTaskState(task, 1)
                    }
                }.create().show()
            }

            2 -> {
                //可以拆解
                RHSplitTaskDialog.Builder(requireContext()).also { builder ->
                    builder.setOnSplitClickListener { dialog, i ->
                        dialog.dismiss()
                        // Seeds the split screen with the task title and both dates formatted as
                        // yyyy.MM.dd.
                        val miniTask = MiniTask()
                        miniTask.title = task.title
                        miniTask.startdate = DateUtils.formatDate(task.startdate, "yyyy.MM.dd")
                        miniTask.enddate = DateUtils.formatDate(task.enddate, "yyyy.MM.dd")
                        // Choice 0 opens the manual split screen in mode 0 with no list. Any other
                        // choice asks the server for an AI split, and SplitTaskCallback handles
                        // the result.
                        if (i == 0) {
                            Utils.openSplitTask(requireContext(), task.taskid, 0, null, miniTask, task.projectid)
                        } else {
                            //AI拆解
                            ApiManager.getInstance().getAISplitTaskList(task.projectid, task.taskid, SplitTaskCallback(this, task, miniTask))
                        }
                    }
                }.create().show()
            }

            3 -> {
                //可以开始
                RHCustomDialog.Builder(requireContext()).also { builder ->
                    builder.setTitle("开始任务");
                    builder.setMessage("确定不拆解便开始此任务吗？")
                    builder.setPositiveButton { dialog, _ ->
                        dialog.dismiss()
                        updateTaskState(task, 1)
                    }
                }.create().show()

            }
        }
    }

    private fun init() {
        // getInt returns 0 for a missing key, and the elvis covers a missing arguments bundle, so
        // both values default to 0.
        type = arguments?.getInt("type") ?: 0;
        state = arguments?.getInt("state") ?: 0;

        projectId = PreferencesHelper.getInstance().projectId;
        adapter = CurrentTaskAdapter(requireContext(), taskList);
        // The state subscript is shown only in the state 0 list, because that list comes from
        // getMyCreateTask rather than from a single state.
        adapter.setShowStateSubscript(state == 0)
        adapter.setOnItemClickedListener {
            // Branches on the tapped task's own state, not on the fragment's state field.
            when (it.state) {
                //0:待开始 1:进行中 2:待验收
                0 -> {
                    handleWaitTask(it)
                }

                1 -> {
                    //完成
                    RHCustomDialog.Builder(requireContext()).also { builder ->
                        builder.setTitle("完成任务");
                        builder.setMessage("确定要完成此任务吗？")
                        builder.setPositiveButton { dialog, _ ->
                            dialog.dismiss()
                            // A task with visapreparationtype above 0, or one where
                            // isRespUserAssigned holds, skips acceptance and goes straight to 3.
                            // Any other task goes to 2, which is waiting for acceptance.
                            if (it.visapreparationtype > 0) {
                                updateTaskState(it, 3)
                            } else {
                                if (Utils.isRespUserAssigned(it)) {
                                    updateTaskState(it, 3)
                                } else {
                                    updateTaskState(it, 2)
                                }
                            }
                        }
                    }.create().show()

                }

                2 -> {
                    // In acceptance, action 0 accepts the task (moves it to 3) and action 1
                    // rejects it back to 1. Any other action does nothing.
                    if (it.action == 0) {
                        //验收
                        RHCustomDialog.Builder(requireContext()).also { builder ->
                            builder.setTitle("验收任务");
                            builder.setMessage("确定要验收此任务吗？")
                            builder.setPositiveButton { dialog, _ ->
                                dialog.dismiss()
                                updateTaskState(it, 3)
                            }
                        }.create().show()

                    } else if (it.action == 1) {
                        //返回进行中
                        RHCustomDialog.Builder(requireContext()).also { builder ->
                            builder.setTitle("不通过任务");
                            builder.setMessage("确定要不通过此任务吗？")
                            builder.setPositiveButton { dialog, _ ->
                                dialog.dismiss()
                                updateTaskState(it, 1)
                            }
                        }.create().show()

                    }
                }

                // State 3 only opens the feedback dialog for the task and sends no state change
                // from here.
                3 -> {
                    RHZhengGaiFanKuiDialog.Builder(requireContext()).also { build ->
                        build.setTask(it)
                    }.create().show()
                }
            }
        }
        swipeTarget.adapter = adapter;
        swipeTarget.layoutManager = LinearLayoutManager(requireContext());

        // A type 1 list drops the RecyclerView padding.
        if (type == 1) {
            swipeTarget.setPadding(0, 0, 0, 0)
            swipeTarget.clipToPadding = true;
        }

        // Pull-down reloads page one and replaces the list; load-more appends the next page.
        refresh.setOnRefreshListener {
            loadTask(true)
        }
        refresh.setOnLoadMoreListener {
            loadTask(false)
        }
        loadTask(true)
    }

    private fun loadTask(isFirst: Boolean) {
        //取消之前的请求
        unsubscribe(subscription)
        // Relies on integer division. For example, with PAGE_LIMIT 10 and 20 tasks loaded, the
        // next page is 20 / 10 + 1 = 3.
        val page = if (isFirst) 1 else taskList.size / AppConfig.PAGE_LIMIT + 1
        if (state == 0) {
            subscription = ApiManager.getInstance().getMyCreateTask(projectId, page, object : ListDataCallback<Task>() {
                override fun onFailed(message: String?) {
                    stopRefresh(refresh) //停止刷新
                }

                override fun onSuccess(t: MutableList<Task>?) {
                    updateListView(isFirst, t)
                }
            })

        } else {
            // Shifts the fragment state down by one, so fragment state 1 asks the server for state
            // 0.
            subscription = ApiManager.getInstance().getMyTask(projectId, page, state - 1, object : ListDataCallback<Task>() {
                override fun onFailed(message: String?) {
                    stopRefresh(refresh) //停止刷新
                }

                override fun onSuccess(t: MutableList<Task>?) {
                    updateListView(isFirst, t)
                }
            })

        }
    }

    /**
     * SplitTaskCallback calls this when the AI split returns nothing or fails. Confirming opens
     * the manual split exactly as choice 0 does in handleWaitTask.
     */
    internal fun showAIError(task: Task) {
        RHCustomDialog.Builder(requireContext()).also { builder ->
            builder.setTitle("温馨提示");
            builder.setMessage("AI拆解失败,是否继续手动拆解？")
            builder.setPositiveButton { dialog, which ->
                dialog.dismiss()
                val miniTask = MiniTask()
                miniTask.title = task.title
                miniTask.startdate = DateUtils.formatDate(task.startdate, "yyyy.MM.dd")
                miniTask.enddate = DateUtils.formatDate(task.enddate, "yyyy.MM.dd")
                Utils.openSplitTask(requireContext(), task.taskid, 0, null, miniTask, task.projectid)
            }
        }.create().show()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun updateListView(isRefresh: Boolean, list: MutableList<Task>?) {
        // Stops the spinners first, so they stop even when the result is null or empty.
        stopRefresh(refresh) //停止刷新
        if (isRefresh) {
            // A refresh replaces the list, while load-more keeps the loaded tasks and appends to
            // them.
            taskList.clear()
        }

        if (list?.isNotEmpty() == true) {
            taskList.addAll(list)

            //判断是否可以加载更多
            refresh.isLoadMoreEnabled = list.size >= AppConfig.PAGE_LIMIT
        } else {
            refresh.isLoadMoreEnabled = false
        }
        adapter.notifyDataSetChanged()

        // Only on a refresh, the count is read from the first task's count field, or is 0 when the
        // list is empty, and posted with the state as event 22.
        if (isRefresh) {
            val map = HashMap<String, Any?>()
            map["state"] = state
            map["count"] = if (taskList.size != 0) taskList[0]?.count else 0
            EventBus.getDefault().post(SystemEvent(22, map))
        }
    }

    /**
     * The parameter state shadows the field, and is the target state sent to the server.
     */
    private fun updateTaskState(task: Task, state: Int) {
        ApiManager.getInstance().updateTaskState(task.taskid, task.projectid, state, object : SingleDataCallback<Task?>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(t: Task?) {
                hideLoading()
                showToast("操作成功")
                // Event 13 makes every registered instance of this fragment reload page one
                // through onEvent.
                EventBus.getDefault().post(SystemEvent(13))
            }

            override fun onFailed(message: String?) {
                hideLoading()
                // Passes the server message and the target state to Utils.confirmTaskStateChange.
                // If its dialog calls back, TaskUpdateCallback posts event 13 to trigger the
                // reload.
                Utils.confirmTaskStateChange(activity, message, state, task, TaskUpdateCallback())
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_task_state, container, false)
        findView(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the pending list request, so its callbacks cannot touch the views after they are
        // gone.
        unsubscribe(subscription)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(eventBusBean: SystemEvent) {
        // Only event 13 is handled; every other event type is ignored.
        when (eventBusBean.type) {
            13 -> loadTask(true)
        }
    }

}

package com.nortetec.redhat.ui

import app.adapter.RelateTaskAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.MiniTask
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.RelateTaskBinding
import org.greenrobot.eventbus.EventBus
import rx.Subscription

class RelateTaskActivity : BaseActivity() {
    private lateinit var binding: RelateTaskBinding
    /**
     * Holds only the latest list query. Each loader unsubscribes the previous one before storing
     * the new one; the relate calls are not kept here.
     */
    private var subscription: Subscription? = null
    /**
     * Shared with the adapter by reference, so it is changed in place and the adapter is notified,
     * never replaced.
     */
    private val taskList = ArrayList<Task>()
    private lateinit var adapter: RelateTaskAdapter
    /**
     * Set by the adapter's item click and kept across refreshes; relateTask and the relate methods
     * read it.
     */
    private var selectTask: Task? = null
    private var id = 0
    private var projectId = 0
    /**
     * When positive, a successful server link posts an event carrying this id instead of the
     * type-specific event.
     */
    private var todoId = 0
    private var type = 0 //0关联用工任务 1关联机械任务 2任务模板

    @SuppressLint("SetTextI18n")
    private fun init() {
        id = intent.getIntExtra("id", 0)
        type = intent.getIntExtra("type", 0)
        todoId = intent.getIntExtra("todoId", 0)
        projectId = intent.getIntExtra("pid", 0)

        // A type outside 0..2 leaves the title unset and makes loadData do nothing.
        when (type) {
            0 -> {
                binding.titleBar.setTitle("关联用工任务")
            }

            1 -> {
                binding.titleBar.setTitle("关联机械任务")
            }

            2 -> {
                binding.titleBar.setTitle("选择任务模板")
            }
        }

        adapter = RelateTaskAdapter(this, taskList)
        adapter.setOnItemClickedListener { data ->
            selectTask = data
        }
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)

        // Pull-to-refresh reruns the same type-dependent load.
        binding!!.refreshLayout.setOnRefreshListener { loadData() }
        binding!!.btnSubmit.setOnClickListener {
            relateTask()
        }

        loadData()
    }

    private fun loadData() {
        when (type) {
            0 -> loadLingxingYonggongTask()

            1 -> loadLingxingJixieTask()

            2 -> loadTaskTemplate()
        }
    }

    private fun loadLingxingJixieTask() {
        unsubscribe(subscription)
        subscription = ApiManager.getInstance()
            .getTaskWithLingxingJixie(projectId, object : ListDataCallback<Task>() {
                override fun onFailed(msg: String?) {
                    stopRefresh(binding!!.refreshLayout)
                    showToast(msg)
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: List<Task>?) {
                    stopRefresh(binding!!.refreshLayout)

                    // Clearing and notifying before the empty check makes an empty reply remove
                    // the old rows instead of leaving them on screen.
                    taskList.clear()
                    adapter.notifyDataSetChanged()
                    if (data == null || data.isEmpty()) {
                        showToast("暂无可关联的任务")
                        return
                    }
                    taskList.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private fun loadLingxingYonggongTask() {
        unsubscribe(subscription)
        subscription = ApiManager.getInstance()
            .getTaskWithLingxingYonggong(projectId, object : ListDataCallback<Task>() {
                override fun onFailed(msg: String?) {
                    stopRefresh(binding!!.refreshLayout)
                    showToast(msg)
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: List<Task>?) {
                    stopRefresh(binding!!.refreshLayout)

                    taskList.clear()
                    adapter.notifyDataSetChanged()
                    if (data == null || data.isEmpty()) {
                        showToast("暂无可关联的任务")
                        return
                    }
                    taskList.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private fun loadTaskTemplate() {
        unsubscribe(subscription)
        subscription = ApiManager.getInstance()
            .getTaskWithHasChild(projectId, object : ListDataCallback<Task>() {
                override fun onFailed(msg: String?) {
                    stopRefresh(binding!!.refreshLayout)
                    showToast(msg)
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: List<Task>?) {
                    stopRefresh(binding!!.refreshLayout)

                    taskList.clear()
                    adapter.notifyDataSetChanged()
                    if (data == null || data.isEmpty()) {
                        showToast("暂无可用的模板")
                        return
                    }
                    taskList.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private fun relateLingxingJixieTask() {
        ApiManager.getInstance().relateTaskWithLingxingJixie(
            projectId,
            id,
            if (selectTask == null) 0 else selectTask!!.taskid,
            object : SingleDataCallback<String?>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(msg: String?) {
                    hideLoading()
                    showToast(msg)
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    showToast("关联成功")

                    if (todoId > 0) {
                        EventBus.getDefault()
                            .post(SystemEvent(33, todoId))
                    } else {
                        EventBus.getDefault().post(SystemEvent(14))
                    }
                    finish()
                }
            })
    }

    private fun relateLingxingYonggongTask() {
        ApiManager.getInstance().relateTaskWithLingxingYonggong(
            projectId,
            id,
            if (selectTask == null) 0 else selectTask!!.taskid,
            object : SingleDataCallback<String?>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(msg: String?) {
                    hideLoading()
                    showToast(msg)
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    showToast("关联成功")

                    if (todoId > 0) {
                        EventBus.getDefault()
                            .post(SystemEvent(33, todoId))
                    } else {
                        EventBus.getDefault().post(SystemEvent(10))
                    }
                    finish()
                }
            })
    }

    /**
     * An empty list is reported before a missing selection, each with a template or task message
     * chosen by type. For example, type 2 with rows loaded but nothing picked shows the
     * choose-template message.
     */
    private fun relateTask() {
        if (taskList.isEmpty()) {
            if (type == 2) {
                showToast("暂无可用的模板")
            } else {
                showToast("暂无可关联的任务")
            }
            return
        }

        if (selectTask == null) {
            if (type == 2) {
                showToast("请选择任务模板")
            } else {
                showToast("请选择关联的任务")
            }
            return
        }

        when (type) {
            0 -> relateLingxingYonggongTask()

            1 -> relateLingxingJixieTask()

            2 -> relateTaskTemplate()
        }
    }

    /**
     * Makes no network call. It copies the selected task's id and start and end dates into a
     * MiniTask, posts it in SystemEvent 25, then finishes. It relies on relateTask having already
     * rejected a null selection.
     */
    private fun relateTaskTemplate() {
        val task = MiniTask()
        task.taskid = selectTask!!.taskid
        task.startdate = selectTask!!.startdate
        task.enddate = selectTask!!.enddate

        EventBus.getDefault().post(SystemEvent(25, task))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RelateTaskBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        init()
    }

    /**
     * Releases the stored list-query subscription when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}

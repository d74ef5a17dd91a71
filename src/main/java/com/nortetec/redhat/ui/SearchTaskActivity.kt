/*
 * Searches the current project's tasks by keyword and lets the user move each task to a new state
 * from the result list. A search reads the keyword from the edit field and calls loadTask.
 * loadTask fills taskList, which is shared with CurrentTaskAdapter: pull-to-refresh reloads page
 * one and load-more appends the next page. Tapping an item opens a confirmation or split dialog
 * chosen by the task's state and action, and a confirmed choice goes through updateTaskState. That
 * method posts SystemEvent(13), which this activity receives itself to reload the first page, so
 * the list shows the new state.
 */
package com.nortetec.redhat.ui

import app.adapter.CurrentTaskAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import app.ui.binding.SearchTaskBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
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
import com.nortetec.redhat.listener.DialogClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription
import com.nortetec.redhat.util.DateUtils

class SearchTaskActivity : BaseActivity() {

    /**
     * Holds this activity so that anonymous callback objects, where `this` means the callback, can
     * still pass the activity to Utils calls.
     */
    private lateinit var context: SearchTaskActivity
    private lateinit var binding: SearchTaskBinding
    private lateinit var adapter: CurrentTaskAdapter

    /**
     * Handle of the in-flight search request; loadTask and an empty search cancel it first so a
     * stale response cannot overwrite or append to a newer list.
     */
    private var subscription: Subscription? = null
    private var projectId: Int = 0
    /**
     * Trimmed text of the last explicit search; empty means no search is active, and refresh or
     * load-more then only stop the spinner.
     */
    private var keyword: String = ""

    /**
     * The adapter is given this same list instance, so changes here followed by
     * notifyDataSetChanged are what the RecyclerView shows; its size also sets the next page
     * number.
     */
    private val taskList: ArrayList<Task> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered for the whole life of the activity, so onEvent runs for every event posted
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this)

        context = this

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)

        EventBus.getDefault().unregister(this)
    }

    /**
     * Type 13 is the event posted after a task state change below; it reloads page 1 with the
     * stored keyword, whatever that keyword is.
     */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            13 -> {
                loadTask(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        Utils.setLightStatusBarMode(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        Utils.setViewHeight(binding.statusBarHeight)

        projectId = PreferencesHelper.getInstance().projectId

        adapter = CurrentTaskAdapter(this, taskList)
        adapter.setShowStateSubscript(true)
        // Branches on task.state: 0 goes to handleWaitTask, 1 asks to complete, 2 offers accept or
        // reject by action, 3 opens the feedback dialog; any other state does nothing.
        adapter.setOnItemClickedListener { task ->
            when (task.state) {
                0 -> {
                    handleWaitTask(task)
                }

                1 -> {
                    val builder = RHCustomDialog.Builder(this)
                    builder.setTitle("完成任务")
                    builder.setMessage("确定要完成此任务吗？")
                    builder.setPositiveButton { dialog, _ ->
                        dialog.dismiss()

                        // A positive visapreparationtype skips state 2; for example a state-1 task
                        // with visapreparationtype 1 goes straight to 3.
                        if (task.visapreparationtype > 0) {
                            updateTaskState(task, 3)
                        } else {
                            updateTaskState(task, 2)
                        }
                    }
                    builder.create().show()
                }

                2 -> {
                    // Action 0 confirms acceptance to state 3, and action 1 confirms rejection
                    // back to state 1; other actions show no dialog.
                    when (task.action) {
                        0 -> {
                            val builder = RHCustomDialog.Builder(this)
                            builder.setTitle("验收任务")
                            builder.setMessage("确定要验收此任务吗？")
                            builder.setPositiveButton { dialog, _ ->
                                dialog.dismiss()
                                updateTaskState(task, 3)
                            }
                            builder.create().show()
                        }

                        1 -> {
                            val builder = RHCustomDialog.Builder(this)
                            builder.setTitle("不通过任务")
                            builder.setMessage("确定要不通过此任务吗？")
                            builder.setPositiveButton { dialog, _ ->
                                dialog.dismiss()
                                updateTaskState(task, 1)
                            }
                            builder.create().show()
                        }
                    }
                }

                3 -> {
                    val builder = RHZhengGaiFanKuiDialog.Builder(this)
                    builder.setTask(task)
                    builder.create().show()
                }
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.backButton.setOnClickListener {
            hideKeyboard()

            finish()
        }

        binding.searchButton.setOnClickListener {
            search()
        }

        // Returning true consumes every editor action, not only search, so the keyboard's default
        // handling of other actions does not run.
        binding.editKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }

            true
        }

        binding.refreshLayout.setOnRefreshListener {
            hideKeyboard()

            // With no active keyword there is nothing to reload, so only the refresh animation is
            // stopped.
            if (keyword.isEmpty()) {
                stopRefresh(binding.refreshLayout)
            } else {
                loadTask(true)
            }
        }

        binding.refreshLayout.setOnLoadMoreListener {
            hideKeyboard()

            if (keyword.isEmpty()) {
                stopRefresh(binding.refreshLayout)
            } else {
                loadTask(false)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun search() {
        hideKeyboard()

        // The field is read only here, so later refreshes use the keyword of the last explicit
        // search, not the live text.
        keyword = binding.editKeyword.text.trim().toString()
        if (keyword.isEmpty()) {
            // Clearing the field cancels any pending request and empties the list, so an earlier
            // result cannot come back.
            unsubscribe(subscription)
            stopRefresh(binding.refreshLayout)
            taskList.clear()
            adapter.notifyDataSetChanged()
        } else {
            loadTask(true)
        }
    }

    private fun handleWaitTask(task: Task) {
        // Action 0 confirms starting the task (state 1), action 2 offers a split choice, and
        // action 3 confirms starting without a split; other actions do nothing.
        when (task.action) {
            0 -> {
                val builder = RHCustomDialog.Builder(this)
                builder.setTitle("开始任务")
                builder.setMessage("确定要开始此任务吗？")
                builder.setPositiveButton { dialog, _ ->
                    dialog.dismiss()
                    updateTaskState(task, 1)
                }
                builder.create().show()
            }

            2 -> {
                val builder = RHSplitTaskDialog.Builder(this)
                builder.setOnSplitClickListener { dialog, type ->
                    dialog.dismiss()
                    // The MiniTask carries the parent's title and its dates formatted as
                    // yyyy.MM.dd, as a template for the split screen.
                    val miniTask = MiniTask()
                    miniTask.setTitle(task.title)
                    miniTask.setStartdate(DateUtils.formatDate(task.startdate, "yyyy.MM.dd"))
                    miniTask.setEnddate(DateUtils.formatDate(task.enddate, "yyyy.MM.dd"))
                    // Type 0 splits manually, any other type asks the AI split service first
                    if (type == 0) {
                        Utils.openSplitTask(this, task.taskid, miniTask = miniTask, projectId = task.projectid)
                    } else {
                        ApiManager.getInstance().getAISplitTaskList(task.projectid, task.taskid, object : ListDataCallback<MiniTask>() {

                            override fun onStart() {
                                showLoading("任务拆解中...")
                            }

                            override fun onSuccess(list: List<MiniTask>?) {
                                hideLoading()

                                // A null or empty AI result is treated like a failure and leads to
                                // the manual-split prompt in showAIError.
                                if (list == null || list.isEmpty()) {
                                    showAIError(task)
                                } else {
                                    Utils.openSplitTask(context, task.taskid, 1, list as ArrayList<MiniTask>, miniTask, task.projectid)
                                }
                            }

                            override fun onFailed(message: String?) {
                                hideLoading()

                                showAIError(task)
                            }
                        })
                    }
                }
                builder.create().show()
            }

            3 -> {
                val builder = RHCustomDialog.Builder(this)
                builder.setTitle("开始任务")
                builder.setMessage("确定不拆解便开始此任务吗？")
                builder.setPositiveButton { dialog, _ ->
                    dialog.dismiss()
                    updateTaskState(task, 1)
                }
                builder.create().show()
            }
        }
    }

    /**
     * Offers a manual split as a fallback after the AI split fails, building the same MiniTask
     * template as the manual path in handleWaitTask.
     */
    private fun showAIError(task: Task) {
        val builder = RHCustomDialog.Builder(this)
        builder.setTitle("温馨提示")
        builder.setMessage("AI拆解失败,是否继续手动拆解？")
        builder.setPositiveButton { dialog, _ ->
            dialog.dismiss()

            val miniTask = MiniTask()
            miniTask.setTitle(task.title)
            miniTask.setStartdate(DateUtils.formatDate(task.startdate, "yyyy.MM.dd"))
            miniTask.setEnddate(DateUtils.formatDate(task.enddate, "yyyy.MM.dd"))
            Utils.openSplitTask(this, task.taskid, miniTask = miniTask, projectId = task.projectid)
        }
        builder.create().show()
    }

    /**
     * Sends the target state for the task. On success it posts SystemEvent(13) so this list
     * reloads. On failure the server message, the state and the task go to
     * Utils.confirmTaskStateChange, whose listener posts the same event, so a confirmed follow-up
     * also refreshes the list.
     */
    private fun updateTaskState(task: Task, state: Int) {
        ApiManager.getInstance().updateTaskState(task.taskid, task.projectid, state, object : SingleDataCallback<Task>() {

            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(result: Task?) {
                hideLoading()

                showToast("操作成功")
                EventBus.getDefault().post(SystemEvent(13))
            }

            override fun onFailed(message: String?) {
                hideLoading()

                Utils.confirmTaskStateChange(context, message, state, task, object : DialogClickListener {

                    override fun onClick(result: Task?) {
                        EventBus.getDefault().post(SystemEvent(13))
                    }
                })
            }
        })

    }

    /**
     * When initial is true it fetches page 1 and replaces the list. Otherwise the page comes from
     * the loaded count by integer division; for example, with a limit of 10, both 20 and 25 loaded
     * tasks give 1 + 2 = page 3.
     */
    private fun loadTask(initial: Boolean) {
        unsubscribe(subscription)

        // Pages hold 10 tasks each
        val page = if (initial) 1 else 1 + taskList.size / AppConfig.PAGE_LIMIT
        subscription = ApiManager.getInstance().searchTask(projectId, page, keyword, object : ListDataCallback<Task>() {

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list: List<Task>?) {
                stopRefresh(binding.refreshLayout)

                // The list is cleared only when the response arrives, so old results stay visible
                // until the first page replaces them.
                if (initial) {
                    taskList.clear()
                }

                if (list == null || list.isEmpty()) {
                    binding.refreshLayout.setLoadMoreEnabled(false)
                } else {
                    taskList.addAll(list)
                    // Load-more stays enabled only after a full page; a short or empty page means
                    // there are no more results.
                    binding.refreshLayout.setLoadMoreEnabled(list.size >= AppConfig.PAGE_LIMIT)
                }

                adapter.notifyDataSetChanged()
            }

            override fun onFailed(message: String?) {
                // On failure the list and the load-more state are left unchanged; only the spinner
                // stops.
                stopRefresh(binding.refreshLayout)
            }
        })
    }

    /**
     * Used before every search, refresh, load-more and back action so the keyboard does not cover
     * the list.
     */
    private fun hideKeyboard() {
        DateUtils.hideKeyboard(this, binding.editKeyword)
    }
}

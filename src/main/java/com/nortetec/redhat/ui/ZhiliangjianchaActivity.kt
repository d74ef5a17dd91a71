package com.nortetec.redhat.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityZhiliangjianchaBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import rx.Subscription

/**
 * Records a quality inspection (质量检查): the result (合格 / 不合格) and what was found, for the
 * task "id" (0 when it is not tied to a task) of the project "pid". Opened from a task's todo
 * ("todoId", finished once the inspection is saved) or from a day event ("eventId", reported
 * done the same way).
 */
class ZhiliangjianchaActivity : BaseActivity() {

    private lateinit var binding: ActivityZhiliangjianchaBinding
    private var taskId = 0
    private var projectId = 0
    private var todoId = 0
    private var eventId = 0
    /**
     * 1 stands for 合格 and 0 for 不合格; the value is sent as is in the submit call.
     */
    private var isOk = 1
    /**
     * Only the task title request is kept here; the submit request is not stored.
     */
    private var taskSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZhiliangjianchaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    override fun onDestroy() {
        unsubscribe(taskSubscription)
        super.onDestroy()
    }

    private fun init() {
        taskId = intent.getIntExtra("id", 0)
        projectId = intent.getIntExtra("pid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        eventId = intent.getIntExtra("eventId", 0)
        binding.titleBar.setTitle("质量检查")
        binding.okButton.setOnClickListener { updateResult(1) }
        binding.notOkButton.setOnClickListener { updateResult(0) }
        binding.submitButton.setOnClickListener { submit() }
        // Styles both buttons before any tap, so the screen opens with 合格 selected and isOk set to
        // 1.
        updateResult(1)
        if (taskId > 0) {
            loadTask()
        }
    }

    /**
     * Stores the choice and recolours both buttons: the chosen one gets its own fill and white
     * text, and the other gets a grey fill and dark text.
     */
    private fun updateResult(result: Int) {
        isOk = result
        binding.okButton.setBackgroundColor(Color.parseColor(if (result == 1) "#3C7CFC" else "#DDDDDD"))
        binding.okButton.setTextColor(Color.parseColor(if (result == 1) "#FFFFFF" else "#333333"))
        binding.notOkButton.setBackgroundColor(Color.parseColor(if (result == 0) "#E56862" else "#DDDDDD"))
        binding.notOkButton.setTextColor(Color.parseColor(if (result == 0) "#FFFFFF" else "#333333"))
    }

    private fun loadTask() {
        taskSubscription = ApiManager.getInstance().getTaskDetail(taskId, object : SingleDataCallback<Task>() {
            override fun onSuccess(data: Task?) {
                // A null task leaves the task line unchanged; only a loaded title makes it
                // visible.
                data?.let {
                    binding.taskText.text = "任务：" + it.title
                    binding.taskText.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun submit() {
        val content = binding.contentEdit.text.toString().trim()
        // The content is not checked here, so an empty text is sent along with the result.
        ApiManager.getInstance().addZhiliangjiancha(projectId, taskId, isOk, content, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("提交成功")
                if (todoId > 0) {
                    EventBus.getDefault().post(SystemEvent(33, todoId))
                }
                if (eventId > 0) {
                    EventBus.getDefault().post(SystemEvent(42, eventId))
                }
                // The screen closes only on success; on failure the choice and the text remain for
                // another try.
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }
}

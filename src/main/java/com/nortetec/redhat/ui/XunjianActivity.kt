package com.nortetec.redhat.ui

import android.os.Bundle
import app.ui.binding.ActivityXunjianBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * Records a site patrol inspection (巡检) of the project "pid": what the inspection found. Opened
 * from the day events ("eventId", reported done once the record is saved) or a todo ("todoId",
 * finished the same way).
 */
class XunjianActivity : BaseActivity() {

    private lateinit var binding: ActivityXunjianBinding
    private var projectId = 0
    private var todoId = 0
    private var eventId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityXunjianBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        projectId = intent.getIntExtra("pid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        eventId = intent.getIntExtra("eventId", 0)
        binding.titleBar.setTitle("巡检")
        binding.submitButton.setOnClickListener {
            val content = binding.contentEdit.text.toString().trim()
            // The text is trimmed first, so text made only of spaces counts as empty and nothing
            // is sent.
            if (content.isEmpty()) {
                showToast("请输入巡检情况")
                return@setOnClickListener
            }
            submit(content)
        }
    }

    private fun submit(content: String) {
        ApiManager.getInstance().addXunjian(projectId, content, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("提交成功")
                // Both posts can happen for one save when both ids were passed.
                if (todoId > 0) {
                    EventBus.getDefault().post(SystemEvent(33, todoId))
                }
                if (eventId > 0) {
                    EventBus.getDefault().post(SystemEvent(42, eventId))
                }
                // The screen closes only on success, so after a failure the typed text stays for a
                // retry while the onFailed message is shown.
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }
}

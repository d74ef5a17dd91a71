package com.nortetec.redhat.ui

import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityZhaocaiPaymentBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * A tendering (招采) payment application "id" of the project "pid". With "isShenhe" the reviewer
 * passes or rejects it here with a remark, as the home screen's todo buttons do; the todo
 * "todoId" is then finished.
 */
class ZhaocaiPaymentActivity : BaseActivity() {

    private lateinit var binding: ActivityZhaocaiPaymentBinding
    private var tenderApplicationId = 0
    private var projectId = 0
    private var todoId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZhaocaiPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        // Missing extras read as 0 and are sent to the server unchanged.
        tenderApplicationId = intent.getIntExtra("id", 0)
        projectId = intent.getIntExtra("pid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        binding.titleBar.setTitle("招采付款")
        binding.numberText.text = "申请编号：$tenderApplicationId"
        // Without isShenhe, this code does not show the review panel and the buttons get no
        // handlers.
        if (intent.getBooleanExtra("isShenhe", false)) {
            binding.reviewLayout.visibility = View.VISIBLE
            binding.passButton.setOnClickListener { review(1) }
            binding.rejectButton.setOnClickListener { review(-1) }
        }
    }

    /** [auditState] 1 passes, -1 rejects. */
    private fun review(auditState: Int) {
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = projectId
        submitData["tenderapplicationid"] = tenderApplicationId
        // Example: the reject button sends auditstate -1 together with the trimmed remark text,
        // which may be empty.
        submitData["auditstate"] = auditState
        submitData["auditremark"] = binding.remarkEdit.text.toString().trim()
        ApiManager.getInstance().reviewZhaocai(submitData, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("操作成功")
                if (todoId > 0) {
                    EventBus.getDefault().post(SystemEvent(33, todoId))
                }
                // On failure the screen stays open, keeps the remark and shows the server's
                // message.
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }
}

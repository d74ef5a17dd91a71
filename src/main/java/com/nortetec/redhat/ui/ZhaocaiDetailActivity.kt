package com.nortetec.redhat.ui

import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityZhaocaiDetailBinding
import com.google.gson.Gson
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Zhaocai
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * A tendering (招采) record, sent as JSON in "data". Opened with the user who handles it
 * ("userId", from the todo's 去处理), it takes that user's review: pass or reject with a remark,
 * which finishes the todo "todoId".
 */
class ZhaocaiDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityZhaocaiDetailBinding
    /**
     * Never null after init: a missing "data" extra makes Gson return null, and an empty Zhaocai
     * is used instead.
     */
    private lateinit var zhaocai: Zhaocai
    private var todoId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZhaocaiDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        zhaocai = Gson().fromJson(intent.getStringExtra("data"), Zhaocai::class.java) ?: Zhaocai()
        todoId = intent.getIntExtra("todoId", 0)
        binding.titleBar.setTitle("招采详情")
        binding.numberText.text = "申请编号：${zhaocai.tenderapplicationid}"
        // Without a positive userId, this code never shows the review panel and its buttons get no
        // handlers, so the screen is read-only.
        if (intent.getIntExtra("userId", 0) > 0) {
            binding.reviewLayout.visibility = View.VISIBLE
            binding.passButton.setOnClickListener { review(1) }
            binding.rejectButton.setOnClickListener { review(-1) }
        }
    }

    /** [auditState] 1 passes, -1 rejects. */
    private fun review(auditState: Int) {
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = zhaocai.projectid
        submitData["tenderapplicationid"] = zhaocai.tenderapplicationid
        submitData["auditstate"] = auditState
        // The remark is trimmed and may be empty; both pass and reject send it.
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
                // The screen closes only on success; on failure the message is shown and the
                // remark stays for a retry.
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }
}

/*
 * Shows one problem record read-only. The ids come from the launching intent, the detail is
 * fetched once through ApiManager, and the result fills the bound views. The loading indicator
 * covers the request. On failure the screen shows the message and closes itself; a null success
 * leaves the fields blank.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ui.binding.DaiJieJueBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Problem
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils

class DaiJieJueActivity : BaseActivity() {

    private lateinit var binding: DaiJieJueBinding

    private var did = 0
    private var projectId = 0

    private fun init() {
        // Both extras default to 0 when absent, and the request is still sent with those zeros.
        did = intent.getIntExtra("id", 0)
        projectId = intent.getIntExtra("pid", 0)
        loadDetail()
    }

    private fun loadDetail() {
        ApiManager.getInstance().getProblemDetail(projectId, did, object : SingleDataCallback<Problem?>() {

            override fun onSuccess(t: Problem?) {
                hideLoading()
                // A null body only hides the loader, so the screen stays open with the layout's
                // default texts.
                if (t != null) {
                    updateDetail(t)
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                finish()
            }

            override fun onStart() {
                showLoading()
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateDetail(problem: Problem) {
        binding.nameView.text = problem.nickname
        binding.dateView.text = DateUtils.format(problem.createdate, "yyyy.MM.dd")
        binding.contentView.text = problem.content
        // Only state 0 gets the red label; any other value, such as 1 or -1, falls into the green
        // branch.
        if (problem.state == 0) {
            binding.stateView.text = "待解决"
            binding.stateView.setTextColor(Color.parseColor("#E56862"))
        } else {
            binding.stateView.text = "已解决"
            binding.stateView.setTextColor(Color.parseColor("#77C285"))
        }
        // The mention line is shown only for a positive respuserid; for 0 or below it keeps
        // whatever visibility the layout gives it.
        if (problem.respuserid > 0) {
            binding.respView.visibility = View.VISIBLE
            binding.respView.text = "提到了：" + problem.respnickname
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DaiJieJueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because the request's callbacks write into binding.
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}

/*
 * Sends an account deletion request only after the user ticks an agreement icon. The notice button
 * opens a web page, and the logoff button calls ApiManager.logoffAccount with a LogoffCallback
 * built from this activity.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import app.ui.binding.ActivityLogoffBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.util.Utils

class LogoffActivity : BaseActivity() {

    private var isAgree = false
    private lateinit var binding: ActivityLogoffBinding

    @SuppressLint("SetTextI18n")
    private fun init() {
        binding.agreeIcon.setOnClickListener {
            // Each tap toggles isAgree and swaps between the checked and normal icons to match.
            if (isAgree) {
                isAgree = false
                binding.agreeIcon.setImageResource(R.drawable.ic_agree_normal)
            } else {
                isAgree = true
                binding.agreeIcon.setImageResource(R.drawable.ic_agree_checked)
            }
        }
        binding.logoffNotice.setOnClickListener {
            Utils.openWebPage(this, "https://portal.example/html/zhuxiao.html", "注销须知")
        }
        binding.logoffButton.setOnClickListener {
            // No request is sent while isAgree is false; a toast asks the user to read the notice
            // instead.
            if (!isAgree) {
                showToast("请阅读注销须知")
                return@setOnClickListener
            }
            ApiManager.getInstance().logoffAccount(LogoffCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogoffBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}

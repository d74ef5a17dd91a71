/*
 * Builds the settings screen: a title and five rows, each wired to one click action. Three rows
 * open web pages from AppConfig under a fixed page title, one starts LogoffActivity, and the
 * sign-out row posts an AccountEvent on the default EventBus and then closes this screen.
 */
package com.nortetec.redhat.ui

import android.content.Intent
import android.os.Bundle
import app.config.AppConfig
import app.ui.binding.ActivitySettingBinding
import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * 设置: the agreement pages and 关于我们 (AppConfig's pages), closing the account
 * (LogoffActivity) and signing out.
 */
class SettingActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        binding.titleBar.setTitle("设置")
        binding.serviceAgreement.setOnClickListener {
            Utils.openWebPage(this, AppConfig.SERVICE_AGREEMENT_URL, "用户服务协议")
        }
        binding.privacyPolicy.setOnClickListener {
            Utils.openWebPage(this, AppConfig.PRIVACY_POLICY_URL, "隐私政策")
        }
        binding.aboutUs.setOnClickListener {
            Utils.openWebPage(this, AppConfig.ABOUT_URL, "关于我们")
        }
        // The account-closing screen is started on top; this screen stays open beneath it.
        binding.logoff.setOnClickListener {
            startActivity(Intent(this, LogoffActivity::class.java))
        }
        // AccountEvent(2) is the event that sends the user back to sign in.
        binding.logout.setOnClickListener {
            // The event is posted before finish(); this screen clears no account data itself, so
            // what signing out does is left to the event's subscribers.
            EventBus.getDefault().post(AccountEvent(2))
            finish()
        }
    }
}

/*
 * Signs a user in by phone number with either a verification code or a password, and
 * switchLoginMode swaps between the two modes. The send-code button validates the phone, starts a
 * 60-second countdown that keeps it disabled, and calls sendCode. login validates the phone, the
 * code and the agreement flag before calling login or loginWithPassword on ApiManager. On a
 * non-null user both paths store the token and project id in PreferencesHelper, post an
 * AccountEvent on the default EventBus, open MainActivity and finish. onDestroy releases the
 * send-code subscription and cancels the countdown.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.view.View
import com.nortetec.redhat.util.DateUtils
import app.config.AppConfig
import app.ui.binding.ActivityLoginBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import rx.Subscription

class LoginActivity : BaseActivity() {

    /**
     * Starts false and flips on each tap of agreeIcon; login refuses to send a request while it is
     * false.
     */
    private var isAgree = false
    /**
     * True selects the code flow and ApiManager.login; false selects the password flow and
     * loginWithPassword.
     */
    private var isCodeLogin = true
    /**
     * Set from the string delivered to sendCode's success callback.
     */
    private var code: String? = null
    /**
     * Assigned in onCreate before init; the login callbacks use it to build Intents because inside
     * their anonymous objects this refers to the callback.
     */
    private lateinit var context: LoginActivity
    /**
     * Holds the latest sendCode request so it can be unsubscribed before a new one starts or in
     * onDestroy.
     */
    private var subscription: Subscription? = null
    private lateinit var binding: ActivityLoginBinding

    /**
     * Counts 60 seconds in 1-second ticks. binding is only touched in the tick and finish
     * callbacks, which run after start is called from a click, so the lateinit binding is already
     * set by then.
     */
    private val timer: CountDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time: 59,999 ms left shows "59S".
            binding.sendCodeButton.text = (millisUntilFinished / 1000).toString() + "S"
        }

        override fun onFinish() {
            // Skips restoring the button text and enabled state once the activity is finishing.
            if (!isFinishing) {
                binding.sendCodeButton.text = "发送验证码"
                binding.sendCodeButton.isEnabled = true
            }
        }
    }

    private fun init() {
        binding.sendCodeButton.setOnClickListener {
            val phone = binding.phoneInput.text.toString().trim()
            if (phone.isEmpty() || !DateUtils.isValidPhone(phone)) {
                showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            // The countdown starts and the button is disabled before the request is sent. A failed
            // request does not re-enable it, so the button stays locked until onFinish.
            timer.start()
            binding.sendCodeButton.isEnabled = false
            sendCode(phone)
        }
        binding.agreeIcon.setOnClickListener {
            isAgree = !isAgree
            binding.agreeIcon.setImageResource(if (isAgree) R.drawable.ic_login_agree_yes else R.drawable.ic_login_agree_no)
        }
        binding.privacyPolicy.setOnClickListener {
            Utils.openWebPage(this, "https://portal.example/html/private.html", "隐私政策")
        }
        binding.serviceAgreement.setOnClickListener {
            Utils.openWebPage(this, "https://portal.example/html/service.html", "用户服务协议")
        }
        binding.loginButton.setOnClickListener {
            login()
        }
        binding.guestLogin.setOnClickListener {
            // Finishes this screen first, so it is not left beneath GuestLoginActivity.
            finish()
            startActivity(Intent(this, GuestLoginActivity::class.java))
        }
        binding.switchLoginMode.setOnClickListener {
            isCodeLogin = !isCodeLogin
            // Clears whatever was typed for the previous mode; the input type set below masks the
            // text only in password mode.
            binding.codeInput.setText("")
            if (isCodeLogin) {
                binding.sendCodeButton.visibility = View.VISIBLE
                binding.loginTips.text = "输入手机号发送验证码以继续"
                binding.codeLabel.text = "验证码"
                binding.switchLoginMode.text = "密码登录"
                binding.codeInput.inputType = InputType.TYPE_CLASS_NUMBER
            } else {
                binding.sendCodeButton.visibility = View.GONE
                binding.loginTips.text = "输入手机号密码以继续"
                binding.codeLabel.text = "密码"
                binding.switchLoginMode.text = "验证码登录"
                binding.codeInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
        // The guest option is made visible only when the configured project id differs from the
        // saved one; otherwise it keeps its layout visibility.
        if (AppConfig.projectId != DateUtils.getSavedProjectId(this)) {
            binding.guestLogin.visibility = View.VISIBLE
        }
    }

    private fun login() {
        // The same input holds either a code or a password, depending on isCodeLogin.
        val code = binding.codeInput.text.toString().trim()
        val phone = binding.phoneInput.text.toString().trim()
        // Checks run in this order: phone, then code or password, then agreement. The first
        // failure shows its toast and returns without sending a request.
        if (phone.isEmpty() || !DateUtils.isValidPhone(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(code)) {
            showToast(if (isCodeLogin) "请输入验证码" else "请输入密码")
            return
        }
        if (!isAgree) {
            showToast("请阅读并同意用户协议及隐私政策")
            return
        }
        DateUtils.hideKeyboard(this, binding.phoneInput)
        // The stored push id is sent with both login calls.
        val pushId = PreferencesHelper.getInstance().pushId
        if (isCodeLogin) {
            ApiManager.getInstance().login(phone, code, pushId, object : SingleDataCallback<User?>() {
                override fun onSuccess(user: User?) {
                    hideLoading()
                    // A null user only hides the loader; nothing is stored and the screen stays
                    // open.
                    if (user == null) {
                        return
                    }
                    // Token and project id are saved before the event is posted and MainActivity
                    // starts, and the same order is used in the password path.
                    PreferencesHelper.getInstance().token = user.token
                    PreferencesHelper.getInstance().projectId = user.projectid
                    showToast("登录成功")
                    EventBus.getDefault()
                        .post(AccountEvent(0, user))
                    startActivity(Intent(context, MainActivity::class.java))
                    finish()
                }

                override fun onFailed(msg: String?) {
                    hideLoading()
                    showToast(msg)
                }

                override fun onStart() {
                    showLoading()
                }
            })
        } else {
            // Handles the result the same way as the code path and differs only in the ApiManager
            // call.
            ApiManager.getInstance()
                .loginWithPassword(phone, code, pushId, object : SingleDataCallback<User?>() {

                    override fun onSuccess(user: User?) {
                        hideLoading()
                        if (user == null) {
                            return
                        }
                        PreferencesHelper.getInstance().token = user.token
                        PreferencesHelper.getInstance().projectId = user.projectid
                        showToast("登录成功")
                        EventBus.getDefault()
                            .post(AccountEvent(0, user))
                        startActivity(Intent(context, MainActivity::class.java))
                        finish()
                    }

                    override fun onFailed(msg: String?) {
                        hideLoading()
                        showToast(msg)
                    }

                    override fun onStart() {
                        showLoading()
                    }
                })
        }
    }

    private fun sendCode(phone: String) {
        // Drops any earlier pending request, so only the latest send can set code.
        unsubscribe(subscription)
        subscription = ApiManager.getInstance()
            .sendCode(phone, object : SingleDataCallback<String?>() {
                override fun onSuccess(code: String?) {
                    this@LoginActivity.code = code
                }

                override fun onFailed(msg: String?) {
                    // A failure shows the message only; the countdown keeps running and the button
                    // stays disabled.
                    showToast(msg)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this@LoginActivity
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the pending send-code request and cancels the countdown, so neither callback
        // updates this activity after destruction.
        unsubscribe(subscription)
        timer.cancel()
    }
}

/*
 * Decides on a splash screen whether the user must first accept the service agreement and privacy
 * policy, then routes to login or the main screen. A stored agreement flag picks the path: if it
 * is set, a countdown starts at once. Otherwise the agreement dialog shows, and declining swaps it
 * for a rejection dialog offering exit or agree. Both agree buttons lead to toStart, which hides
 * the dialogs, saves the flag and starts the timer. When the timer ends, or skip is tapped,
 * toNextActivity picks the next screen by whether a stored token exists and finishes this
 * activity.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.util.Utils
import com.umeng.message.PushAgent
import app.ui.binding.SplashActivityBinding
import app.agreement.PushHelper

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * Default countdown length in seconds, used whenever startTimer gets zero or a negative value.
     */
    private val stayTime = 3                        // 驻留时间

    /**
     * Created lazily by initTimer and cancelled in onDestroy; it stays null until the first
     * startTimer call.
     */
    private var timer: CountDownTimer? = null
    private lateinit var binding: SplashActivityBinding
    private lateinit var context: SplashActivity

    private fun init() {
        // An empty click listener makes the dialog root consume taps, so they do not reach the
        // views behind it.
        binding.agreementDialog.root.setOnClickListener { }
        binding.skipButton.setOnClickListener { toNextActivity() }

        // 协议弹窗
        showUserAgreementIfNeed()
    }

    /**
     * Builds the timer only once; later calls keep the existing timer and ignore second. Example:
     * second = 0 falls back to stayTime, giving 3 * 1000 = 3000 ms with a tick every 1000 ms.
     */
    private fun initTimer(second: Int) {
        if (timer == null) {
            val t = if (second <= 0) stayTime else second
            timer = object : CountDownTimer(t * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    // Prevents navigating twice, for example when the skip button has already
                    // called toNextActivity and finish before the countdown ends.
                    if (!isFinishing){
                        toNextActivity()
                    }
                }
            }
        }
    }

    // 显示用户协议弹窗
    private fun showUserAgreementIfNeed() {
        // 是否曾经同意过
        val b = PreferencesHelper.getInstance().isAgreed()
        // With the flag unset, the dialog is built and shown; with it set, the else branch starts
        // the countdown directly.
        if (!b) {
            val spannableString: SpannableString =
                SpannableString("请您充分阅读和理解《用户服务协议》和《隐私政策》，以及本提示的全部内容。点击“同意”按钮即代表您已经同意前述协议全部条款以及以下约定：\n" +
                        "1.为给您提供发布服务，我们可能会申请手机存储权限、摄像头权限；\n" +
                        "2.为了信息推送和账号安全，我们会申请系统设备权限收集设备信息、日志信息；\n" +
                        "3.我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n" +
                        "4.我们将加密存储我们所收集的信息，保障您的信息安全，您也还可以随时查看、更正、删除您的个人信息；")
            // 用户服务协议
            var tag = spannableString.toString().indexOf("《用户服务协议》", 0, false)
            // indexOf returns -1 when the title is missing, and then no span is attached.
            if (tag > 0) {
                val clickableSpan=object :ClickableSpan(){
                    override fun onClick(widget: View) {
                        Utils.openWebPage(context,"https://docs.example/html/service.html","用户服务协议")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.BLACK
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }
                // The span length 8 is the character count of 《用户服务协议》 including both brackets; in
                // this text tag is 9, so the link covers indices 9 to 17.
                spannableString.setSpan(clickableSpan, tag, tag + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // 隐私政策
            tag = spannableString.toString().indexOf("《隐私政策》", 0, false)
            if (tag > 0) {
                val clickableSpan=object :ClickableSpan(){
                    override fun onClick(widget: View) {
                        Utils.openWebPage(context,"https://docs.example/html/private.html","隐私政策")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.BLACK
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }
                // 《隐私政策》 is 6 characters; here it starts at index 18, right after 和, so the span
                // covers 18 to 24.
                spannableString.setSpan(clickableSpan, tag, tag + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            binding.agreementDialog.messageText.text = spannableString
            // LinkMovementMethod is what lets taps reach the ClickableSpan onClick handlers.
            binding.agreementDialog.messageText.movementMethod = LinkMovementMethod.getInstance()
            binding.agreementDialog.disagreeButton.setOnClickListener {
                // 不同意
                binding.agreementDialog.root.visibility = View.GONE
                showUserAgreementNo()
            }
            // Push initialisation runs only after consent; onCreate likewise calls onAppStart only
            // when the flag is already stored.
            binding.agreementDialog.agreeButton.setOnClickListener {
                // 同意
                PushHelper.init(this)
                toStart()
            }
            binding.agreementDialog.root.visibility = View.VISIBLE
        } else {
            // 已经同意过
            startTimer()
        }
    }

    // 不同意用户协议
    private fun showUserAgreementNo() {
        // Same link setup as the agreement dialog, but the titles sit later in this text: 《用户服务协议》
        // starts at 15 and 《隐私政策》 at 24.
        val spannableString = SpannableString(
            "尊敬的用户，请您充分阅读和理解《用户服务协议》和《隐私政策》，点击“同意并继续”按钮即代表您已经同意前述协议全部条款。\n" +
                    "您的信息仅用于为您提供服务，示例助手会坚决保障您的隐私信息安全，具体细节也可以查看协议详情。\n" +
                    "如果您仍不同意本隐私协议，很遗憾我们将无法继续为您提供服务。"
        )

        // 服务协议
        var tag = spannableString.toString().indexOf("《用户服务协议》", 0, false)
        if (tag > 0) {
            val clickableSpan=object :ClickableSpan(){
                override fun onClick(widget: View) {
                    Utils.openWebPage(context,"https://docs.example/html/service.html","用户服务协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.BLACK
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
            spannableString.setSpan(clickableSpan, tag, tag + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // 隐私政策
        tag = spannableString.toString().indexOf("《隐私政策》", 0, false)
        if (tag > 0) {
            val clickableSpan=object :ClickableSpan(){
                override fun onClick(widget: View) {
                    Utils.openWebPage(context,"https://docs.example/html/private.html","隐私政策")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.BLACK
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
            spannableString.setSpan(clickableSpan, tag, tag + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.rejectionDialog.noticeText.text = spannableString
        binding.rejectionDialog.noticeText.movementMethod = LinkMovementMethod.getInstance()

        // Exit finishes the activity without saving consent, so the agreement dialog appears again
        // on the next launch.
        binding.rejectionDialog.exitButton.setOnClickListener {
            // 退出
            finish()
        }
        binding.rejectionDialog.continueButton.setOnClickListener {
            // 以同意并继续
            PushHelper.init(this)
            toStart()
        }
        binding.rejectionDialog.root.visibility = View.VISIBLE
    }

    /**
     * The default of 0 makes initTimer fall back to stayTime.
     */
    private fun startTimer(second: Int = 0) {
        initTimer(second)
        timer?.start()
    }

    private fun toNextActivity() {
        // isEmpty treats a null token the same as an empty one, so both cases go to login.
        if (TextUtils.isEmpty(PreferencesHelper.getInstance().token)) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        finish()
    }

    /**
     * Shared end point of both consent buttons; saving the flag here means later launches go
     * straight to the countdown.
     */
    private fun toStart() {
        binding.agreementDialog.root.visibility = View.GONE
        binding.rejectionDialog.root.visibility = View.GONE
        // 记录同意过协议
        PreferencesHelper.getInstance().setAgreed(true)

        // 启动计时
        startTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (PreferencesHelper.getInstance().isAgreed()) {
            // 已经同意过
            PushAgent.getInstance(this).onAppStart()
        }
        // The link spans pass context to Utils.openWebPage, so it must be set before any link can
        // be tapped.
        context = this
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from starting another activity after this one is
        // destroyed.
        timer?.cancel()
    }

}

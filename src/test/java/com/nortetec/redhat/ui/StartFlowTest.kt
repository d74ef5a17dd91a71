/*
 * Drives the app's start screens under Robolectric against a BackendStub that is started before
 * each test and stopped after it. It covers the consent dialogs of SplashActivity, the sign-in
 * paths of LoginActivity (code and password) and GuestLoginActivity, and which menu and first
 * fragment MainActivity shows for each role. Screens are driven through the click, type and shown
 * extensions, and each click idles the main looper so the work it posted runs before the next
 * assertion. Started screens are read back from the application shadow's queue of started intents.
 * A sign-in waits until the screen finishes or a toast appears, so both success and refusal end
 * the wait.
 */
package com.nortetec.redhat.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.nortetec.redhat.R
import com.nortetec.redhat.TestBackend
import com.nortetec.redhat.backend.BackendStub
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.ui.fragment.BanzuGuanliFragment
import com.nortetec.redhat.ui.fragment.CompanyFragment
import com.nortetec.redhat.ui.fragment.DakaFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.Robolectric
import java.time.Duration

/** From the launcher screen: consent, sign-in (code, password, guest) and the main screen of each role. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    /**
     * Replaced in setUp for every test; its codes map exposes the SMS codes the app requested,
     * keyed by phone number.
     */
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        // A new backend per test, so tables and sent codes cannot carry over from one test to the
        // next.
        backend = TestBackend.start()
    }

    @After
    fun tearDown() {
        // Undoes the pause that mainScreenOf sets, even when the test failed, so later tests do
        // not start with frames frozen.
        ShadowChoreographer.setPaused(false)
        backend.stop()
    }

    /**
     * Asserts isShown first, so a tap on a view hidden by itself or by any parent fails the test
     * instead of firing a listener a user could not reach. Idling afterwards runs whatever the
     * click posted.
     */
    private fun <A : Activity> A.click(id: Int) {
        assertTrue("not shown", findViewById<View>(id).isShown)
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets the text directly, without focus or key events; text watchers on the field still run.
     */
    private fun <A : Activity> A.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Checks only the view's own visibility flag, unlike click, which needs the view and all its
     * parents visible.
     */
    private fun <A : Activity> A.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Each call removes one intent from the application's started queue; it returns null when
     * nothing more was started.
     */
    private fun nextStarted(): Intent? =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

    @Test
    fun consentDisagreeThenContinueSavesItAndGoesToLogin() {
        // launch brings the splash to resumed, and the idle lets it show the consent dialog it
        // posts.
        ActivityScenario.launch(SplashActivity::class.java).onActivity { splash ->
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(splash.shown(R.id.agreement_dialog))
            splash.click(R.id.disagree_button)
            assertFalse(splash.shown(R.id.agreement_dialog))
            assertTrue(splash.shown(R.id.rejection_dialog))
            assertFalse(PreferencesHelper.getInstance().isAgreed())
            // The label of the rejection dialog's continue button is compared literally, so a
            // change of wording in the layout fails here.
            assertEquals("同意并继续", splash.findViewById<android.widget.TextView>(R.id.continue_button).text.toString())
            splash.click(R.id.continue_button)
            assertTrue(PreferencesHelper.getInstance().isAgreed())
            assertFalse(splash.shown(R.id.rejection_dialog))
            // Moves the main looper's clock four seconds ahead, so the splash's delayed move to
            // the login screen runs before nextStarted is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            // The !! make the test fail with a NullPointerException if no activity was started.
            assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        }
    }

    @Test
    fun consentAgreeOnceIsNotAskedAgain() {
        // The second launch in the same test checks that the agreement saved by the first is read
        // back and the dialog is skipped.
        ActivityScenario.launch(SplashActivity::class.java).onActivity { splash ->
            shadowOf(Looper.getMainLooper()).idle()
            splash.click(R.id.agree_button)
            assertTrue(PreferencesHelper.getInstance().isAgreed())
        }
        ActivityScenario.launch(SplashActivity::class.java).onActivity { splash ->
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(splash.shown(R.id.agreement_dialog))
        }
    }

    @Test
    fun exitFromTheRefusalClosesTheApp() {
        ActivityScenario.launch(SplashActivity::class.java).onActivity { splash ->
            shadowOf(Looper.getMainLooper()).idle()
            splash.click(R.id.disagree_button)
            splash.click(R.id.exit_button)
            // The refusal's exit finishes the splash, and consent stays unrecorded.
            assertTrue(splash.isFinishing)
            assertFalse(PreferencesHelper.getInstance().isAgreed())
        }
    }

    /**
     * Always ticks agree_icon, so callers get past the agreement check that loginNeedsTheAgreement
     * covers. code_input takes either the SMS code or the password, depending on the mode the
     * caller switched to first. It asserts nothing itself.
     */
    private fun signIn(login: LoginActivity, phone: String, secret: String) {
        login.type(R.id.phone_input, phone)
        login.type(R.id.code_input, secret)
        login.click(R.id.agree_icon)
        login.click(R.id.login_button)
        TestBackend.waitFor { login.isFinishing || ShadowToast.getLatestToast() != null }
    }

    @Test
    fun loginBySmsCode() {
        ActivityScenario.launch(LoginActivity::class.java).onActivity { login ->
            login.type(R.id.phone_input, "13800000001")
            login.click(R.id.send_code_button)
            // Sending the code is asynchronous, so the test waits until the backend has recorded a
            // code for this number before reading it.
            TestBackend.waitFor { backend.codes["13800000001"] != null }
            signIn(login, "13800000001", backend.codes["13800000001"]!!)
            assertTrue(login.isFinishing)
            assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
            assertFalse(PreferencesHelper.getInstance().token.isNullOrEmpty())
            // The signed-in user is read back from DatabaseHelper, which shows that the login
            // stored it locally; userid 1 is the account behind this phone.
            assertEquals(1, DatabaseHelper.getInstance().currentUser!!.userid)
        }
    }

    @Test
    fun wrongCodeIsRefused() {
        ActivityScenario.launch(LoginActivity::class.java).onActivity { login ->
            login.type(R.id.phone_input, "13800000001")
            login.click(R.id.send_code_button)
            TestBackend.waitFor { backend.codes["13800000001"] != null }
            // Chooses a code that must differ from the issued one: 000000, unless that happens to
            // be the real code, in which case 111111.
            signIn(login, "13800000001", "000000".takeIf { it != backend.codes["13800000001"] } ?: "111111")
            assertFalse(login.isFinishing)
            assertEquals("验证码或密码错误", ShadowToast.getTextOfLatestToast())
            assertTrue(PreferencesHelper.getInstance().token.isNullOrEmpty())
            // A refused login must leave neither a token nor a current user behind.
            assertNull(DatabaseHelper.getInstance().currentUser)
        }
    }

    @Test
    fun loginByPassword() {
        ActivityScenario.launch(LoginActivity::class.java).onActivity { login ->
            login.click(R.id.switch_login_mode)
            assertFalse(login.shown(R.id.send_code_button))
            signIn(login, "13800000003", "manager123")
            assertTrue(login.isFinishing)
            assertEquals(3, DatabaseHelper.getInstance().currentUser!!.userid)
        }
    }

    @Test
    fun loginNeedsTheAgreement() {
        ActivityScenario.launch(LoginActivity::class.java).onActivity { login ->
            login.click(R.id.switch_login_mode)
            login.type(R.id.phone_input, "13800000003")
            login.type(R.id.code_input, "manager123")
            // The toast is read right after the click's idle, with no wait, so the refusal happens
            // on the screen before any request is made.
            login.click(R.id.login_button)
            assertEquals("请阅读并同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast())
            assertFalse(login.isFinishing)
        }
    }

    @Test
    fun guestLogin() {
        ActivityScenario.launch(GuestLoginActivity::class.java).onActivity { guest ->
            TestBackend.waitFor { (guest.findViewById<android.widget.TextView>(R.id.user_name).text ?: "").isNotEmpty() }
            guest.click(R.id.login_button)
            TestBackend.waitFor { guest.isFinishing || ShadowToast.getLatestToast() != null }
            assertTrue(guest.isFinishing)
            assertEquals(4, DatabaseHelper.getInstance().currentUser!!.userid)
            assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        }
    }

    /**
     * Signs in through the real login screen in password mode, then builds MainActivity by hand
     * through its whole lifecycle instead of from the intent the login started, which is left
     * unread.
     */
    private fun mainScreenOf(phone: String, password: String, check: (AppCompatActivity) -> Unit) {
        ActivityScenario.launch(LoginActivity::class.java).onActivity { login ->
            login.click(R.id.switch_login_mode)
            signIn(login, phone, password)
        }
        // The manager's floating menus restart their animations forever: frames run only when the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // visible() attaches the window, so the isShown checks inside check can pass.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()
        check(main)
    }

    @Test
    fun mainScreenOfAWorker() = mainScreenOf("13800000001", "worker123") { main ->
        assertTrue(main.shown(R.id.gongren_menu))
        assertFalse(main.shown(R.id.guanli_menu))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_layout) is DakaFragment)
    }

    @Test
    fun mainScreenOfAGroupLeader() = mainScreenOf("13800000002", "leader123") { main ->
        assertTrue(main.shown(R.id.gongren_zuzhang_menu))
        assertFalse(main.shown(R.id.gongren_menu))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_layout) is BanzuGuanliFragment)
    }

    @Test
    fun mainScreenOfAManager() = mainScreenOf("13800000003", "manager123") { main ->
        assertTrue(main.shown(R.id.guanli_menu))
        assertFalse(main.shown(R.id.gongren_zuzhang_menu))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_layout) is CompanyFragment)
    }
}

package com.nortetec.redhat

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.nortetec.redhat.backend.BackendStub
import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.data.User
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.network.UploadImageCallback
import org.greenrobot.eventbus.EventBus
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import java.io.File
import java.time.Duration

/** The backend stand-in on a free port, loaded from the seed file, with the app pointed at it. */
object TestBackend {
    fun start(): BackendStub {
        val backend = BackendStub(File("stubs/backend/seed.json"))
        System.setProperty("redhat.api.host", backend.start())
        // Requests are sent as they are made, one at a time, so that answers reach the main looper in that order.
        RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
        // Each test runs in a fresh application: the helpers bind to it anew.
        reset(PreferencesHelper::class.java)
        reset(DatabaseHelper::class.java)
        PreferencesHelper.init(ApplicationProvider.getApplicationContext())
        DatabaseHelper.init(ApplicationProvider.getApplicationContext())
        return backend
    }

    /** Signs in a seed user by password, as LoginActivity does: the token, project and user are kept. */
    fun signIn(phone: String, password: String): User {
        var user: User? = null
        ApiManager.getInstance().loginWithPassword(phone, password, null, object : SingleDataCallback<User>() {
            override fun onSuccess(data: User) {
                PreferencesHelper.getInstance().token = data.token
                PreferencesHelper.getInstance().projectId = data.projectid
                EventBus.getDefault().post(AccountEvent(0, data))
                user = data
            }
        })
        waitFor { user != null }
        return user!!
    }

    /** Puts a file [name] holding [text] on the stand-in, as an upload does, and gives the address it is served at. */
    fun served(name: String, text: String): String {
        val file = File(ApplicationProvider.getApplicationContext<Application>().filesDir, name).apply { writeText(text) }
        var address: String? = null
        ApiManager.getInstance().uploadImageWithDaka(file.path, object : UploadImageCallback() {
            override fun onSuccess(url: String?) { address = url }
            override fun onFailed(message: String?) {}
        })
        waitFor { address != null }
        return address!!
    }

    /** Forgets a helper's singleton, as a new process would. */
    fun reset(helper: Class<*>) {
        helper.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs the main looper until [done] holds (answers arrive from an io thread). The clock moves a frame a turn: a
     * screen of an earlier step may have asked for a layout, whose barrier holds every answer back until a frame runs.
     */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        check(done()) { "no answer within 30 s" }
    }
}

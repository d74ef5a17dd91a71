package com.nortetec.redhat

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.nortetec.redhat.backend.BackendStub
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The backend stand-in on a free port, loaded from the seed file, with the app pointed at it. */
object TestBackend {
    fun start(): BackendStub {
        val backend = BackendStub(File("stubs/backend/seed.json"))
        System.setProperty("redhat.api.host", backend.start())
        // Each test runs in a fresh application: the helpers bind to it anew.
        reset(PreferencesHelper::class.java)
        reset(DatabaseHelper::class.java)
        PreferencesHelper.init(ApplicationProvider.getApplicationContext())
        DatabaseHelper.init(ApplicationProvider.getApplicationContext())
        return backend
    }

    /** Forgets a helper's singleton, as a new process would. */
    fun reset(helper: Class<*>) {
        helper.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [done] holds (answers arrive from an io thread). */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        check(done()) { "no answer within 10 s" }
    }
}

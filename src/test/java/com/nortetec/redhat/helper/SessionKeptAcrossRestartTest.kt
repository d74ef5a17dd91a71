/*
 * Checks that what PreferencesHelper and DatabaseHelper store survives a restart. The restart is
 * simulated by dropping both singletons and initialising them again from the same application
 * context. setUp does the same reset so each test starts with helpers bound to its own fresh
 * application, and anything read back after restart must have been kept outside the dropped
 * instances.
 */
package com.nortetec.redhat.helper

import androidx.test.core.app.ApplicationProvider
import com.nortetec.redhat.TestBackend
import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.data.User
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionKeptAcrossRestartTest {

    @Before
    fun setUp() {
        TestBackend.reset(PreferencesHelper::class.java)
        TestBackend.reset(DatabaseHelper::class.java)
        PreferencesHelper.init(ApplicationProvider.getApplicationContext())
        DatabaseHelper.init(ApplicationProvider.getApplicationContext())
    }

    private fun restart() {
        TestBackend.reset(PreferencesHelper::class.java)
        TestBackend.reset(DatabaseHelper::class.java)
        PreferencesHelper.init(ApplicationProvider.getApplicationContext())
        DatabaseHelper.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun preferencesKeepTheSessionAndAgreement() {
        // A fresh application is expected to start without the agreement flag, so the flag read
        // back later was set by this test.
        assertFalse(PreferencesHelper.getInstance().isAgreed())
        PreferencesHelper.getInstance().token = "t-1"
        PreferencesHelper.getInstance().projectId = 7
        PreferencesHelper.getInstance().setAgreed(true)
        restart()
        assertEquals("t-1", PreferencesHelper.getInstance().token)
        assertEquals(7, PreferencesHelper.getInstance().projectId)
        assertTrue(PreferencesHelper.getInstance().isAgreed())
    }

    @Test
    fun signedInUserAndSeenTabCountsAreKept() {
        assertNull(DatabaseHelper.getInstance().currentUser)
        // Posting the sign-in event is expected to be enough for DatabaseHelper to record the
        // current user, since nothing here stores it directly.
        EventBus.getDefault().post(AccountEvent(0, User().apply { userid = 3; role = 10; nickname = "王经理" }))
        DatabaseHelper.getInstance().saveStateNumber(3, 1, 2, 5)
        DatabaseHelper.getInstance().saveWeekStateNumber(3, 1, 2, 8)
        restart()
        val user = DatabaseHelper.getInstance().currentUser!!
        assertEquals(3, user.userid)
        assertEquals("王经理", user.nickname)
        // Counts are keyed by the first three arguments: 5 and 8 come back under (3, 1, 2) from
        // the plain and week counts. The month count and the key (3, 2, 2) stay empty.
        assertEquals(5, DatabaseHelper.getInstance().getStateNumber(3, 1, 2)!!.count)
        assertEquals(8, DatabaseHelper.getInstance().getWeekStateNumber(3, 1, 2)!!.count)
        assertNull(DatabaseHelper.getInstance().getMonthStateNumber(3, 1, 2))
        assertNull(DatabaseHelper.getInstance().getStateNumber(3, 2, 2))
    }
}

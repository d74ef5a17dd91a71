package com.nortetec.redhat.network

import com.nortetec.redhat.TestBackend
import com.nortetec.redhat.backend.BackendStub
import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.data.Group
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.PreferencesHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ApiManagerTest {
    private lateinit var backend: BackendStub
    /**
     * Filled by onAccountEvent from the default EventBus while the test is registered.
     */
    private val events = mutableListOf<AccountEvent>()

    @Subscribe
    fun onAccountEvent(event: AccountEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        backend = TestBackend.start()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        backend.stop()
    }

    /**
     * started shows that onStart ran; data and failed hold the outcome.
     */
    private class Answer<T> : SingleDataCallback<T>() {
        var started = false
        var data: T? = null
        var failed: String? = null
        var done = false
        override fun onStart() { started = true }
        override fun onSuccess(data: T) { this.data = data; done = true }
        override fun onFailed(message: String?) { failed = message; done = true }
    }

    @Test
    fun oneObjectCallDeliversTheParsedDataOnSuccess() {
        val code = Answer<String?>()
        ApiManager.getInstance().sendCode("13800000003", code)
        TestBackend.waitFor { code.done }
        val user = Answer<User>()
        ApiManager.getInstance().login("13800000003", code.data, null, user)
        // Checked before waiting: onStart is expected to run during the login call itself, before
        // any answer arrives.
        assertTrue(user.started)
        TestBackend.waitFor { user.done }
        assertNull(user.failed)
        assertEquals(3, user.data!!.userid)
        assertEquals(10, user.data!!.role)
        assertTrue(user.data!!.token.isNotEmpty())
    }

    @Test
    fun failureDeliversTheServersMessageAndNoData() {
        val user = Answer<User>()
        ApiManager.getInstance().loginWithPassword("13800000003", "wrong", null, user)
        TestBackend.waitFor { user.done }
        assertNull(user.data)
        assertEquals("验证码或密码错误", user.failed)
        // A failed sign-in must post no AccountEvent.
        assertTrue(events.isEmpty())
    }

    @Test
    fun expiredSignInFailsAndAsksForSignInAgain() {
        PreferencesHelper.getInstance().token = "stale-token"
        val user = Answer<User>()
        ApiManager.getInstance().getUserInfo(1, user)
        // Waits for both the callback and the event, since either can arrive first.
        TestBackend.waitFor { user.done && events.isNotEmpty() }
        assertEquals("登录已过期,请重新登录", user.failed)
        // Exactly one AccountEvent is posted, with type 2, along with the failure message.
        assertEquals(2, events.single().type)
    }

    @Test
    fun listCallDeliversTheParsedList() {
        var groups: List<Group>? = null
        ApiManager.getInstance().getGuestList(object : ListDataCallback<Group>() {
            override fun onSuccess(data: List<Group>?) { groups = data }
        })
        TestBackend.waitFor { groups != null }
        assertEquals("体验组", groups!!.single().name)
        assertEquals("13800000004", groups!!.single().memberlist!!.single().phonenum)
    }

    @Test
    fun uploadDeliversTheAddressOfTheStoredFile() {
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        var url: String? = null
        ApiManager.getInstance().uploadImage(file.path, object : UploadImageCallback() {
            override fun onSuccess(url: String?) { setUrl(url) }
            // A failure also sets url, so waitFor ends and the startsWith assertion shows the
            // message.
            override fun onFailed(message: String?) { setUrl("failed: $message") }
            fun setUrl(value: String?) { url = value }
        })
        TestBackend.waitFor { url != null }
        assertTrue(url!!, url!!.startsWith("http://127.0.0.1"))
        assertEquals(listOf<Byte>(1, 2, 3, 4), URL(url).readBytes().toList())
    }

    @Test
    fun anAddedRecordIsReadBackAndUpdatedByItsKey() {
        PreferencesHelper.getInstance().token = null
        val added = Answer<String>()
        ApiManager.getInstance().addCloud(hashMapOf<String, Any>("clouddisk" to hashMapOf("projectid" to 1, "content" to "浇筑完成")), added)
        TestBackend.waitFor { added.done }
        // addCloud answers with raw JSON text, and the new record's key is read from its
        // clouddiskid field.
        val cid = com.google.gson.JsonParser.parseString(added.data).asJsonObject.get("clouddiskid").asInt
        val changed = Answer<String>()
        ApiManager.getInstance().updateCloud(hashMapOf<String, Any>("clouddisk" to hashMapOf("clouddiskid" to cid, "content" to "浇筑验收")), changed)
        TestBackend.waitFor { changed.done }
        val cloud = Answer<com.nortetec.redhat.data.Cloud>()
        ApiManager.getInstance().getCloudDetail(1, cid, cloud)
        TestBackend.waitFor { cloud.done }
        assertEquals(cid, cloud.data!!.clouddiskid)
        assertEquals("浇筑验收", cloud.data!!.content)
    }

    @Test
    fun unreachableServerIsAFailureNotACrash() {
        // Stopped before the call, so the request cannot connect; the callback must get
        // ApiManager.NETWORK_ERROR instead of the test crashing.
        backend.stop()
        val user = Answer<User>()
        ApiManager.getInstance().getUserInfo(1, user)
        TestBackend.waitFor { user.done }
        assertEquals(ApiManager.NETWORK_ERROR, user.failed)
    }
}

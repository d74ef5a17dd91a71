/*
 * Drives the app's project cloud, file-tag, application, important-matter, problem, contact,
 * member, user-picker, head-count, materials and home-shortcut screens under Robolectric against a
 * BackendStub that TestBackend starts fresh for each test, with rows seeded as JSON and checked
 * after saving. Helpers build each screen through its full lifecycle from the Intent that the
 * previous click or Utils/Navigator call started, because Robolectric only records started
 * activities and never launches them. Views are found by walking the window tree, by shown text,
 * hint or id. Taps then idle the main looper. Waits go through TestBackend.waitFor. Picker results
 * arrive through EventBus into a list that only the picker tests subscribe to.
 */
package com.nortetec.redhat.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nortetec.redhat.R
import com.nortetec.redhat.TestBackend
import com.nortetec.redhat.TestPhotos
import com.nortetec.redhat.backend.BackendStub
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.data.CloudFile
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.helper.Navigator
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The project cloud, files and tags, applications, important matters, problems, members, user pickers, materials. */
@RunWith(RobolectricTestRunner::class)
class CloudApplyJobsTest {
    /**
     * Set in setUp for each test; its tables map, from table name to a mutable list of JSON rows,
     * is what rows() seeds and what the assertions read back after a screen saves.
     */
    private lateinit var backend: BackendStub
    /**
     * A getter rather than a stored value, so the context is looked up at each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Filled by onEvent only while this test instance is registered on the default EventBus, which
     * only the three picker tests do.
     */
    private val picked = mutableListOf<SelectUser>()
    /** The screen the helpers open the next one from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).create().get() }

    /**
     * Runs before every test, so each one starts from the backend's own seeded tables plus
     * whatever that test adds with rows().
     */
    @Before
    fun setUp() {
        backend = TestBackend.start()
    }

    @After
    fun tearDown() {
        // Only the picker tests register this instance, so the check keeps the others from
        // unregistering a subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // The pause set by open() for the main screen is static Robolectric state; clearing it
        // here keeps it from carrying into the next test.
        ShadowChoreographer.setPaused(false)
        backend.stop()
    }

    /** What a user picker hands back (SystemEvent 30). */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        // The cast assumes every type-30 event carries a SelectUser; any other payload would fail
        // the test with a ClassCastException.
        if (event.type == 30) picked += event.data as SelectUser
    }

    /**
     * Each string must parse to a JSON object (asJsonObject throws otherwise); rows are appended,
     * so repeated calls for one table add to it rather than replace it.
     */
    private fun rows(table: String, vararg json: String) {
        backend.tables.getOrPut(table) { mutableListOf() } += json.map { JsonParser.parseString(it).asJsonObject }
    }

    /**
     * Fails unless the table exists and holds exactly one row, so an assertion through row() also
     * proves the screen wrote nothing extra.
     */
    private fun row(table: String): JsonObject = backend.tables[table]!!.single()

    /**
     * Any Intent passed in keeps its extras, which is how openNext hands a screen the arguments it
     * was started with.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(app, cls)): A {
        // The manager's main screen restarts its floating menus' animations forever: its frames run only when the clock moves.
        ShadowChoreographer.setPaused(cls == MainActivity::class.java)
        // Going through resume and visible attaches the window, so isShown and the tree walks see
        // a laid-out screen rather than views that were only inflated.
        return Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().visible().get()
    }

    /**
     * Pops the oldest started Intent, so each call consumes one; when nothing was started the !!
     * fails the test.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity!!

    /** The screen that the last click or helper started, started from its Intent. */
    private fun <A : Activity> openNext(cls: Class<A>): A {
        // Consumes the pending Intent; peekNextStartedActivity, used in the file-center test,
        // reads it without removing it so this call still finds it.
        val intent = nextStarted()
        // Fails early when a different screen was started, before any attempt to build it.
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    /**
     * Lazily walks the hierarchy depth first with each parent before its children, so first() on
     * it finds the topmost match in layout order.
     */
    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    /**
     * Starts at the decor view, so title bars and other window chrome are searched as well as the
     * content.
     */
    private fun Activity.views() = window.decorView.tree()

    /**
     * EditText and Button are TextView subclasses, so typed input and button labels are included;
     * only views currently shown count.
     */
    private fun Activity.texts() = views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    /**
     * Matches a substring of any shown text, so a month heading or an id prefix such as "#9" is
     * enough.
     */
    private fun Activity.waitShows(text: String) = TestBackend.waitFor { texts().any { it.contains(text) } }

    /**
     * Runs the main-looper work that is already due, such as posted click effects, without
     * advancing the paused clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap on [view]: it reaches the nearest view that listens for clicks. */
    private fun tap(view: View) {
        // Tapping a hidden view fails at once, so tests can't pass by clicking something a user
        // could not reach.
        assertTrue("not shown", view.isShown)
        var target: View = view
        // The climb stops at the first ancestor with a listener; if none has one, it fails when it
        // reaches the window root, whose parent is not a View.
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        // Lets the click's posted work run before the test looks at the result.
        idle()
    }

    /**
     * Needs an exact match of the whole text, unlike waitShows, and takes the first shown one in
     * tree order; none found throws NoSuchElementException.
     */
    private fun Activity.tap(text: String) = tap(views().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text })

    /**
     * An id missing from the current layout yields null and fails inside tap.
     */
    private fun Activity.tap(id: Int) = tap(findViewById<View>(id))

    /**
     * Sets the text directly, with no focus or key events and no check that the field is shown.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The action of a screen's TitleBar (an image or a text, whichever it shows). */
    private fun Activity.action() = tap(views().first { (it.id == R.id.action_text_view || it.id == R.id.action_image_view) && it.isShown })

    /** The user lets the app read the gallery (asked before a picker opens). */
    private fun allowPictures() = shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    /** Thumbnails a form shows: a post's grid cells, or the "×" of an attachment row's pictures. */
    private fun Activity.pictures() = views().count { it.isShown && (it.id == R.id.image || (it is TextView && it.text.toString() == "×")) }

    /** Picks [count] pictures from the gallery through the shown add [button], then waits for the form to show [shown]. */
    private fun Activity.pick(button: View, count: Int, shown: Int) {
        // The add button must be visible before the picker is opened through it.
        assertTrue(button.isShown)
        tap(button)
        // TestPhotos does the gallery side for this screen; the form's thumbnails then appear
        // asynchronously, hence the wait.
        TestPhotos.pickIn(this, count)
        // [shown] is the expected total after this pick: for example a first single pick waits for
        // 1 and a second for 2.
        TestBackend.waitFor { pictures() == shown }
    }

    /**
     * Stops waiting on whichever comes first, the screen finishing or any toast; a toast left from
     * an earlier step ends the wait at once, which is why the comment test resets toasts first.
     */
    private fun Activity.waitClosed() = TestBackend.waitFor { isFinishing || ShadowToast.getLatestToast() != null }.also {
        // The latest toast text is the failure message, so a screen that stayed open shows the
        // error it reported.
        assertTrue(ShadowToast.getTextOfLatestToast(), isFinishing)
    }

    /**
     * Same pattern as the rows' createdate field, in the default time zone and locale.
     */
    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /**
     * Post fixture with id 7 in project 1 by user 1, with two preview image URLs split on the
     * comma into two cells.
     */
    private val post = """{"clouddiskid": 7, "projectid": 1, "userid": 1, "nickname": "张工人", "content": "三号楼浇筑完成",
        "createdate": "2024-05-06 10:00:00", "previewimages": "http://127.0.0.1/a.jpg,http://127.0.0.1/b.jpg"}"""

    @Test
    fun cloudDiskListsThePostsAndTheirImagesAndOpensThem() {
        TestBackend.signIn("13800000003", "manager123")
        rows("cloud", post)
        Utils.openCloud(host, 1)
        val cloud = openNext(CloudActivity::class.java)
        cloud.waitShows("三号楼浇筑完成")
        cloud.waitShows("2024年05月")
        cloud.tap("三号楼浇筑完成")
        val detail = nextStarted()
        assertEquals(CloudDetailActivity::class.java.name, detail.component!!.className)
        // The detail is identified by the post's clouddiskid through the "cid" extra.
        assertEquals(7, detail.getIntExtra("cid", 0))
        tap(cloud.views().first { it.id == R.id.single_image })
        assertEquals("http://127.0.0.1/a.jpg", nextStarted().getStringExtra("url"))
    }

    @Test
    fun aPublishedPostIsShownByItsDetail() {
        TestBackend.signIn("13800000003", "manager123")
        Utils.openCloud(host, 1)
        openNext(CloudActivity::class.java).tap(R.id.add_cloud_view)
        val add = openNext(AddCloudActivity::class.java)
        add.type(R.id.content_input, "钢筋进场验收")
        add.tap(R.id.submit_button)
        add.waitClosed()
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
        val saved = row("cloud")
        assertEquals(1, saved["projectid"].asInt)
        // The expected stored visibility value when the form is submitted without changing who can
        // see the post.
        assertEquals("-2", saved["canviewuserids"].asString)
        Utils.openCloudDetail(host, saved["clouddiskid"].asInt, projectId = 1)
        openNext(CloudDetailActivity::class.java).waitShows("钢筋进场验收")
    }

    @Test
    fun aNewPostOffersTheVoiceRecorder() {
        TestBackend.signIn("13800000003", "manager123")
        Utils.openCloud(host, 1)
        openNext(CloudActivity::class.java).tap(R.id.add_cloud_view)
        val add = openNext(AddCloudActivity::class.java)
        val record = add.findViewById<View>(R.id.voice_record_layout)
        assertTrue(record.isShown)
        tap(record)
        assertTrue(add.findViewById<View>(R.id.voice_view).isShown)
        assertTrue(add.texts().contains("按住说话"))
    }

    @Test
    fun theDailyReportFilterShowsThePostsOfThePickedPeople() {
        // The seeded user rows must contain userid 3, or first() throws; its role field is changed
        // before signing in.
        backend.tables["user"]!!.first { it["userid"].asInt == 3 }.addProperty("role", 70)
        TestBackend.signIn("13800000003", "manager123")
        rows("cloud", post, """{"clouddiskid": 8, "projectid": 1, "userid": 3, "nickname": "王经理", "content": "塔吊检修",
            "createdate": "2024-05-07 10:00:00"}""")
        rows("group", """{"name": "钢筋班", "projectid": 1, "memberlist": [{"userid": 1, "nickname": "张工人"}]}""")
        Utils.openCloud(host, 1)
        val cloud = openNext(CloudActivity::class.java)
        cloud.waitShows("塔吊检修")
        cloud.tap("日报")
        // The filter is started for a result, so the test builds it from the request and later
        // delivers its result back to the cloud screen by hand.
        val request = shadowOf(cloud).nextStartedActivityForResult
        assertEquals(FilterRibaoActivity::class.java.name, request.intent.component!!.className)
        val filter = open(FilterRibaoActivity::class.java, request.intent)
        filter.waitShows("钢筋班")
        filter.tap("钢筋班")
        filter.tap("张工人")
        filter.tap("完成")
        assertTrue(filter.isFinishing)
        // Robolectric does not return results between separately built activities, so the filter's
        // result code and Intent are passed to the cloud screen here.
        shadowOf(cloud).receiveResult(request.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // The cloud list reloads asynchronously, so the test waits for user 3's post to leave
        // before checking that user 1's is still shown.
        TestBackend.waitFor { cloud.texts().none { it.contains("塔吊检修") } }
        assertTrue(cloud.texts().contains("三号楼浇筑完成"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    fun aPostAndAReplyKeepTheirPickedPictures() {
        TestBackend.signIn("13800000003", "manager123")
        allowPictures()
        Utils.openCloud(host, 1)
        openNext(CloudActivity::class.java).tap(R.id.add_cloud_view)
        val add = openNext(AddCloudActivity::class.java)
        add.pick(add.findViewById(R.id.add), 2, 2)
        add.type(R.id.content_input, "钢筋进场")
        add.tap(R.id.submit_button)
        add.waitClosed()
        val cid = row("cloud")["clouddiskid"].asInt
        Utils.openAddCloud(host, projectId = 1, clouddiskid = cid)
        val reopened = openNext(AddCloudActivity::class.java)
        TestBackend.waitFor { reopened.pictures() == 2 }

        Utils.openCloudComment(host, cid, 1)
        val comment = openNext(CloudCommentActivity::class.java)
        comment.pick(comment.findViewById(R.id.add), 2, 2)
        // The publish toast is still the latest one; without the reset, waitClosed for the comment
        // would stop at once on it.
        ShadowToast.reset()
        comment.action()
        comment.waitClosed()
        // The fourth argument opens the stored comment by its clouddiskcommentid instead of
        // starting a new one.
        Utils.openCloudComment(host, cid, 1, row("cloudcomment")["clouddiskcommentid"].asInt)
        val reply = openNext(CloudCommentActivity::class.java)
        TestBackend.waitFor { reply.pictures() == 2 }
    }

    /** The worker's own post, made just now, opened at its detail as the program opens it. */
    private fun ownFreshPostDetail(): CloudDetailActivity {
        TestBackend.signIn("13800000001", "worker123")
        rows("cloud", post.replace("2024-05-06 10:00:00", now()))
        Utils.openCloudDetail(host, 7, projectId = 1)
        val detail = openNext(CloudDetailActivity::class.java)
        detail.waitShows("三号楼浇筑完成")
        return detail
    }

    @Test
    fun anOwnFreshPostIsDeletedFromItsDetail() {
        val detail = ownFreshPostDetail()
        detail.tap(R.id.delete)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        detail.waitClosed()
        assertTrue(backend.tables["cloud"]!!.isEmpty())
    }

    @Test
    fun anOwnPostWithPicturesIsSavedWithItsTextCleared() {
        val detail = ownFreshPostDetail()
        detail.tap(R.id.edit)
        val edit = openNext(AddCloudActivity::class.java)
        edit.waitShows("三号楼浇筑完成")
        edit.type(R.id.content_input, "")
        edit.tap(R.id.submit_button)
        edit.waitClosed()
        assertEquals("", row("cloud")["content"].asString)
    }

    @Test
    fun aCommentFromThePostMenuIsAddedToThePost() {
        TestBackend.signIn("13800000003", "manager123")
        rows("cloud", post)
        Utils.openCloudDetail(host, 7, projectId = 1)
        val detail = openNext(CloudDetailActivity::class.java)
        detail.waitShows("三号楼浇筑完成")
        detail.tap(R.id.more)
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.menu_comment))
        val comment = openNext(CloudCommentActivity::class.java)
        comment.type(R.id.content_input, "收到，明天复查")
        comment.action()
        comment.waitClosed()
        val saved = row("cloudcomment")
        assertEquals("收到，明天复查", saved["content"].asString)
        assertEquals(7, saved["clouddiskid"].asInt)
    }

    @Test
    fun aFullScreenImageLeadsToItsPost() {
        val image = open(CloudImageActivity::class.java, Intent(app, CloudImageActivity::class.java)
            .putExtra("id", 7).putExtra("url", "http://127.0.0.1/a.jpg").putExtra("pid", 1))
        image.tap(R.id.more_button)
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.to_detail))
        val detail = nextStarted()
        assertEquals(CloudDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(7, detail.getIntExtra("cid", 0))
    }

    @Test
    fun imageSearchGroupsThePostImagesByMonth() {
        TestBackend.signIn("13800000003", "manager123")
        rows("cloud", post)
        val search = open(SearchCloudImageActivity::class.java)
        search.waitShows("2024年05月")
        val cells = search.views().filter { it.id == R.id.single_image }.toList()
        assertEquals(2, cells.size)
        tap(cells[1])
        assertEquals("http://127.0.0.1/b.jpg", nextStarted().getStringExtra("url"))
    }

    @Test
    fun fileCenterTagOpensThatTagsFiles() {
        TestBackend.signIn("13800000003", "manager123")
        rows("flag", """{"tagid": 1, "tagname": "合约资料"}""")
        rows("cloud", """{"clouddiskid": 7, "projectid": 1, "nickname": "王经理", "createdate": "2024-05-06 10:00:00",
            "clouddiskfiles": [{"filename": "施工合同.pdf", "fileurl": "http://127.0.0.1/c.pdf", "filesize": 2048}]}""")
        Navigator.openFile(host)
        val center = openNext(FileCenterActivity::class.java)
        center.waitShows("合约资料")
        assertTrue(center.texts().contains("所有文件"))
        center.tap("合约资料")
        assertEquals("合约资料", shadowOf(app).peekNextStartedActivity().getStringExtra("tag"))
        openNext(SearchCloudFileActivity::class.java).waitShows("施工合同.pdf")
    }

    @Test
    fun aFilesTagIsSavedOnThePostsAttachment() {
        TestBackend.signIn("13800000003", "manager123")
        rows("flag", """{"tagid": 1, "tagname": "合约资料"}""", """{"tagid": 2, "tagname": "其它类别"}""")
        rows("cloudattachment", """{"clouddiskfileid": 11, "clouddiskid": 7, "projectid": 1, "filetag": "其它类别"}""")
        Utils.openCloudFileFlag(host, 7, null, 1, CloudFile().apply { tags = "其它类别" })
        val flag = openNext(FlagActivity::class.java)
        flag.waitShows("其它类别")
        flag.type(R.id.name_input, "资料员小刘")
        flag.tap(R.id.save_button)
        TestBackend.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals("资料员小刘", row("cloudattachment")["orifilesavetruename"].asString)
    }

    /**
     * False when the field has no hint at all.
     */
    private fun EditText.hinted(hint: String) = hint == this.hint?.toString()

    /** The applications of the kind [name] (workflow config 5 of form [type]), opened from the kinds as a manager. */
    private fun applyList(name: String, type: Int): ApplyListActivity {
        TestBackend.signIn("13800000003", "manager123")
        rows("workflowconfig", """{"workflowconfigid": 5, "projectid": 1, "name": "$name", "type": $type}""")
        Navigator.openApply(host)
        val kinds = openNext(ApplyActivity::class.java)
        kinds.waitShows(name)
        kinds.tap(name)
        return openNext(ApplyListActivity::class.java)
    }

    /** A new seal application (form 3) from [list], filled in. */
    private fun newSealApplication(list: ApplyListActivity): CreateApplyActivity {
        list.tap(R.id.add_button)
        val form = openNext(CreateApplyActivity::class.java)
        form.waitShows("用章文件名称")
        val inputs = form.views().filterIsInstance<EditText>().toList()
        mapOf("请填写类型" to "公章", "请输入理由" to "报审资料", "请填写名称" to "开工报告", "请填写数量" to "2")
            .forEach { (hint, text) -> inputs.first { it.hinted(hint) }.setText(text) }
        return form
    }

    @Test
    fun anApplicationOfAKindIsSavedAndListed() {
        rows("customapply", """{"workflowconfigid": 5, "projectid": 1, "fieldname": "用章部门", "datatype": 1, "defaultvalue": "工程部"}""",
            """{"workflowconfigid": 6, "projectid": 1, "fieldname": "车牌号", "datatype": 1, "defaultvalue": ""}""")
        val list = applyList("用章申请", 3)
        val form = newSealApplication(list)
        assertTrue(form.texts().contains("用章部门"))
        assertTrue(form.texts().none { it.contains("车牌号") })
        form.tap(R.id.save_button)
        form.waitClosed()
        val saved = row("apply")
        assertEquals(5, saved["workflowconfigid"].asInt)
        assertEquals("公章", saved["applytype"].asString)
        // The count was typed as the text "2" and is expected back stored as a number.
        assertEquals(2, saved["filecount"].asInt)
        assertEquals(0, saved["state"].asInt)
        // The list shows each application under "#" plus its workflowid, so the wait uses the id
        // the backend assigned.
        list.waitShows("#${saved["workflowid"].asInt}")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    fun anApplicationKeepsPicturesPickedOneAtATime() {
        allowPictures()
        val list = applyList("用章申请", 3)
        val form = newSealApplication(list)
        // The add button is looked up by its label before each pick, not kept from the first one.
        form.pick(form.views().first { it is TextView && it.text.toString() == "添加图片" }, 1, 1)
        form.pick(form.views().first { it is TextView && it.text.toString() == "添加图片" }, 1, 2)
        form.tap(R.id.save_button)
        form.waitClosed()
        val id = row("apply")["workflowid"].asInt
        list.waitShows("#$id")
        tap(list.views().first { it.isShown && it is TextView && it.text.startsWith("#$id") })
        val reopened = openNext(CreateApplyActivity::class.java)
        TestBackend.waitFor { reopened.pictures() == 2 }
    }

    /**
     * A leave application stored with full dates including seconds; the form displays them dotted
     * and without seconds.
     */
    private val leave = """{"workflowid": 9, "projectid": 1, "workflowconfigid": 5, "workflowconfigname": "请假申请", "type": 1, "state": 0,
        "startdate": "2026-12-20 08:30:00", "enddate": "2026-12-21 17:30:00", "applytimeint": 2, "applytype": "事假",
        "applyreason": "家中有事", "transferusername": "李组长", "transfertel": "13800000002", "remark": ""}"""

    @Test
    fun aReopenedApplicationIsSavedWithItsDatesAsTheyWere() {
        rows("apply", leave)
        val list = applyList("请假申请", 1)
        list.waitShows("#9 请假申请")
        list.tap("#9 请假申请")
        val form = openNext(CreateApplyActivity::class.java)
        form.waitShows("2026.12.20 08:30")
        form.tap(R.id.save_button)
        form.waitClosed()
        assertEquals("2026-12-20 08:30:00", row("apply")["startdate"].asString)
        assertEquals("2026-12-21 17:30:00", row("apply")["enddate"].asString)
        // After saving, the list row is expected to show the start date in the dotted display
        // form.
        list.waitShows("2026.12.20")
    }

    @Test
    fun aDeletedApplicationLeavesItsList() {
        rows("apply", leave)
        val list = applyList("请假申请", 1)
        list.waitShows("#9 请假申请")
        list.tap("#9 请假申请")
        val form = openNext(CreateApplyActivity::class.java)
        form.waitShows("家中有事")
        form.tap("删除")
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.waitClosed()
        assertTrue(backend.tables["apply"]!!.isEmpty())
        TestBackend.waitFor { list.texts().none { it.startsWith("#9") } }
    }

    @Test
    fun aNewImportantMatterIsStartedAndListed() {
        TestBackend.signIn("13800000003", "manager123")
        val matters = open(ImportantMatterActivity::class.java)
        matters.tap(R.id.add_important)
        val edit = openNext(EditImportantActivity::class.java)
        edit.type(R.id.task_name, "周一安全例会")
        edit.type(R.id.duration_days, "3")
        edit.tap(R.id.end_date_layout)
        // Calendar months are zero-based, the same as DatePickerDialog.updateDate expects, so the
        // values can be passed straight through.
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The dialog is driven directly rather than through tap, so idle() is called by hand
            // afterwards for its effects to reach the form.
            updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        edit.tap(R.id.submit_button)
        edit.waitClosed()
        val saved = row("important")
        // Expected stored value of this field for a matter created by this account with no
        // assistants chosen on the form.
        assertEquals("3", saved["assistanuserids"].asString)
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(end.time), saved["rotationenddate"].asString)
        matters.waitShows("周一安全例会")
    }

    @Test
    fun aProblemShowsItsStateAndWhoIsMentioned() {
        rows("problem", """{"dailyreportproblemid": 4, "projectid": 1, "nickname": "李组长", "content": "塔吊基础积水",
            "state": 0, "respuserid": 3, "respnickname": "王经理", "createdate": "2024-05-06 10:00:00"}""")
        Utils.openUnresolvedActivity(host, 4, 1)
        val problem = openNext(DaiJieJueActivity::class.java)
        problem.waitShows("塔吊基础积水")
        assertTrue(problem.texts().containsAll(listOf("待解决", "提到了：王经理", "2024.05.06")))
    }

    @Test
    fun problemsToResolveAreSentWithoutTheBlankRows() {
        TestBackend.signIn("13800000002", "leader123")
        Utils.openAddProblem(host, 9)
        val add = openNext(AddDaijiejueActivity::class.java)
        add.tap(R.id.btn_add)
        val rows = add.views().filter { it.id == R.id.edit_content }.map { it as EditText }.toList()
        assertEquals(3, rows.size)
        rows[1].setText("模板缺货")
        add.tap(R.id.btn_submit)
        add.waitClosed()
        val saved = row("daijiejue")
        // rid is the id passed to openAddProblem and userid belongs to the signed-in account.
        assertEquals(9, saved["rid"].asInt)
        assertEquals(2, saved["userid"].asInt)
        assertEquals(listOf("模板缺货"), saved["success"].asJsonArray.map { it.asString })
    }

    @Test
    fun contactsAreListedByGroupAndAPhoneIsDialled() {
        TestBackend.signIn("13800000003", "manager123")
        rows("groupwithoutleader", """{"name": "钢筋班", "projectid": 1, "memberlist": [
            {"userid": 1, "nickname": "张工人", "jobtitle": "钢筋工", "phonenum": "13800000001"}]}""")
        val contacts = open(ContactActivity::class.java)
        contacts.waitShows("张工人")
        assertTrue(contacts.texts().containsAll(listOf("钢筋班", "钢筋工")))
        contacts.tap("张工人")
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800000001", dial.dataString)
    }

    @Test
    fun anAddedMemberJoinsTheMemberList() {
        TestBackend.signIn("13800000002", "leader123")
        rows("member", """{"userid": 1, "projectuserid": 11, "projectid": 1, "nickname": "张工人", "isdelete": 0}""")
        Navigator.openMember(host)
        val members = openNext(MemberManageActivity::class.java)
        members.waitShows("成员（1）")
        members.tap(R.id.add_member)
        val add = openNext(AddMemberActivity::class.java)
        add.type(R.id.name_input, "赵六")
        add.type(R.id.phone_input, "13900000009")
        add.tap(R.id.save_button)
        add.waitClosed()
        // The new row is appended, so it is the last one in the member table.
        assertEquals("13900000009", backend.tables["member"]!!.last()["phonenum"].asString)
        members.waitShows("成员（2）")
        assertTrue(members.texts().contains("赵六"))
    }

    /**
     * Three groups in order: two users, one user, and an empty group that pickers are expected to
     * hide.
     */
    private val contacts = """[{"name": "项目部", "memberlist": [{"userid": 3, "nickname": "王经理"}, {"userid": 4, "nickname": "体验账号"}]},
        {"name": "钢筋班", "memberlist": [{"userid": 1, "nickname": "张工人"}]}, {"name": "空组", "memberlist": []}]"""

    /**
     * Each group object in the array becomes one row of the given table.
     */
    private fun contacts(table: String) = JsonParser.parseString(contacts).asJsonArray.forEach { rows(table, it.toString()) }

    @Test
    fun multiUserPickerKeepsTheChosenAndAddsThePicked() {
        TestBackend.signIn("13800000003", "manager123")
        EventBus.getDefault().register(this)
        contacts("cloudcontacts")
        Navigator.openSelectUser(host, 1, 0, "抄送人", "3")
        val picker = openNext(SelectUserProActivity::class.java)
        picker.waitShows("王经理")
        assertTrue(picker.texts().none { it == "空组" })
        picker.tap("体验账号")
        picker.action()
        assertEquals("3,4", picked.single().userId)
        assertEquals("王经理、体验账号", picked.single().name)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun managerPickerKeepsOnlyTheLastPick() {
        TestBackend.signIn("13800000003", "manager123")
        EventBus.getDefault().register(this)
        contacts("managercontacts")
        Utils.showUserSelector(host, ApiType.ManagerContacts)
        val picker = openNext(SelectManagerUserActivity::class.java)
        picker.waitShows("项目部")
        picker.tap("项目部")
        picker.tap("钢筋班")
        picker.tap("王经理")
        picker.tap("张工人")
        picker.action()
        assertEquals("1", picked.single().userId)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun singleUserPickerHandsBackTheTappedUser() {
        TestBackend.signIn("13800000003", "manager123")
        EventBus.getDefault().register(this)
        contacts("cloudcontacts")
        Utils.showUserSelector(host, ApiType.CloudContacts)
        val picker = openNext(SelectSingleUserActivity::class.java)
        picker.waitShows("钢筋班")
        picker.tap("钢筋班")
        picker.tap("张工人")
        assertEquals("1", picked.single().userId)
        assertEquals("张工人", picked.single().name)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun headCountShowsEachGroupAndTheTotal() {
        rows("group", """{"name": "钢筋班", "projectid": 1, "memberlist": [{"userid": 1, "nickname": "张工人"}, {"userid": 5, "nickname": "赵六"}]}""",
            """{"name": "木工班", "projectid": 1, "memberlist": [{"userid": 6, "nickname": "钱七"}]}""")
        val count = open(UserCountActivity::class.java, Intent(app, UserCountActivity::class.java).putExtra("pid", 1))
        count.waitShows("项目人数（3人）")
        assertTrue(count.texts().containsAll(listOf("钢筋班（2人）", "木工班（1人）")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    fun aMaterialsRecordIsShownAndSavedWithItsPictures() {
        TestBackend.signIn("13800000003", "manager123")
        allowPictures()
        rows("wuzi", """{"materialid": 6, "projectid": 1, "title": "螺纹钢", "remark": "", "type2images": "", "type6images": ""}""")
        Utils.openWuzi(host, 1, 6)
        val wuzi = openNext(EditWuziActivity::class.java)
        TestBackend.waitFor { wuzi.findViewById<EditText>(R.id.title_input).text.toString() == "螺纹钢" }
        wuzi.type(R.id.remark_input, "二十吨已进场")
        // The add button is searched for only inside the type2 section, so an add button of
        // another section can't be tapped by mistake.
        wuzi.pick(wuzi.findViewById<View>(R.id.type2_edit).tree().first { it is TextView && it.text.toString() == "添加图片" }, 2, 2)
        wuzi.tap(R.id.save_button)
        wuzi.waitClosed()
        assertEquals("二十吨已进场", row("wuzi")["remark"].asString)
        Utils.openWuzi(host, 1, 6)
        val reopened = openNext(EditWuziActivity::class.java)
        TestBackend.waitFor { reopened.pictures() == 2 }
    }

    /**
     * Each button of the main screen is tapped in the map's insertion order, and the Intent it
     * starts is popped and checked.
     */
    private fun shortcuts(phone: String, password: String, targets: Map<Int, Class<*>>): Activity {
        TestBackend.signIn(phone, password)
        val main = open(MainActivity::class.java)
        for ((button, screen) in targets) {
            main.tap(button)
            val started = nextStarted()
            assertEquals(screen.name, started.component!!.className)
            // Only the cloud and kanban screens are checked for the project id in the "pid" extra.
            if (screen == CloudActivity::class.java || screen == KanbanActivity::class.java) assertEquals(1, started.getIntExtra("pid", 0))
        }
        return main
    }

    @Test
    fun teamShortcutsOpenTheirScreens() {
        // The notice button is tapped on the returned main screen after the eight other shortcuts
        // and must only show a toast, not open a screen.
        shortcuts("13800000002", "leader123", mapOf(
            R.id.btn_member to MemberManageActivity::class.java, R.id.btn_setting to SettingActivity::class.java,
            R.id.btn_clock_in to BanzuDakaActivity::class.java, R.id.btn_task to MyTaskActivity::class.java,
            R.id.btn_cloud_disk to CloudActivity::class.java, R.id.btn_file to FileCenterActivity::class.java,
            R.id.btn_apply to ApplyActivity::class.java, R.id.btn_statistics to KaoqinTongjiActivity::class.java))
            .tap(R.id.btn_notice)
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun companyShortcutsOpenTheirScreens() {
        // The manager account's main screen has kanban and weekly buttons where the team leader's
        // has clock-in and task buttons.
        shortcuts("13800000003", "manager123", mapOf(
        R.id.btn_member to MemberManageActivity::class.java, R.id.btn_setting to SettingActivity::class.java,
        R.id.btn_kanban to KanbanActivity::class.java, R.id.btn_apply to ApplyActivity::class.java,
        R.id.btn_cloud_disk to CloudActivity::class.java, R.id.btn_weekly to ZhouBaoActivity::class.java,
        R.id.btn_file to FileCenterActivity::class.java, R.id.btn_statistics to KaoqinTongjiActivity::class.java))
    }
}

/*
 * Drives the task screens end to end under Robolectric. Each test seeds rows into the
 * BackendStub's in-memory tables with row or task, then opens a screen either directly with open
 * or through the app's own helpers (Utils, Navigator) followed by openStarted. It acts through
 * click, type, confirm, pickDate and tapText, and checks both what the screen shows and what the
 * backend stored. The choreographer stays paused for the whole test, so layout and animation
 * frames run only when until, slideIn or idleFor move the main looper's clock; until is how tests
 * wait for both network answers and redraws. texts collects the text of visible TextViews under a
 * view, seen only those whose ancestors are also shown, and record reads stored rows back.
 */
package com.nortetec.redhat.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.nortetec.redhat.R
import com.nortetec.redhat.TestBackend
import com.nortetec.redhat.TestPhotos
import com.nortetec.redhat.backend.BackendStub
import com.nortetec.redhat.data.MiniTask
import com.nortetec.redhat.helper.Navigator
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.UploadImageCallback
import com.nortetec.redhat.ui.fragment.CurrentTaskFragment
import com.nortetec.redhat.ui.fragment.MessageFragment
import com.nortetec.redhat.ui.fragment.MyTaskFragment
import com.nortetec.redhat.ui.fragment.SelfFragment
import com.nortetec.redhat.util.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The task screens: lists, detail, record, messages, edit, new task, search, relations, delay, split, visa claims; the message and self tabs. */
@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {
    /**
     * Created fresh for each test. Tests seed and read its tables map, keyed by table name, where
     * each table is a list of JsonObject rows.
     */
    private lateinit var backend: BackendStub
    /**
     * A getter, so each read asks ApplicationProvider again; shadowOf(app) reads that
     * application's queue of started activities.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /** The screen a helper is called from (helpers start screens from an activity). */
    private val caller by lazy { Robolectric.buildActivity(Activity::class.java).create().get() }

    @Before
    fun setUp() {
        // Paused from the start, so a screen opened with open runs no animation frame until the
        // test moves the clock.
        backend = TestBackend.start()
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        // Restores Robolectric's shared choreographer setting even when the test failed.
        ShadowChoreographer.setPaused(false)
        backend.stop()
    }

    // ---- helpers

    private fun row(table: String, vararg fields: Pair<String, Any?>): JsonObject {
        // Gson turns the pairs into a JSON object; nested maps and lists become nested objects and
        // arrays, which is how the childlist, brothertasklist and memberlist rows are built.
        val row = Gson().toJsonTree(mapOf(*fields)).asJsonObject
        // getOrPut creates a table on its first row, so a table that was never seeded stays absent
        // (tables[name] is null) until the backend itself writes one; the taskdelay wait near the
        // end relies on this.
        backend.tables.getOrPut(table) { mutableListOf() }.add(row)
        return row
    }

    /**
     * Every task row gets projectid 1 and the dates 2024-05-01 to 2024-05-10. Extra fields come
     * after these, and mapOf keeps the last value for a duplicate key, so for example passing
     * "enddate" would override the default.
     */
    private fun task(id: Int, title: String, vararg fields: Pair<String, Any?>) =
        row("task", "taskid" to id, "projectid" to 1, "title" to title, "startdate" to "2024-05-01", "enddate" to "2024-05-10", *fields)

    /**
     * Returns the live stored row, so polling it inside until sees backend updates; it throws if
     * the table is missing or no row has that id.
     */
    private fun record(table: String, key: String, id: Int) = backend.tables[table]!!.first { it.get(key)?.asInt == id }

    /** Frames run only as the clock moves (paused choreographer): each turn lays out and answers what arrived. */
    private fun until(done: () -> Boolean) = TestBackend.waitFor {
        // Each turn advances 20 ms of clock and runs what fell due; TestBackend.waitFor repeats
        // the turn until done returns true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()
    }

    /**
     * Runs the full lifecycle up to visible with the given intent, so the caller's extras reach
     * onCreate.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().visible().get()

    /** The screen a helper or click started, started as Android would. */
    private fun <A : Activity> openStarted(cls: Class<A>): A {
        // Removes the next started intent; assertEquals fails if a different screen was started,
        // and reading component fails if nothing was started at all.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    /**
     * Checks only each TextView's own visibility, so text inside a hidden parent or an unselected
     * pager page is still listed. EditTexts and Buttons are TextViews, so their text counts too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    /** The texts a user sees: the text and every view around it shown. */
    private fun seen(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { seen(view.getChildAt(it)) }
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    private fun Activity.texts() = texts(window.decorView)
    /**
     * !! fails with a NullPointerException when the id is not part of this screen's layout.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /** A tap on a view the user sees. */
    private fun View.click(id: Int) {
        // The message names the resource entry, so a failure says which view was not shown.
        assertTrue("shown: ${resources.getResourceEntryName(id)}", findViewById<View>(id)!!.isShown)
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * Activity taps go through the decor view, so the same shown check covers the whole window.
     */
    private fun Activity.click(id: Int) = window.decorView.click(id)

    /** Confirms the RHCustomDialog on screen. */
    private fun confirm() = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.confirm) != null }
        .findViewById<View>(R.id.confirm)!!.performClick()

    /**
     * Signs in through TestBackend directly, skipping the login screen, then opens MainActivity
     * from a plain intent.
     */
    private fun mainScreen(phone: String, password: String): MainActivity {
        TestBackend.signIn(phone, password)
        return open(MainActivity::class.java, Intent(app, MainActivity::class.java))
    }

    /**
     * reified so the fragment type can be tested with is. It waits because the menu click may
     * switch fragments in a transaction that only runs as the clock moves.
     */
    private inline fun <reified F : Fragment> MainActivity.tab(menuId: Int): View {
        click(menuId)
        until { supportFragmentManager.fragments.any { it is F && it.isVisible } }
        // The until above only passes once an F exists and is visible, so first finds it and its
        // view is set.
        return supportFragmentManager.fragments.first { it is F }.view!!
    }

    /** The page of a task-state pager that lists [state] (its "state" argument). */
    private fun FragmentActivity.page(state: Int): View {
        // Searches the top-level fragments and one level of their children, because a pager's
        // pages can sit inside a tab fragment. A page counts only once its view exists, and the -1
        // default keeps fragments without a state argument from matching state 0.
        val page = { supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { it.arguments?.getInt("state", -1) == state && it.view != null } }
        until { page() != null }
        return page()!!.view!!
    }

    // ---- task lists

    @Test
    fun myTasksListTheProjectTasksICreatedWithTheirCount() {
        // The leader account sees project 1's tasks; each row's count field feeds the tab badge
        // checked below.
        TestBackend.signIn("13800000002", "leader123")
        task(7, "浇筑楼板", "count" to 2)
        task(8, "砌筑隔墙", "count" to 2, "state" to 1)
        // Navigator starts MyTaskActivity from caller, and openStarted builds it from that intent.
        Navigator.openTask(caller)
        val screen = openStarted(MyTaskActivity::class.java)
        // List rows show a task as "#id title", so "#8 砌筑隔墙" is taskid 8.
        until { texts(screen.page(0)).contains("#8 砌筑隔墙") }
        assertTrue(texts(screen.page(0)).contains("#7 浇筑楼板"))
        // The tab text is matched exactly against "2", the count the seeded rows carry.
        assertTrue("the tab shows the count", texts(screen.findViewById(R.id.tab_layout)!!).contains("2"))
    }

    @Test
    fun aWaitingTaskOfMineIsStartedFromTheTaskTab() {
        // Both tasks belong to the manager (respuserid 3): state 0 is waiting and state 1 is
        // running.
        task(7, "浇筑楼板", "state" to 0, "respuserid" to 3)
        task(8, "已在进行", "state" to 1, "respuserid" to 3)
        val main = mainScreen("13800000003", "manager123")
        main.tab<MyTaskFragment>(R.id.guanli_task)
        // The pager's state argument is not the task's state: the page with argument 1 lists
        // state-0 tasks, and the page with argument 2 lists state-1 tasks.
        val waiting = main.page(1)
        until { texts(waiting).contains("#7 浇筑楼板") }
        assertTrue("the 待办 tab lists only waiting tasks", !texts(waiting).contains("#8 已在进行"))
        // seen rather than texts, so buttons that are hidden on the row do not count.
        assertTrue("my waiting task offers 拆解 and 开始", seen(waiting).containsAll(listOf("拆解", "开始")))
        val running = main.page(2)
        until { texts(running).contains("#8 已在进行") }
        assertTrue("a running task offers 完成, not 开始", seen(running).contains("完成") && !seen(running).contains("开始"))
        // Finds the first start button under the page, which belongs to task 7, the only row
        // there.
        waiting.click(R.id.start)
        // The start goes through a confirmation dialog; the task's state stays 0 until it is
        // confirmed.
        confirm()
        until { record("task", "taskid", 7).get("state").asInt == 1 }
        until { ShadowToast.getTextOfLatestToast() == "操作成功" }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height, so both rows of a range are laid out
    fun currentTasksOfTheWeekThenOfTheMonth() {
        TestBackend.signIn("13800000002", "leader123")
        row("taskrangedate", "projectid" to 1, "week_startdate" to "2024-05-06", "week_enddate" to "2024-05-12",
            "month_startdate" to "2024-05-01", "month_enddate" to "2024-05-31")
        // rang 1 marks a week task and rang 2 a month task; month_layout switches the list from
        // one to the other.
        task(7, "本周任务", "state" to 0, "rang" to 1)
        task(9, "本月任务", "state" to 0, "rang" to 2)
        // A visa task of each range: the week's has a sibling, the month's none.
        task(8, "依据", "state" to 0, "rang" to 1, "visapreparationtype" to 1,
            "brothertasklist" to listOf(mapOf("taskid" to 80, "visapreparationtype" to 2, "lastcommentcontent" to "已到场")))
        task(10, "评估", "state" to 0, "rang" to 2, "visapreparationtype" to 3)
        val screen = open(CurrentTaskActivity::class.java, Intent(app, CurrentTaskActivity::class.java))
        val waiting = screen.page(0)
        until { texts(waiting).contains("#7 本周任务") }
        // The week range 2024-05-06 to 2024-05-12 shows as 05.06-05.12: no year, with month and
        // day separated by a dot.
        assertEquals("05.06-05.12", screen.text(R.id.week_date))
        assertTrue(!texts(waiting).contains("#9 本月任务"))
        // The week visa task shows its sibling's lastcommentcontent after the "动态：" prefix.
        assertTrue(seen(waiting).contains("动态：已到场"))
        // The same page view is read after the switch, so the page reloads in place rather than
        // being replaced.
        screen.click(R.id.month_layout)
        until { texts(waiting).contains("#9 本月任务") }
        assertTrue(!texts(waiting).contains("#7 本周任务"))
        assertTrue(!seen(waiting).contains("动态：已到场"))
    }

    @Test
    fun currentTaskFragmentShowsTheRangeAndItsTasksAndOpensMyTasks() {
        TestBackend.signIn("13800000002", "leader123")
        row("taskrangedate", "projectid" to 1, "week_startdate" to "2024-05-06", "week_enddate" to "2024-05-12",
            "month_startdate" to "2024-05-01", "month_enddate" to "2024-05-31")
        task(7, "浇筑楼板", "state" to 0)
        // No screen of the program adds this fragment: it is hosted in the main screen's container here.
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // commitNow adds the fragment synchronously, so its requests are already under way when
        // the wait below starts.
        main.supportFragmentManager.beginTransaction().replace(R.id.fragment_layout, CurrentTaskFragment.newInstance()).commitNow()
        // Both the task row and the range label are awaited, so the label assertion below never
        // reads it before it is filled.
        until { main.texts().contains("#7 浇筑楼板") && main.text(R.id.month_range).isNotEmpty() }
        assertEquals("05.01-05.31", main.text(R.id.month_range))
        main.click(R.id.my_task_icon)
        assertEquals(MyTaskActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTaskTabMenuOpensAndStartsANewTask() {
        val main = mainScreen("13800000003", "manager123")
        val tab = main.tab<MyTaskFragment>(R.id.guanli_task)
        // The tab needs a layout pass, and with the choreographer paused that only happens as
        // until moves the clock.
        until { tab.width > 0 }
        assertTrue("the title has room", tab.findViewById<View>(R.id.my_task_text)!!.width > 0)
        tab.click(R.id.menu_view)
        // The expanded menu height is 228 dp converted with the system display metrics; at a
        // density of 1 that is 228 px.
        val expanded = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 228f, Resources.getSystem().displayMetrics).toInt()
        until { tab.findViewById<View>(R.id.menu_view)!!.height == expanded }
        // Once the height settles, 100 more ms let add_task lay out before its height is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(tab.findViewById<View>(R.id.add_task)!!.height > 0)
        tab.click(R.id.add_task)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AddTaskActivity::class.java.name, intent.component!!.className)
        // The new task is created for project 1, the project every seeded row uses.
        assertEquals(1, intent.getIntExtra("projectId", 0))
    }

    @Test
    fun anAdminOpensTheCurrentTasksFromTheTaskTabAndLeavesTheScreen() {
        // Adds a role-100 account; TestBackend.signIn can only sign in a phone whose user row
        // exists.
        row("user", "userid" to 5, "projectid" to 1, "phonenum" to "13800000005", "password" to "admin123", "nickname" to "赵总",
            "role" to 100, "isgroupheader" to 0, "ismachineoperator" to 0, "iscompanyproject" to 0, "isdelete" to 0, "avatar" to "")
        TestBackend.signIn("13800000005", "admin123")
        // setup() runs create through visible and keeps the controller, so the test can end the
        // lifecycle itself at the end.
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val tab = screen.get().tab<MyTaskFragment>(R.id.guanli_task)
        tab.click(R.id.current_task)
        assertEquals(CurrentTaskActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Ends the screen inside the test, while the backend is still running, before tearDown
        // stops it.
        screen.pause().stop().destroy()
    }

    // ---- one task

    @Test
    fun taskDetailShowsTheTaskAndItsStateChangeIsSaved() {
        TestBackend.signIn("13800000003", "manager123")
        // state 1 is shown as 进行中 and state 3 as 已完成, as the assertions below check.
        task(7, "浇筑楼板", "state" to 1, "respuserid" to 3, "nickname" to "王经理", "desc" to "二层楼板", "planworkercount" to 6)
        Utils.openTaskDetail(caller, 7)
        val screen = openStarted(TaskDetailActivity::class.java)
        until { screen.text(R.id.task_title) == "浇筑楼板" }
        assertEquals("进行中", screen.text(R.id.state_text))
        assertEquals("二层楼板", screen.text(R.id.desc_text))
        screen.click(R.id.state_layout)
        // Choosing option 3 sends state 3; the stored row changing proves the request was made,
        // and the label then follows.
        screen.click(R.id.state_option_3)
        until { record("task", "taskid", 7).get("state").asInt == 3 }
        until { screen.text(R.id.state_text) == "已完成" }
    }

    @Test
    fun aChildTaskAddedFromTheDetailIsSavedUnderItsParent() {
        TestBackend.signIn("13800000003", "manager123")
        task(7, "浇筑楼板", "state" to 0, "respuserid" to 3)
        Utils.openTaskDetail(caller, 7)
        val detail = openStarted(TaskDetailActivity::class.java)
        until { detail.text(R.id.task_title) == "浇筑楼板" }
        detail.click(R.id.more)
        detail.click(R.id.add_child_task)
        val screen = openStarted(AddTaskActivity::class.java)
        // The child form starts from the parent's start date, reformatted from 2024-05-01 to
        // 2024.05.01.
        assertEquals("2024.05.01", screen.text(R.id.start_date_text))
        screen.type(R.id.title_input, "绑扎钢筋")
        screen.type(R.id.worker_count_input, "4")
        screen.click(R.id.save_button)
        until { screen.isFinishing }
        val added = backend.tables["task"]!!.last()
        assertEquals("绑扎钢筋", added.get("title").asString)
        assertEquals(7, added.get("parenttaskid").asInt)
        // No end date was chosen, so the stored 2024-05-10 is the parent's end date carried over.
        assertEquals("2024-05-10", added.get("enddate").asString)
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    fun aRecordIsAddedToATask() {
        TestBackend.signIn("13800000001", "worker123")
        // Called before the screen opens, so the media sheet's storage check passes when the sheet
        // is used.
        allowPictures()
        task(7, "浇筑楼板")
        row("taskcomment", "commentid" to 1, "taskid" to 7, "content" to "已到场", "nickname" to "李组长", "userid" to 2)
        // projectId 1 is passed in and must end up on the new comment.
        Utils.openTaskRecord(caller, 7, projectId = 1)
        val screen = openStarted(TaskRecordActivity::class.java)
        val comments = screen.findViewById<View>(R.id.comment_list)!!
        until { texts(comments).contains("已到场") }
        screen.click(R.id.add_image)
        slideIn()
        screen.click(R.id.zhao_pian)
        // TestPhotos hands two pictures to the screen's picker.
        TestPhotos.pickIn(screen, 2)
        // The pictures are ready (loading is over) and the media sheet has slid away.
        until { ShadowDialog.getShownDialogs().none { it.isShowing } && !screen.findViewById<View>(R.id.media_menu)!!.isShown }
        screen.type(R.id.edit_comment, "浇筑一半")
        screen.click(R.id.send_comment)
        until { texts(comments).contains("浇筑一半") }
        val added = backend.tables["taskcomment"]!!.last()
        assertEquals(7, added.get("taskid").asInt)
        assertEquals(1, added.get("projectid").asInt)
        // attachment holds the uploaded addresses joined by commas, so two photos give two parts.
        assertEquals(2, added.get("attachment").asString.split(",").size)
        // Child 0 is the seeded comment and the new record is at index 1, so new records are
        // appended after older ones.
        assertEquals("the record shows its two photos", 2, (comments as ViewGroup).getChildAt(1).findViewById<ViewGroup>(R.id.grid_layout)!!.childCount)
        // The input is cleared once the record has been sent.
        assertEquals("", screen.text(R.id.edit_comment))
    }

    @Test
    fun aReviewMessageIsApproved() {
        TestBackend.signIn("13800000003", "manager123")
        task(7, "浇筑楼板")
        // A type-4 message with ischeck 0 is an unanswered review; openTaskReject is given the
        // same msgid 5 and type 4.
        row("message", "msgid" to 5, "projectid" to 1, "type" to 4, "ischeck" to 0, "taskid" to 7, "refid" to 7,
            "taskname" to "浇筑楼板", "title" to "申请增加人手")
        Utils.openTaskReject(caller, 5, 4, 0)
        val screen = openStarted(TaskErrorActivity::class.java)
        until { screen.text(R.id.title_text) == "申请增加人手" }
        assertEquals("审核消息", screen.text(R.id.type_text))
        assertEquals("#7 浇筑楼板", screen.text(R.id.ref_text))
        screen.click(R.id.approve_button)
        until { screen.text(R.id.result_text) == "结果为：同意" }
        // Approving sets the stored message's ischeck to 1.
        assertEquals(1, record("message", "msgid", 5).get("ischeck").asInt)
    }

    @Test
    fun aTaskIsRenamedInItsEditScreen() {
        TestBackend.signIn("13800000003", "manager123")
        task(7, "浇筑楼板", "respuserid" to 3, "desc" to "二层")
        Utils.openModifyTask(caller, 7)
        val screen = openStarted(ModifyZhouqiTaskActivity::class.java)
        // Waits for the loaded title before typing, so the load cannot overwrite the typed text.
        until { screen.text(R.id.title_input) == "浇筑楼板" }
        screen.type(R.id.title_input, "浇筑二层楼板")
        screen.click(R.id.save_button)
        until { screen.isFinishing }
        assertEquals("浇筑二层楼板", record("task", "taskid", 7).get("title").asString)
        // The description was not edited and must come through the save unchanged.
        assertEquals("二层", record("task", "taskid", 7).get("desc").asString)
    }

    @Test
    fun aFoundTaskOpensItsDetail() {
        TestBackend.signIn("13800000003", "manager123")
        task(7, "浇筑楼板", "state" to 1)
        Utils.openSearchTask(caller)
        val screen = openStarted(SearchTaskActivity::class.java)
        screen.type(R.id.edit_keyword, "楼板")
        screen.click(R.id.search_button)
        until { screen.texts().contains("#7 浇筑楼板") }
        // Tapping row 0 of the results starts the detail, with the task id in the id extra.
        screen.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(7, intent.getIntExtra("id", 0))
    }

    @Test
    fun aLabourRequestIsRelatedToATask() {
        TestBackend.signIn("13800000003", "manager123")
        row("lingxingyonggong", "oddemployid" to 12, "projectid" to 1)
        row("lingxingyonggongtask", "taskid" to 7, "projectid" to 1, "title" to "浇筑楼板")
        Utils.openRelateTask(caller, 12, 0, 0, 1)
        val screen = openStarted(RelateTaskActivity::class.java)
        until { screen.texts().contains("#7 浇筑楼板") }
        // Submitting with no task chosen is refused with a toast.
        screen.click(R.id.btn_submit)
        assertEquals("请选择关联的任务", ShadowToast.getTextOfLatestToast())
        screen.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        screen.click(R.id.btn_submit)
        until { screen.isFinishing }
        assertEquals(7, record("lingxingyonggong", "oddemployid", 12).get("selectedtaskid").asInt)
    }

    @Test
    fun aDelayIsAppliedForFromTheDetail() {
        TestBackend.signIn("13800000003", "manager123")
        task(7, "浇筑楼板", "state" to 1, "respuserid" to 3)
        Utils.openTaskDetail(caller, 7)
        val detail = openStarted(TaskDetailActivity::class.java)
        until { detail.text(R.id.task_title) == "浇筑楼板" }
        detail.click(R.id.more)
        detail.click(R.id.delay_task)
        val screen = openStarted(TaskDelayActivity::class.java)
        assertEquals("计划结束：2024-05-10", screen.text(R.id.end_date_text))
        screen.click(R.id.submit_button)
        assertEquals("延期日期不能为空", ShadowToast.getTextOfLatestToast())
        screen.click(R.id.select_date_button)
        // select_date_button opens a DatePickerDialog; updateDate takes a zero-based month, so
        // (2024, 4, 20) is stored as 2024-05-20.
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        picker.updateDate(2024, 4, 20)
        // Calling onClick with the positive button runs the picker's date listener without a real
        // tap.
        picker.onClick(picker, android.content.DialogInterface.BUTTON_POSITIVE)
        screen.click(R.id.submit_button)
        until { screen.isFinishing }
        // single also fails if more than one delay row was stored.
        val delay = backend.tables["taskdelay"]!!.single()
        assertEquals(7, delay.get("taskid").asInt)
        assertEquals("2024-05-20", delay.get("datetext").asString)
    }

    @Test
    fun aTaskIsSplitIntoTheProposedChildTasks() {
        TestBackend.signIn("13800000003", "manager123")
        task(7, "浇筑楼板")
        // The parts' dates use dashes and the parent's use dots; the stored children keep the
        // dashed form.
        val parts = arrayListOf(MiniTask().apply { title = "支模"; startdate = "2024-05-01"; enddate = "2024-05-04" },
            MiniTask().apply { title = "浇筑"; startdate = "2024-05-05"; enddate = "2024-05-10" })
        val parent = MiniTask().apply { title = "浇筑楼板"; startdate = "2024.05.01"; enddate = "2024.05.10" }
        Utils.openSplitTask(caller, 7, 1, parts, parent, 1)
        val screen = openStarted(SplitTaskActivity::class.java)
        // Each proposed part gets one row in child_container.
        assertEquals(2, screen.findViewById<ViewGroup>(R.id.child_container)!!.childCount)
        screen.click(R.id.submit_button)
        until { screen.isFinishing }
        val children = backend.tables["task"]!!.filter { it.get("parenttaskid")?.asInt == 7 }
        // The stored children keep the order of parts.
        assertEquals(listOf("支模", "浇筑"), children.map { it.get("title").asString })
        assertEquals("2024-05-04", children[0].get("enddate").asString)
    }

    @Test
    fun keyTasksAreListed() {
        TestBackend.signIn("13800000003", "manager123")
        row("keytask", "taskid" to 7, "projectid" to 1, "title" to "主体封顶", "startdate" to "2024-05-01", "enddate" to "2024-06-30")
        // The pid and keyTaskId extras select project 1 and key task 7.
        val screen = open(KeyTaskActivity::class.java, Intent(app, KeyTaskActivity::class.java).putExtra("pid", 1).putExtra("keyTaskId", 7))
        until { screen.texts().contains("#7 主体封顶") }
        // The end date 2024-06-30 is shown as 2024.06.30.
        assertTrue(screen.texts().contains("2024.06.30"))
    }

    @Test
    fun theTasksOfAGroupsAttendanceOpenTheirDetail() {
        TestBackend.signIn("13800000003", "manager123")
        row("realworktask", "taskid" to 7, "projectid" to 1, "title" to "浇筑楼板", "state" to 1, "resusername" to "李组长",
            "startdate" to "2024-05-01", "enddate" to "2024-05-10")
        val intent = Intent(app, RealWorkTaskActivity::class.java).putExtra("title", "木工组").putExtra("date", "2024-05-06")
            .putExtra("pid", 1).putIntegerArrayListExtra("ids", arrayListOf(7))
        val screen = open(RealWorkTaskActivity::class.java, intent)
        until { screen.texts().contains("#7 浇筑楼板") }
        // Plan dates are shown as month/day, so 2024-05-01 becomes 05/01.
        assertTrue(screen.texts().contains("计划时间：05/01 - 05/10"))
        screen.findViewById<ViewGroup>(R.id.list_view)!!.getChildAt(0).performClick()
        assertEquals(7, shadowOf(app).nextStartedActivity.getIntExtra("id", 0))
    }

    // ---- visa claims

    @Test
    fun aSiteFeedbackShowsTheChangeTaskCreatedUnderIt() {
        TestBackend.signIn("13800000003", "manager123")
        // Task 21 names task 20 as its parent, and the detail shows it as the change task;
        // visaischange 1 is shown as 是.
        task(20, "现场反馈", "parenttaskid" to 0, "visapreparationtype" to 2, "visaischange" to 1, "visafinishcount" to "3")
        task(21, "变更施工", "parenttaskid" to 20)
        Utils.openVisaTaskDetail(caller, 20, 2, 1)
        val screen = openStarted(QianzhengTaskDetailActivity::class.java)
        until { screen.text(R.id.biangeng_task_title).isNotEmpty() }
        assertEquals("#21 变更施工", screen.text(R.id.biangeng_task_title))
        assertEquals("是", screen.text(R.id.biangeng_state))
    }

    @Test
    fun aClaimIsCreatedFromACloudPost() {
        TestBackend.signIn("13800000003", "manager123")
        row("qianzhengtype", "id" to 3, "name" to "费用索赔")
        // respuserid1 to respuserid4 are stored on the claim in order as the respuserids array,
        // giving [3,3,2,3].
        row("qianzhengconfig", "projectid" to 1, "respuserid1" to 3, "respuserid2" to 3, "respuserid3" to 2, "respuserid4" to 3,
            "respuserinfo1" to mapOf("userid" to 3, "nickname" to "王经理"))
        // clouddiskid 9 must reach the stored claim.
        Utils.openQianzheng(caller, clouddiskid = 9, projectId = 1)
        val screen = openStarted(CreateQianzheng::class.java)
        until { screen.text(R.id.type_text) == "费用索赔" && screen.text(R.id.user1_name) == "王经理" }
        screen.type(R.id.title_edit, "二层楼板加厚")
        screen.click(R.id.save_button)
        until { screen.isFinishing }
        val claim = backend.tables["task"]!!.single()
        assertEquals("二层楼板加厚", claim.get("title").asString)
        assertEquals(3, claim.get("visatype").asInt)
        assertEquals(9, claim.get("clouddiskid").asInt)
        assertEquals("[3,3,2,3]", claim.get("respuserids").toString())
    }

    // ---- the main screen: its panels, the message and self tabs

    @Test
    fun theScorePanelShowsWhatWentWellAndWhatNotAndReopensTheTodos() {
        // The score panel reads the goodwork and badwork rows of project 1.
        row("goodwork", "projectid" to 1, "title" to "按时完成浇筑", "createdate" to "2024-05-06")
        row("badwork", "projectid" to 1, "title" to "材料验收延误", "createdate" to "2024-05-07")
        val main = mainScreen("13800000003", "manager123")
        main.click(R.id.todo_menu)
        val score = main.findViewById<View>(R.id.score_view)!!
        // seen requires the panel and its rows to be shown, not just filled.
        until { seen(score).containsAll(listOf("做得好的", "按时完成浇筑", "需改进的", "材料验收延误")) }
        main.click(R.id.to_todo_list)
        assertTrue(main.findViewById<View>(R.id.todo_view)!!.isShown)
        // The to-do button swaps the panels: the to-do view is shown and the score panel is
        // hidden.
        assertTrue(!score.isShown)
    }

    @Test
    fun theTodoPanelTurnsToWhatIsDone() {
        // The counts row feeds done_tab_count, which must read 1 before the tab is tapped.
        row("todocount", "projectid" to 1, "nofinishcount" to 1, "finishcount" to 1)
        row("todo", "todolistid" to 1, "projectid" to 1, "state" to 0, "type" to 8, "content" to "审批材料", "createdate" to "2024-05-06")
        row("todo", "todolistid" to 2, "projectid" to 1, "state" to 1, "type" to 8, "content" to "工序已验收", "createdate" to "2024-05-06")
        val main = mainScreen("13800000003", "manager123")
        val todos = main.findViewById<View>(R.id.todo_view)!!
        // The user turns to 已办 once it counts what is done.
        until { seen(todos).contains("审批材料") && main.text(R.id.done_tab_count) == "1" }
        assertTrue("待办 has room", main.findViewById<View>(R.id.todo_tab)!!.width > 0)
        assertTrue("已办 has room", main.findViewById<View>(R.id.done_tab)!!.width > 0)
        main.click(R.id.done_tab)
        until { seen(todos).contains("工序已验收") }
        assertTrue(!seen(todos).contains("审批材料"))
    }

    @Test
    fun theUpdatePanelDownloadsTheNewVersionAndHandsItToTheInstaller() {
        TestBackend.signIn("13800000001", "worker123")
        // 20,000 bytes, each one its index cut down to a byte, give a file whose download can be
        // compared byte for byte.
        val apk = File(app.cacheDir, "new.apk").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        var address: String? = null
        // Uploaded through the app's own ApiManager, so the backend serves the file at the
        // returned address.
        ApiManager.getInstance().uploadFile(apk.path, object : UploadImageCallback() {
            override fun onSuccess(url: String) { address = url }
            override fun onFailed(message: String) {}
        })
        until { address != null }
        // A row for version 1.1 with force 0 makes the main screen show the update panel.
        row("appversion", "version" to "1.1", "force" to 0, "url" to address)
        // Android starts the manifest's providers with the app; Robolectric only once their authority is asked for.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.com.liulishuo.okdownload")?.close()
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        until { main.findViewById<View>(R.id.new_version_view)!!.isShown }
        main.click(R.id.update_app)
        // The app asks for the unknown-sources setting through a request for result; the byte
        // comparison below shows the download has finished by then.
        until { shadowOf(main).peekNextStartedActivityForResult() != null }
        val allow = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.intent.action)
        // The download is saved as app_<version>.apk, here app_1.1.apk, in the app's external
        // downloads folder.
        assertTrue(File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_1.1.apk").readBytes().contentEquals(apk.readBytes()))
        // Answering RESULT_OK makes the app start the installer with the APK MIME type.
        shadowOf(main).receiveResult(allow.intent, Activity.RESULT_OK, null)
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun theSelfTabOpensAboutUsAndSaysThePasswordChangeIsNotOpen() {
        val main = mainScreen("13800000001", "worker123")
        val tab = main.tab<SelfFragment>(R.id.gongren_self)
        tab.click(R.id.about_us)
        // About us starts a view of AppConfig.ABOUT_URL, carried as the intent's data.
        assertEquals(AppConfig.ABOUT_URL, shadowOf(app).nextStartedActivity.dataString)
        tab.click(R.id.modify_password)
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMessageTabListsMessagesAndOpensOne() {
        row("message", "msgid" to 5, "projectid" to 1, "type" to 1, "ischeck" to 0, "taskid" to 7, "taskname" to "浇筑楼板", "title" to "任务即将到期")
        val main = mainScreen("13800000001", "worker123")
        val tab = main.tab<MessageFragment>(R.id.gongren_message)
        until { texts(tab).contains("任务即将到期") }
        assertTrue(texts(tab).contains("#7 浇筑楼板"))
        // Tapping the first message row starts TaskErrorActivity with the msgid 5 as its id extra.
        tab.findViewById<ViewGroup>(R.id.list)!!.getChildAt(0).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TaskErrorActivity::class.java.name, intent.component!!.className)
        assertEquals(5, intent.getIntExtra("id", 0))
    }

    @Test
    fun signingOutFromTheSelfTabReturnsToTheLogin() {
        TestBackend.signIn("13800000001", "worker123")
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
            .create().start().postCreate(null).resume().visible()
        val tab = screen.get().tab<SelfFragment>(R.id.gongren_self)
        // The tab shows the signed-in worker's nickname.
        assertTrue(texts(tab).contains("张工人"))
        assertTrue(tab.findViewById<View>(R.id.logout)!!.isShown)
        tab.findViewById<View>(R.id.logout)!!.performClick()
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login clears the task, so Android ends the main screen (and its requests) before anything else runs.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The lifecycle is ended by hand before reading the token.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Signing out clears the stored token.
        assertTrue(PreferencesHelper.getInstance().token.isNullOrEmpty())
    }

    // ---- a visa claim edited from its task detail

    private fun shownText(root: View, text: String): View? = when {
        // A hidden subtree is skipped whole, so a matching text under a hidden parent is never
        // found.
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        // Depth-first in child order: the first shown match wins.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownText(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the text [text] shown in [screen] where a user would: on the view that takes the tap (the text or its row). */
    private fun tapText(screen: Activity, text: String) {
        until { shownText(screen.window.decorView, text) != null }
        var view = shownText(screen.window.decorView, text)!!
        // Climbs to the nearest clickable ancestor, stopping at the root if none is clickable.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aClaimEditedFromItsTaskDetailShowsItsNewTypeAndDescriptionWhenReopened() {
        TestBackend.signIn("13800000003", "manager123")
        row("qianzhengtype", "id" to 1, "name" to "设计变更")
        row("qianzhengtype", "id" to 3, "name" to "费用索赔")
        task(30, "二层楼板加厚", "state" to 0, "respuserid" to 3, "visatype" to 1, "desc" to "原设计120厚",
            "childlist" to (31..34).map { mapOf("taskid" to it, "respuserid" to 3, "resusername" to "王经理") })
        // Task 31 carries its parent, task 30, inline in parenttask.
        task(31, "依据收集", "parenttaskid" to 30, "visapreparationtype" to 1, "parenttask" to mapOf("taskid" to 30, "state" to 0, "respuserid" to 3))
        Utils.openVisaTaskDetail(caller, 31, 1, 1)
        val detail = openStarted(QianzhengTaskDetailActivity::class.java)
        until { detail.texts().any { it.contains("依据收集") } }
        tapText(detail, "上级任务")
        val claim = openStarted(CreateQianzheng::class.java)
        until { claim.text(R.id.desc_edit) == "原设计120厚" }
        assertEquals("设计变更", claim.text(R.id.type_text))
        // Tapping the current type opens the type list, and the next tap picks 费用索赔 (id 3).
        tapText(claim, "设计变更")
        tapText(claim, "费用索赔")
        claim.type(R.id.desc_edit, "加厚至150")
        tapText(claim, "保存")
        until { claim.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // Reopening from the same detail loads the claim again, so the new type and description
        // must come from the saved row.
        tapText(detail, "上级任务")
        val reopened = openStarted(CreateQianzheng::class.java)
        until { reopened.text(R.id.desc_edit) == "加厚至150" }
        assertEquals("费用索赔", reopened.text(R.id.type_text))
    }

    // ---- task screens as a user drives them: pickers, detail, plan dates, message detail, important matters

    /** Sets the date picker on screen to [year]-[month]+1-[day] and confirms it. */
    private fun pickDate(year: Int, month: Int, day: Int) = (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
        // month is zero-based, as in updateDate: pickDate(2024, 4, 3) is 3 May 2024.
        updateDate(year, month, day)
        onClick(this, DialogInterface.BUTTON_POSITIVE)
        // Dismissed explicitly, so a later getLatestDialog or confirm does not find this picker
        // still showing.
        dismiss()
    }

    /** A device with shared storage whose user allowed the app to use it (the media sheet's Android 11+ check). */
    private fun allowPictures() {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /** Lets a media sheet finish sliding in (300 ms, frame by frame), as a user sees it open before choosing. */
    private fun slideIn() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Opens the detail of taskId through Utils and returns only once the title has loaded, so
     * callers start from a filled screen.
     */
    private fun openDetail(taskId: Int, title: String): TaskDetailActivity {
        Utils.openTaskDetail(caller, taskId)
        val detail = openStarted(TaskDetailActivity::class.java)
        until { detail.text(R.id.task_title) == title }
        return detail
    }

    @Test
    fun theManagerPickerOfANewTaskListsTheProjectsManagers() {
        TestBackend.signIn("13800000003", "manager123")
        // managercontacts rows are groups with a memberlist; tapping the group header lists its
        // members.
        row("managercontacts", "projectid" to 1, "name" to "管理人员", "memberlist" to listOf(mapOf("userid" to 3, "nickname" to "王经理")))
        Utils.openAddTask(caller)
        val screen = openStarted(AddTaskActivity::class.java)
        screen.click(R.id.manager_button)
        val picker = openStarted(SelectManagerUserActivity::class.java)
        until { picker.texts().contains("管理人员") }
        picker.click(R.id.header)
        assertTrue(picker.texts().contains("王经理"))
    }

    @Test
    fun aFrontTaskPickedInTheDetailIsListedAsItsRelation() {
        TestBackend.signIn("13800000003", "manager123")
        task(7, "浇筑楼板", "state" to 0, "respuserid" to 3)
        // The stand-in filters the candidates by this task's id: the candidate row carries no id of its own.
        row("fronttask", "projectid" to 1, "title" to "支模")
        val detail = openDetail(7, "浇筑楼板")
        detail.click(R.id.add_relate_task)
        detail.click(R.id.add_front_task)
        val candidates = detail.findViewById<ViewGroup>(R.id.select_task_list)!!
        // The candidate row has no taskid, so it is listed as #0.
        until { texts(candidates).contains("#0 支模") }
        assertTrue(candidates.getChildAt(0).isShown)
        candidates.getChildAt(0).performClick()
        until { texts(detail.findViewById(R.id.relate_task_container)!!).contains("紧前任务") }
        // single: exactly one relation row must be stored, and it must be for task 7.
        assertEquals(7, backend.tables["relatetask"]!!.single().get("taskid").asInt)
    }

    @Test
    fun aTaskDeletedFromItsDetailLeavesTheList() {
        TestBackend.signIn("13800000002", "leader123")
        // Both tasks belong to the leader (respuserid 2), who signs in here.
        task(7, "浇筑楼板", "state" to 0, "respuserid" to 2)
        task(8, "砌筑隔墙", "state" to 0, "respuserid" to 2)
        val detail = openDetail(7, "浇筑楼板")
        detail.click(R.id.more)
        detail.click(R.id.delete_task)
        // Deleting finishes the detail screen.
        until { detail.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        Navigator.openTask(caller)
        val list = openStarted(MyTaskActivity::class.java)
        until { texts(list.page(0)).contains("#8 砌筑隔墙") }
        assertTrue(!texts(list.page(0)).contains("#7 浇筑楼板"))
    }

    @Test
    fun aDelayReasonGivenInTheDetailIsShownWhenItOpensAgain() {
        TestBackend.signIn("13800000003", "manager123")
        task(7, "浇筑楼板", "state" to 1, "respuserid" to 3)
        val detail = openDetail(7, "浇筑楼板")
        // For this running task of the signed-in manager, the detail shows the delay reason input.
        assertTrue(detail.findViewById<View>(R.id.delay_reason_input)!!.isShown)
        detail.type(R.id.delay_reason_input, "雨天停工")
        detail.click(R.id.submit_delay_reason)
        until { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // A new detail is opened and must load the saved reason.
        assertEquals("雨天停工", openDetail(7, "浇筑楼板").text(R.id.delay_reason_input))
    }

    @Test
    fun aNewPlanDateIsShownInTheDetail() {
        TestBackend.signIn("13800000003", "manager123")
        task(7, "浇筑楼板", "respuserid" to 3)
        Utils.openModifyTask(caller, 7)
        val screen = openStarted(ModifyZhouqiTaskActivity::class.java)
        until { screen.text(R.id.title_input) == "浇筑楼板" }
        screen.click(R.id.plan_date_button)
        screen.click(R.id.plan_start_button)
        pickDate(2024, 4, 3)
        screen.click(R.id.plan_end_button)
        pickDate(2024, 4, 12)
        screen.click(R.id.date_confirm_button)
        until { ShadowToast.getTextOfLatestToast() == "操作成功" }
        // The plan range is shown as MM.dd - MM.dd, so 2024-05-03 to 2024-05-12 gives 05.03 -
        // 05.12.
        assertEquals("05.03 - 05.12", openDetail(7, "浇筑楼板").text(R.id.plan_date_text))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    fun theMessageDetailOpensUncoveredTakesAPhotoCommentAndWantsADelayDate() {
        TestBackend.signIn("13800000003", "manager123")
        allowPictures()
        task(7, "浇筑楼板", "state" to 1, "respuserid" to 3)
        row("taskcomment", "commentid" to 1, "taskid" to 7, "content" to "已到场", "nickname" to "李组长", "userid" to 2)
        // A type-3 message whose msgevent has state 0; the screen shows delay_layout once it has
        // loaded.
        row("message", "msgid" to 6, "projectid" to 1, "type" to 3, "taskid" to 7, "refid" to 7, "taskname" to "浇筑楼板",
            "title" to "任务已超期", "msgevent" to mapOf("state" to 0, "reftype" to 1))
        Utils.openTaskReject(caller, 6, 3, 0)
        val screen = openStarted(TaskErrorActivity::class.java)
        until { screen.findViewById<View>(R.id.delay_layout)!!.isShown }
        val sheet = screen.findViewById<View>(R.id.image_menu)!!
        // The media sheet is part of the layout but stays closed until menu_button opens it.
        assertTrue("the media sheet is closed", !sheet.isShown)
        screen.click(R.id.menu_button)
        slideIn()
        sheet.click(R.id.zhao_pian)
        TestPhotos.pickIn(screen, 1)
        until { !sheet.isShown && ShadowDialog.getShownDialogs().none { it.isShowing } }
        screen.type(R.id.comment_input, "已增派人手")
        screen.click(R.id.submit_button)
        val comments = screen.findViewById<ViewGroup>(R.id.comment_container)!!
        until { texts(comments).contains("已增派人手") }
        // The new comment sits at index 1 and shows the one picked photo.
        assertEquals(1, comments.getChildAt(1).findViewById<ViewGroup>(R.id.grid_layout)!!.childCount)
        screen.click(R.id.apply_delay_button)
        assertEquals("延期日期不能为空", ShadowToast.getTextOfLatestToast())
        screen.click(R.id.select_date_button)
        pickDate(2024, 4, 20)
        screen.click(R.id.apply_delay_button)
        // taskdelay was never seeded, so the table exists only once the backend has stored a
        // delay.
        until { backend.tables["taskdelay"] != null }
        assertEquals("2024-05-20", backend.tables["taskdelay"]!!.single().get("datetext").asString)
    }

    @Test
    fun eachImportantMattersSectionListsOnlyItsOwn() {
        TestBackend.signIn("13800000003", "manager123")
        // User 3, who signs in here, takes a different place in each row: in assistanuserids here,
        // as respuserid in the next, and as userid (creator) in the last. Each section must list
        // only its own row.
        row("important", "noticeremindid" to 1, "projectid" to 1, "name" to "我执行的例会", "userid" to 2, "respuserid" to 2, "assistanuserids" to "3")
        row("important", "noticeremindid" to 2, "projectid" to 1, "name" to "我负责的巡查", "userid" to 2, "respuserid" to 3, "assistanuserids" to "2")
        row("important", "noticeremindid" to 3, "projectid" to 1, "name" to "我创建的交底", "userid" to 3, "respuserid" to 2, "assistanuserids" to "2")
        val screen = open(ImportantMatterActivity::class.java, Intent(app, ImportantMatterActivity::class.java))
        // Keeps only texts starting with 我, as all the seeded names do, which drops headers and
        // other labels.
        val section = { id: Int -> texts(screen.findViewById(id)!!).filter { it.startsWith("我") } }
        until { listOf(R.id.zhixingzhe_list, R.id.zerenren_list, R.id.creator_list).all { section(it).isNotEmpty() } }
        assertEquals(listOf("我执行的例会"), section(R.id.zhixingzhe_list))
        assertEquals(listOf("我负责的巡查"), section(R.id.zerenren_list))
        assertEquals(listOf("我创建的交底"), section(R.id.creator_list))
    }
}

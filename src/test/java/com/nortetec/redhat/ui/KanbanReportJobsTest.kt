/*
 * Drives the manager's screens end to end under Robolectric: each test fills tables in
 * `BackendStub`, opens a screen the way the app does, taps through it and checks both what is
 * shown and what the backend tables hold afterwards. `setUp` starts the backend and signs in
 * before any screen opens, and `tearDown` undoes both. Screens reached by a tap are taken from the
 * application's started-intent queue by `next`, which also opens them with that intent. The queue
 * is consumed in order, so each tap that starts a screen must be matched by one `next` or
 * `nextStartedActivity` read. Work that finishes later, such as network answers, is waited for
 * with `until`, which moves the looper clock a frame at a time.
 */
package com.nortetec.redhat.ui

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.config.AppConfig
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nortetec.redhat.R
import com.nortetec.redhat.TestBackend
import com.nortetec.redhat.TestPhotos
import com.nortetec.redhat.backend.BackendStub
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.data.Zhaocai
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.Duration

/** The manager's dashboards, weekly reports, settlements, inspections, hiring and settings, each opened as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class KanbanReportJobsTest {
    /**
     * Recreated in `setUp` for each test. Its `tables` map, from table name to rows, is both what
     * the screens read and where their saves are checked.
     */
    private lateinit var backend: BackendStub

    /**
     * Signing in needs the backend already running, so `start` comes first. Every screen opened
     * afterwards belongs to that signed-in manager.
     */
    @Before
    fun setUp() {
        backend = TestBackend.start()
        TestBackend.signIn("13800000003", "manager123")
        // With the choreographer paused, frames only advance when a helper moves the main looper's
        // clock. This keeps layout and animation steps in step with `open`, `until` and `click`.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        // Unpaused before the backend stops, so the next test's setup finds the choreographer in
        // its usual state.
        ShadowChoreographer.setPaused(false)
        backend.stop()
    }

    // ---------------------------------------------------------------- helpers

    private fun seed(table: String, vararg rows: String) {
        // Each row string is parsed as a JSON object and appended. A table that does not exist yet
        // is created empty first, so seeding a table twice in one test adds to it rather than
        // replacing it.
        backend.tables.getOrPut(table) { mutableListOf() }.addAll(rows.map { JsonParser.parseString(it).asJsonObject })
    }

    /**
     * Without an intent, a plain one naming `cls` is built. The activity is taken through create,
     * start, postCreate, resume and visible, then the clock moves one 16 ms frame so views that
     * wait for their first frame are attached before the test reads them.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent(ApplicationProvider.getApplicationContext(), cls))
            .create().start().postCreate(null).resume().visible().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) } // the first frame attaches the views

    /** The screen the last click or helper started, opened with the Intent it was given. */
    private fun <A : Activity> next(cls: Class<A>): A {
        // `nextStartedActivity` removes the intent from the queue, so calling `next` twice for one
        // tap fails on the second call.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // A missing intent yields null here, and the assertion then fails with the expected class
        // name in its message.
        assertEquals(cls.name, intent?.component?.className)
        // The screen is built afresh from the captured intent, so its extras reach it exactly as
        // the tap sent them.
        return open(cls, intent)
    }

    /** A plain screen from which a Utils open* helper is called. */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Runs the main looper, moving the clock a frame at a time, until [done] holds. */
    private fun until(done: () -> Boolean) {
        // The deadline is wall-clock time, not looper time. Work on other threads, such as network
        // calls, therefore gets up to 10 real seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each pass advances the looper clock by one 16 ms frame, which runs any posted or
            // delayed main-thread work that has come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The short real sleep lets background threads deliver their results before the next
            // pass.
            Thread.sleep(5)
        }
        // `done` is evaluated once more here, so a condition that became true on the last pass
        // still passes.
        assertTrue("not reached within 10 s", done())
    }

    /**
     * Depth-first walk over the view tree. A view that is not VISIBLE is dropped together with its
     * whole subtree, so text in hidden or gone panels never matches.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // `EditText` and `Button` are `TextView`s too, so typed values and button labels appear in
        // the list as well.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts from the window's decor view, so title bars and other views outside the content
     * layout are included.
     */
    private fun Activity.texts() = texts(window.decorView)

    /**
     * Matches by `contains` on each text, so a label that merely includes `text` is enough.
     */
    private fun Activity.waitShows(text: String) = until { texts().any { it.contains(text) } }

    private fun Activity.click(id: Int) = click(findViewById<View>(id))

    /** A tap on [view], which a user sees. */
    private fun click(view: View) {
        // `isShown` also requires every ancestor to be visible and the view to be attached, so a
        // tap on a hidden view fails here rather than firing silently.
        assertTrue("not shown", view.isShown)
        view.performClick()
        // Runs whatever the click posted to the main looper without moving the clock, so delayed
        // work is left for `until`.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pre-order search that skips any subtree that is not VISIBLE. It returns the first match, so
     * the order of children decides which of several equal views is found.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE) return null
        if (test(view)) return view
        // The `return` inside the lambda returns from `find` itself (`forEach` is inline), which
        // stops the search at the first match.
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i), test)?.let { return it } }
        return null
    }

    /**
     * Sets the text directly, without focus or key events, on the view found by id.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Types [text] into the form row [id] (the EditText inside it). */
    private fun Activity.fill(id: Int, text: String) = (find(findViewById(id)) { it is EditText } as EditText).setText(text)

    /** Taps the person row [id] and answers as the person picker it opens does (event 30 with the chosen user). */
    private fun Activity.pick(id: Int, name: String, userId: Int) {
        // The tap must start the manager person picker. The assertion reads and consumes that
        // intent, so the picker itself is never opened.
        click(id)
        assertEquals(SelectManagerUserActivity::class.java.name,
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.component!!.className)
        // Posting the event on the default `EventBus` plays the picker's answer. The id is stored
        // as a string because `SelectUser.userId` is assigned one, so `userId` 2 becomes "2".
        EventBus.getDefault().post(SystemEvent(30, SelectUser().apply { this.name = name; this.userId = userId.toString() }))
    }

    /** Taps the search action of a list screen's title bar, types [keyword] into the search screen it opens and searches. */
    private fun <A : Activity> search(list: Activity, cls: Class<A>, keyword: String): A {
        // `action_text_view` is the search action in the list screen's title bar.
        list.click(R.id.action_text_view)
        val search = next(cls)
        search.type(R.id.edit_keyword, keyword)
        search.click(R.id.search_button)
        // The wait ends once the first visible view with either list id has at least one child. A
        // search that finds nothing therefore fails the 10 s wait instead of passing with an empty
        // list.
        until { find(search.window.decorView) { it.id == R.id.recycler_view || it.id == R.id.list_container }.let { it is ViewGroup && it.childCount > 0 } }
        return search
    }

    /**
     * Taps child 0 of the list view. With a recycled list this is the first row on screen, not
     * necessarily item 0 of the adapter.
     */
    private fun Activity.firstRow(list: Int) = click(findViewById<ViewGroup>(list).getChildAt(0))

    /**
     * Null when no toast has been shown yet in this test.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * An unseeded table reads as empty instead of throwing.
     */
    private fun table(name: String): List<JsonObject> = backend.tables[name] ?: emptyList()

    // ---------------------------------------------------------------- settings and account

    @Test
    fun settingsSignOutEndsTheSession() {
        // Opened without extras, as the app opens its settings.
        val setting = open(SettingActivity::class.java)
        assertTrue(setting.texts().contains("设置"))
        setting.click(R.id.logout)
        // Signing out both finishes the screen and clears the stored user and token; each of these
        // is checked.
        assertTrue(setting.isFinishing)
        assertNull(DatabaseHelper.getInstance().currentUser)
        assertTrue(PreferencesHelper.getInstance().token.isNullOrEmpty())
    }

    @Test
    fun logoffNeedsTheNoticeThenClosesOnlyThisAccount() {
        // Logoff is reached from settings, so the intent checked by `next` is the one settings
        // sends.
        val setting = open(SettingActivity::class.java)
        setting.click(R.id.logoff)
        val logoff = next(LogoffActivity::class.java)
        // Tapping before agreeing must only warn, with the notice toast.
        logoff.click(R.id.logoff_button)
        assertEquals("请阅读注销须知", toast())
        // Ticking the agree icon is the precondition for the second tap to go ahead.
        logoff.click(R.id.agree_icon)
        logoff.click(R.id.logoff_button)
        until { logoff.isFinishing }
        assertEquals("注销成功", toast())
        // The signed-in account is user 3 (the home-kanban test finds it by `userid` 3). Only that
        // row leaves the user table, and users 1, 2 and 4 stay in their order.
        assertEquals(listOf(1, 2, 4), table("user").map { it["userid"].asInt })
        assertNull(DatabaseHelper.getInstance().currentUser)
    }

    // ---------------------------------------------------------------- tendering and hiring

    @Test
    fun tenderingStepScreensOpen() {
        // Each step screen is opened with a plain intent and must not finish itself during the
        // lifecycle.
        listOf(ZhaoCaiStep1Activity::class.java, ZhaoCaiStep3Activity::class.java, ZhaoCaiStep4Activity::class.java)
            .forEach { assertFalse(open(it).isFinishing) }
    }

    @Test
    fun tenderingRecordIsPassedByItsReviewer() {
        // `auditstate` 0 is the pending state the review starts from.
        seed("zhaocai", """{"tenderapplicationid": 5, "projectid": 1, "type": 2, "auditstate": 0}""")
        // The detail screen is opened by the same `Utils` helper the app uses, from a bare host
        // activity; the record passed carries only its ids, so everything else shown must come
        // from the backend.
        Utils.openZhaocaiDetail(host(), Zhaocai().apply { tenderapplicationid = 5; projectid = 1 }, 0, DatabaseHelper.getInstance().currentUser)
        val detail = next(ZhaocaiDetailActivity::class.java)
        assertTrue(detail.texts().contains("申请编号：5"))
        detail.type(R.id.remark_edit, "同意")
        detail.click(R.id.pass_button)
        until { detail.isFinishing }
        // Passing sets `auditstate` to 1 and stores the typed remark on the same row.
        assertEquals(1, table("zhaocai")[0]["auditstate"].asInt)
        assertEquals("同意", table("zhaocai")[0]["auditremark"].asString)
    }

    @Test
    fun tenderingPaymentIsRejectedFromItsTodo() {
        seed("zhaocai", """{"tenderapplicationid": 6, "projectid": 1, "type": 0, "auditstate": 0}""")
        // Opened with id 6, so the screen must load record 6 to show its number.
        Utils.openZhaocaiPayment(host(), 6, true, 0, 1)
        val payment = next(ZhaocaiPaymentActivity::class.java)
        assertTrue(payment.texts().contains("申请编号：6"))
        payment.click(R.id.reject_button)
        until { payment.isFinishing }
        assertEquals(-1, table("zhaocai")[0]["auditstate"].asInt)
    }

    @Test
    fun myApplicationsListsAndWithdraws() {
        // Two applications: `state` 0 is still open, while `state` 1 is expected to show as
        // confirmed.
        seed("yingpin", """{"applyjobid": 8, "nickname": "赵班组", "workercount": 3, "state": 0}""",
            """{"applyjobid": 9, "nickname": "钱班组", "workercount": 2, "state": 1}""")
        val mine = open(MyYingpinActivity::class.java)
        mine.waitShows("提供3个工人")
        assertTrue(mine.texts().contains("已确定"))
        // `findViewById` from the activity returns the first cancel control in the tree. The
        // assertion below expects record 8 to be the one removed.
        mine.click(R.id.cancel)
        // The wait is on the toast, because withdrawing does not close the list.
        until { toast() == "取消成功" }
        assertEquals(listOf(9), table("yingpin").map { it["applyjobid"].asInt })
    }

    // ---------------------------------------------------------------- the project kanban

    private val overdueTask = """{"taskid": 9, "title": "浇筑三层楼板", "respuserid": 2, "resusername": "李组长", "state": 1,
        "startdate": "2024-05-01", "enddate": "2024-05-10"}"""

    /** The manager's main screen, its kanban button, and the kanban of project 1 with this month's progress report. */
    private fun kanban(): KanbanActivity {
        // Deviation figures for project 1. The deviation test below expects `currenttype1` 2 and
        // `alltype1` 5 to be shown as the current and total attendance deviations.
        seed("kanbanyujing", """{"projectid": 1, "currenttype1": 2, "alltype1": 5, "currenttype2": 0, "alltype2": 0, "currenttype3": 0, "alltype3": 0}""")
        // Report 5 is this month's progress period. Its `stattaskreportid` ties it to the
        // `historytask` row seeded next.
        seed("taskhistorydate", """{"projectid": 1, "datetype": 1, "stattaskreportid": 5, "startdate": "2024-05-01", "enddate": "2024-05-31"}""")
        // One overdue task out of four. The overdue-stat test's expected 25% agrees with
        // `overduecount` 1 of `allcount` 4.
        seed("historytask", """{"stattaskreportid": 5, "statinfo": {"allcount": 4, "overduecount": 1, "state3": 2},
            "overduegroupbyuseridstatinfo": [{"respuserid": 2, "respname": "李组长", "allcount": 4, "overduecount": 1, "overduenofinishcount": 1, "overduenostartcount": 0}],
            "overduenofinishgroupbyuseridinfo": [{"respuserid": 2, "respname": "李组长", "allcount": 4, "state3": 2, "state1": 1}],
            "overduenofinishtaskinfo": [$overdueTask]}""")
        seed("kanbanprojectinfo", """{"projectid": 1, "usercount": 12, "todayplancount": 5, "todaytruecount": 4}""")
        // The main screen is built directly without the extra frame `open` adds; the kanban button
        // is clicked on it as soon as it is visible.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()
        main.click(R.id.btn_kanban)
        val kanban = next(KanbanActivity::class.java)
        // The responsible person's name comes only from the report answer, so seeing it means the
        // progress panel has loaded.
        kanban.waitShows("李组长")
        kanban.waitShows("12人") // the project's figures, whose answer also sets the attendance and export buttons
        return kanban
    }

    @Test
    fun kanbanFromTheCompanyScreenShowsDeviationsAndOpensTheirTasks() {
        // A current attendance deviation on task 9. The attendance button lists these current
        // deviations.
        seed("piancha", """{"projectid": 1, "type": 1, "title": "出勤不足两日", "taskid": 9, "tasktitle": "浇筑三层楼板", "respname": "李组长"}""")
        val kanban = kanban()
        assertTrue(kanban.texts().containsAll(listOf("出勤偏差：2个", "总偏差：5个", "12人")))
        kanban.click(R.id.attendance_button)
        val piancha = next(KanbanPianchaActivity::class.java)
        piancha.waitShows("出勤不足两日")
        // The heading count (1) equals the one current deviation seeded, and the task is shown as
        // its number and title.
        assertTrue(piancha.texts().containsAll(listOf("出勤偏差任务（1）", "#9 浇筑三层楼板")))
    }

    @Test
    fun kanbanTotalDeviationsListEveryDeviationNotOnlyTheCurrentOnes() {
        seed("piancha", """{"projectid": 1, "type": 1, "title": "出勤不足两日", "taskid": 9, "tasktitle": "浇筑三层楼板"}""")
        // The total list adds a deviation on task 8 that `piancha` does not hold. Finding both 8
        // and 9 shows the total text reads `allpiancha` and not the current table.
        seed("allpiancha", """{"projectid": 1, "type": 1, "title": "出勤不足两日", "taskid": 9, "tasktitle": "浇筑三层楼板"}""",
            """{"projectid": 1, "type": 1, "title": "上月缺勤三日", "taskid": 8, "tasktitle": "砌筑二层隔墙"}""")
        // The tap goes to the total text instead of the attendance button, which leads to the same
        // screen class with the total list.
        kanban().click(R.id.attendance_total_text)
        val piancha = next(KanbanPianchaActivity::class.java)
        piancha.waitShows("上月缺勤三日")
        assertTrue(piancha.texts().containsAll(listOf("总出勤偏差任务（2）", "#8 砌筑二层隔墙", "#9 浇筑三层楼板")))
    }

    @Test
    fun kanbanFromTheHomeTabShowsTheProjectItsDatesAndItsKeyTask() {
        // Both values are cleared so the wait below can only pass once this test's project answer
        // has set the name again.
        AppConfig.startDate = ""
        AppConfig.projectName = null
        // The backend already holds exactly one project row (`single` fails otherwise). Its fields
        // are replaced so the kanban shows these name and dates.
        backend.tables["project"]!!.single().apply {
            addProperty("projectname", "三号楼工地")
            addProperty("iscompanyproject", 1)
            addProperty("startdate", "2024-01-01")
            addProperty("enddate", "2024-12-31")
        }
        backend.tables["user"]!!.single { it["userid"].asInt == 3 }.addProperty("iscompanyproject", 1) // as the user's record has it too
        // Task 12 is the key task the kanban must show together with its 40% plan figure.
        seed("task", """{"taskid": 12, "projectid": 1, "title": "主体结构封顶", "planpercent": 40, "startdate": "2024-03-01",
            "enddate": "2024-09-30", "resusername": "李组长"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()
        // The project's record has come (an earlier test's late answer names the seed's project).
        until { AppConfig.projectName == "三号楼工地" }
        main.click(R.id.btn_kanban)
        val kanban = next(KanbanActivity::class.java)
        kanban.waitShows("#12 主体结构封顶")
        kanban.waitShows("40%")
        // 2024-12-31 minus 2024-01-01 is 365 days (2024 is a leap year, so counting both end days
        // would give 366). The texts are passed as the failure message so a mismatch shows what
        // was on screen.
        assertTrue(kanban.texts().toString(), kanban.texts().containsAll(listOf("#1 三号楼工地", "2024.01.01 - 2024.12.31", "总工期：365天")))
        kanban.click(R.id.todo_all_tab)
        assertEquals("2024.01.01 - 至今", kanban.findViewById<TextView>(R.id.todo_date).text.toString())
    }

    @Test
    fun kanbanLabourTilesListTheirOwnRequestsOfThePeriodShown() {
        seed("lingxingyonggonghistorydate", """{"projectid": 1, "statoddemployreportid": 4, "startdate": "2024-05-01", "enddate": "2024-05-31"}""")
        // Builds one labour request row with `state` 3, for project 1, with the given id, company
        // and `zhibiao`.
        val request = { id: Int, company: String, zhibiao: Int ->
            """{"oddemployid": $id, "projectid": 1, "title": "用工$id", "state": 3, "occurcompany": "$company", "zhibiao": $zhibiao}""" }
        // Report 4's counts are one per company and `zhibiao0` 1 against `zhibiao1` 2, which
        // matches the three rows in `listinfo`: requests 1 and 2 have `zhibiao` 1, request 3 has
        // 0.
        seed("historylingxingyonggong", """{"statoddemployreportid": 4, "statinfo": {"jianshedanwei": {"allcount": 1}, "fenbaofang": {"allcount": 1},
            "xiangmubu": {"allcount": 1}, "zhibiao0": {"allcount": 1}, "zhibiao1": {"allcount": 2}},
            "listinfo": [${request(1, "建设单位", 1)}, ${request(2, "分包方", 1)}, ${request(3, "项目部", 0)}]}""")
        seed("lingxingyonggong", request(9, "建设单位", 0)) // settled before the period shown
        val kanban = kanban()
        val panel = kanban.findViewById<View>(R.id.yonggong_layout)
        // Waiting for the `zhibiao1` count to read 2 confirms the report answer has reached the
        // panel before any tile is tapped.
        until { panel.findViewById<TextView>(R.id.zhibiao1_count).text.toString() == "2个" }
        // Each tile maps to its expected heading and the request titles of the period. Request 3
        // appears under both its company tile and the `zhibiao0` tile.
        mapOf(R.id.jianshedanwei_layout to listOf("建设单位（1个）", "用工1"), R.id.fenbaofang_layout to listOf("分包方（1个）", "用工2"),
            R.id.xiangmubu_layout to listOf("项目部（1个）", "用工3"), R.id.zhibiao0_layout to listOf("指标内（1个）", "用工3"),
            R.id.zhibiao1_layout to listOf("指标外（2个）", "用工1", "用工2"),
        ).forEach { (tile, shown) ->
            click(panel.findViewById(tile))
            val list = next(ZhoubaoLingxingYonggongListActivity::class.java)
            list.waitShows(shown[0])
            assertTrue(shown.toString(), list.texts().containsAll(shown))
            // Counting every text that is exactly a request title also catches extras: for the
            // `zhibiao1` tile the count must be 3 - 1 = 2, so request 9 from the live table would
            // fail it.
            assertEquals(shown.size - 1, list.texts().count { Regex("用工\\d+").matches(it) })
        }
    }

    @Test
    fun kanbanMachineryAndVisaTilesListTheRequestsOfThePeriodShown() {
        seed("lingxingjixiehistorydate", """{"projectid": 1, "statoddmachinereportid": 6, "startdate": "2024-05-01", "enddate": "2024-05-31"}""")
        val machine = { id: Int -> """{"oddmachineid": $id, "projectid": 1, "title": "机械$id", "state": 3, "occurcompany": "建设单位"}""" }
        // The period's machinery report holds only machine 1, while the live table holds machine
        // 9. The list must show the report's row and not the live one.
        seed("historylingxingjixie", """{"statoddmachinereportid": 6, "statinfo": {"jianshedanwei": {"allcount": 1}}, "listinfo": [${machine(1)}]}""")
        seed("lingxingjixie", machine(9)) // settled before the period shown
        seed("qianzhenghistorydate", """{"projectid": 1, "statvisareportid": 7, "startdate": "2024-05-01", "enddate": "2024-05-31"}""")
        // Visa report 7 holds one task in progress, titled with its number. Task 9 in the live
        // task table must not appear.
        seed("historyqianzheng", """{"statvisareportid": 7, "statinfo": {"doingcount": 1}, "listinfo": [{"taskid": 1, "projectid": 1, "title": "签证1"}]}""")
        seed("task", """{"taskid": 9, "projectid": 1, "title": "签证9"}""") // claimed before the period shown
        seed("qianzhengtype", """{"id": 1, "name": "设计变更"}""")
        val kanban = kanban()
        val jixie = kanban.findViewById<View>(R.id.jixie_layout)
        val qianzheng = kanban.findViewById<View>(R.id.qianzheng_layout)
        // Both counts are awaited separately, since each panel fills from its own answer.
        until { jixie.findViewById<TextView>(R.id.jianshedanwei_count).text.toString() == "1个" }
        until { qianzheng.findViewById<TextView>(R.id.doing_count).text.toString() == "1个" }
        click(jixie.findViewById(R.id.jianshedanwei_layout))
        val machinery = next(ZhoubaoLingxingJixieListActivity::class.java)
        machinery.waitShows("建设单位（1个）")
        assertTrue(machinery.texts().contains("机械1"))
        // Seeing machine 1 without machine 9 shows the tile lists the report's rows and not the
        // current table.
        assertFalse(machinery.texts().contains("机械9"))
        click(qianzheng.findViewById(R.id.doing_layout))
        val visas = next(ZhoubaoQianzhengListActivity::class.java)
        visas.waitShows("发起签证（1个）")
        assertTrue(visas.texts().contains("签证1"))
        assertFalse(visas.texts().contains("签证9"))
    }

    @Test
    fun kanbanVisaTileListsThePeriodsTasksWhenNoClaimTypeIsDefined() {
        // No `qianzhengtype` rows are seeded here, so the visa list has no claim types to show.
        seed("qianzhenghistorydate", """{"projectid": 1, "statvisareportid": 7, "startdate": "2024-05-01", "enddate": "2024-05-31"}""")
        seed("historyqianzheng", """{"statvisareportid": 7, "statinfo": {"doingcount": 1}, "listinfo": [{"taskid": 1, "projectid": 1, "title": "签证1"}]}""")
        val qianzheng = kanban().findViewById<View>(R.id.qianzheng_layout)
        until { qianzheng.findViewById<TextView>(R.id.doing_count).text.toString() == "1个" }
        click(qianzheng.findViewById(R.id.doing_layout))
        val visas = next(ZhoubaoQianzhengListActivity::class.java)
        visas.waitShows("签证1")
        // The heading still counts the period's one task when no claim type exists.
        assertTrue(visas.texts().contains("发起签证（1个）"))
    }

    @Test
    fun kanbanDailyReportAndCloudPanelsOpenTheProjectsCloud() {
        val kanban = kanban()
        // Two panel buttons and the cloud panel are tapped in this order; each starts a screen,
        // and the starts queue up.
        listOf(R.id.all_button, R.id.yesterday_button).forEach { kanban.click(it) }
        click(kanban.findViewById(R.id.cloud_layout))
        // The three queued intents are taken in tap order and each must carry `pid` 1. `next` also
        // opens each one.
        repeat(3) { assertEquals(1, next(CloudActivity::class.java).intent.getIntExtra("pid", 0)) }
    }

    @Test
    fun kanbanSignInExportIsDownloadedAndTheBoardFreed() {
        // `served` gives the address from which the export file can be fetched. The export
        // answer's `value` then points the download at it.
        val address = TestBackend.served("kaoqin.xlsx", "签到表")
        seed("kaoqinmonth", """{"projectid": 1, "startdate": "2024-05-01", "enddate": "2024-05-31"}""")
        seed("kaoqinexport", """{"value": "$address"}""")
        // With media read permissions already granted, no permission prompt comes between the tap
        // and the download.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val kanban = kanban()
        kanban.click(R.id.export_sign_button)
        // The export dialog shows the period from `kaoqinmonth` in this form before downloading.
        kanban.waitShows("2024-05-01 - 2024-05-31")
        kanban.click(R.id.download)
        until { toast()?.startsWith("已下载到") == true }
        // Checks the latest dialog, so the dialog shown for the export must be dismissed once the
        // download finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun kanbanOverdueStatListsEachPersonAndTheirTasks() {
        // `kanban` has already waited for the report, so the overdue stat opens with its data in
        // place.
        kanban().click(R.id.yu_qi_wei_wan_cheng_layout)
        val stat = next(KanbanTaskActivity::class.java)
        assertTrue(stat.texts().containsAll(listOf("逾期未完成任务", "逾期任务：", "25%", "李组长", "#9 浇筑三层楼板")))
        // The person row is child 0 of the stat list, and it opens that person's own task screen.
        click(stat.findViewById<ViewGroup>(R.id.creator_stat_list).getChildAt(0))
        val tasks = next(KanbanSomebodyTaskActivity::class.java)
        assertTrue(tasks.texts().containsAll(listOf("逾期未完成（1）", "#9 浇筑三层楼板")))
    }

    @Test
    fun kanbanPersonRowOpensTheirOverdueTasks() {
        val kanban = kanban()
        // The progress panel's person list gives a different screen class from the stat screen
        // above, with the same overdue task.
        click(kanban.findViewById<View>(R.id.jindu_layout).findViewById<ViewGroup>(R.id.user_list).getChildAt(0))
        val tasks = next(KanbanSomebodyTaskNewActivity::class.java)
        assertTrue(tasks.texts().containsAll(listOf("李组长", "逾期未完成（1）", "#9 浇筑三层楼板")))
    }

    @Test
    fun kanbanAttendanceShowsTodayByWorkTypeAndItsTasks() {
        // Today's date is formatted with the JVM's default time zone, so the day row matches what
        // the screen computes for today.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(java.util.Date())
        seed("gongrenchuqinweek", """{"projectid": 1, "name": "今天", "startdate": "$today", "plancount": 5, "truecount": 4}""")
        // The second day row is dated long before today; the assertion below expects it hidden.
        seed("gongrenchuqinday", """{"projectid": 1, "date": "$today", "name": "钢筋工", "plancount": 5, "truecount": 4, "taskids": [9]}""",
            """{"projectid": 1, "date": "2000-01-01", "name": "木工", "plancount": 2, "truecount": 2, "taskids": [8]}""")
        kanban().click(R.id.attendance_layout)
        val chuqin = next(KanbanChuqinActivity::class.java)
        chuqin.waitShows("钢筋工")
        assertFalse(chuqin.texts().contains("木工"))
        assertTrue(chuqin.texts().containsAll(listOf("今天", "5人", "4人")))
        // Tapping the planned-attendance row starts the task screen with the day row's `taskids`.
        chuqin.click(R.id.item_jihua_chuqin)
        // Only the started intent is read; the task screen itself is not opened.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(RealWorkTaskActivity::class.java.name, started.component!!.className)
        // `taskids` [9] from the today row reaches the intent as the integer list extra `ids`.
        assertEquals(listOf(9), started.getIntegerArrayListExtra("ids"))
    }

    // ---------------------------------------------------------------- weekly reports and subcontractors

    /** The manager's main screen, its weekly button, and the report of week 3 (with one of week 4 in the tables). */
    private fun weekly(): ZhouBaoActivity {
        // The weekly screen opens at report 3. The tests seed rows for `rid` 4 alongside, and
        // these must not show.
        seed("zhoubao", """{"rid": 3, "projectid": 1, "startdate": "2024-05-06", "enddate": "2024-05-12"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()
        main.click(R.id.btn_weekly)
        val weekly = next(ZhouBaoActivity::class.java)
        // `findViewById` returns null until the period view is in the tree, so this waits for the
        // report to load.
        until { weekly.findViewById<View>(R.id.period) != null }
        // The dates are shown with dots, while the seed stores them with dashes.
        assertEquals("2024.05.06 - 2024.05.12", weekly.findViewById<TextView>(R.id.period).text.toString())
        return weekly
    }

    @Test
    fun weeklyReportOpensItsMachineryRequests() {
        // Machine 7 belongs to week 3 with `state` 0, expected as "审核中"; machine 8 belongs to week
        // 4.
        seed("lingxingjixie", """{"oddmachineid": 7, "projectid": 1, "rid": 3, "title": "塔吊加班", "state": 0, "nickname": "李组长"}""",
            """{"oddmachineid": 8, "projectid": 1, "rid": 4, "title": "挖机进场", "state": 0}""")
        weekly().click(R.id.jixie)
        val list = next(ZhoubaoLingxingJixieListActivity::class.java)
        list.waitShows("塔吊加班")
        assertTrue(list.texts().containsAll(listOf("#7", "审核中", "李组长")))
        // Machine 8 is in the same project but another week, so its absence shows the list filters
        // by the report's `rid`.
        assertFalse(list.texts().contains("挖机进场"))
    }

    @Test
    fun weeklyReportOpensItsLabourRequests() {
        // `workdaynum` 2 is expected to show as "工期：2天", and `state` 1 as "通过".
        seed("lingxingyonggong", """{"oddemployid": 5, "projectid": 1, "rid": 3, "title": "清理楼面", "state": 1, "workdaynum": 2}""",
            """{"oddemployid": 6, "projectid": 1, "rid": 4, "title": "搬运钢筋", "state": 1}""")
        weekly().click(R.id.yonggong)
        val list = next(ZhoubaoLingxingYonggongListActivity::class.java)
        list.waitShows("清理楼面")
        assertTrue(list.texts().containsAll(listOf("#5", "通过", "工期：2天")))
        assertFalse(list.texts().contains("搬运钢筋"))
    }

    @Test
    fun weeklyReportOpensItsVisaClaims() {
        seed("qianzhengtype", """{"id": 1, "name": "设计变更"}""")
        // Both tasks carry `visatype` 1, so the type name "设计变更" comes from `qianzhengtype`. Only
        // task 21 belongs to week 3.
        seed("task", """{"taskid": 21, "projectid": 1, "rid": 3, "title": "基坑加深", "visatype": 1, "applymoney": 5000}""",
            """{"taskid": 22, "projectid": 1, "rid": 4, "title": "外墙改色", "visatype": 1}""")
        weekly().click(R.id.qianzheng)
        val list = next(ZhoubaoQianzhengListActivity::class.java)
        list.waitShows("基坑加深")
        assertTrue(list.texts().containsAll(listOf("发起签证（1个）", "#21", "类型：设计变更")))
        assertFalse(list.texts().contains("外墙改色"))
    }

    @Test
    fun subcontractorStatOpensTheMachineryOfOneSubcontractor() {
        // One subcontractor stat row with one record, expected to show as "1条".
        seed("lingxingjixiefenbaofangstat", """{"projectid": 1, "companyname": "甲分包", "allcount": 1}""")
        // Two machines of two subcontractors. Only the first subcontractor's machine may appear in
        // its list.
        seed("lingxingjixie", """{"oddmachineid": 7, "projectid": 1, "occurcompany": "分包方", "companyname": "甲分包", "title": "塔吊加班", "state": 3}""",
            """{"oddmachineid": 8, "projectid": 1, "occurcompany": "分包方", "companyname": "乙分包", "title": "挖机进场", "state": 3}""")
        // Opened with type 1 for project 1.
        Utils.openJixieListByStat(host(), 1, projectId = 1)
        val stat = next(FenbaofangStatActivity::class.java)
        stat.waitShows("甲分包")
        assertTrue(stat.texts().containsAll(listOf("零星机械统计", "1条")))
        // The row is taken as the name text's parent, since the row and not the text takes the
        // tap.
        click(stat.findViewById<View>(R.id.name).parent as View)
        val list = next(FenbaofangListActivity::class.java)
        list.waitShows("塔吊加班")
        assertFalse(list.texts().contains("挖机进场"))
    }

    // ---------------------------------------------------------------- process acceptance and contract settlement

    @Test
    fun processAcceptanceListIsSearchedAndARecordOpened() {
        // The figures heading the list: `state3count` 2 and `state1count` 1, both expected as
        // counts.
        seed("gongxuyanshoustat", """{"projectid": 1, "state3count": 2, "state1count": 1}""")
        // `type3respuserid` 3 names the signed-in manager on the record.
        seed("gongxuyanshou", """{"processinspectionid": 11, "projectid": 1, "type": 0, "state": 1, "title": "三层模板验收",
            "part": "三层", "content": "模板支设", "respuserid": 3, "respnickname": "王经理", "type3respuserid": 3}""")
        val list = open(GongxuYanshouActivity::class.java)
        list.waitShows("三层模板验收")
        assertTrue(list.texts().containsAll(listOf("验收中", "2个", "1个")))
        // The search screen is reached from the list's title bar and must find the record by part
        // of its title.
        val search = search(list, SearchGongxuYanshouActivity::class.java, "模板")
        search.firstRow(R.id.recycler_view)
        val edit = next(EditGongxuYanshouActivity::class.java)
        // Text expected on the edit screen when it opens an existing record; the create test
        // expects a different heading.
        edit.waitShows("工序验收及移交")
        assertTrue(edit.texts().containsAll(listOf("三层模板验收", "模板支设")))
    }

    @Test
    fun newProcessAcceptancePlanIsCheckedThenAdded() {
        // Opened without a record id, which gives the create form.
        Utils.openGongxuYanshou(host(), 1)
        val edit = next(EditGongxuYanshouActivity::class.java)
        assertTrue(edit.texts().contains("创建工序验收及移交"))
        // The first submit, with nothing filled in, must stop at the title check.
        edit.click(R.id.submit_button)
        assertEquals("请输入验收标题", toast())
        edit.fill(R.id.title_edit, "四层钢筋验收")
        edit.fill(R.id.part_edit, "四层")
        edit.fill(R.id.content_edit, "钢筋绑扎")
        // Three of the four responsible rows are picked first. The next submit must stop at the
        // one still missing.
        edit.pick(R.id.type1_resp_edit, "李组长", 2)
        edit.pick(R.id.type3_resp_edit, "王经理", 3)
        edit.pick(R.id.type3_anquan_resp_edit, "王经理", 3)
        edit.click(R.id.submit_button)
        assertEquals("请选择成品保护设施检查责任人", toast())
        edit.pick(R.id.type3_wuzi_resp_edit, "李组长", 2)
        // Child 1 of the date row is tapped. Its first dialog picks the day; confirming that one
        // leads to a `TimePickerDialog`.
        click((edit.findViewById<ViewGroup>(R.id.inspect_date_edit)).getChildAt(1))
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)) // the day
        // The time dialog appears after the day is confirmed, so the wait is for the latest dialog
        // to become a `TimePickerDialog`.
        until { ShadowDialog.getLatestDialog() is TimePickerDialog }
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)) // the time
        edit.click(R.id.submit_button)
        until { edit.isFinishing }
        val saved = table("gongxuyanshou").single()
        assertEquals("四层钢筋验收", saved["title"].asString)
        assertEquals(2, saved["type1respuserid"].asInt)
        // The person picked on the `type3_resp_edit` row is saved as `type3zhiliangrespuserid`.
        assertEquals(3, saved["type3zhiliangrespuserid"].asInt)
        // Only checks that a date was stored; the exact value depends on what the dialogs held
        // when confirmed.
        assertFalse(saved["inspectdate"].asString.isEmpty())
    }

    @Test
    fun processAcceptancePersonPickerLeftWithoutChoosingKeepsItsRowsPerson() {
        // An existing plan with every responsible person and a date already set, so a save needs
        // no more input.
        seed("gongxuyanshou", """{"processinspectionid": 15, "projectid": 1, "type": 0, "state": 0, "title": "四层钢筋验收", "part": "四层",
            "content": "钢筋绑扎", "respuserid": 3, "respnickname": "王经理", "type1respuserid": 2, "type1respnickname": "李组长",
            "type3respuserid": 3, "type3respnickname": "王经理", "type3zhiliangrespuserid": 3, "type3zhiliangrespnickname": "王经理",
            "type3anquanrespuserid": 2, "type3anquanrespnickname": "李组长", "type3wuzirespuserid": 2, "type3wuzirespnickname": "李组长",
            "inspectdate": "2024-05-10 09:00"}""")
        Utils.openGongxuYanshou(host(), 1, 15)
        val edit = next(EditGongxuYanshouActivity::class.java)
        edit.waitShows("四层钢筋验收")
        // The row opens a real picker here, read through `next`, instead of the event that `pick`
        // plays.
        edit.click(R.id.type1_resp_edit)
        val picker = next(SelectManagerUserActivity::class.java)
        // Going back leaves without an answer; the row must keep 李组长.
        picker.onBackPressedDispatcher.onBackPressed() // left without choosing
        assertTrue(picker.isFinishing)
        // A later pick on another row changes only that row; the first row's saved id stays 2.
        edit.pick(R.id.type3_anquan_resp_edit, "王经理", 3)
        assertEquals("李组长", (find(edit.findViewById(R.id.type1_resp_edit)) { it is EditText } as EditText).text.toString())
        edit.click(R.id.submit_button)
        until { edit.isFinishing }
        val saved = table("gongxuyanshou").single()
        assertEquals(listOf(2, 3), listOf(saved["type1respuserid"].asInt, saved["type3anquanrespuserid"].asInt))
    }

    /**
     * One settlement record, used by the list-and-edit test and the header test. Its money and
     * number fields are the values they change or keep.
     */
    private val settlement = """{"contractsettlementid": 31, "projectid": 1, "type": 0, "state": 0, "title": "主体结构结算",
        "payusername": "甲分包", "quotenum": "HT-01", "contactmoney": 100000, "startdate": "2024.05.01", "enddate": "2024.05.31",
        "contractsettlementconfigid": 1, "contractsettlementconfigname": "进度款", "respuserid": 3, "respnickname": "王经理"}"""

    @Test
    fun settlementListIsSearchedAndARecordEditedAndSaved() {
        // The same record is both listed and edited, so the title change is checked on the single
        // row.
        seed("hetongjiesuan", settlement)
        val list = open(HetongJiesuanActivity::class.java)
        list.waitShows("主体结构结算")
        // `state` 0 is expected to show as "申请中", and the config's name "进度款" is shown with the
        // row.
        assertTrue(list.texts().containsAll(listOf("进度款", "申请中")))
        val search = search(list, SearchHetongJiesuanActivity::class.java, "结算")
        search.firstRow(R.id.recycler_view)
        val edit = next(EditHetongJiesuanActivity::class.java)
        edit.waitShows("结算与付款")
        edit.fill(R.id.title_edit, "主体结构五月结算")
        edit.click(R.id.primary_button)
        until { edit.isFinishing }
        assertEquals("主体结构五月结算", table("hetongjiesuan").single()["title"].asString)
        // The title changes while `contactmoney` must stay 100000; the delta 0.0 asks for an exact
        // match.
        assertEquals(100000.0, table("hetongjiesuan").single()["contactmoney"].asDouble, 0.0)
    }

    @Test
    fun settlementConfigSavesWhoHandlesEachStepAndShowsThemReopened() {
        // Opened before the contacts are seeded; the loading dialog's dismissal marks the
        // project's config as loaded.
        val config = open(HetongJiesuanConfigActivity::class.java)
        // A null dialog gives null, not false, so this only passes once a dialog has been shown
        // and then dismissed.
        until { ShadowDialog.getLatestDialog()?.isShowing == false } // the project's config has loaded
        // Seeded after loading, since only the picker reads contacts: the group's two members are
        // the people picked below.
        seed("cloudcontacts", """{"projectid": 1, "name": "项目部", "memberlist": [{"userid": 2, "nickname": "李组长"}, {"userid": 3, "nickname": "王经理"}]}""")
        // Each row gets its person through its own picker: the group is opened first, then the
        // person is tapped, which closes the picker.
        for ((row, name) in listOf(R.id.user1_select to "李组长", R.id.user2_select to "王经理")) {
            tap(config.findViewById(row))
            val picker = next(SelectSingleUserActivity::class.java)
            picker.waitShows("项目部")
            tapText(picker.window.decorView, "项目部")
            tapText(picker.window.decorView, name)
            assertTrue(picker.isFinishing)
        }
        // Saving writes both chosen people and closes the screen with the success toast.
        tap(config.findViewById(R.id.save_button))
        until { config.isFinishing }
        assertEquals("保存成功", toast())
        // Saved on the project's one config record, in the fields the screen reads back.
        val saved = table("hetongjiesuanconfig").single()
        // Rows one and two hold users 2 and 3 in `respuserid1` and `respuserid2`.
        assertEquals(listOf(2, 3), listOf(saved["respuserid1"].asInt, saved["respuserid2"].asInt))
        // A fresh screen must show both names read back from the saved record.
        val reopened = open(HetongJiesuanConfigActivity::class.java)
        reopened.waitShows("王经理")
        assertEquals(listOf("李组长", "王经理"), listOf(R.id.user1_name, R.id.user2_name).map { reopened.findViewById<TextView>(it).text.toString() })
    }

    // ---------------------------------------------------------------- visa ledger, hiring

    @Test
    fun visaLedgerNeedsAClaimTypeThenOpensTheExport() {
        // Two claim types, so the type list shows "全部" and both names.
        seed("qianzhengtype", """{"id": 1, "name": "设计变更"}""", """{"id": 2, "name": "现场签证"}""")
        // The stand-in answers the ledger whose type is among those requested.
        seed("qianzhengledger", """{"projectid": 1, "types": 2, "url": "ledger-2.xlsx"}""", """{"projectid": 1, "types": 1, "url": "ledger-1.xlsx"}""")
        Utils.openQianzhengManage(host())
        val ledger = next(LookQianzhengLedgerActivity::class.java)
        ledger.waitShows("现场签证")
        // Tapping "全部" clears every type, so the check that follows must refuse.
        tapText(ledger.findViewById(R.id.type_layout), "全部") // every type off
        tap(ledger.findViewById(R.id.look_button))
        assertEquals("至少需要选择一个索赔类型", toast())
        // Selecting one type is enough for the look button to go ahead.
        tapText(ledger.findViewById(R.id.type_layout), "设计变更") // only this one
        tap(ledger.findViewById(R.id.look_button))
        // `peekNextStartedActivity` leaves the intent queued, so the next line can still take it.
        until { shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity() != null }
        val view = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewed file is the ledger of the chosen type.
        assertTrue(view.dataString!!.contains("ledger-1.xlsx"))
    }

    @Test
    fun visaLedgerDownloadSavesTheFileAndFreesTheScreen() {
        // The file is served, and the ledger answer's `value` points the download at it.
        val address = TestBackend.served("qianzheng.xlsx", "签证台账")
        seed("qianzhengtype", """{"id": 1, "name": "设计变更"}""")
        seed("qianzhengledger", """{"value": "$address"}""")
        // Granted before the screen opens, so the download does not stop for a permission prompt.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        Utils.openQianzhengManage(host())
        val ledger = next(LookQianzhengLedgerActivity::class.java)
        ledger.waitShows("设计变更")
        ledger.click(R.id.download_button)
        until { toast()?.startsWith("已下载到") == true }
        // The loading dialog shown for the download must be closed once the download's toast
        // appears.
        assertFalse("the loading dialog is still up", ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun jobOfferIsCheckedThenPublished() {
        // A fresh offer form with nothing filled in.
        val offer = open(FabuZhaopinActivity::class.java)
        // With no title chosen, submitting stops at the title check.
        offer.click(R.id.submit_button)
        assertEquals("请选择职位", toast())
        // The stand-in answers records, not the plain names the title list holds: the title is set as its picker sets it.
        offer.findViewById<TextView>(R.id.station_text).text = "钢筋工"
        // A fractional count gets the same toast as a count at or below zero.
        offer.type(R.id.employ_count_input, "2.5")
        offer.click(R.id.submit_button)
        assertEquals("招聘人数必须大于0", toast())
        offer.type(R.id.employ_count_input, "5")
        // A day wage of 0 is refused in the same way.
        offer.type(R.id.day_moneys_input, "0")
        offer.click(R.id.submit_button)
        assertEquals("日薪必须大于0", toast())
        offer.type(R.id.day_moneys_input, "300")
        offer.type(R.id.project_time_input, "20")
        offer.type(R.id.address_input, "三号楼")
        offer.type(R.id.content_input, "绑扎钢筋")
        offer.click(R.id.submit_button)
        until { offer.isFinishing }
        // Exactly one job is stored, with the title as set, the typed wage and project 1.
        val job = table("job").single()
        assertEquals(listOf("钢筋工", "300", "1"), listOf(job["station"].asString, job["daymoneys"].asString, job["projectid"].asString))
    }

    @Test
    fun jobOfferIsShownAndModified() {
        seed("job", """{"jobid": 12, "projectid": 1, "station": "钢筋工", "employcount": 5, "worktype": 1, "unitmoney": 40,
            "projectquantity": "200吨", "address": "三号楼", "content": "绑扎钢筋", "jobtype": 0}""")
        // The record is chosen by the `id` extra 12.
        val modify = open(ModifyZhaopinActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ModifyZhaopinActivity::class.java).putExtra("id", 12))
        modify.waitShows("钢筋工")
        // `projectquantity` is kept as text with its unit, so it is compared as a string.
        assertEquals("200吨", modify.findViewById<TextView>(R.id.project_quantity_input).text.toString())
        modify.type(R.id.employ_count_input, "8")
        modify.click(R.id.submit_button)
        until { modify.isFinishing }
        assertEquals("修改成功", toast())
        // Only the employment count changes from 5 to 8 on the single job row.
        assertEquals(8, table("job").single()["employcount"].asInt)
    }

    // ---------------------------------------------------------------- the day's events, inspections, camera

    @Test
    fun dayEventIsHandledByTheInspectionItOpens() {
        // A day event of `type` 5, which opens an inspection screen from its action.
        seed("dayevent", """{"jobtitlepushnoticelogid": 41, "projectid": 1, "name": "今日安全巡检", "type": 5}""")
        val events = open(DayEventActivity::class.java)
        events.waitShows("今日安全巡检")
        events.click(R.id.action)
        val xunjian = next(XunjianActivity::class.java)
        // Submitting an empty inspection stops at the content check.
        xunjian.click(R.id.submit_button)
        assertEquals("请输入巡检情况", toast())
        xunjian.type(R.id.content_edit, "脚手架连墙件齐全")
        xunjian.click(R.id.submit_button)
        // Both conditions are awaited together, since the screen closes and the toast shows as
        // separate steps.
        until { xunjian.isFinishing && toast() == "处理成功" }
        assertEquals("脚手架连墙件齐全", table("xunjian").single()["content"].asString)
        // Handling the event through its inspection sets the day event's `eventtype` to 1.
        assertEquals(1, table("dayevent").single()["eventtype"].asInt)
    }

    @Test
    fun qualityCheckOfATaskIsSubmitted() {
        // The replace drops `state` and adds `projectid` 1, so task 9 becomes a task of the
        // project the check is opened for.
        seed("task", overdueTask.replace("\"state\": 1", "\"projectid\": 1"))
        Utils.openAddQuality(host(), 9, projectId = 1)
        // The screen heads the check with the task's title, which confirms it loaded task 9.
        val check = next(ZhiliangjianchaActivity::class.java)
        check.waitShows("任务：浇筑三层楼板")
        // The not-ok answer is saved as `isok` 0.
        check.click(R.id.not_ok_button)
        check.type(R.id.content_edit, "蜂窝麻面")
        check.click(R.id.submit_button)
        until { check.isFinishing }
        val saved = table("zhiliangjiancha").single()
        // The saved check names task 9 and carries the not-ok flag.
        assertEquals(listOf(9, 0), listOf(saved["taskid"].asInt, saved["isok"].asInt))
        assertEquals("蜂窝麻面", saved["content"].asString)
    }

    @Test
    fun waterCameraOpensWithoutACamera() {
        Utils.openWaterCamera(host())
        val camera = next(WaterCameraActivity::class.java)
        // The time overlay is filled as soon as the screen opens, before any permission answer.
        assertFalse(camera.findViewById<TextView>(R.id.tv_time).text.isNullOrEmpty())
        // Location, then the camera, are refused.
        repeat(2) {
            // Each pass answers the most recent request, every permission it named being denied.
            // Two passes answer location and then the camera.
            val asked = shadowOf(camera).lastRequestedPermission
            camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        // The denial handling may post its dialog, so the looper runs before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("需要相机权限，请在设置中开启"))
        camera.click(R.id.btn_take_photo)
        // Taking a photo without the camera permission must leave the screen open.
        assertFalse(camera.isFinishing)
    }

    // ---------------------------------------------------------------- sporadic machinery and labour searches

    @Test
    fun machinerySearchOpensARecord() {
        // A record with `state` 1, expected on the result row as "通过" followed by two spaces and
        // the person's name.
        seed("lingxingjixie", """{"oddmachineid": 7, "projectid": 1, "title": "塔吊加班", "state": 1, "nickname": "李组长"}""")
        val search = search(open(LingxingJixieActivity::class.java), SearchLingxingJixieActivity::class.java, "塔吊")
        assertTrue(search.texts().containsAll(listOf("#7 塔吊加班", "通过  李组长")))
        // The machinery search lists rows in `list_container`, not in a `recycler_view`.
        search.firstRow(R.id.list_container)
        // Only the started intent's `id` is checked: the record chosen is 7.
        assertEquals(7, shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.getIntExtra("id", 0))
    }

    @Test
    fun labourSearchOpensARecord() {
        // `state` -1 is expected to show as "驳回" on the result row.
        seed("lingxingyonggong", """{"oddemployid": 5, "projectid": 1, "title": "清理楼面", "state": -1, "nickname": "李组长"}""")
        val search = search(open(LingxingYonggongActivity::class.java), SearchLingxingYonggongActivity::class.java, "清理")
        assertTrue(search.texts().containsAll(listOf("#5 清理楼面", "驳回  李组长")))
        search.firstRow(R.id.list_container)
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // A labour row opens the add-labour screen with the record's id, 5.
        assertEquals(AddLingxingYonggongActivity::class.java.name, started.component!!.className)
        assertEquals(5, started.getIntExtra("id", 0))
    }

    // ---------------------------------------------------------------- inspections and settlements as a user sees them

    /** Taps [view] as a user does: only a view on screen can be tapped. */
    private fun tap(view: View) {
        // The same check `click` makes, here as a named precondition of a user's tap.
        assertTrue("not on screen", view.isShown)
        click(view)
    }

    /** Taps the visible text [text] in [root]: the tap lands on the view that takes it (the text, its row, a list's item). */
    private fun tapText(root: View, text: String) {
        // Exact text match on the first visible `TextView` in pre-order; the `!!` fails if no such
        // view is shown.
        var view: View = find(root) { it is TextView && it.text.toString() == text }!!
        assertTrue("not on screen", view.isShown)
        // Climbs from the text to its nearest clickable ancestor, stopping just below an
        // `AdapterView`, since a list item is clicked through its list and not its own click
        // handler.
        while (!view.isClickable && view.parent is View && view.parent !is android.widget.AdapterView<*>) view = view.parent as View
        val list = view.parent as? android.widget.AdapterView<*>
        // A clickable view, or a view with no list above it, is tapped directly. When the climb
        // ends at a non-clickable top view, that view is tapped anyway.
        if (view.isClickable || list == null) return tap(view)
        // The item position is the first visible position plus the row's index among the list's
        // children. For example, first visible position 3 and child index 2 give position 5.
        val position = list.firstVisiblePosition + list.indexOfChild(view)
        list.performItemClick(view, position, list.getItemIdAtPosition(position))
        // Runs the work that the item click posted, the same way `click` does.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The thumbnails an attachment row shows. */
    private fun thumbnails(row: View): Int = (find(row) { it is android.widget.HorizontalScrollView } as ViewGroup).getChildAt(0).let { (it as ViewGroup).childCount }

    /** Taps 添加图片 in [row] and picks [count] pictures in the gallery it opens; the row then shows them too. */
    private fun Activity.addPictures(row: Int, count: Int) {
        // Media read permissions are granted first, so the gallery opens without a prompt.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        // The count before adding is the baseline, so rows that already show pictures are handled
        // too.
        val shown = thumbnails(findViewById(row))
        tapText(findViewById(row), "添加图片")
        TestPhotos.pickIn(this, count)
        // Waits for exactly `count` more thumbnails. For example, 1 before and 2 picked must reach
        // 3; a row that adds more or fewer fails the wait.
        until { thumbnails(findViewById(row)) == shown + count }
    }

    @Test
    fun processAcceptanceListOffersNoAddButtonToAManager() {
        val list = open(GongxuYanshouActivity::class.java)
        // `isShown` is false both for a hidden button and for one inside a hidden parent.
        assertFalse(list.findViewById<View>(R.id.add_button).isShown)
        assertFalse(list.texts().contains("新建验收"))
    }

    @Test
    fun specialCheckShowsItsRowTitlesAndItsWitnessSignsOffFromTheTodo() {
        // A special check in which user 2 holds the check roles and the signed-in user 3 is named
        // in `type3shangwurespuserid`. All three results are ok.
        seed("gongxuyanshou", """{"processinspectionid": 12, "projectid": 1, "type": 3, "state": 1, "title": "三层模板专检",
            "respuserid": 2, "respnickname": "李组长", "type3zhiliangrespuserid": 2, "type3anquanrespuserid": 2, "type3wuzirespuserid": 2,
            "type3shangwurespuserid": 3, "zhuanjian_zhiliangjianchaisok": 1, "zhuanjian_anquansheshiisok": 1, "zhuanjian_chengpinbaohuisok": 1}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()
        Utils.openGongxuYanshou(main, 1, 12, 51, 806) // the witness todo (806), as the main screen opens it
        val check = next(EditGongxuYanshouActivity::class.java)
        check.waitShows("见证")
        // The row titles and the pending witness state are checked before signing off.
        assertTrue(check.texts().containsAll(listOf("示范工地", "质量检查", "安全措施及文明施工", "成品保护设施", "检查时间", "待确认")))
        // "见证" is found by its exact text, and the tap goes to whatever takes it.
        tapText(check.window.decorView, "见证")
        until { check.isFinishing }
        assertEquals("确认成功", toast())
        // Signing off leaves `resultvalue` 4 on the record.
        assertEquals(4, table("gongxuyanshou").single()["resultvalue"].asInt)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    fun selfCheckSavesItsTwoPicturesAndShowsThemReopened() {
        // A self check already filled in except for its pictures.
        seed("gongxuyanshou", """{"processinspectionid": 14, "projectid": 1, "type": 1, "state": 0, "title": "三层模板自检",
            "respuserid": 3, "respnickname": "王经理", "companyname": "木工班", "inspectdate": "2024-05-02"}""")
        Utils.openGongxuYanshou(host(), 1, 14)
        val check = next(EditGongxuYanshouActivity::class.java)
        check.waitShows("木工班")
        // Two separate picks, each adding one picture, check that the second pick adds to the
        // first instead of replacing it.
        check.addPictures(R.id.edit_buwei, 1) // one picked alone, then another
        check.addPictures(R.id.edit_buwei, 1)
        tap(check.findViewById(R.id.submit_button))
        until { check.isFinishing }
        // The pictures are saved as one comma-separated string of two entries.
        assertEquals(2, table("gongxuyanshou").single()["zijian_images"].asString.split(",").size)
        // Reopening through the helper shows the saved pictures again as two thumbnails.
        Utils.openGongxuYanshou(host(), 1, 14)
        val reopened = next(EditGongxuYanshouActivity::class.java)
        until { thumbnails(reopened.findViewById(R.id.edit_buwei)) == 2 }
    }

    @Test
    fun specialCheckPassedWithStoredRectificationPicturesIsSaved() {
        // The stored rectification and check pictures are already on the record, so saving must go
        // through with only a remark added.
        seed("gongxuyanshou", """{"processinspectionid": 16, "projectid": 1, "type": 3, "state": 0, "title": "三层模板专检",
            "respuserid": 3, "respnickname": "王经理", "zhuanjian_zhiliangjianchaisok": 1, "zhuanjian_anquansheshiisok": 1,
            "zhuanjian_chengpinbaohuisok": 1, "zhuanjian_zhiliangjianchamodifyimages": "zg-1.jpg", "zhuanjian_images": "jc-1.jpg",
            "inspectdate": "2024-05-02"}""")
        Utils.openGongxuYanshou(host(), 1, 16)
        val check = next(EditGongxuYanshouActivity::class.java)
        check.waitShows("质量检查")
        check.fill(R.id.remark, "复查合格")
        tap(check.findViewById(R.id.submit_button))
        until { check.isFinishing }
        // The remark is saved on the single record.
        assertEquals("复查合格", table("gongxuyanshou").single()["remark"].asString)
    }

    @Test
    fun settlementSavedByAnotherThanItsResponsibleKeepsItsAttachments() {
        // The record's responsible user is 2, not the signed-in user 3, and it carries one stored
        // file.
        seed("hetongjiesuan", """{"contractsettlementid": 32, "projectid": 1, "type": 1, "state": 1, "title": "主体结构结算",
            "respuserid": 2, "respnickname": "李组长", "contractsettlementfilelist": [{"type": 1, "fileurl": "http://files/jiesuan.pdf", "filename": "结算单.pdf"}]}""")
        // Opened through the same click handler the settlement list uses.
        Utils.handleSettlementClick(host(), com.nortetec.redhat.data.HetongJiesuan().apply { contractsettlementid = 32 }, 1, 0)
        val edit = next(EditHetongJiesuanActivity::class.java)
        edit.waitShows("李组长")
        // For this user the primary button reads "保存".
        assertEquals("保存", edit.findViewById<TextView>(R.id.primary_button).text.toString())
        tap(edit.findViewById(R.id.primary_button))
        until { edit.isFinishing }
        // After saving, the file list still holds the one stored file's url.
        assertEquals(listOf("http://files/jiesuan.pdf"),
            table("hetongjiesuan").single()["contractsettlementfilelist"].asJsonArray.map { it.asJsonObject["fileurl"].asString })
    }

    @Test
    fun settlementListHeadsItsFiguresWithTheStatesTheyCount() {
        // Four state counts, each different, so a count shown with the wrong state's label is
        // caught.
        seed("hetongjiesuanstat", """{"projectid": 1, "state0count": 4, "state1count": 3, "state2count": 2, "state3count": 1}""")
        val list = open(HetongJiesuanActivity::class.java)
        // "3个" is `state1count`, so seeing it means the figures have loaded.
        list.waitShows("3个")
        // Each count's parent holds the count and its label. Their texts give the pair expected
        // for that state.
        val heads = listOf(R.id.state0_count, R.id.state1_count, R.id.state2_count, R.id.state3_count)
            .map { texts(list.findViewById<View>(it).parent as View) }
        assertEquals(listOf(listOf("4个", "申请中"), listOf("3个", "核算中"), listOf("2个", "付款中"), listOf("1个", "完成")), heads)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    fun settlementHeaderTakesATypedContractNumberAReviewConfigAndTwoPictures() {
        seed("hetongjiesuan", settlement)
        // Record 31 from `settlement`, opened through the list's click handler.
        Utils.handleSettlementClick(host(), com.nortetec.redhat.data.HetongJiesuan().apply { contractsettlementid = 31 }, 1, 0)
        val edit = next(EditHetongJiesuanActivity::class.java)
        edit.waitShows("主体结构结算")
        // The first `EditText` inside the contract number row.
        val number = find(edit.findViewById(R.id.quote_num_edit)) { it is EditText } as EditText
        // Tapping the number must start no activity: it is typed, not picked.
        tap(number)
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity()) // no person picker
        assertTrue(number.isFocusable)
        number.setText("HT-02")
        tap(edit.findViewById(R.id.config_select))
        // The dialog's root, but only while the dialog is showing; null otherwise.
        val configs = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        // Waits until the config list has loaded into the dialog and shows the named config.
        until { configs()?.let { root -> find(root) { it is TextView && it.text.toString() == "合同结算审核" } } != null }
        tapText(configs()!!, "合同结算审核")
        edit.fill(R.id.contract_money_edit, "120000")
        // Two pictures picked at once, added to whatever the attachment row showed before.
        edit.addPictures(R.id.attachment_edit, 2)
        tap(edit.findViewById(R.id.primary_button))
        until { edit.isFinishing }
        val saved = table("hetongjiesuan").single()
        // The typed number and the chosen config (id 1) are saved. Both are read as strings so the
        // check holds however they are stored.
        assertEquals(listOf("HT-02", "1"), listOf(saved["quotenum"].asString, saved["contractsettlementconfigid"].asString))
        // The two pictures become two entries in the settlement's file list.
        assertEquals(2, saved["contractsettlementfilelist"].asJsonArray.size())
        Utils.handleSettlementClick(host(), com.nortetec.redhat.data.HetongJiesuan().apply { contractsettlementid = 31 }, 1, 0)
        val reopened = next(EditHetongJiesuanActivity::class.java)
        reopened.waitShows("HT-02")
        // The reopened form shows the new number and both pictures read back from the saved list.
        until { thumbnails(reopened.findViewById(R.id.attachment_edit)) == 2 }
    }
}

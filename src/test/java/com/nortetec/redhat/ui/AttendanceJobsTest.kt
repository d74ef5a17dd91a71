/*
 * Robolectric tests that drive the attendance, pay-book, member and sporadic labour and machinery
 * screens against a stub backend. Each test seeds rows into the stub's tables with put, signs in
 * through TestBackend, opens screens through the full activity lifecycle and taps visible views.
 * It then waits on TestBackend.waitFor for asynchronous loads. Checks are made on the displayed
 * text, the intents the app started, the latest toast, or the JSON rows the screens wrote back
 * into the stub. The backend field is created before each test and stopped after it, and every
 * helper and test reads its tables.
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
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.nortetec.redhat.R
import com.nortetec.redhat.TestBackend
import com.nortetec.redhat.backend.BackendStub
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.helper.TaskHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.ui.fragment.LingxingJixieStateFragment
import com.nortetec.redhat.ui.fragment.LingxingYonggongStateFragment
import com.nortetec.redhat.util.Utils
import java.io.File
import java.time.Duration
import java.time.LocalDate
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Attendance: clock-in (worker, team), attendance review and statistics, pay book, sporadic labour and machinery. */
@RunWith(RobolectricTestRunner::class)
class AttendanceJobsTest {
    /**
     * Each test's stub backend. Its tables map a table name to a list of JSON rows. Screens read
     * the seeded rows from it, and the tests look in the same map for the rows the screens create
     * or change.
     */
    private lateinit var backend: BackendStub
    /**
     * A getter, so each use fetches the Robolectric application afresh rather than holding one
     * from construction.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The run's date in ISO form, such as "2024-05-01". It is used to seed date-time fields like
     * "$today 00:00:00" and to match stored dates. JUnit builds a new instance per test, so it is
     * read once per test.
     */
    private val today = LocalDate.now().toString()

    @Before
    fun setUp() {
        // A new stub for each test, paired with the stop in tearDown.
        backend = TestBackend.start()
    }

    @After
    fun tearDown() {
        // JUnit runs @After even when the test failed, so the stub is stopped either way.
        backend.stop()
    }

    /**
     * Gson turns the pairs into one JSON object: keys become field names, numbers stay numbers,
     * and lists of maps become arrays. The object is appended to the named table, and the list is
     * created on first use. The stored object itself is returned. Tests such as
     * attendanceReviewCorrectsAMembersWorkload read it again after the screen acts and expect the
     * stub's change in it.
     */
    private fun put(table: String, vararg fields: Pair<String, Any?>): JsonObject =
        Gson().toJsonTree(mapOf(*fields)).asJsonObject.also { backend.tables.getOrPut(table) { mutableListOf() }.add(it) }

    /**
     * Runs create, start, postCreate, resume and visible, so the window is attached and isShown
     * can be true, which click and tap assert. Without an explicit intent, the activity gets one
     * with no extras.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().visible().get()

    /**
     * Signs in before MainActivity is built, so the screen starts with a session.
     */
    private fun signedInMain(phone: String, password: String): MainActivity {
        TestBackend.signIn(phone, password)
        return open(MainActivity::class.java)
    }

    /** A screen to start others from, as the app's helpers are called with one. */
    private fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).create().get()

    /**
     * Pops the oldest activity the app started since the last call, so consecutive calls return
     * the starts in order. The declared non-null return makes the call fail at once if nothing was
     * started.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /** A tap on the view [id], which a user sees. */
    private fun View.click(id: Int) {
        // A view that is hidden, or one whose parent is hidden, fails here instead of being
        // clicked.
        assertTrue("not shown", findViewById<View>(id).isShown)
        findViewById<View>(id).performClick()
        // Runs the main looper's queued work, such as posted view updates and dialogs, so the
        // assertions after a tap see its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fails if the id is not under this view or is not a TextView.
     */
    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * The decor view, so lookups cover the whole window and not just the content layout.
     */
    private fun Activity.root(): View = window.decorView

    /**
     * Only the direct children, in layout order.
     */
    private fun ViewGroup.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /**
     * A lazy depth-first walk that yields the view and then each child's subtree. For a row
     * holding a name and a button, it yields the row, the name, and then the button.
     */
    private fun View.views(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.rows()?.asSequence()?.flatMap { it.views() } ?: emptySequence())

    private fun Activity.rowsOf(id: Int): List<View> = findViewById<ViewGroup>(id).rows()

    /**
     * Waits until the container has at least one child, since rows are added after the
     * asynchronous load.
     */
    private fun waitForRows(activity: Activity, id: Int) = TestBackend.waitFor { activity.rowsOf(id).isNotEmpty() }

    /**
     * A task in project 1 that spans the whole of today, from 00:00:00 to 23:59:59.
     */
    private fun seedTask(taskId: Int, title: String) = put(
        "task", "taskid" to taskId, "projectid" to 1, "title" to title,
        "startdate" to "$today 00:00:00", "enddate" to "$today 23:59:59",
    )

    /**
     * The day's statistics row for a task in project 1. Tests pass issign 0 with the leader's
     * check-in screens and 1 with the foreman's review screens.
     */
    private fun seedTodayTongji(taskId: Int, issign: Int) =
        put("taskkaoqintongji", "projectid" to 1, "taskid" to taskId, "startdate" to "$today 00:00:00", "enddate" to "$today 23:59:59", "issign" to issign)

    @Test
    fun workerClockInTabListsTodaysTasksAndOpensTheTaskClockIn() {
        // Fixed dates, not today's, so the subtitle format can be checked exactly.
        put("todaytask", "projectid" to 1, "taskid" to 7, "title" to "浇筑三层楼板", "startdate" to "2024-05-01 00:00:00", "enddate" to "2024-05-30 00:00:00")
        val main = signedInMain("13800000001", "worker123")
        waitForRows(main, R.id.list)
        val row = main.rowsOf(R.id.list).single()
        // The title is "#", then the task id, a space and the title.
        assertEquals("#7 浇筑三层楼板", row.text(R.id.row_title))
        // The times are dropped and the dashes in the dates become dots.
        assertEquals("2024.05.01 - 2024.05.30", row.text(R.id.row_subtitle))
        row.performClick()
        val intent = nextStarted()
        assertEquals(GroupDakaActivity::class.java.name, intent.component!!.className)
        assertEquals(7, intent.getIntExtra("taskId", 0))
    }

    /**
     * What the camera hands on once the photo is saved (there is no camera under Robolectric): the loading animation of
     * the screen runs and the picture is uploaded, as DakaActivity's onImageSaved does.
     */
    private fun photoTaken(screen: DakaActivity) {
        // The loading image must hold an AnimationDrawable, or this cast fails.
        val loading = screen.findViewById<ImageView>(R.id.iv_loading).drawable as AnimationDrawable
        // A small solid bitmap is enough to give the upload a real JPEG.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // Written at quality 90 into the app's files directory. `use` closes the stream before the
        // path is handed on.
        val photo = File(app.filesDir, "daka.jpg").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // Reflection with isAccessible = true reaches uploadImage whatever its visibility, then
        // calls it with the file path and the running animation.
        DakaActivity::class.java.getDeclaredMethod("uploadImage", String::class.java, AnimationDrawable::class.java)
            .apply { isAccessible = true }.invoke(screen, photo.path, loading)
    }

    @Test
    fun taskClockInAndOutShowOnTheTaskCardWithTheirTimes() {
        TestBackend.signIn("13800000001", "worker123")
        // Both location permissions are granted before the clock-in screens open.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        put("todaytask", "projectid" to 1, "taskid" to 7, "title" to "浇筑三层楼板", "startdate" to "$today 00:00:00", "enddate" to "$today 23:59:59")
        val screen = open(GroupDakaActivity::class.java, Intent(app, GroupDakaActivity::class.java).putExtra("taskId", 7))
        waitForRows(screen, R.id.task_view_container)
        // A lambda that re-reads the first card on every call, so later checks see the card as it
        // is after the list reloads, not one captured earlier.
        val card = { screen.rowsOf(R.id.task_view_container).first() }
        assertEquals("#7 浇筑三层楼板", card().text(R.id.task_title))
        // The start label must read "开始打卡" before the first tap. The later label checks depend on
        // this starting state.
        TestBackend.waitFor { card().text(R.id.lingxing_start_text) == "开始打卡" }
        card().click(R.id.lingxing_start_view)
        val intent = nextStarted()
        assertEquals(DakaActivity::class.java.name, intent.component!!.className)
        // A default of -1 makes a missing extra show up as -1 in the comparison: id 7, type 0,
        // dakaType 2, pid 1.
        assertEquals(listOf(7, 0, 2, 1), listOf("id", "type", "dakaType", "pid").map { intent.getIntExtra(it, -1) })
        val clockIn = open(DakaActivity::class.java, intent)
        photoTaken(clockIn)
        // Waits for either a finish or any toast, so a failed upload's toast text shows up in the
        // next assertion instead of a timeout.
        TestBackend.waitFor { clockIn.isFinishing || ShadowToast.getLatestToast() != null }
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast())
        assertTrue(clockIn.isFinishing)
        // `single` also proves that one clock-in created exactly one row.
        val record = backend.tables["taskdaka"]!!.single()
        assertTrue(record["startdate"].asString.startsWith(today))
        assertTrue(record["startimg"].asString.startsWith("http"))
        // Characters 11 to 16 of "yyyy-MM-dd HH:mm:ss" are HH:mm, so "2024-05-01 08:30:00" gives
        // "08:30".
        TestBackend.waitFor { card().text(R.id.lingxing_start_time) == record["startdate"].asString.substring(11, 16) }
        // After the clock-in, the same start view offers to add another photo instead of clocking
        // in again.
        assertEquals("继续上传照片", card().text(R.id.lingxing_start_text))
        card().click(R.id.lingxing_start_view)
        // The second tap starts the photo screen with type 2, asserted while the intent is popped.
        val more = open(DakaActivity::class.java, nextStarted().also { assertEquals(2, it.getIntExtra("type", -1)) })
        photoTaken(more)
        TestBackend.waitFor { more.isFinishing }
        // startimg holds the URLs joined by commas, so one clock-in plus one added photo gives two
        // parts.
        assertEquals("the clock-in photo and the one added", 2, record["startimg"].asString.split(",").size)

        card().click(R.id.lingxing_end_view)
        val end = nextStarted()
        // The clock-out carries the clock-in row's usersignid as dakaId, with type 1.
        assertEquals(listOf(7, record["usersignid"].asInt, 1), listOf("id", "dakaId", "type").map { end.getIntExtra(it, -1) })
        val clockOut = open(DakaActivity::class.java, end)
        photoTaken(clockOut)
        TestBackend.waitFor { clockOut.isFinishing }
        assertTrue(record["endimg"].asString.startsWith("http"))
        // The end time is cut from enddate in the same way as the start time.
        TestBackend.waitFor { card().text(R.id.lingxing_end_time) == record["enddate"].asString.substring(11, 16) }
    }

    @Test
    fun photoClockInShowsTheServersTimeAndTheEntryTip() {
        TestBackend.signIn("13800000001", "worker123")
        // The clock-in screen shows this server time, not the device clock.
        put("servertime", "value" to "2024-05-01 08:30:00")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // dakaType 2 selects the tip text asserted below.
        Utils.openDakaActivity(caller(), 7, dakaType = 2, projectId = 1)
        // The camera is never granted here: there is none under Robolectric, so no photo is taken.
        val screen = open(DakaActivity::class.java, nextStarted())
        TestBackend.waitFor { screen.root().text(R.id.tv_time_status1).isNotEmpty() }
        // The seconds are dropped and "(进场)" is appended: "2024-05-01 08:30:00" becomes
        // "2024-05-01 08:30(进场)".
        assertEquals("2024-05-01 08:30(进场)", screen.root().text(R.id.tv_time_status1))
        assertEquals("为证明出工真实性，请合照上传", screen.root().text(R.id.tv_tip))
    }

    @Test
    fun teamClockInHubShowsTheDaysTasksAndOpensTheTeamCheckIn() {
        // The team hub reads the task table, where the worker tab reads todaytask.
        put("task", "taskid" to 8, "projectid" to 1, "title" to "砌筑二层隔墙", "startdate" to "$today 00:00:00", "enddate" to "$today 23:59:59")
        val main = signedInMain("13800000002", "leader123")
        main.root().click(R.id.btn_clock_in)
        val hub = open(BanzuDakaActivity::class.java, nextStarted())
        waitForRows(hub, R.id.task_container)
        val card = hub.rowsOf(R.id.task_container).single()
        assertEquals("#8 砌筑二层隔墙", card.text(R.id.task_title))
        card.click(R.id.daka_view)
        val intent = nextStarted()
        assertEquals(BanzuDakaDetailActivity::class.java.name, intent.component!!.className)
        // The date is passed as today's ISO string.
        assertEquals(today, intent.getStringExtra("date"))
        assertEquals(8, intent.getIntExtra("taskId", 0))
    }

    @Test
    fun teamCheckInWritesTheTickedMembersWithTheirWorkdays() {
        TestBackend.signIn("13800000002", "leader123")
        // The banzudakatype value is set to 0 for this screen.
        put("banzudakatype", "value" to 0)
        put("member", "projectid" to 1, "userid" to 1, "nickname" to "张工人")
        // Starts the team check-in screen for today and task 8 from a bare activity.
        TaskHelper.openDaka(caller(), today, 8)
        val screen = open(BanzuDakaDetailActivity::class.java, nextStarted())
        waitForRows(screen, R.id.tongji_container)
        val member = screen.rowsOf(R.id.tongji_container).single()
        assertEquals("张工人", member.text(R.id.name))
        // Ticking the member comes first, then one press of jia.
        member.click(R.id.select)
        member.click(R.id.jia)
        // The total counts the ticked members.
        assertEquals("总出勤1人", screen.root().text(R.id.num_tv))
        screen.root().click(R.id.submit_btn)
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "打卡完成" }
        val record = backend.tables["banzudaka"]!!.single()
        // The date is stored without dashes: "2024-05-01" becomes "20240501".
        assertEquals(today.replace("-", ""), record["date"].asString)
        assertEquals(8, record["taskid"].asInt)
        val worker = record["todayqiandaos"].asJsonArray.single().asJsonObject
        assertEquals(1, worker["userid"].asInt)
        // After the tick and one jia press, the member's value is 1.5.
        assertEquals(1.5, worker["hours"].asDouble, 0.0)
    }

    @Test
    fun taskAttendanceRecordsTheSelectedWorkersHours() {
        TestBackend.signIn("13800000002", "leader123")
        seedTask(8, "砌筑二层隔墙")
        seedTodayTongji(8, 0)
        put("member", "projectid" to 1, "userid" to 1, "nickname" to "张工人")
        // The task id goes in the "id" extra.
        val screen = open(BanzuKaoqinActivity::class.java, Intent(app, BanzuKaoqinActivity::class.java).putExtra("id", 8))
        waitForRows(screen, R.id.daka_members)
        assertEquals("#8 砌筑二层隔墙", screen.root().text(R.id.task_title))
        val member = screen.rowsOf(R.id.daka_members).single()
        member.click(R.id.select)
        assertEquals("总出勤1人", screen.root().text(R.id.daka_total))
        screen.root().click(R.id.confirm_button)
        TestBackend.waitFor { backend.tables["banzudaka"] != null }
        val worker = backend.tables["banzudaka"]!!.single()["todayqiandaos"].asJsonArray.single().asJsonObject
        assertEquals(1, worker["userid"].asInt)
        // A ticked member that was not adjusted is saved with 8.0 hours.
        assertEquals(8.0, worker["hours"].asDouble, 0.0)
    }

    @Test
    fun foremanReviewSubmitsTheAdjustedHours() {
        TestBackend.signIn("13800000003", "manager123")
        seedTask(8, "砌筑二层隔墙")
        seedTodayTongji(8, 1)
        // The member's clock-in row carries 8.0 work hours.
        put("taskdaka", "projectid" to 1, "taskid" to 8, "usersignid" to 31, "userid" to 1, "nickname" to "张工人", "workhours" to 8.0)
        val screen = open(BanzuShenheKaoqinActivity::class.java, Intent(app, BanzuShenheKaoqinActivity::class.java).putExtra("id", 8))
        waitForRows(screen, R.id.member_container)
        val member = screen.rowsOf(R.id.member_container).single()
        assertEquals("张工人", member.text(R.id.name))
        member.click(R.id.jian)
        // One press of jian takes 8.0 down to 7.5, and the label adds " 小时".
        assertEquals("7.5 小时", member.text(R.id.hours_2))
        screen.root().click(R.id.shenhe_button)
        TestBackend.waitFor { backend.tables["banzushenhe"] != null }
        // The review is written to banzushenhe, not banzudaka.
        val worker = backend.tables["banzushenhe"]!!.single()["todayqiandaos"].asJsonArray.single().asJsonObject
        assertEquals(7.5, worker["hours"].asDouble, 0.0)
    }

    /**
     * A pending (state 0) member clock-in from 07:58 to 17:02 with a workload of 1.0. The stored
     * row is returned so tests can read what the review changed.
     */
    private fun seedMemberCheckIn() = put("taskdaka", "projectid" to 1, "usersignid" to 31, "userid" to 1, "nickname" to "张工人", "state" to 0,
        "workercount" to 1.0, "startdate" to "$today 07:58:00", "enddate" to "$today 17:02:00")

    @Test
    fun attendanceReviewCorrectsAMembersWorkload() {
        TestBackend.signIn("13800000002", "leader123")
        val daka = seedMemberCheckIn()
        val screen = open(KaoqinShenheActivity::class.java)
        waitForRows(screen, R.id.member_container)
        // "no" opens the correction form instead of rejecting outright.
        screen.rowsOf(R.id.member_container).single().click(R.id.no)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.modify_layout).visibility)
        screen.findViewById<EditText>(R.id.work_input).setText("0.5")
        screen.root().click(R.id.submit)
        TestBackend.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The seeded row now holds 0.5 instead of 1.0.
        assertEquals(0.5, daka["workercount"].asDouble, 0.0)
    }

    @Test
    fun attendanceReviewAgreesToAMembersCheckIn() {
        TestBackend.signIn("13800000002", "leader123")
        val daka = seedMemberCheckIn()
        val screen = open(KaoqinShenheActivity::class.java)
        waitForRows(screen, R.id.member_container)
        val member = screen.rowsOf(R.id.member_container).single()
        // The start and end are shown as HH:mm joined by a dash.
        assertEquals("07:58-17:02", member.text(R.id.time))
        member.click(R.id.yes)
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "审核成功" }
        // Agreeing sets state from 0 to 1 in the stored row.
        assertEquals(1, daka["state"].asInt)
        // INVISIBLE, not GONE, so the row keeps its layout space.
        assertEquals(View.INVISIBLE, member.findViewById<View>(R.id.yes).visibility)
    }

    /**
     * The fields passed in sit between the fixed keys and the dates. mapOf keeps the last value
     * for a repeated key, so a passed projectid or tongjitype wins, but passed dates are
     * overwritten. The range runs from three days before today to three days after, so it always
     * contains today.
     */
    private fun weekAround(table: String, vararg fields: Pair<String, Any?>) = put(
        table, "projectid" to 1, "tongjitype" to 1, *fields,
        "startdate" to "${LocalDate.now().minusDays(3)} 00:00:00", "enddate" to "${LocalDate.now().plusDays(3)} 00:00:00",
    )

    @Test
    fun attendanceStatisticsShowTheGroupsWeek() {
        // The values are seeded before MainActivity opens.
        weekAround("xiaozukaoqintongji", "workercount" to 12.5, "usercount" to 3)
        val main = signedInMain("13800000002", "leader123")
        main.root().click(R.id.btn_statistics)
        val screen = open(KaoqinTongjiActivity::class.java, nextStarted())
        // The screen is ready once the worker count reads "12.5", kept as a decimal.
        TestBackend.waitFor { screen.root().text(R.id.detail_worker_count) == "12.5" }
        assertEquals("李组长（全小组）", screen.root().text(R.id.current_user_name))
        assertEquals("本周出勤", screen.root().text(R.id.attendance_label))
        assertEquals("3", screen.root().text(R.id.detail_user_count))
        // The week label the screen shows for this range.
        assertEquals("第一周", screen.root().text(R.id.date_2))
    }

    @Test
    fun payStatisticsShowTheGroupsWeek() {
        TestBackend.signIn("13800000002", "leader123")
        weekAround("xiaozugongchou", "workercount" to 6, "finishcount" to 20, "allmoney" to 1800)
        val screen = open(GongchouTongjiActivity::class.java)
        // The yuan sign is prefixed to the whole amount.
        TestBackend.waitFor { screen.root().text(R.id.money_text) == "￥1800" }
        assertEquals("李组长（全小组）", screen.root().text(R.id.name_text))
        assertEquals("6", screen.root().text(R.id.worker_count_text))
        assertEquals("20", screen.root().text(R.id.finish_count_text))
    }

    /**
     * sumallmoney 9000 equals 6000 + 3000, the two month items. The items fall in different months
     * of one year.
     */
    private fun seedPayBook() = put(
        "myjizhang", "projectid" to 1, "sumallmoney" to 9000,
        "items" to listOf(
            mapOf("workdate" to "2024-05-01", "workercount" to 20, "finishcount" to 0, "allmoney" to 6000),
            mapOf("workdate" to "2024-06-01", "workercount" to 10, "finishcount" to 5, "allmoney" to 3000),
        ),
    )

    @Test
    fun payBookTabShowsTheTotalAndOpensThePayBook() {
        seedPayBook()
        val main = signedInMain("13800000001", "worker123")
        main.root().click(R.id.gongren_jizhang)
        // The total shows sumallmoney without decimals.
        TestBackend.waitFor { main.root().text(R.id.all_money) == "9000" }
        main.root().click(R.id.jizhang)
        assertEquals(JizhangActivity::class.java.name, nextStarted().component!!.className)
        main.root().click(R.id.tongji)
        assertEquals(MyGongchouTongjiActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun myPayStatisticsListEachMonthByYear() {
        TestBackend.signIn("13800000001", "worker123")
        seedPayBook()
        val screen = open(MyGongchouTongjiActivity::class.java)
        waitForRows(screen, R.id.list_view)
        val year = screen.rowsOf(R.id.list_view).single()
        assertEquals("2024年", year.text(R.id.year))
        // One row per month. The quantity part is left out when finishcount is 0, as in May, and
        // appended as "，5量" when it is not, as in June.
        assertEquals(listOf("5月 20工日", "6月 10工日，5量"), year.findViewById<ViewGroup>(R.id.item_view).rows().map { it.text(R.id.month) })
        // The totals add up the months: 20 + 10 = 30 workdays and 0 + 5 = 5 quantity.
        assertEquals("共做了 30工日，5量（工程量）", screen.root().text(R.id.total_count))
    }

    /** Today's cell of the pay book's month grid (its weeks start on Sunday), scrolled to and laid out by a frame. */
    private fun todayCell(screen: Activity): View? {
        val now = LocalDate.now()
        // dayOfWeek.value runs from Monday = 1 to Sunday = 7, so % 7 gives the number of blank
        // cells before day 1 in a Sunday-first grid. A month starting on a Wednesday (3) has 3
        // blanks, so its 15th is at 3 + 14 = 17.
        val position = now.withDayOfMonth(1).dayOfWeek.value % 7 + now.dayOfMonth - 1
        val grid = screen.findViewById<RecyclerView>(R.id.calendar_list)
        grid.scrollToPosition(position)
        // One 16 ms frame lets the scroll lay out and bind the holder. Until then it is null,
        // which is why callers wrap this in waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        return grid.findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun payBookShowsTheSavedDayAndEditsItWhenReopened() {
        TestBackend.signIn("13800000001", "worker123")
        val screen = open(JizhangActivity::class.java)
        // The wage is entered, then submitted for today.
        screen.findViewById<EditText>(R.id.price_input).setText("300")
        screen.root().click(R.id.submit_button)
        TestBackend.waitFor { screen.root().text(R.id.record_count) == "1" }
        assertEquals("记账成功", ShadowToast.getTextOfLatestToast())
        // Amounts are shown with two decimals.
        assertEquals("300.00", screen.root().text(R.id.total_amount))
        TestBackend.waitFor { todayCell(screen)?.text(R.id.hours) == "300.00" }
        val record = backend.tables["jizhang"]!!.single()
        assertEquals(300.0, record["unitprice"].asDouble, 0.0)
        // workdate is stored as the ISO date, with no time.
        assertEquals(today, record["workdate"].asString)

        // A fresh instance must load the saved day from the stub.
        val reopened = open(JizhangActivity::class.java)
        TestBackend.waitFor { reopened.root().text(R.id.record_count) == "1" }
        // Clearing the input lets the next check prove that the cell tap filled it.
        reopened.findViewById<EditText>(R.id.price_input).setText("")
        // `!!` fails if today's cell could not be laid out.
        val cell = todayCell(reopened)!!
        assertTrue(cell.isShown)
        cell.performClick()
        assertEquals("300.00", reopened.root().text(R.id.price_input))
        reopened.findViewById<EditText>(R.id.price_input).setText("350")
        reopened.root().click(R.id.submit_button)
        TestBackend.waitFor { todayCell(reopened)?.text(R.id.hours) == "350.00" }
        // `single` shows the edit replaced the day's row instead of adding one.
        assertEquals(350.0, backend.tables["jizhang"]!!.single()["unitprice"].asDouble, 0.0)
        assertEquals("1", reopened.root().text(R.id.record_count))
    }

    @Test
    fun payBookRefusesAWageThatIsNotANumber() {
        val main = signedInMain("13800000001", "worker123")
        main.root().click(R.id.gongren_jizhang)
        main.root().click(R.id.jizhang)
        val screen = open(JizhangActivity::class.java, nextStarted())
        // A lone dot is not a number, so the form refuses it with the must-be-above-zero toast.
        screen.findViewById<EditText>(R.id.price_input).setText(".")
        screen.root().click(R.id.submit_button)
        assertEquals("工资必须大于0", ShadowToast.getTextOfLatestToast())
        // Nothing was sent: the table is absent or empty.
        assertTrue(backend.tables["jizhang"].isNullOrEmpty())
    }

    @Test
    fun aMemberAddedInMemberManagementLeavesTheProject() {
        val main = signedInMain("13800000002", "leader123")
        main.root().click(R.id.btn_member)
        val members = open(MemberManageActivity::class.java, nextStarted())
        members.root().click(R.id.add_member)
        val add = open(AddMemberActivity::class.java, nextStarted())
        add.findViewById<EditText>(R.id.name_input).setText("赵六")
        add.findViewById<EditText>(R.id.phone_input).setText("13900000009")
        add.root().click(R.id.save_button)
        TestBackend.waitFor { add.isFinishing }
        // Finds the visible name view reading "赵六" and takes its parent as the row. It throws
        // until the row exists, so the wait below comes first.
        val row = { members.root().views().first { it.id == R.id.name && (it as TextView).text == "赵六" && it.isShown }.parent as View }
        TestBackend.waitFor { members.root().views().any { it.id == R.id.name && (it as TextView).text == "赵六" && it.isShown } }
        assertEquals("退场", row().text(R.id.exit))
        row().click(R.id.exit)
        // Waits until the save toast has been replaced by the next one.
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != "保存成功" }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        TestBackend.waitFor { row().text(R.id.exit).startsWith("已退场") }
        // Leaving sets isdelete to 1 on the only member row instead of removing it.
        assertEquals(1, backend.tables["member"]!!.single()["isdelete"].asInt)
        // The members are removed elsewhere; the reload a member save posts (event 8) lists none.
        backend.tables["member"]!!.clear()
        // Posts event 8 by hand so the list reloads from the now-empty table.
        EventBus.getDefault().post(SystemEvent(8))
        // The header counts the members loaded.
        TestBackend.waitFor { members.root().text(R.id.member_count) == "成员（0）" }
        assertTrue(members.root().views().none { it.id == R.id.name && it.isShown })
    }

    /**
     * The one fragment of type F whose "state" argument matches. `single` throws when none or
     * several match.
     */
    private inline fun <reified F : Fragment> AppCompatActivity.page(state: Int): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single { it.requireArguments().getInt("state") == state }

    @Test
    fun sporadicLabourListsRequestsByStateAndOpensOne() {
        TestBackend.signIn("13800000003", "manager123")
        // The header counts come from the stat row, not from counting list rows.
        put("lingxingyonggongstat", "projectid" to 1, "state0" to 1, "state1" to 1, "state2" to 0)
        put("lingxingyonggong", "projectid" to 1, "oddemployid" to 11, "state" to 0, "title" to "搬运钢筋", "workdaynum" to 2, "nickname" to "王经理")
        put("lingxingyonggong", "projectid" to 1, "oddemployid" to 12, "state" to 1, "title" to "清理场地", "workdaynum" to 1, "nickname" to "王经理")
        val screen = open(LingxingYonggongActivity::class.java)
        val pending = screen.page<LingxingYonggongStateFragment>(0).requireView()
        // The state 0 page lists only the state 0 request.
        TestBackend.waitFor { (pending.findViewById<ViewGroup>(R.id.list)).childCount > 0 }
        assertEquals("1个", screen.root().text(R.id.state_0_count))
        val row = pending.findViewById<ViewGroup>(R.id.list).rows().single()
        // The row shows the id as "#" plus oddemployid, the state label, and the duration as "工期："
        // plus days plus "天".
        assertEquals(listOf("#11", "搬运钢筋", "审核中", "工期：2天"), listOf(R.id.item_id, R.id.item_title, R.id.item_state, R.id.item_gongqi).map { row.text(it) })
        row.performClick()
        val intent = nextStarted()
        assertEquals(AddLingxingYonggongActivity::class.java.name, intent.component!!.className)
        // The request's id goes in the "id" extra.
        assertEquals(11, intent.getIntExtra("id", 0))
    }

    @Test
    fun sporadicMachineryListsRequestsByStateAndOpensAddAndLedger() {
        TestBackend.signIn("13800000003", "manager123")
        put("lingxingjixiestat", "projectid" to 1, "state0" to 0, "state1" to 1, "state2" to 0)
        put("lingxingjixie", "projectid" to 1, "oddmachineid" to 21, "state" to 1, "title" to "吊装钢梁", "nickname" to "王经理")
        val screen = open(LingxingJixieActivity::class.java)
        // State 1 is the passed page, and only request 21 has state 1.
        val passed = screen.page<LingxingJixieStateFragment>(1).requireView()
        TestBackend.waitFor { (passed.findViewById<ViewGroup>(R.id.list)).childCount > 0 }
        assertEquals("1个", screen.root().text(R.id.state_1_count))
        assertEquals("吊装钢梁", passed.findViewById<ViewGroup>(R.id.list).rows().single().text(R.id.item_title))
        screen.root().click(R.id.add)
        val add = nextStarted()
        assertEquals(AddLingxingJixieActivity::class.java.name, add.component!!.className)
        // A new request gets id 0, with the project id in pid.
        assertEquals(listOf(0, 1), listOf(add.getIntExtra("id", -1), add.getIntExtra("pid", -1)))
        screen.root().click(R.id.ledger)
        val ledger = nextStarted()
        assertEquals(LookLedgerActivity::class.java.name, ledger.component!!.className)
        // The machinery ledger uses type 1, where the labour screen's ledger uses 0.
        assertEquals(1, ledger.getIntExtra("type", 0))
    }

    /**
     * Sets the text of each EditText, found by id under the given view.
     */
    private fun fill(view: View, vararg texts: Pair<Int, String>) = texts.forEach { (id, text) -> view.findViewById<EditText>(id).setText(text) }

    @Test
    fun newSporadicLabourRequestIsSaved() {
        TestBackend.signIn("13800000003", "manager123")
        Utils.openAddLingxingYonggong(caller(), projectId = 1)
        val screen = open(AddLingxingYonggongActivity::class.java, nextStarted())
        fill(screen.root(), R.id.title_input to "搬运钢筋", R.id.company_input to "一分包", R.id.day_input to "2")
        // The form starts with a single detail row, and its fields are filled here.
        fill(screen.rowsOf(R.id.detail_container).single(), R.id.type_input to "普工", R.id.num_input to "3")
        screen.root().click(R.id.save_button)
        TestBackend.waitFor { screen.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val record = backend.tables["lingxingyonggong"]!!.single()
        // asString reads number and string fields alike, so projectid and workdaynum compare as
        // text.
        assertEquals(listOf("1", "搬运钢筋", "一分包", "2"), listOf("projectid", "title", "occurcompany", "workdaynum").map { record[it].asString })
        val trade = record["detaillist"].asJsonArray.single().asJsonObject
        // The trade row is sent as a one-item detaillist.
        assertEquals(listOf("普工", "3"), listOf(trade["workertype"].asString, trade["workernum"].asString))
    }

    @Test
    fun newSporadicMachineryRequestIsSaved() {
        TestBackend.signIn("13800000003", "manager123")
        Utils.openAddLingxingJixie(caller(), projectId = 1)
        val screen = open(AddLingxingJixieActivity::class.java, nextStarted())
        fill(screen.root(), R.id.title_input to "吊装钢梁", R.id.company_input to "二分包")
        // Four fields in the one machine row: type, count, time and time unit.
        fill(screen.rowsOf(R.id.detail_container).single(), R.id.type_input to "汽车吊", R.id.num_input to "1", R.id.time_input to "4", R.id.unit_input to "小时")
        screen.root().click(R.id.save_button)
        TestBackend.waitFor { screen.isFinishing }
        val record = backend.tables["lingxingjixie"]!!.single()
        assertEquals("吊装钢梁", record["title"].asString)
        val machine = record["detaillist"].asJsonArray.single().asJsonObject
        // Each detail field maps to its own machine* key.
        assertEquals(listOf("汽车吊", "1", "4", "小时"), listOf("machinetype", "machinenum", "machinetime", "machinetimeunit").map { machine[it].asString })
    }

    private fun pickDate(screen: Activity, id: Int, date: LocalDate) {
        screen.root().click(id)
        // Tapping the field must have opened a DatePickerDialog, or this cast fails.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so May is passed as 4.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the date listener's view updates run before the field is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun ledgerOpensTheMachineryLedgerOfTheChosenDates() {
        TestBackend.signIn("13800000003", "manager123")
        // The address the ledger lookup returns.
        put("lingxingjixieledger", "value" to "http://files.example/ledger-jixie.xlsx")
        Utils.openLedgerActivity(caller(), 1)
        val screen = open(LookLedgerActivity::class.java, nextStarted())
        screen.root().click(R.id.look_button)
        // Asking before any date is picked is refused with this toast.
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast())
        pickDate(screen, R.id.start_date_layout, LocalDate.of(2024, 5, 1))
        pickDate(screen, R.id.end_date_layout, LocalDate.of(2024, 5, 31))
        // The chosen date is shown in ISO form.
        assertEquals("2024-05-01", screen.root().text(R.id.start_date_text))
        screen.root().click(R.id.look_button)
        // Peeks without popping, so the intent is still there for nextStarted.
        TestBackend.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val view = nextStarted()
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The returned address is opened with ACTION_VIEW.
        assertEquals("http://files.example/ledger-jixie.xlsx", view.dataString)
    }

    @Test
    fun ledgerDownloadSavesTheFileAndFreesTheScreen() {
        TestBackend.signIn("13800000003", "manager123")
        // A file served by TestBackend, so the download has real content.
        val address = TestBackend.served("ledger.xlsx", "台账")
        put("lingxingjixieledger", "value" to address)
        // The media read permissions are granted before the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Utils.openLedgerActivity(caller(), 1)
        val screen = open(LookLedgerActivity::class.java, nextStarted())
        pickDate(screen, R.id.start_date_layout, LocalDate.of(2024, 5, 1))
        pickDate(screen, R.id.end_date_layout, LocalDate.of(2024, 5, 31))
        screen.root().click(R.id.download_button)
        // The toast begins with "已下载到", followed by where the file went.
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("已下载到") == true }
        // The latest dialog is the loading dialog, and it must be dismissed after the download.
        assertFalse("the loading dialog is still up", ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun attendanceByGroupOverChosenDates() {
        TestBackend.signIn("13800000003", "manager123")
        // One group with 10 planned and 8 actual workdays.
        put("chuqin", "projectid" to 1, "name" to "钢筋班", "plancount" to 10, "truecount" to 8)
        val screen = open(ChuqinMoreActivity::class.java, Intent(app, ChuqinMoreActivity::class.java).putExtra("pid", 1))
        pickDate(screen, R.id.start_date, LocalDate.of(2024, 5, 1))
        pickDate(screen, R.id.end_date, LocalDate.of(2024, 5, 7))
        screen.root().click(R.id.query)
        waitForRows(screen, R.id.item_container)
        // The range is shown with dots and a dash, in the same format as the worker tab's task
        // dates.
        assertEquals("2024.05.01 - 2024.05.07", screen.root().text(R.id.date_range))
        val group = screen.rowsOf(R.id.item_container).single()
        // Both workday counts get the "工日" suffix.
        assertEquals(listOf("钢筋班", "10工日", "8工日"), listOf(R.id.item_gongzhong_name, R.id.item_jihua_chuqin, R.id.item_shiji_chuqin).map { group.text(it) })
        // With one group, the total equals its actual count.
        assertEquals("8工日", screen.root().text(R.id.total_true))
    }

    @Test
    fun siteExitsOfTheMonthListThePeopleWhoLeft() {
        TestBackend.signIn("13800000003", "manager123")
        // The exit time is shown as a Chinese date without the time.
        put("outprojectuser", "projectid" to 1, "nickname" to "赵师傅", "phonenum" to "13800000009", "projectusergroupname" to "木工班", "deletedate" to "2024-05-20 10:00:00")
        // Starts the site-exit list with arguments 0 and 1.
        Utils.openLiChang(caller(), 0, 1)
        val screen = open(LiChangActivity::class.java, nextStarted())
        waitForRows(screen, R.id.list_container)
        val person = screen.rowsOf(R.id.list_container).single()
        assertEquals(listOf("赵师傅", "木工班", "13800000009", "离场时间：", "2024年05月20日"),
            listOf(R.id.name, R.id.job, R.id.phone, R.id.li_chang_text, R.id.li_chang_date).map { person.text(it) })
    }

    @Test
    fun labourAttendanceShowsTheLeadersDayAndStartsTheEntryPhoto() {
        TestBackend.signIn("13800000002", "leader123")
        seedTask(9, "零星搬运")
        seedTodayTongji(9, 0)
        put("member", "projectid" to 1, "userid" to 1, "nickname" to "张工人")
        Utils.openDakaRecordEdit(caller(), 9, today)
        val screen = open(LingxingYonggongKaoqinActivity::class.java, nextStarted())
        TestBackend.waitFor { screen.root().text(R.id.nickname).isNotEmpty() }
        // The leader's own nickname heads the screen.
        assertEquals("李组长", screen.root().text(R.id.nickname))
        assertEquals("拍照打卡", screen.root().text(R.id.start_daka))
        screen.root().click(R.id.start_daka)
        val intent = nextStarted()
        assertEquals(DakaActivity::class.java.name, intent.component!!.className)
        // An entry clock-in (type 0) with the group-photo tip (dakaType 4).
        assertEquals(listOf(9, 0, 4, 1), listOf("id", "type", "dakaType", "pid").map { intent.getIntExtra(it, -1) })
    }

    @Test
    fun labourAttendanceGivesNoHoursToAMemberWithoutClockInWhileTheLeaderHasNotLeft() {
        TestBackend.signIn("13800000002", "leader123")
        seedTask(9, "零星搬运")
        seedTodayTongji(9, 0)
        // The leader has a start but no end.
        put("taskdaka", "projectid" to 1, "taskid" to 9, "usersignid" to 42, "userid" to 2, "nickname" to "李组长", "startdate" to "$today 08:00:00")
        put("member", "projectid" to 1, "userid" to 1, "nickname" to "张工人")
        Utils.openDakaRecordEdit(caller(), 9, today)
        val screen = open(LingxingYonggongKaoqinActivity::class.java, nextStarted())
        waitForRows(screen, R.id.member_list)
        val member = screen.rowsOf(R.id.member_list).single()
        // The member has no clock-in row of their own and is shown with 0 hours.
        assertEquals("0 小时", member.text(R.id.gongri))
        member.click(R.id.select)
        screen.root().click(R.id.confirm)
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "提交成功" }
        val hours = backend.tables["banzudaka"]!!.single()["todayqiandaos"].asJsonArray.single().asJsonObject
        // Ticking that member still submits 0.0 hours.
        assertEquals(0.0, hours["hours"].asDouble, 0.0)
    }

    @Test
    fun labourAttendanceReviewSubmitsTheForemansHours() {
        TestBackend.signIn("13800000003", "manager123")
        seedTask(9, "零星搬运")
        seedTodayTongji(9, 1)
        put("taskdaka", "projectid" to 1, "taskid" to 9, "usersignid" to 41, "userid" to 1, "nickname" to "张工人", "workhours" to 8.0, "startdate" to "$today 08:00:00")
        Utils.startShenheKaoqinActivity(caller(), 9)
        val screen = open(LingxingYonggongShenheKaoqinActivity::class.java, nextStarted())
        waitForRows(screen, R.id.members)
        val worker = screen.rowsOf(R.id.members).single()
        // The entry time is the HH:mm of startdate, after "进场：".
        assertEquals(listOf("张工人", "进场：08:00", "8 小时"), listOf(R.id.name, R.id.jinchang_time, R.id.hours_2).map { worker.text(it) })
        worker.click(R.id.jia)
        screen.root().click(R.id.confirm)
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "审核成功" }
        val hours = backend.tables["banzushenhe"]!!.single()["todayqiandaos"].asJsonArray.single().asJsonObject
        // One jia press takes 8.0 to 8.5. The userid is read as a double, so it compares as 1.0.
        assertEquals(listOf(1.0, 8.5), listOf(hours["userid"].asDouble, hours["hours"].asDouble))
    }

    @Test
    fun machineryAttendanceSubmitsTheAdjustedWorkHours() {
        TestBackend.signIn("13800000001", "worker123")
        seedTask(9, "吊装钢梁")
        seedTodayTongji(9, 0)
        // The worker's own clock-in row from 08:00 to 16:00, with 8.0 hours. It is kept to check
        // the hours the stub updates.
        val daka = put("taskdaka", "projectid" to 1, "taskid" to 9, "usersignid" to 41, "userid" to 1, "nickname" to "张工人", "state" to 0,
            "workhours" to 8.0, "startdate" to "$today 08:00:00", "enddate" to "$today 16:00:00")
        Utils.openDakaRecord(caller(), 9, today)
        val screen = open(LingxingJixieKaoqinActivity::class.java, nextStarted())
        val clockIn = screen.findViewById<View>(R.id.jixie_daka_view)
        // Whole hours are shown without a decimal.
        TestBackend.waitFor { clockIn.text(R.id.work_hours_text) == "8 小时" }
        assertEquals(listOf("张工人", "08:00", "16:00"), listOf(R.id.name_text, R.id.start_time_text, R.id.end_time_text).map { clockIn.text(it) })
        clockIn.click(R.id.add_hours_button)
        clockIn.click(R.id.confirm_button)
        TestBackend.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // One add press takes 8.0 to 8.5 in the stored row.
        assertEquals(8.5, daka["workhours"].asDouble, 0.0)
    }

    // ---- the sporadic labour screen's header and actions, as a user sees them

    /** Taps [id] as a user does: only a view on screen can be tapped. */
    private fun Activity.tap(id: Int) {
        val view = findViewById<View>(id)
        // Hidden views fail here, in the same way as View.click.
        assertTrue("not on screen", view.isShown)
        view.performClick()
        // Lets the tap's posted work finish before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sporadicLabourHeaderNamesItsStatesAndItsActionsOpenTheLabourFormAndLedger() {
        TestBackend.signIn("13800000003", "manager123")
        // State counts 2, 1 and 0 are used for the three headers.
        put("lingxingyonggongstat", "projectid" to 1, "state0" to 2, "state1" to 1, "state2" to 0)
        val screen = open(LingxingYonggongActivity::class.java)
        TestBackend.waitFor { screen.root().text(R.id.state_0_count) == "2个" }
        // Each count's parent holds the count and its label, read in layout order.
        val heads = listOf(R.id.state_0_count, R.id.state_1_count, R.id.state_2_count)
            .map { count -> (screen.findViewById<View>(count).parent as ViewGroup).rows().map { (it as TextView).text.toString() } }
        // Each header reads the count plus "个", then the state's label.
        assertEquals(listOf(listOf("2个", "审核中"), listOf("1个", "已审核"), listOf("0个", "待结算")), heads)
        screen.tap(R.id.add_lingxing_yonggong)
        val add = nextStarted()
        assertEquals(AddLingxingYonggongActivity::class.java.name, add.component!!.className)
        // The add action opens a new form: id 0, pid 1.
        assertEquals(listOf(0, 1), listOf(add.getIntExtra("id", -1), add.getIntExtra("pid", -1)))
        screen.tap(R.id.to_ledger)
        val ledger = nextStarted()
        assertEquals(LookLedgerActivity::class.java.name, ledger.component!!.className)
        // The labour ledger is type 0.
        assertEquals(0, ledger.getIntExtra("type", -1))
    }
}

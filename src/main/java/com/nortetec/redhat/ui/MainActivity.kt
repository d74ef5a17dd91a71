package com.nortetec.redhat.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.TodoAdapter
import app.adapter.TodoDoneAdapter
import app.config.AppConfig
import app.ui.binding.ActivityMainBinding
import com.google.gson.internal.LinkedTreeMap
import com.liulishuo.okdownload.DownloadTask
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.widget.CustomDialog
import com.nortetec.redhat.base.widget.RHCustomDialog
import com.nortetec.redhat.data.AppVersion
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.DayEvent
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.data.HetongJiesuan
import com.nortetec.redhat.data.JiXie
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.Todo
import com.nortetec.redhat.data.TodoCount
import com.nortetec.redhat.data.User
import com.nortetec.redhat.data.Work
import com.nortetec.redhat.data.Wuzi
import com.nortetec.redhat.data.YaoqingJixie
import com.nortetec.redhat.data.Zhaocai
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.listener.SimpleAnimatorListener
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.ui.fragment.DakaFragment
import com.nortetec.redhat.ui.fragment.CompanyFragment
import com.nortetec.redhat.ui.fragment.JiZhangFragment
import com.nortetec.redhat.ui.fragment.MessageFragment
import com.nortetec.redhat.ui.fragment.MyTaskFragment
import com.nortetec.redhat.ui.fragment.SelfFragment
import com.nortetec.redhat.ui.fragment.BanzuGuanliFragment
import com.nortetec.redhat.util.Utils
import com.umeng.message.PushAgent
import com.nortetec.redhat.helper.AppStorage
import com.nortetec.redhat.helper.DownloadCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ScreenUtils
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.nortetec.redhat.listener.SimplePageChangeListener
import com.nortetec.redhat.listener.TodoButtonListener
import com.nortetec.redhat.listener.VoiceRecognitionListener
import app.agreement.PushHelper
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import rx.Subscription

class MainActivity : BaseActivity() {

    /**
     * Fragment tags serve twice: as the key for supportFragmentManager.findFragmentByTag in
     * switchFragmentByTag, and as the tag given to add or replace. Each tag must therefore stay
     * unique to one fragment class, or a lookup would return a fragment of the wrong kind.
     */
    private val fragmentMyTask = "fragment_my_task"
    private val fragmentDaka = "fragment_daka"
    private val fragmentJiZhang = "fragment_jizhang"
    private val fragmentHome = "fragment_home"
    private val fragmentMessage = "fragment_message"
    private val fragmentSelf = "fragment_self"
    private val fragmentXiaozuGuanli = "fragment_xiaozu_guanli"
    private val todoList = mutableListOf<Todo>()
    private val todoAdapter = TodoAdapter(todoList)
    private val todoDoneList = mutableListOf<Todo>()
    private val todoDoneAdapter = TodoDoneAdapter(todoDoneList)
    /**
     * Parallel arrays: updateBottomTabUi pairs gongrenTabs[i] with gongrenTabIcons[i] and
     * gongrenTabIconSelects[i]. All three must keep the same order and length.
     */
    private lateinit var gongrenTabs: Array<TextView>
    private lateinit var gongrenTabIcons: Array<Int>
    private lateinit var gongrenTabIconSelects: Array<Int>
    /**
     * Parallel arrays for the second text-tab menu, indexed together exactly like the gongren
     * arrays.
     */
    private lateinit var xiaozuzhangTabs: Array<TextView>
    private lateinit var xiaozuzhangTabIcons: Array<Int>
    private lateinit var xiaozuzhangTabIconSelects: Array<Int>
    /**
     * The guanli menu keeps the container, icon view and label in three separate views per tab.
     * The five guanli arrays are indexed together by changeBottomTab over guanliTabs.indices, so
     * they must stay the same length and order.
     */
    private lateinit var guanliTabs: Array<View>
    private lateinit var guanliTabIconViews: Array<ImageView>
    private lateinit var guanliTabTextViews: Array<TextView>
    private lateinit var guanliTabIcons: Array<Int>
    private lateinit var guanliTabIconSelects: Array<Int>
    /**
     * Both are assigned in init only when a user exists and one role branch matches.
     * switchFragmentByTag later reads currentFragment to decide what to hide.
     */
    private lateinit var currentTag: String
    private lateinit var currentFragment: Fragment
    /**
     * Read once from preferences in init. Every project-scoped request in this class, and the
     * create buttons of the event panel, use this value.
     */
    private var projectId = 0
    private var todoCount = 0
    private var todoAnimatorSet: AnimatorSet? = null
    private var voiceAnimatorSet: AnimatorSet? = null
    private var todoCloseAnimatorSet: AnimatorSet? = null
    private var tabIndex = 0
    /**
     * X of the first ACTION_MOVE in the current gesture; 0 means not yet captured. The event-list
     * touch listener and handleTouchEvent both write it and reset it to 0 on ACTION_UP.
     */
    private var x = 0.0f
    /**
     * Written by handleTouchEvent on every ACTION_UP and read by both pager listeners when
     * scrolling goes idle. It tells whether the last finger movement went at least 100 px to the
     * left.
     */
    private var leftScrolling = false
    private val eventList = mutableListOf<DayEvent>()
    /**
     * Count of pending daily events, taken from state0count in getEventCount. The badge shows it,
     * and toTodoList uses it to open the event panel.
     */
    private var eventCount = 0
    /**
     * Log id of the type 0 event whose create panel is open. Each create button passes it on, so
     * the record made there is tied to that event.
     */
    private var eventId = 0
    /**
     * Captured once when the activity is constructed. The event panel slides between this
     * translationX (off-screen to the right) and 0.
     */
    private val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * Guard shared by showEventView and hideEventView. While one slide runs, the other call is
     * ignored, not queued, so a close during an opening slide is dropped.
     */
    private var isAnimation = false

    /**
     * Holds this activity for use inside anonymous listener objects, where this would refer to the
     * listener.
     */
    lateinit var context: MainActivity

    /**
     * Read by the update button, by getNewVersionLocalPath and by downloadApp. While it is null
     * the update button does nothing.
     */
    var appVersion: AppVersion? = null

    private var user: User? = null
    
    lateinit var binding: ActivityMainBinding

    /**
     * Each request kind keeps its own Subscription, so repeating that request first cancels the
     * one in flight. onDestroy cancels all of them.
     */
    private var subscription: Subscription? = null
    private var versionSubscription: Subscription? = null
    private var projectSubscription: Subscription? = null
    private var dakaTypeSubscription: Subscription? = null
    private var userInfoSubscription: Subscription? = null
    private var rolesSubscription: Subscription? = null
    private var serverDateSubscription: Subscription? = null
    private var todoCountSubscription: Subscription? = null
    private var todoListSubscription: Subscription? = null
    private var todoFinishListSubscription: Subscription? = null
    private var scoreCountSubscription: Subscription? = null
    private var badWorkSubscription: Subscription? = null
    private var goodWorkSubscription: Subscription? = null
    private var eventListSubscription: Subscription? = null
    private var eventCountSubscription: Subscription? = null

    /**
     * The binding is inflated and set as content before anything else, because init reads binding
     * views throughout. context must be set before init, since listeners made there use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        context = this
        init()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {

        // All later requests and event create buttons use this stored project id.
        projectId = PreferencesHelper.getInstance().projectId

        // Tab order here fixes the index used to pick icons below, so menu views, normal icons and
        // highlighted icons must be listed in the same order.
        gongrenTabs = arrayOf(binding.gongrenMenu.gongrenDaka,
            binding.gongrenMenu.gongrenJizhang,
            binding.gongrenMenu.gongrenMessage,
            binding.gongrenMenu.gongrenSelf)

        gongrenTabIcons = arrayOf(
            R.drawable.ic_gongren_menu_1,
            R.drawable.ic_gongren_menu_2,
            R.drawable.ic_banzhu_menu_3,
            R.drawable.ic_banzhu_menu_4)

        gongrenTabIconSelects = arrayOf(
            R.drawable.ic_gongren_menu_1_light,
            R.drawable.ic_gongren_menu_2_light,
            R.drawable.ic_banzhu_menu_3_light,
            R.drawable.ic_banzhu_menu_4_light)

        // This menu leads with the management tab; its second tab reuses the gongren punch-in icon
        // pair.
        xiaozuzhangTabs = arrayOf(binding.gongrenZuzhangMenu.gongrenZuzhangManage,
            binding.gongrenZuzhangMenu.gongrenZuzhangDaka,
            binding.gongrenZuzhangMenu.gongrenZuzhangMessage,
            binding.gongrenZuzhangMenu.gongrenZuzhangSelf)

        xiaozuzhangTabIcons = arrayOf(
            R.drawable.ic_banzhu_menu_1,
            R.drawable.ic_gongren_menu_1,
            R.drawable.ic_banzhu_menu_3,
            R.drawable.ic_banzhu_menu_4)

        xiaozuzhangTabIconSelects = arrayOf(
            R.drawable.ic_banzhu_menu_1_light,
            R.drawable.ic_gongren_menu_1_light,
            R.drawable.ic_banzhu_menu_3_light,
            R.drawable.ic_banzhu_menu_4_light)

        // Guanli tabs are container views, unlike the text tabs above, so their icon and label are
        // styled through the two arrays that follow.
        guanliTabs = arrayOf(binding.guanliMenu.guanliManage,
            binding.guanliMenu.guanliTask,
            binding.guanliMenu.guanliMessage)

        guanliTabIconViews = arrayOf(
            binding.guanliMenu.guanliManageIcon,
            binding.guanliMenu.guanliTaskIcon,
            binding.guanliMenu.guanliMessageIcon)

        guanliTabTextViews = arrayOf(
            binding.guanliMenu.guanliManageText,
            binding.guanliMenu.guanliTaskText,
            binding.guanliMenu.guanliMessageText)

        guanliTabIcons = arrayOf(R.drawable.ic_home, R.drawable.ic_bar_task, R.drawable.ic_bar_message)
        guanliTabIconSelects = arrayOf(R.drawable.ic_home_light, R.drawable.ic_bar_task_light, R.drawable.ic_bar_message_light)

        // Each menu click first restyles its own tab row and then shows the fragment for its tag,
        // creating it on first use.
        binding.gongrenMenu.gongrenDaka.setOnClickListener {
            changeBottomTab(RoleType.GongRen, it)
            switchFragmentByTag(fragmentDaka)
        }
        binding.gongrenMenu.gongrenJizhang.setOnClickListener {
            changeBottomTab(RoleType.GongRen, it)
            switchFragmentByTag(fragmentJiZhang)
        }
        binding.gongrenMenu.gongrenMessage.setOnClickListener {
            changeBottomTab(RoleType.GongRen, it)
            switchFragmentByTag(fragmentMessage)
        }
        binding.gongrenMenu.gongrenSelf.setOnClickListener {
            changeBottomTab(RoleType.GongRen, it)
            switchFragmentByTag(fragmentSelf)
        }

        binding.gongrenZuzhangMenu.gongrenZuzhangManage.setOnClickListener {
            changeBottomTab(RoleType.XiaoZuZhang, it)
            switchFragmentByTag(fragmentXiaozuGuanli)
        }
        binding.gongrenZuzhangMenu.gongrenZuzhangDaka.setOnClickListener {
            changeBottomTab(RoleType.XiaoZuZhang, it)
            switchFragmentByTag(fragmentDaka)
        }
        binding.gongrenZuzhangMenu.gongrenZuzhangMessage.setOnClickListener {
            changeBottomTab(RoleType.XiaoZuZhang, it)
            switchFragmentByTag(fragmentMessage)
        }
        binding.gongrenZuzhangMenu.gongrenZuzhangSelf.setOnClickListener {
            changeBottomTab(RoleType.XiaoZuZhang, it)
            switchFragmentByTag(fragmentSelf)
        }

        binding.guanliMenu.guanliManage.setOnClickListener {
            showTodoMenu()
            showVoiceMenu()
            changeBottomTab(RoleType.GuanLi, it)
            switchFragmentByTag(fragmentHome)
        }
        binding.guanliMenu.guanliTask.setOnClickListener {
            hideTodoMenu()
            hideVoiceMenu()
            changeBottomTab(RoleType.GuanLi, it)
            switchFragmentByTag(fragmentMyTask)
        }
        binding.guanliMenu.guanliMessage.setOnClickListener {
            hideTodoMenu()
            hideVoiceMenu()
            changeBottomTab(RoleType.GuanLi, it)
            switchFragmentByTag(fragmentMessage)
        }

        // Empty click listeners make these overlays consume taps, so touches do not reach the
        // views underneath.
        binding.todoView.setOnClickListener { }

        // Opens the score panel in place of the floating buttons and reloads the bad and good work
        // lists. The score number itself comes from getScoreCount.
        binding.todoMenu.setOnClickListener {
            hideTodoMenu()
            hideVoiceMenu()
            binding.scoreView.visibility = View.VISIBLE
            getBadWorkList()
            getGoodWorkList()
        }

        binding.todoCloseView.setOnClickListener {
            hideTodoView()
            hideEventView()
        }

        binding.todoTab.setOnClickListener {
            tabIndex = 0
            binding.todoTabText1.setTextColor(Color.parseColor("#1E1F20"))
            binding.todoTabText2.setTextColor(Color.parseColor("#1E1F20"))
            binding.todoTabText3.setTextColor(Color.parseColor("#1E1F20"))
            binding.doneTabText1.setTextColor(Color.parseColor("#8F92A1"))
            binding.doneTabText2.setTextColor(Color.parseColor("#8F92A1"))
            binding.doneTabText3.setTextColor(Color.parseColor("#8F92A1"))
            binding.doneList.visibility = View.GONE
            if(todoList.isEmpty()){
                binding.noDataView.visibility = View.VISIBLE
            }else{
                binding.todoList.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
            }
        }

        binding.doneTab.setOnClickListener {
            tabIndex = 1
            binding.todoTabText1.setTextColor(Color.parseColor("#8F92A1"))
            binding.todoTabText2.setTextColor(Color.parseColor("#8F92A1"))
            binding.todoTabText3.setTextColor(Color.parseColor("#8F92A1"))
            binding.doneTabText1.setTextColor(Color.parseColor("#1E1F20"))
            binding.doneTabText2.setTextColor(Color.parseColor("#1E1F20"))
            binding.doneTabText3.setTextColor(Color.parseColor("#1E1F20"))
            binding.todoList.visibility = View.GONE
            if(todoDoneList.isEmpty()){
                binding.noDataView.visibility = View.VISIBLE
            }else{
                binding.doneList.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
            }
        }

        binding.scoreView.setOnClickListener { }
        binding.scoreClose.setOnClickListener { hideScoreView() }

        binding.toTodoList.setOnClickListener {
            showTodoClose()
            binding.scoreView.visibility = View.GONE
            binding.todoView.visibility = View.VISIBLE
            getTodoList()
            getTodoFinishList()
            if(todoCount == 0 && eventCount > 0){
                showEventView()
            }
        }

        // Opens the scoring rules page through Utils.openWebPage with the title shown as the
        // second argument.
        binding.toScoreDetail.setOnClickListener {
            Utils.openWebPage(this, "https://app.example/html/todolist.html", "综合评分细则")
        }

        // Swallow taps on the version dialog and its body, so only the close and update buttons
        // react.
        binding.newVersionView.setOnClickListener {  }
        binding.newVersionWrapper.setOnClickListener {  }
        binding.newVersionClose.setOnClickListener {
            binding.newVersionView.visibility = View.GONE
        }

        // A local copy of appVersion lets the null check smart-cast. If the apk already exists at
        // the local path, it is installed at once. Otherwise a forced update (force == 1) keeps
        // the dialog open and swaps the button for the progress bar, while an optional update
        // closes the dialog and downloads in the background.
        binding.updateApp.setOnClickListener {
            val appVersion = appVersion
            if(appVersion != null){
                val file = File(getNewVersionLocalPath())
                if(file.exists()){
                    DateUtils.installApk(this, file)
                }else{
                    if(appVersion.force == 1){
                        binding.updateApp.visibility = View.GONE
                        binding.downloadProgress.visibility = View.VISIBLE
                    }else{
                        binding.newVersionView.visibility = View.GONE
                    }
                    downloadApp()
                }
            }
        }

        binding.eventTab.setOnClickListener {
            showEventView()
        }

        // Tapping the create panel's background closes it and brings back the close button that
        // showing it had hidden.
        binding.dayEvent.createPanel.setOnClickListener {
            hideCreateView()
            showTodoClose()
        }

        // Every create button closes the panel, restores the close button and opens its screen
        // with eventId, so the new record is linked to the chosen type 0 event.
        binding.dayEvent.createWuziButton.setOnClickListener {
            hideCreateView()
            showTodoClose()
            Utils.openWuzi(this, projectId, 0, 0, eventId)
        }

        binding.dayEvent.createTaskButton.setOnClickListener {
            hideCreateView()
            showTodoClose()
            Utils.openAddTask(this, 0, 0, 0, 0,
                null, null, 0, 0, projectId, 0, 0, eventId)
        }

        binding.dayEvent.createJixieButton.setOnClickListener {
            hideCreateView()
            showTodoClose()
            Utils.openAddLingxingJixie(this, 0, false,
                0, 0, projectId, eventId)
        }

        binding.dayEvent.createProblemButton.setOnClickListener {
            hideCreateView()
            showTodoClose()
            Utils.openAddProblem(this, 0, projectId, eventId)
        }

        binding.dayEvent.createGongxuButton.setOnClickListener {
            hideCreateView()
            showTodoClose()
            Utils.openGongxuYanshou(this, projectId, 0, 0, 0, eventId)
        }

        binding.dayEvent.createInspectionButton.setOnClickListener {
            hideCreateView()
            showTodoClose()
            Utils.openAddInspection(this, projectId, 0, 0, eventId)
        }

        binding.dayEvent.createYonggongButton.setOnClickListener {
            hideCreateView()
            showTodoClose()
            Utils.openAddLingxingYonggong(this, 0, false,
                0, 0, projectId, eventId)
        }

        binding.dayEvent.createQualityButton.setOnClickListener {
            hideCreateView()
            showTodoClose()
            Utils.openAddQuality(this, 0, 0, 0, 0,
                false, 0, 0, 0, projectId, eventId)
        }

        // Swipe-right detection for the event list. The first ACTION_MOVE records x, and on
        // ACTION_UP a rightward distance of at least 200 px closes the panel; for example 120 to
        // 350 gives 230. Returning false leaves normal scrolling to the list.
        binding.dayEvent.eventListView.setOnTouchListener { _, event ->
            when(event.action){
                MotionEvent.ACTION_MOVE -> {
                    if(x == 0.0f){
                        x = event.x
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val s = event.x - x
                    if (s >= 200.0f) {
                        hideEventView()
                    }
                    x = 0.0f
                }
            }
            return@setOnTouchListener false
        }

        // The voice view is set up with the base class's permissionManager, and the floating voice
        // button opens it.
        binding.voiceMenu.setOnClickListener { binding.voiceView.show() }
        binding.voiceView.init(permissionManager, 1)
        binding.voiceView.setOnVoiceRecognitionFinishedListener(object: VoiceRecognitionListener{
            override fun onVoiceRecognitionFinished(what: Int, wakeUpLength: Int, result: String) {
                // Only a result with what == 0 opens the add-cloud screen, passing wakeUpLength
                // and the recognised text. Other values are ignored.
                if(what == 0){
                    Utils.openAddCloudFromVoice(context, projectId, wakeUpLength, result)
                }
            }
        })

        // Role order matters: isgroupheader == 1 wins over role, then role 0, then role 10 or
        // more. Each branch makes its menu visible and picks the matching first fragment and tag.
        // Only the role 10+ branch highlights a tab here.
        user = DatabaseHelper.getInstance().currentUser
        if(user != null){
            if(user!!.isgroupheader == 1){
                binding.gongrenZuzhangMenu.root.visibility = View.VISIBLE
                currentTag = fragmentXiaozuGuanli
                currentFragment = BanzuGuanliFragment.newInstance()
            }else if(user!!.role == 0){
                binding.gongrenMenu.root.visibility = View.VISIBLE
                currentTag = fragmentDaka
                currentFragment = DakaFragment.newInstance()
            }else if(user!!.role >= 10){
                currentTag = fragmentHome
                currentFragment = CompanyFragment.newInstance()
                binding.guanliMenu.root.visibility = View.VISIBLE
                changeBottomTab(RoleType.GuanLi, binding.guanliMenu.guanliManage)
            }
            // The first fragment goes in with replace under its tag, so switchFragmentByTag can
            // later find it with findFragmentByTag instead of creating a duplicate.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_layout, currentFragment, currentTag).commit()
        }

        binding.todoList.adapter = todoAdapter

        // A null refdata means the linked record is gone, so only a toast is shown. Otherwise
        // refdata is a Gson LinkedTreeMap, in which Gson stores every JSON number as Double; that
        // is why ids are read as Double and then converted with toInt.
        todoAdapter.setOnItemClickedListener { todo ->
            if(todo.refdata == null){
                showToast("数据已删除")
            } else {
                if(todo.type == 8){
                    Utils.openLiChang(this, if (todo.refid != 1) 0 else 1, todo.projectid)
                } else {
                    val data = todo.refdata as LinkedTreeMap<String, Any>
                    when(todo.type){
                        1, 4, 9 -> {
                            val i = (data["clouddiskid"] as Double).toInt()
                            Utils.openCloudDetail(this, i, 0, 0, (data["projectid"] as Double).toInt())
                        }
                        2 -> {
                            val i = (data["dailyreportproblemid"] as Double).toInt()
                            Utils.openUnresolvedActivity(this, i, (data["projectid"] as Double).toInt())
                        }
                        3 -> {
                            Utils.openTaskDetail(this, (data["taskid"] as Double).toInt())
                        }
                        5 -> {
                            val i = (data["oddemployid"] as Double).toInt()
                            Utils.openAddLingxingYonggong(this, i, false,
                                0, 0, (data["projectid"] as Double).toInt())
                        }
                        6 -> {
                            val i = (data["oddmachineid"] as Double).toInt()
                            Utils.openAddLingxingJixie(this, i, false,
                                0, 0, (data["projectid"] as Double).toInt())
                        }
                        7 -> {
                            val i = (data["taskid"] as Double).toInt()
                            Utils.openAddQuality(this, i, 0, 0,
                                0, false, 0, 0, 0, (data["projectid"] as Double).toInt())
                        }
                        502 -> {
                            val apply = Utils.mapToObject(data, Apply::class.java)
                            Utils.startApplyDetail(this, apply, todo.todolistid)
                        }
                        602 -> {
                            val wuzi = Utils.mapToObject(data, Wuzi::class.java)
                            Utils.openWuzi(context, todo.projectid, wuzi.materialid, todo.todolistid)
                        }
                        702 -> {
                            val jiesuan = Utils.mapToObject(data, HetongJiesuan::class.java)
                            Utils.handleSettlementClick(context, jiesuan, todo.projectid, todo.todolistid)
                        }
                        802 -> {
                            val gongxuYanshou = Utils.mapToObject(data, GongxuYanshou::class.java)
                            Utils.openGongxuYanshou(context, todo.projectid, gongxuYanshou.processinspectionid, todo.todolistid)
                        }
                        903 -> {
                            val zhaocai = Utils.mapToObject(data, Zhaocai::class.java)
                            // A zhaocai type of 0 opens payment read-only (false), 2 or 3 open the
                            // detail screen, and 4 builds a minimal Apply from projectid and
                            // refid. Any other zhaocai type opens nothing.
                            when(zhaocai.type) {
                                0 -> Utils.openZhaocaiPayment(context, zhaocai.tenderapplicationid, false, 0, todo.projectid)
                                2,3 -> Utils.openZhaocaiDetail(context, zhaocai, todo.todolistid)
                                4 -> {
                                    val apply = Apply().apply {
                                        this.projectid = zhaocai.projectid
                                        this.workflowid = zhaocai.refid
                                    }
                                    Utils.startApplyDetail(context, apply, todo.todolistid)
                                }
                            }
                        }
                    }
                }
                Utils.finishTodo2(todo.projectid, todo) { toNextTodo(it) }
            }
        }

        todoAdapter.setOnTodoButtonClickedListener(object : TodoButtonListener {
            override fun onTongguoClick(todo: Todo) {
                if(todo.refdata == null){
                    showToast("数据已删除")
                } else {
                    val data = todo.refdata as LinkedTreeMap<String, Any>
                    when (todo.type) {
                        201 -> {
                            val yonggong = Utils.mapToObject(data, LingxingYonggong::class.java)
                            Utils.openAddLingxingYonggong(context, yonggong.oddemployid, true,
                                0, todo.todolistid, todo.projectid)
                        }
                        202 -> {
                            val jixie = Utils.mapToObject(data, LingxingJixie::class.java)
                            Utils.openAddLingxingJixie(context, jixie.oddmachineid, true,
                                0, todo.todolistid, todo.projectid)
                        }
                        901 -> {
                            val zhaocai = Utils.mapToObject(data, Zhaocai::class.java)
                            Utils.openZhaocaiPayment(context, zhaocai.tenderapplicationid, true,
                                todo.todolistid, todo.projectid)
                        }
                    }
                }
            }

            override fun onBohuiClick(todo: Todo) {
                if(todo.type == 301 || todo.type == 501
                    || todo.type == 601 || todo.type == 701
                    || todo.type == 801
                    || todo.type == 803
                    || todo.type == 804
                    || todo.type == 805
                    || todo.type == 806
                    || todo.type == 902){
                    toNextTodoAndPending(todo)
                }else if(todo.refdata == null){
                    showToast("数据已删除")
                } else {
                    val data = todo.refdata as LinkedTreeMap<String, Any>
                    when(todo.type){
                        901 -> {
                            val zhaocai = Utils.mapToObject(data, Zhaocai::class.java)
                            showBohuiDialog(zhaocai, todo)
                        }
                        201 -> {
                            val yonggong = Utils.mapToObject(data, LingxingYonggong::class.java)
                            showBohuiDialog(yonggong, todo)
                        }
                        202 -> {
                            val jixie = Utils.mapToObject(data, LingxingJixie::class.java)
                            showBohuiDialog(jixie, todo)
                        }
                        203, 204 -> rejectShenHe(todo)
                        205 -> rejectTask(todo)
                        308 -> {
                            val yonggong = Utils.mapToObject(data, LingxingYonggong::class.java)
                            Utils.openRelateTask(context, yonggong.oddemployid, 0, todo.todolistid, yonggong.projectid)
                        }
                        309 -> {
                            val jixie = Utils.mapToObject(data, LingxingJixie::class.java)
                            Utils.openRelateTask(context, jixie.oddmachineid, 1, todo.todolistid, jixie.projectid)
                        }
                        310, 311 -> toNextTodoAndPending(todo)
                        401 -> Utils.openTaskReject(context, todo.refid2, 0, todo.todolistid)
                        402, 403 -> {
                            val task = Utils.mapToObject(data, Task::class.java)
                            Utils.openTaskRecord(context, task.taskid, todo.todolistid, task.projectid)
                        }
                    }
                }

            }

            override fun onTodoClick(todo: Todo) {
                if(todo.type == 301){
                    Utils.openTaskRecord(context, 0, todo.todolistid, todo.projectid)
                } else if(todo.refdata == null){
                    showToast("数据已删除")
                } else {
                    val data = todo.refdata as LinkedTreeMap<String, Any>
                    when (todo.type) {
                        // 401 sets task state 2 and 402 sets state 1. rejectTask also uses 1 and
                        // yanShouTask uses 3, all through updateTaskState.
                        401 -> updateTaskState(2, todo)
                        402 -> updateTaskState(1, todo)
                        304, 404 -> {
                            val task = Utils.mapToObject(data, Task::class.java)
                            Utils.openModifyTask(context, task.taskid, todoId = todo.todolistid)
                        }
                        501 -> {
                            val apply = Utils.mapToObject(data, Apply::class.java)
                            Utils.startApplyDetail(context, apply, todo.todolistid)
                        }
                        601 -> {
                            val wuzi = Utils.mapToObject(data, Wuzi::class.java)
                            Utils.openWuzi(context, todo.projectid, wuzi.materialid, todo.todolistid)
                        }
                        701 -> {
                            val jiesuan = Utils.mapToObject(data, HetongJiesuan::class.java)
                            Utils.handleSettlementClick(context, jiesuan, todo.projectid, todo.todolistid)
                        }
                        801, 803, 804, 805, 806 -> {
                            val gongxuYanshou = Utils.mapToObject(data, GongxuYanshou::class.java)
                            Utils.openGongxuYanshou(context, todo.projectid, gongxuYanshou.processinspectionid,
                                todo.todolistid, todo.type)
                        }
                        901 -> {
                            val zhaocai = Utils.mapToObject(data, Zhaocai::class.java)
                            showTongguoDialog(zhaocai, todo)
                        }
                        902 -> {
                            val zhaocai = Utils.mapToObject(data, Zhaocai::class.java)
                            Utils.openZhaocaiDetail(context, zhaocai, todo.todolistid, user)
                        }
                        201 -> {
                            val yonggong = Utils.mapToObject(data, LingxingYonggong::class.java)
                            tongguoShenhe(yonggong, todo)
                        }
                        202 -> {
                            val jixie = Utils.mapToObject(data, LingxingJixie::class.java)
                            tongguoShenhe(jixie, todo)
                        }
                        203, 204 -> passShenHe(todo)
                        205 -> yanShouTask(todo)
                        // Type 302 acts only for role exactly 10. A machine operator
                        // (ismachineoperator == 1) gets the plain record screen and everyone else
                        // the editable one.
                        302 -> {
                            if(user?.role == 10){
                                val task = Utils.mapToObject(data, Task::class.java)
                                if(user?.ismachineoperator == 1){
                                    Utils.openDakaRecord(context, task.taskid, null, todo.todolistid)
                                }else{
                                    Utils.openDakaRecordEdit(context, task.taskid, null, todo.todolistid)
                                }
                            }
                        }
                        303 -> {
                            val task = Utils.mapToObject(data, Task::class.java)
                            if(task.oddmachineid != 0){
                                Utils.openDakaRecord(context, task.taskid, null, todo.todolistid)
                            }else{
                                Utils.startShenheKaoqinActivity(context, task.taskid, todo.todolistid)
                            }
                        }
                        305 -> {
                            // Needs a linked cloud record id in refid2 above 0. Otherwise a toast
                            // says there is no linked project update.
                            if(todo.refid2 > 0){
                                val task = Utils.mapToObject(data, Task::class.java)
                                Utils.openCloudDetail(context, todo.refid2, task.taskid, todo.todolistid, todo.projectid)
                            }else{
                                showToast("未关联项目动态")
                            }
                        }
                        306 -> Utils.openAddLingxingYonggong(context, 0, false,
                            0, todo.todolistid, todo.projectid)
                        307 -> Utils.openAddLingxingJixie(context, 0, false,
                            0, todo.todolistid, todo.projectid)
                        308 -> {
                            val bean = Utils.mapToObject(data, LingxingYonggong::class.java)
                            Utils.openAddTask(context, 0, bean.oddemployid, 0, 0,
                                null, null, 0, todo.todolistid, todo.projectid)
                        }
                        309 -> {
                            // 跳转到创建任务页面
                            val bean = Utils.mapToObject(data, LingxingJixie::class.java)
                            // Builds the intent here rather than through Utils, so that each
                            // machine detail can be copied into a Parcelable YaoqingJixie (name
                            // from machinetype, jid from oddmachinedetailid). The jixies extra is
                            // added only when detaillist is non-null and non-empty.
                            val intent = Intent(context, AddTaskActivity::class.java).apply {
                                putExtra("jixieId", bean.oddmachineid)
                                putExtra("todoId", todo.todolistid)
                                putExtra("projectId", bean.projectid)
                                val details = bean.detaillist
                                if(details != null && details.isNotEmpty()){
                                    val tmp = ArrayList<YaoqingJixie>()
                                    details.forEach{ item:JiXie ->
                                        val jixie = YaoqingJixie().apply {
                                            this.name = item.machinetype
                                            this.jid = item.oddmachinedetailid
                                        }
                                        tmp.add(jixie)
                                    }
                                    putParcelableArrayListExtra("jixies", tmp)
                                }

                            }
                            startActivity(intent)
                        }
                        310 -> {
                            val bean = Utils.mapToObject(data, LingxingYonggong::class.java)
                            Utils.openAddLingxingYonggong(context, bean.oddemployid, false,
                                0, todo.todolistid, todo.projectid)
                        }
                        311 -> {
                            val bean = Utils.mapToObject(data, LingxingJixie::class.java)
                            Utils.openAddLingxingJixie(context, bean.oddmachineid,
                                false, 0, todo.todolistid, todo.projectid)
                        }
                    }
                }
            }
        })

        binding.todoList.addOnPageChangeListener(object : SimplePageChangeListener(){

            var currentPosition = 0
            var dragStartPosition = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                when(state){
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        dragStartPosition = currentPosition
                    }
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if(currentPosition == dragStartPosition && currentPosition == todoList.size - 1){
                            if(leftScrolling){
                                showEventView()
                            }
                        }
                    }
                }
            }

        })

        binding.doneList.adapter = todoDoneAdapter

        todoDoneAdapter.setOnItemClickedListener {
            binding.doneList.setCurrentItem(binding.doneList.currentItem + 1, true)
        }

        binding.doneList.addOnPageChangeListener(object : SimplePageChangeListener(){
            var currentPosition = 0
            var dragStartPosition = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                when(state){
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        dragStartPosition = currentPosition
                    }
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if(currentPosition == dragStartPosition && currentPosition == todoDoneList.size - 1){
                            if(leftScrolling){
                                showEventView()
                            }
                        }
                    }
                }
            }

        })

        // Both pagers report raw touches to handleTouchEvent, which sets leftScrolling. It returns
        // false, so the pagers still get and handle every gesture.
        binding.todoList.setOnTouchListener { _, event -> handleTouchEvent(event) }
        binding.doneList.setOnTouchListener { _, event -> handleTouchEvent(event) }

        initPush()

        // Project info, the unread count and the version check load for every role.
        getProjectInfo()
        getUnreadMessage()
        getNewVersion()

        if((user?.role ?: 0) >= 10){
            updateMenuPositionIfNeed()
            showVoiceMenu()
            showTodoMenu()
            getTodoCount()
            getScoreCount()
            getEventCount()
        }

    }

    /**
     * 更新菜单位置
     * */
    private fun updateMenuPositionIfNeed(){
        // Negative stored coordinates mean no position was saved, and each menu is moved only when
        // both x and y are at least 0. Clearing gravity makes x and y act as absolute offsets
        // instead of shifting a gravity-placed view. The cast needs a FrameLayout parent.
        val menuX = PreferencesHelper.getInstance().menuX
        val menuY = PreferencesHelper.getInstance().menuY

        if(menuX >= 0 && menuY >= 0){
            val params = binding.todoMenu.layoutParams
            if(params != null){
                (params as FrameLayout.LayoutParams).gravity = Gravity.NO_GRAVITY
                binding.todoMenu.layoutParams = params
                binding.todoMenu.x = menuX
                binding.todoMenu.y = menuY
            }
        }

        val voiceX = PreferencesHelper.getInstance().voiceX
        val voiceY = PreferencesHelper.getInstance().voiceY
        if(voiceX >= 0 && voiceY >= 0){
            val params = binding.voiceMenu.layoutParams
            if(params != null){
                (params as FrameLayout.LayoutParams).gravity = Gravity.NO_GRAVITY
                binding.voiceMenu.layoutParams = params
                binding.voiceMenu.x = voiceX
                binding.voiceMenu.y = voiceY
            }
        }

    }

    /**
     * 初始化消息推送
     * */
    private fun initPush() {
        // The push alias uses user id 0 when no user is loaded. The user is then bound to push
        // through PushHelper.
        AppConfig.aliasUserId = user?.userid ?: 0
        PushHelper.bindUser(this, user)
    }

    /**
     *  完成审核请求
     * */
    private fun passShenHe(todo: Todo){
        ApiManager.getInstance().checkTask(todo.refid, 1, object : SingleDataCallback<String>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("操作成功")
                Utils.finishTodo2(todo.projectid, todo) { toNextTodo(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * 完成驳回审核请求
     * */
    private fun rejectShenHe(todo: Todo){
        // Same request as passShenHe, but with audit value -1.
        ApiManager.getInstance().checkTask(todo.refid, -1, object : SingleDataCallback<String>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("操作成功")
                Utils.finishTodo2(todo.projectid, todo) { toNextTodo(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }


    /**
     * 零星用工审核通过
     * */
    private fun tongguoShenhe(data: LingxingYonggong, todo: Todo){
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = data.projectid
        submitData["oddemployid"] = data.oddemployid
        submitData["auditstate"] = 1
        ApiManager.getInstance().shenheLingxingYonggong(submitData, object : SingleDataCallback<LingxingYonggong>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(yonggong: LingxingYonggong?) {
                hideLoading()
                showToast("操作成功")
                Utils.finishTodo2(data.projectid, todo) { toNextTodo(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * 弹出通过反馈框
     * */
    private fun showTongguoDialog(data: Zhaocai, todo: Todo) {
        // Reuses the reject layout, with its title and hint replaced. Unlike the reject dialogs,
        // an empty feedback text is allowed and sent as an empty remark. setCancelable(false)
        // means only the two buttons close it.
        val builder = AlertDialog.Builder(this)
        val layout = LayoutInflater.from(this).inflate(R.layout.layout_lingxing_yonggong_bohui, null)
        val title: TextView = layout.findViewById(R.id.title)
        val editBohui: EditText = layout.findViewById(R.id.edit_bohui)
        val okButton: TextView = layout.findViewById(R.id.bohui_ok)
        val cancelButton: TextView = layout.findViewById(R.id.bohui_cancel)
        title.text = "通过反馈"
        editBohui.hint = "请输入反馈"
        builder.setView(layout)
        builder.setCancelable(false)
        val dialog = builder.create()
        okButton.setOnClickListener {
            hidekeyboard(editBohui)
            dialog.dismiss()
            tongguoShenhe(data, editBohui.text.toString().trim(), todo)
        }
        cancelButton.setOnClickListener {
            hidekeyboard(editBohui)
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * 完成零星用工驳回审核
     * @param reason 驳回理由
     * */
    private fun bohuiShenhe(data: LingxingYonggong, reason: String, todo: Todo) {
        // Same request as the pass version, but with auditstate -1 and the reason in rejectinfo.
        // The callers only reach it with a non-empty, trimmed reason.
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = data.projectid
        submitData["oddemployid"] = data.oddemployid
        submitData["rejectinfo"] = reason
        submitData["auditstate"] = -1
        ApiManager.getInstance().shenheLingxingYonggong(submitData, object : SingleDataCallback<LingxingYonggong>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(yonggong: LingxingYonggong?) {
                hideLoading()
                showToast("操作成功")
                Utils.finishTodo2(data.projectid, todo) { toNextTodo(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * 弹出不通过任务确认框
     * */
    private fun rejectTask(todo: Todo){
        // On confirmation, task state 1 is sent through updateTaskState. onTodoClick's type 402
        // uses the same state without asking first.
        val builder = RHCustomDialog.Builder(this)
        builder.setTitle("不通过任务")
        builder.setMessage("确定要不通过此任务吗？")
        builder.setPositiveButton(object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                updateTaskState(1, todo)
            }
        })
        val confirmDialog = builder.create()
        confirmDialog.show()
    }

    private fun updateTaskState(state: Int, todo: Todo) {
        val refdata = todo.refdata ?: return
        val map = refdata as LinkedTreeMap<String, Any>
        val task = Utils.mapToObject(map, Task::class.java)
        ApiManager.getInstance().updateTaskState(task.taskid, task.projectid, state, object : SingleDataCallback<Task>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: Task?) {
                hideLoading()
                showToast("操作成功")
                Utils.finishTodo2(task.projectid, todo) { toNextTodo(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                Utils.confirmTaskStateChange(context,
                    message, state, task) { toNextTodo(todo) }
            }
        })
    }


    /**
     * 完成零星机械驳回审核
     * */
    private fun bohuiShenhe(data: LingxingJixie, reason:String, todo: Todo) {
        // Machine counterpart of the yonggong reject: oddmachineid instead of oddemployid, with
        // auditstate -1 and the reason in rejectinfo.
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = data.projectid
        submitData["oddmachineid"] = data.oddmachineid
        submitData["rejectinfo"] = reason
        submitData["auditstate"] = -1
        ApiManager.getInstance().shenheLingxingJixie(submitData, object : SingleDataCallback<LingxingJixie>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(jixie: LingxingJixie?) {
                hideLoading()
                showToast("操作成功")
                Utils.finishTodo2(data.projectid, todo) { toNextTodo(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * 零星机械审核通过
     * */
    private fun tongguoShenhe(data: LingxingJixie, todo: Todo) {
        // Machine counterpart of the yonggong pass, sending auditstate 1 for this oddmachineid.
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = data.projectid
        submitData["oddmachineid"] = data.oddmachineid
        submitData["auditstate"] = 1
        ApiManager.getInstance().shenheLingxingJixie(submitData, object : SingleDataCallback<LingxingJixie>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(jixie: LingxingJixie?) {
                hideLoading()
                showToast("操作成功")
                Utils.finishTodo2(data.projectid, todo) { toNextTodo(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * 完成招采通过审核
     * @param reason 审核备注
     * */

    private fun tongguoShenhe(data: Zhaocai, reason: String, todo: Todo) {
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = projectId
        submitData["tenderapplicationid"] = data.tenderapplicationid
        submitData["auditstate"] = 1
        submitData["auditremark"] = reason
        ApiManager.getInstance().reviewZhaocai(submitData, object : SingleDataCallback<String>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(status: String?) {
                hideLoading()
                showToast("操作成功")

                Utils.finishTodo2(data.projectid, todo) { toNextTodo(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * 完成招采驳回审核
     * @param reason 驳回理由
     * */
    private fun bohuiShenhe(data: Zhaocai, reason: String, todo: Todo) {
        // Same payload shape as the zhaocai pass, with auditstate -1 and the reject reason as
        // auditremark.
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = projectId
        submitData["tenderapplicationid"] = data.tenderapplicationid
        submitData["auditstate"] = -1
        submitData["auditremark"] = reason
        ApiManager.getInstance().reviewZhaocai(submitData, object : SingleDataCallback<String>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(status: String?) {
                hideLoading()
                showToast("操作成功")
                Utils.finishTodo2(data.projectid, todo) { toNextTodo(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * 弹出验收确认框，确认后更新任务状态
     * */
    private fun yanShouTask(todo: Todo){
        val builder = RHCustomDialog.Builder(this).apply {
            setTitle("验收任务")
            setMessage("确定要验收此任务吗？")
            setPositiveButton(object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    updateTaskState(3, todo)
                }
            })
        }
        builder.create().show()
    }

    /**
     * 待办处于待审核状态
     * @param todo 待办任务
     * */
    private fun toNextTodoAndPending(todo: Todo){
        ApiManager.getInstance().pendingTodo(todo.projectid, todo.todolistid, object : SingleDataCallback<String>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(s: String?) {
                hideLoading()
                toNextTodo(todo)
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * 进入下一个待办，并刷新已完成列表
     * @param todo 需要从列表移除的待办
     * */
    fun toNextTodo(todo: Todo){
        val size = todoList.size
        val currentItem = binding.todoList.currentItem
        todoList.remove(todo)
        if(todoList.size > 1){
            binding.todoList.adapter = todoAdapter
            binding.todoList.setCurrentItem(currentItem - (currentItem/size))
        }else{
            todoAdapter.refresh()
            if(todoList.isEmpty()){
                binding.todoList.visibility = View.GONE
                binding.noDataView.visibility = View.VISIBLE
            }
        }
        --todoCount
        if (todoCount < 0) {
            todoCount = 0
        }
        updateTodoCount()
        getTodoFinishList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for request code 1000 installs the apk from the same local path the download
        // writes to.
        when (requestCode) {
            1000 ->
                if (resultCode == RESULT_OK) {
                    val file = File(getNewVersionLocalPath())
                    DateUtils.installApk(this, file)
                }
        }
    }

    /**
     * 检查新版本
     * */
    private fun getNewVersion() {
        // Sends the installed versionName to the server. NewVersionCallback gets the name, this
        // activity and the versionCode.
        unsubscribe(versionSubscription)
        val versionName = DateUtils.getVersionName(this)
        val versionCode = DateUtils.getVersionCode(this)
        versionSubscription = ApiManager.getInstance().getNewVersion(versionName.toString(), NewVersionCallback(versionName, this, versionCode))
    }

    private fun getNewVersionLocalPath(): String {
        // Uses the server's version when known, otherwise the installed version name. The string
        // is joined straight onto the download directory with no separator added, e.g. version
        // 2.3.1 gives "app_2.3.1.apk" after the directory.
        val version = if (appVersion == null) DateUtils.getVersionName(this) else appVersion!!.version
        return AppStorage.getDownloadDir(this) + "app_" + version + ".apk"
    }

    private fun downloadApp() {
        // These two holders are passed into DownloadCallback, which can update the total and
        // current byte counts between progress calls.
        val totalLength = Ref.LongRef()
        val currentOffset = Ref.LongRef()
        val localPath = getNewVersionLocalPath()

        // Needs appVersion and its url to be non-null. A forced update reports progress every 50
        // ms, for a smoothly moving bar; others every 1000 ms. setPassIfAlreadyCompleted(false)
        // makes okdownload fetch again even if a finished file is recorded. Callbacks run on the
        // UI thread over a single connection.
        DownloadTask.Builder(appVersion!!.url!!, File(localPath))
            .setMinIntervalMillisCallbackProcess(if(appVersion?.force == 1) 50 else 1000)
            .setPassIfAlreadyCompleted(false)
            .setAutoCallbackToUIThread(true)
            .setConnectionCount(1)
            .build()
            .enqueue(DownloadCallback(//下载监听
                totalLength, currentOffset, this, localPath))

    }

    /**
     * 获取每日事项列表
     * */
    private fun getEventList(){
        // The list is cleared before refilling, so a null or empty reply leaves the panel showing
        // only its empty view.
        unsubscribe(eventListSubscription)
        eventListSubscription = ApiManager.getInstance().getDayEventList(projectId, object : ListDataCallback<DayEvent>(){
            override fun onSuccess(list: MutableList<DayEvent>?) {
                eventList.clear()
                if(!list.isNullOrEmpty()){
                    eventList.addAll(list)
                }
                updateEventListView()
            }
        })
    }

    /**
     * 更新事项列表视图
     * */
    private fun updateEventListView() {
        // Rebuilds every row from scratch on each load. Row numbers therefore follow eventList's
        // current order, and the empty view shows only when the list is empty.
        binding.dayEvent.eventListContainer.removeAllViews()
        eventList.forEachIndexed { index, dayEvent ->
            addItem(index, dayEvent)
        }
        binding.dayEvent.emptyView.visibility = View.GONE
        if(eventList.isEmpty()){
            binding.dayEvent.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * 添加一条事项视图
     * */
    @SuppressLint("InflateParams")
    private fun addItem(index: Int, dayEvent: DayEvent){
        // Inflated without a parent, so root layout params from the item layout are not used. A
        // type 0 event gets a fixed title, no number and the create action. Other types get "事项 "
        // plus a 1-based number, e.g. index 0 gives "1：", and the handle action.
        val view = LayoutInflater.from(this).inflate(R.layout.item_day_event, null)
        val title: TextView = view.findViewById(R.id.title)
        val titleIndex: TextView = view.findViewById(R.id.title_index)
        val content: TextView = view.findViewById(R.id.content)
        val actionText: TextView = view.findViewById(R.id.action_text)

        title.text = if(dayEvent.type == 0) "其他补充事项" else "事项 "
        titleIndex.text =  if(dayEvent.type == 0) "" else "${index + 1}："
        content.text = dayEvent.name
        actionText.text = if(dayEvent.type == 0) "去创建" else "去处理"

        // The "no" button asks for confirmation, then reports the event as not applicable today
        // through runEvent with -1.
        view.findViewById<View>(R.id.no).setOnClickListener {
            showNoEventDialog(dayEvent.jobtitlepushnoticelogid)
        }

        view.findViewById<View>(R.id.action).setOnClickListener {
            // Type 0 stores this event's id in eventId and opens the create panel, hiding the
            // close button behind it. Types 1 to 8 each open one create screen linked to the
            // event; any other type does nothing.
            when(dayEvent.type){
                0 -> {
                    eventId = dayEvent.jobtitlepushnoticelogid
                    showCreateView()
                    hideTodoClose()
                }
                1 -> Utils.openAddTask(this, 0, 0, 0, 0,
                    null, null, 0, 0, projectId, 0, 0, dayEvent.jobtitlepushnoticelogid)
                2 -> Utils.openAddProblem(this, 0, projectId, dayEvent.jobtitlepushnoticelogid)
                3 -> Utils.openAddQuality(this, 0, 0, 0, 0,
                    false, 0, 0, 0, projectId, dayEvent.jobtitlepushnoticelogid)
                4 -> Utils.openAddLingxingYonggong(this, 0, false,
                    0, 0, projectId, dayEvent.jobtitlepushnoticelogid)
                5 -> Utils.openAddLingxingJixie(this, 0, false,
                    0, 0, projectId, dayEvent.jobtitlepushnoticelogid)
                6 -> Utils.openGongxuYanshou(this, projectId, 0, 0, 0, dayEvent.jobtitlepushnoticelogid)
                7 -> Utils.openAddInspection(this, projectId, 0, 0, dayEvent.jobtitlepushnoticelogid)
                8 -> Utils.openWuzi(this, projectId, 0, 0, dayEvent.jobtitlepushnoticelogid)
            }
        }

        // Rows are appended in list order into the container that updateEventListView cleared.
        binding.dayEvent.eventListContainer.addView(view)

    }

    /**
     * 处理每日事项
     * */
    private fun runEvent(eventId:Int, eventType: Int){
        // eventType -1 comes from the "none today" dialog and 1 from SystemEvent 42. On success
        // getEventCount refreshes both the badge and the list.
        ApiManager.getInstance().runDayEvent(eventId, eventType, object : SingleDataCallback<String>(){
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("处理成功")
                getEventCount()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /**
     * 弹出今日无此事项确认框
     * */
    private fun showNoEventDialog(taskId: Int){
        // Despite its name, taskId receives the event's jobtitlepushnoticelogid.
        val builder = RHCustomDialog.Builder(this)
        builder.setTitle("暂无")
        builder.setMessage("确定今日无此事项吗？")
        builder.setPositiveButton(object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                runEvent(taskId, -1)
            }
        })
        val confirmDialog = builder.create()
        confirmDialog.show()
    }

    /**
     * 获取每日事项数量
     * */
    private fun getEventCount(){
        unsubscribe(eventCountSubscription)
        // The list is reloaded whether the count request succeeds or fails, so the panel stays in
        // step with the server. A null reply sets the count to 0.
        eventCountSubscription = ApiManager.getInstance().getDayEventCount(projectId, object : SingleDataCallback<Pojo>(){

            override fun onSuccess(data: Pojo?) {
                getEventList()
                eventCount = data?.state0count ?: 0
                binding.eventCount.text = eventCount.toString()
            }

            override fun onFailed(message: String?) {
                getEventList()
            }
        })
    }

    /**
     * 触摸屏幕监听
     * */
    private fun handleTouchEvent(event: MotionEvent): Boolean {
        // The first ACTION_MOVE fixes the starting x, and ACTION_UP sets leftScrolling when the
        // finger ended at least 100 px to the left. For example, 500 to 380 gives -120, which is
        // true. Every ACTION_UP overwrites the flag, and returning false lets the pager handle the
        // touch.
        when(event.action){
            MotionEvent.ACTION_MOVE -> {
                if(x == 0.0f){
                    x = event.x
                }
            }
            MotionEvent.ACTION_UP -> {
                leftScrolling = event.x - x <= -100.0f
                x = 0f
            }
        }
        return false
    }

    private fun hidekeyboard(view: View) {
        DateUtils.hideKeyboard(this, view)
    }

    /**
     * 弹出驳回框
     * @param data 零星用工
     * */
    private fun showBohuiDialog(data:LingxingYonggong, todo: Todo) {
        // Rejection requires a reason: an empty, trimmed text only shows a toast and keeps the
        // dialog open. The keyboard is hidden before dismissing, and setCancelable(false) leaves
        // only the two buttons to close it.
        val builder = AlertDialog.Builder(this)
        val layout = LayoutInflater.from(this).inflate(R.layout.layout_lingxing_yonggong_bohui, null)
        val okButton: TextView = layout.findViewById(R.id.bohui_ok)
        val cancelButton: TextView = layout.findViewById(R.id.bohui_cancel)
        val editBohui: EditText = layout.findViewById(R.id.edit_bohui)
        builder.setView(layout)
        builder.setCancelable(false)
        val dialog = builder.create()
        okButton.setOnClickListener {
            val s = editBohui.text.toString().trim()
            if(s.isEmpty()){
                showToast("请输入驳回原因")
            }else{
                hidekeyboard(editBohui)
                dialog.dismiss()
                bohuiShenhe(data, s, todo)
            }

        }
        cancelButton.setOnClickListener {
            hidekeyboard(editBohui)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 弹出驳回框
     * @param data 零星机械
     * */
    private fun showBohuiDialog(data: LingxingJixie, todo: Todo) {
        // Same flow as the yonggong reject dialog, dispatching to the LingxingJixie overload of
        // bohuiShenhe.
        val builder = AlertDialog.Builder(this)
        val layout = LayoutInflater.from(this).inflate(R.layout.layout_lingxing_yonggong_bohui, null)
        val okButton: TextView = layout.findViewById(R.id.bohui_ok)
        val cancelButton: TextView = layout.findViewById(R.id.bohui_cancel)
        val editBohui: EditText = layout.findViewById(R.id.edit_bohui)
        builder.setView(layout)
        builder.setCancelable(false)
        val dialog = builder.create()
        okButton.setOnClickListener {
            val s = editBohui.text.toString().trim()
            if(s.isEmpty()){
                showToast("请输入驳回原因")
            }else{
                hidekeyboard(editBohui)
                dialog.dismiss()
                bohuiShenhe(data, s, todo)
            }

        }
        cancelButton.setOnClickListener {
            hidekeyboard(editBohui)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 弹出驳回框
     * @param data 招采
     * */
    private fun showBohuiDialog(data: Zhaocai, todo: Todo) {
        // Same flow again, dispatching to the Zhaocai overload, which sends the reason as
        // auditremark.
        val builder = AlertDialog.Builder(this)
        val layout = LayoutInflater.from(this).inflate(R.layout.layout_lingxing_yonggong_bohui, null)
        val okButton: TextView = layout.findViewById(R.id.bohui_ok)
        val cancelButton: TextView = layout.findViewById(R.id.bohui_cancel)
        val editBohui: EditText = layout.findViewById(R.id.edit_bohui)
        builder.setView(layout)
        builder.setCancelable(false)
        val dialog = builder.create()
        okButton.setOnClickListener {
            val s = editBohui.text.toString().trim()
            if(s.isEmpty()){
                showToast("请输入驳回原因")
            }else{
                hidekeyboard(editBohui)
                dialog.dismiss()
                bohuiShenhe(data, s, todo)
            }

        }
        cancelButton.setOnClickListener {
            hidekeyboard(editBohui)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 隐藏事项面板
     * */
    private fun hideEventView(){
        // Slides the panel off to the right over 300 ms. It is set to GONE only when the slide
        // ends, and isAnimation is cleared there so the next show or hide can run.
        if(!isAnimation){
            isAnimation = true
            val animator = ObjectAnimator.ofFloat(binding.dayEvent.root, "translationX", 0.0f, screenWidth.toFloat())
            animator.duration = 300L
            animator.addListener(object : SimpleAnimatorListener(){
                override fun onAnimationEnd(animation: Animator) {
                    isAnimation = false
                    binding.dayEvent.root.visibility = View.GONE
                }
            })
            animator.start()
        }
    }

    /**
     * 显示事项面板
     * */
    private fun showEventView(){
        // The panel is made visible before the 300 ms slide in from screenWidth, so the movement
        // can be seen. A call during any running slide is ignored.
        if(!isAnimation){
            isAnimation = true
            binding.dayEvent.root.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(binding.dayEvent.root, "translationX", screenWidth.toFloat(), 0f)
            animator.duration = 300L
            animator.addListener(object : SimpleAnimatorListener(){
                override fun onAnimationEnd(animation: Animator) {
                    isAnimation = false
                }
            })
            animator.start()
        }

    }

    private fun showCreateView(){
        binding.dayEvent.createPanel.visibility = View.VISIBLE
    }

    private fun hideCreateView(){
        binding.dayEvent.createPanel.visibility = View.GONE
    }

    /**
     * 获取评分信息
     * */
    private fun getScoreCount() {
        unsubscribe(scoreCountSubscription)
        // A null score leaves both labels unchanged. Scores of 95 or more get one color, 85 to 94
        // a second, and anything lower a third; for example 90 gets the second.
        scoreCountSubscription = ApiManager.getInstance().getWorkScore(projectId, object : SingleDataCallback<Int>(){

            override fun onSuccess(data: Int?) {
                if(data != null){
                    binding.scoreCount.text = data.toString()
                    binding.workScore.text = data.toString()
                    if(data >= 95){
                        binding.workScore.setTextColor(Color.parseColor("#77C285"))
                    }else if(data >= 85){
                        binding.workScore.setTextColor(Color.parseColor("#6286ED"))
                    }else{
                        binding.workScore.setTextColor(Color.parseColor("#E56862"))
                    }
                }
            }
        })
    }

    /**
     * 获取不良评分列表
     * */
    private fun getBadWorkList() {
        unsubscribe(badWorkSubscription)
        // The list is cleared only on a non-empty reply. An empty or null reply hides the whole
        // section instead, leaving old rows hidden inside it. Items are numbered from 1.
        badWorkSubscription = ApiManager.getInstance().getBadWorkList(projectId, object : ListDataCallback<Work>(){
            override fun onSuccess(list: MutableList<Work>?) {
                if(!list.isNullOrEmpty()){
                    binding.badWorkView.visibility = View.VISIBLE
                    binding.badWorkList.removeAllViews()
                    list.forEachIndexed { index, work -> addWorkItem(binding.badWorkList, work, index + 1) }
                }else{
                    binding.badWorkView.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 获取良好评分列表
     * */
    private fun getGoodWorkList(){
        unsubscribe(goodWorkSubscription)
        // Same handling as the bad work list, applied to the good work section.
        goodWorkSubscription = ApiManager.getInstance().getGoodWorkList(projectId, object : ListDataCallback<Work>(){
            override fun onSuccess(list: MutableList<Work>?) {
                if(!list.isNullOrEmpty()){
                    binding.goodWorkView.visibility = View.VISIBLE
                    binding.goodWorkList.removeAllViews()
                    list.forEachIndexed { index, work -> addWorkItem(binding.goodWorkList, work, index + 1) }
                }else{
                    binding.goodWorkView.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 添加工作事件
     * */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun addWorkItem(parent: LinearLayout, work: Work, index:Int){
        // The index prefix is the 1-based number from the caller, and the creation date is
        // formatted as yyyy.MM.dd.
        val view = LayoutInflater.from(this).inflate(R.layout.item_work_score, null)
        val indexView: TextView = view.findViewById(R.id.index)
        val content: TextView = view.findViewById(R.id.content)
        val date: TextView = view.findViewById(R.id.date)
        indexView.text = "$index:"
        content.text = work.title
        date.text = DateUtils.formatDate(work.createdate, "yyyy.MM.dd")
        parent.addView(view)
    }

    /**
     * 弹出开启消息通知弹窗
     * */
    private fun showOpenNotificationDialog(){

        // Shown at most once per calendar day while notifications are off. The stored lastPushDate
        // is compared with today's yyyy.MM.dd text, and either button records today. onResume
        // calls this on each return, so it only reappears after the date changes.
        if(!PushAgent.getInstance(this).isNotificationEnabled){
            val lastPushDate = PreferencesHelper.getInstance().lastPushDate
            val currentTime = DateUtils.formatCurrentDate("yyyy.MM.dd")
            if(lastPushDate != currentTime){
                val builder = CustomDialog.Builder(this)
                builder.apply {
                    setTitle("温馨提示")
                    setMessage("系统检测到您没有开启消息通知，为防止您错过重要消息，建议您开启消息通知功能")
                    setNegativeText("取消")
                    setPositiveText("去打开")
                    setCancelable(false)
                    setGravity(Gravity.START)
                    setNegativeListener(object : DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                            PreferencesHelper.getInstance().lastPushDate = currentTime
                        }
                    })
                    setPositiveListener(object : DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                            PushAgent.getInstance(this@MainActivity).openNotificationSettings()
                            PreferencesHelper.getInstance().lastPushDate = currentTime
                        }
                    })
                }.create().show()
            }
        }
    }

    /**
     * 显示待办菜单动画视图
     * */
    private fun showTodoMenu(){
        if(todoAnimatorSet?.isRunning == true){
            return
        }
        binding.todoMenu.visibility = View.VISIBLE
        val animator1 = ObjectAnimator.ofFloat(binding.todoFrame3, "rotation", 0f, 360f)
        animator1.repeatCount = ObjectAnimator.INFINITE
        animator1.interpolator = LinearInterpolator()
        animator1.duration = 4000L
        val animator2 = ObjectAnimator.ofFloat(binding.todoFrame2, "rotation", 0f, 360f)
        animator2.repeatCount = ObjectAnimator.INFINITE
        animator2.interpolator = LinearInterpolator()
        animator2.duration = 4000L
        val animator3 = ValueAnimator.ofFloat(1.0f, 1.1f)
        animator3.duration = 1000L
        animator3.repeatMode = ValueAnimator.REVERSE
        animator3.repeatCount = ValueAnimator.INFINITE
        animator3.addUpdateListener {
            val value = it.animatedValue as Float
            binding.todoFrame3.scaleX = value
            binding.todoFrame3.scaleY = value
        }
        val animator4 = ValueAnimator.ofFloat(1.0f, 0.9f)
        animator4.duration = 1000L
        animator4.repeatMode = ValueAnimator.REVERSE
        animator4.repeatCount = ValueAnimator.INFINITE
        animator4.addUpdateListener {
            val value = it.animatedValue as Float
            binding.todoFrame2.scaleX = value
            binding.todoFrame2.scaleY = value
        }
        val animator51 = ObjectAnimator.ofFloat(binding.todoFlashView, "alpha", 1.0f, 1.0f)
        animator51.duration = 3000L
        val animator52 = ObjectAnimator.ofFloat(binding.todoFlashView, "alpha", 1.0f, 0.0f)
        animator52.duration = 2000L
        val animator53 = ObjectAnimator.ofFloat(binding.todoFlashView, "alpha", 0.0f, 0.0f)
        animator53.duration = 3000L
        val animator54 = ObjectAnimator.ofFloat(binding.todoFlashView, "alpha", 0.0f, 1.0f)
        animator54.duration = 2000L
        val animator5 = AnimatorSet()
        // Restarting on end turns each sequential alpha set into an endless loop, since
        // AnimatorSet has no repeat count of its own.
        animator5.doOnEnd { it.start() }
        animator5.playSequentially(animator51, animator52, animator53, animator54)
        val animator61 = ObjectAnimator.ofFloat(binding.todoCloseFrame2Alt, "alpha", 0.0f, 0.0f)
        animator61.duration = 3000L
        val animator62 = ObjectAnimator.ofFloat(binding.todoCloseFrame2Alt, "alpha", 0.0f, 1.0f)
        animator62.duration = 2000L
        val animator63 = ObjectAnimator.ofFloat(binding.todoCloseFrame2Alt, "alpha", 1.0f, 1.0f)
        animator63.duration = 3000L
        val animator64 = ObjectAnimator.ofFloat(binding.todoCloseFrame2Alt, "alpha", 1.0f, 0.0f)
        animator64.duration = 2000L
        val animator6 = AnimatorSet()
        animator6.doOnEnd { it.start() }
        animator6.playSequentially(animator61, animator62, animator63, animator64)
        // A single AnimatorSet is created lazily and then kept, so hideTodoMenu and onDestroy can
        // cancel it.
        if(todoAnimatorSet == null){
            todoAnimatorSet = AnimatorSet()
        }
        todoAnimatorSet!!.playTogether(animator1, animator2, animator3, animator4, animator5, animator6)
        todoAnimatorSet!!.start()
    }

    private fun hideTodoMenu(){
        // Cancelling stops the animation loops before the menu is hidden. showTodoMenu builds new
        // animators the next time.
        todoAnimatorSet?.cancel()
        binding.todoMenu.visibility = View.GONE
    }

    /**
     * 显示语音助手动画视图
     * */
    private fun showVoiceMenu(){
        // Same pattern as showTodoMenu without the alpha loops: two 4 s rotations and two 1 s
        // pulses, guarded by isRunning.
        if(voiceAnimatorSet?.isRunning == true){
            return
        }
        binding.voiceMenu.visibility = View.VISIBLE

        val animator1 = ObjectAnimator.ofFloat(binding.voiceFrame3Alt, "rotation", 0f, 360f)
        animator1.repeatCount = ObjectAnimator.INFINITE
        animator1.interpolator = LinearInterpolator()
        animator1.duration = 4000L

        val animator2 = ObjectAnimator.ofFloat(binding.voiceFrame3, "rotation", 0f, 360f)
        animator2.repeatCount = ObjectAnimator.INFINITE
        animator2.interpolator = LinearInterpolator()
        animator2.duration = 4000L

        val animator3 = ValueAnimator.ofFloat(1.0f, 1.1f)
        animator3.duration = 1000L
        animator3.repeatMode = ValueAnimator.REVERSE
        animator3.repeatCount = ValueAnimator.INFINITE
        animator3.addUpdateListener {
            val value = it.animatedValue as Float
            binding.voiceFrame3Alt.scaleX = value
            binding.voiceFrame3Alt.scaleY = value
        }

        val animator4 = ValueAnimator.ofFloat(1.0f, 0.9f)
        animator4.duration = 1000L
        animator4.repeatMode = ValueAnimator.REVERSE
        animator4.repeatCount = ValueAnimator.INFINITE
        animator4.addUpdateListener {
            val value = it.animatedValue as Float
            binding.voiceFrame3.scaleX = value
            binding.voiceFrame3.scaleY = value
        }

        if(voiceAnimatorSet == null){
            voiceAnimatorSet = AnimatorSet()
        }

        voiceAnimatorSet!!.playTogether(animator1, animator2, animator3, animator4)
        voiceAnimatorSet!!.start()

    }

    private fun hideVoiceMenu(){
        voiceAnimatorSet?.cancel()
        binding.voiceMenu.visibility = View.GONE
    }

    private fun hideScoreView(){
        // Leaving the score panel puts back the two floating menus that opening it hid.
        binding.scoreView.visibility = View.GONE
        showTodoMenu()
        showVoiceMenu()
    }

    /**
     * 显示待办关闭按钮
     * */
    private fun showTodoClose(){
        // Shows the close button with two spinning and two pulsing frames in a lazily created set
        // that hideTodoClose and hideTodoView cancel.
        binding.todoCloseView.visibility = View.VISIBLE

        val animator1 = ObjectAnimator.ofFloat(binding.todoCloseFrame2, "rotation", 0f, 360f)
        animator1.repeatCount = ObjectAnimator.INFINITE
        animator1.interpolator = LinearInterpolator()
        animator1.duration = 4000L

        val animator2 = ObjectAnimator.ofFloat(binding.todoCloseFrame3, "rotation", 0f, 360f)
        animator2.repeatCount = ObjectAnimator.INFINITE
        animator2.interpolator = LinearInterpolator()
        animator2.duration = 4000L

        val animator4 = ValueAnimator.ofFloat(1.0f, 1.1f)
        animator4.duration = 1000L
        animator4.repeatMode = ValueAnimator.REVERSE
        animator4.repeatCount = ValueAnimator.INFINITE
        animator4.addUpdateListener {
            val value = it.animatedValue as Float
            binding.todoCloseFrame2.scaleX = value
            binding.todoCloseFrame2.scaleY = value
        }

        val animator5 = ValueAnimator.ofFloat(1.0f, 0.9f)
        animator5.duration = 1000L
        animator5.repeatMode = ValueAnimator.REVERSE
        animator5.repeatCount = ValueAnimator.INFINITE
        animator5.addUpdateListener {
            val value = it.animatedValue as Float
            binding.todoCloseFrame3.scaleX = value
            binding.todoCloseFrame3.scaleY = value
        }

        if(todoCloseAnimatorSet == null){
            todoCloseAnimatorSet = AnimatorSet()
        }

        todoCloseAnimatorSet!!.playTogether(animator1, animator2, animator4, animator5)
        todoCloseAnimatorSet!!.start()
    }

    private fun updateTodoCount(){
        // The floating badge is capped at 999, while the tab label shows the exact count; for
        // example 1234 gives "999" and "1234".
        var count = todoCount
        if(count > 999){
            count = 999
        }
        binding.todoCount.text = "${count}"
        binding.todoTabCount.text = "${todoCount}"
    }

    private fun updateTodoDoneCount(count:Int){
        binding.doneTabCount.text = "$count"
    }

    /**
     * 隐藏待办关闭按钮
     * */
    private fun hideTodoClose(){
        // Used while the event create panel is open, so the close button does not cover it.
        todoCloseAnimatorSet?.cancel()
        binding.todoCloseView.visibility = View.GONE
    }

    /**
     * 隐藏待办面板
     * */
    private fun hideTodoView(){
        todoCloseAnimatorSet?.cancel()
        binding.todoView.visibility = View.GONE
        showTodoMenu()
        showVoiceMenu()
    }

    private fun getTodoFinishList(){
        // Done pages are rebuilt by re-setting the adapter after the list is refilled, and the
        // done tab count follows the list size.
        unsubscribe(todoFinishListSubscription)
        todoFinishListSubscription = ApiManager.getInstance().getTodoFinishList(projectId, object : ListDataCallback<Todo>(){
            override fun onSuccess(list: MutableList<Todo>?) {
                todoDoneList.clear()
                if(list != null){
                    if(list.isNotEmpty()){
                        todoDoneList.addAll(list)
                    }
                }
                binding.doneList.adapter = todoDoneAdapter
                updateTodoDoneCount(todoDoneList.size)
            }
        })
    }

    private fun getTodoList(){
        unsubscribe(todoListSubscription)
        todoListSubscription = ApiManager.getInstance().getTodoList(projectId, object : ListDataCallback<Todo>(){
            override fun onSuccess(list: MutableList<Todo>?) {
                todoList.clear()
                if(list != null){
                    if(list.isNotEmpty()){
                        todoList.addAll(list)
                    }
                }
                binding.todoList.adapter = todoAdapter
                if(tabIndex == 0 && todoList.isNotEmpty()){
                    binding.todoList.visibility = View.VISIBLE
                    binding.doneList.visibility = View.GONE
                    binding.noDataView.visibility = View.GONE
                }
                if(tabIndex == 0 && todoList.isEmpty()){
                    binding.todoList.visibility = View.GONE
                    binding.doneList.visibility = View.GONE
                    binding.noDataView.visibility = View.VISIBLE
                }
                todoCount = todoList.size
                updateTodoCount()
            }
        })
    }

    private fun getTodoCount(){
        unsubscribe(todoCountSubscription)
        todoCountSubscription = ApiManager.getInstance().getTodoCount(projectId, object : SingleDataCallback<TodoCount>(){
            override fun onSuccess(data: TodoCount?) {
                if(data != null){
                    todoCount = data.nofinishcount
                    updateTodoCount()
                    updateTodoDoneCount(data.finishcount)
                    if(todoCount > 0){
                        showTodoClose()
                        binding.scoreView.visibility = View.GONE
                        binding.todoView.visibility = View.VISIBLE
                        getTodoList()
                        getTodoFinishList()
                    }
                }
            }
        })
    }

    /**
     * 更换底部菜单项目
     * */
    private fun changeBottomTab(type: RoleType, activeView: View){
        // The active tab is found by comparing views with the tab arrays. A view that is not in
        // the chosen role's array leaves every tab in that row unselected.
        when(type){
            RoleType.GongRen -> {
                updateBottomTabUi(activeView, gongrenTabs, gongrenTabIcons, gongrenTabIconSelects)
            }
            RoleType.XiaoZuZhang -> {
                updateBottomTabUi(activeView, xiaozuzhangTabs, xiaozuzhangTabIcons, xiaozuzhangTabIconSelects)
            }
            RoleType.GuanLi -> {
                // The selected guanli tab gets a background, the highlighted icon and a bold
                // colored label. Background resource 0 clears the background of the others.
                for (i in guanliTabs.indices) {
                    if(activeView == guanliTabs[i]){
                        guanliTabs[i].setBackgroundResource(R.drawable.bg_27)
                        guanliTabIconViews[i].setImageResource(guanliTabIconSelects[i])
                        guanliTabTextViews[i].typeface = Typeface.DEFAULT_BOLD
                        guanliTabTextViews[i].setTextColor(Color.parseColor("#FF3838"))
                    }else{
                        guanliTabs[i].setBackgroundResource(0)
                        guanliTabIconViews[i].setImageResource(guanliTabIcons[i])
                        guanliTabTextViews[i].typeface = Typeface.DEFAULT
                        guanliTabTextViews[i].setTextColor(Color.parseColor("#808191"))
                    }
                }
            }
        }
    }

    /**
     * 更新底部文字菜单的选中状态
     * */
    private fun updateBottomTabUi(activeView: View, tabs: Array<TextView>, tabIcons: Array<Int>, tabIconSelects: Array<Int>) {
        // Icons are set as top compound drawables, so the icon sits above the tab text, with
        // highlighted icons and a bold dark label for the active tab only.
        tabs.forEachIndexed { index, view ->
            if(view == activeView){
                view.typeface = Typeface.DEFAULT_BOLD
                view.setTextColor(Color.parseColor("#1E1F20"))
                view.setCompoundDrawablesWithIntrinsicBounds(0, tabIconSelects[index], 0, 0)
            }else{
                view.typeface = Typeface.DEFAULT
                view.setTextColor(Color.parseColor("#808191"))
                view.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[index], 0, 0)
            }
        }
    }

    /**
     * 切换fragment
     * */
    private fun switchFragment(from: Fragment, to: Fragment, tag: String) {
        // Fragments are hidden, not removed, so each keeps its state after the first add.
        // commitAllowingStateLoss lets a switch go through even after state is saved. Switching to
        // MessageFragment also refreshes the unread badge.
        if (from != to) {
            val transaction = supportFragmentManager.beginTransaction()
            if (!to.isAdded) {
                transaction.hide(from).add(R.id.fragment_layout, to, tag).commitAllowingStateLoss()
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss()
            }
            to.userVisibleHint = true
            if(to is MessageFragment){
                getUnreadMessage()
            }
        }
    }

    private fun getUnreadMessage(){
        unsubscribe(subscription)
        // The badge goes to the menu picked by the same role order as init: group header, then
        // role 0, then role 10 or above.
        subscription = ApiManager.getInstance().getUnreadMessage(0, projectId, object : SingleDataCallback<Int>(){
            override fun onSuccess(data: Int?) {
                if(data != null){
                    val user = user
                    if(user != null){
                        if(user.isgroupheader == 1){
                            updateUnreadMessage(binding.gongrenZuzhangMenu.gongrenZuzhangMessageCount, data)
                        }else if(user.role == 0){
                            updateUnreadMessage(binding.gongrenMenu.gongrenMessageCount, data)
                        }else if(user.role >= 10){
                            updateUnreadMessage(binding.guanliMenu.guanliMessageCount, data)
                        }
                    }
                }
            }
        })
    }

    /**
     * 更新消息数量
     * */
    private fun updateUnreadMessage(view: TextView, count: Int){
        // Counts above 99 show as "99+", e.g. 150. Zero or less hides the badge.
        view.text = if(count > 99) "99+" else count.toString()
        view.visibility = if(count > 0) View.VISIBLE else View.GONE
    }

    private fun switchFragmentByTag(tag: String) {

        // An existing fragment is reused by tag, otherwise one is created for that tag. An unknown
        // tag leaves fragment null, so only currentTag changes.
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if(fragment == null){
            when(tag){
                fragmentMyTask -> fragment = MyTaskFragment.newInstance()
                fragmentDaka -> fragment = DakaFragment.newInstance()
                fragmentJiZhang -> fragment = JiZhangFragment.newInstance()
                fragmentHome -> fragment = CompanyFragment.newInstance()
                fragmentMessage -> fragment = MessageFragment.newInstance()
                fragmentSelf -> fragment = SelfFragment.newInstance()
                fragmentXiaozuGuanli -> fragment = BanzuGuanliFragment.newInstance()
            }
        }
        // Selecting the fragment that is already shown does nothing apart from updating
        // currentTag.
        if(currentFragment != fragment && fragment != null){
            switchFragment(currentFragment, fragment, tag)
            currentFragment = fragment
        }
        currentTag = tag

    }

    /**
     * 获取项目信息
     * */
    private fun getProjectInfo() {
        // Skips the request when no project id is stored (0 or less). getManagerRoles and
        // getUserInfo use the same check.
        if (projectId > 0) {
            unsubscribe(projectSubscription)
            projectSubscription = ApiManager.getInstance().getProjectInfo(projectId, ProjectInfoCallback())
        }
    }

    /**
     * 获取管理员角色
     * */
    private fun getManagerRoles() {
        if (projectId > 0) {
            unsubscribe(rolesSubscription)
            rolesSubscription = ApiManager.getInstance().getManagerRoles(projectId, ManagerRolesCallback())
        }
    }

    /**
     * 获取当前用户信息
     * */
    private fun getUserInfo() {
        if (projectId > 0) {
            unsubscribe(userInfoSubscription)
            userInfoSubscription = ApiManager.getInstance().getUserInfo(projectId, object : SingleDataCallback<User>(){

                // A change in role, isgroupheader or ismachineoperator compared with the stored
                // user, or any non-zero isdelete, shows a toast and posts AccountEvent(2).
                // Otherwise the new token and user are saved, while this activity's user field
                // keeps the copy loaded in init.
                override fun onSuccess(data: User?) {
                    if (data != null) {
                        if(user?.role != data.role
                            || user?.isgroupheader != data.isgroupheader
                            || user?.ismachineoperator != data.ismachineoperator
                            || data.isdelete != 0){
                            showToast("角色已发生变化,请重新登录")
                            EventBus.getDefault().post(AccountEvent(2))
                        }else {
                            PreferencesHelper.getInstance().token = data.token
                            DatabaseHelper.getInstance().saveUser(data)
                        }
                    }
                }
            })
        }
    }

    /**
     * 获取服务器时间
     * */
    private fun getServerTime() {
        // Each call cancels the previous request first, and ServerTimeCallback handles the reply.
        unsubscribe(serverDateSubscription)
        serverDateSubscription = ApiManager.getInstance().getServerTime(ServerTimeCallback())
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        when(event.type){
            4 -> getUnreadMessage()
            5 -> getUnreadMessage()
            27 -> getUnreadMessage()
            33 -> {
                val todoId = event.data as Int
                val todo = todoList.firstOrNull { it.todolistid == todoId }
                if(todo != null){
                    Utils.finishTodo2(todo.projectid, todo) { toNextTodo(it) }
                }
            }
            42 -> {
                if(binding.dayEvent.root.visibility == View.VISIBLE){
                    val data = event.data as Int
                    runEvent(data, 1)
                }
            }
            43 -> getEventCount()
            45 -> {
                val task = event.data as Task
                addTaskComment(task)
            }
        }
    }

    private fun addTaskComment(task: Task) {
        // Sends the task's remark as a comment on its task and project. AddTaskCommentCallback
        // handles the reply.
        ApiManager.getInstance().addTaskComment(task.taskid,
            task.projectid, task.remark, "", AddTaskCommentCallback())
    }

    override fun onResume() {
        // Runs on every return to this screen: it may show the notification prompt, updates the
        // adapter's notion of today, and re-checks server time, manager roles and user info, so a
        // role change made elsewhere is caught.
        super.onResume()
        Utils.setLightStatusBarMode(this)
        showOpenNotificationDialog()
        todoAdapter.setToday(DateUtils.formatCurrentDate("yyyy.MM.dd"))
        getServerTime()
        getManagerRoles()
        getUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
        unsubscribe(versionSubscription)
        unsubscribe(projectSubscription)
        unsubscribe(dakaTypeSubscription)
        unsubscribe(userInfoSubscription)
        unsubscribe(rolesSubscription)
        unsubscribe(serverDateSubscription)
        unsubscribe(todoCountSubscription)
        unsubscribe(todoListSubscription)
        unsubscribe(todoFinishListSubscription)
        unsubscribe(scoreCountSubscription)
        unsubscribe(badWorkSubscription)
        unsubscribe(goodWorkSubscription)
        unsubscribe(eventListSubscription)
        unsubscribe(eventCountSubscription)
        todoAnimatorSet?.childAnimations?.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        todoAnimatorSet?.cancel()
        voiceAnimatorSet?.cancel()
        todoCloseAnimatorSet?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Chooses which group of tab arrays changeBottomTab restyles. Its values match the three menus
     * chosen in init.
     */
    enum class RoleType{
        GongRen,
        GuanLi,
        XiaoZuZhang
    }

}

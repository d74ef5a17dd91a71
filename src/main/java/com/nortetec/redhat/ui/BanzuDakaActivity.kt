/*
 * Shows a team check-in screen: a 35-day calendar grid around the current week, a stack of cards
 * for the tasks of the selected date, and a detail panel that slides up. Picking a day in the grid
 * reloads that date's tasks. The first task then sets the plan-range highlight, the top card's
 * check-in state and the check-in records shown in the grid. Vertical swipes on the card area
 * rotate the stack or open the panel, and a downward swipe on the panel closes it. The card list,
 * the task list and taskIndex stay in step, so the top card always belongs to the current task.
 * Network replies that arrive for a task or date that is no longer current are ignored.
 */
package com.nortetec.redhat.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.GongchouTongji
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.listener.SimpleAnimatorListener
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ScreenUtils
import app.ui.binding.ActivityBanzuDakaBinding
import java.util.Calendar
import com.nortetec.redhat.helper.TaskHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.adapter.BanzuDakaCalendarAdapter

class BanzuDakaActivity : BaseActivity() {

  private lateinit var binding: ActivityBanzuDakaBinding
  private lateinit var adapter: BanzuDakaCalendarAdapter
  /**
   * Grid dates in ascending order; loadRangDakaList reads its first and last entries, so
   * updateCalendar must fill it before any task loads.
   */
  private val calendars = mutableListOf<CalendarData>()
  /**
   * Check-in records of the current task over the grid's date range, shared with the adapter for
   * drawing.
   */
  private val dakaList = mutableListOf<GongchouTongji>()
  /**
   * Tasks of currentDate in server order; taskIndex points at the one whose card is on top.
   */
  private val todayTasks = mutableListOf<Task>()
  /**
   * Card views, rotated so index 0 always belongs to todayTasks[taskIndex]; it holds as many
   * entries as todayTasks.
   */
  private val todayTaskViews = mutableListOf<View>()
  /**
   * today is fixed once at start-up as yyyy-MM-dd; currentDate follows the day picked in the grid
   * and is the date sent in requests.
   */
  private var today = ""
  private var currentDate = ""
  /**
   * Touch-down positions for the card area and the panel, compared on touch-up to detect a swipe.
   */
  private var y = 0f
  private var detailY = 0f
  private var taskIndex = 0
  private var projectId = 0
  /**
   * Guards that keep a second panel slide or card rotation from starting while one is still
   * running.
   */
  private var isAnimation = false
  private var isSwitchAnimation = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityBanzuDakaBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Registered here and unregistered in onDestroy, so onEvent only gets bus events while the
    // screen exists.
    EventBus.getDefault().register(this)
    init()
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    TaskHelper.onPageResume(this)
  }

  @SuppressLint("InflateParams")
  private fun addDakaView(task: Task) {

    // 打卡控件
    val li = LayoutInflater.from(this)
    val dakaView = li.inflate(R.layout.item_banzu_daka_view, null)
    // Tapping the card opens check-in for this task on the selected date.
    dakaView.findViewById<View>(R.id.daka_view).setOnClickListener {
      TaskHelper.openDaka(this, currentDate, task.taskid)
    }
    updateTodayTaskInfo(task, dakaView)
    todayTaskViews.add(dakaView)

    // 添加到容器
    val params = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    )
    val marginTop = px(30)
    params.topMargin = marginTop.toInt()
    // Inserting at child index 0 puts the new card beneath the others in drawing order, so the
    // first task's card ends up on top and a rotated card goes to the back.
    binding.taskContainer.addView(dakaView, 0, params)
  }

  private fun addZeroIfNeed(number: Int): String {
    return TaskHelper.padZero(number)
  }

  /**
   * Slides the panel down by a full screen height over 300 ms and sets it to GONE at the end; does
   * nothing while a panel slide is running.
   */
  private fun hideTaskDetailView() {
    if (isAnimation) {
      return
    }
    isAnimation = true
    val hideAnim = ObjectAnimator.ofFloat(
      binding.detailPanel, "translationY",
      0f, ScreenUtils.screenHeight().toFloat()
    )
    hideAnim.duration = 300
    hideAnim.start()
    hideAnim.addListener(object : SimpleAnimatorListener() {
      override fun onAnimationEnd(animation: Animator) {
        isAnimation = false
        binding.detailPanel.visibility = View.GONE
      }
    })
  }

  @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "UseCompatLoadingForDrawables")
  private fun init() {
    projectId = PreferencesHelper.getInstance().projectId
    today = DateUtils.getCurrentDateText("yyyy-MM-dd")
    currentDate = today

    // init calendar list
    adapter = BanzuDakaCalendarAdapter(this, calendars, dakaList)
    // Picking a day changes only the request date, then reloads that day's tasks, which rebuilds
    // the card stack.
    adapter.setOnItemClickedListener { data: CalendarData ->
      currentDate = data.date
      loadSomedayTask()
    }
    binding.calendarList.adapter = adapter
    // Seven columns, one per weekday, matching the Sunday-first rows built by updateCalendar.
    binding.calendarList.layoutManager = GridLayoutManager(this, 7)

    // init detail panel
    binding.detailPanel.setOnClickListener {
      hideTaskDetailView()
    }

    // task touch area
    binding.taskTouchArea.setOnTouchListener { _: View?, event: MotionEvent ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> y = event.y
        // A downward swipe of more than 50 pixels rotates to the next task, but only when there
        // are at least two; an upward swipe of the same size fills the panel from the top task and
        // slides it in.
        MotionEvent.ACTION_UP -> // 下滑
          if (event.y > y && event.y - y > 50) {
            if (todayTasks.size > 1) {
              switchTodayTaskView()
            }
          } else if (event.y < y && y - event.y > 50) { // 上滑
            val task: Task = todayTasks[taskIndex]
            binding.ownerName.text = task.resusername
            // For the current day the date text gets a suffix marking it as today.
            binding.dateText.text = if (currentDate == today) "$today，今天" else currentDate
            binding.detailTitle.text = "#${task.taskid} ${task.title}"
            binding.descText.text = task.desc
            binding.planRange.text = "${
              DateUtils.formatServerDate(
                task.startdate,
                "yyyy.MM.dd"
              )
            } - ${
              DateUtils.formatServerDate(
                task.enddate, "yyyy.MM.dd"
              )
            }"

            // level & state
            val level: Int = task.level
            TaskHelper.setLevel(level, binding.taskDetailLevel)
            val state: Int = task.state
            TaskHelper.setState(state, binding.taskDetailState)

            // 头像
            TaskHelper.loadAvatar(this, binding.avatar, task.resuseravatar)

            // show
            showTaskDetailView()
          }
      }
      // Returning true consumes every event, so ACTION_UP still arrives after ACTION_DOWN.
      true
    }

    // detail touch area
    binding.detailTouchArea.setOnTouchListener { _: View?, event: MotionEvent ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> detailY = event.y
        MotionEvent.ACTION_UP -> if (event.y > detailY && event.y - detailY > 50) {
          // hide
          hideTaskDetailView()
        }
      }
      true
    }
    // Order matters: the grid must exist before loadSomedayTask, because the range request reads
    // its first and last dates.
    updateCalendar()
    loadSomedayTask()
  }

  /**
   * Requests this task's check-in records from the first to the last grid date and redraws the
   * grid with them.
   */
  private fun loadRangDakaList(task: Task) {
    val startDate = calendars.first().date
    val endDate = calendars.last().date
    ApiManager.getInstance().getBanzuRangeDakaList(projectId,
      task.taskid,
      startDate,
      endDate,
      object : ListDataCallback<GongchouTongji>() {
        override fun onFailed(message: String?) {
          hideLoading()
        }

        override fun onStart() {
          showLoading()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onSuccess(list: List<GongchouTongji>?) {
          hideLoading()
          // Drops the reply if the user rotated to another task or the list was reloaded. Identity
          // is compared, so a reloaded copy of the same task also counts as stale.
          if (todayTasks.getOrNull(taskIndex) !== task) return
          dakaList.clear()
          if (!list.isNullOrEmpty()) {
            dakaList.addAll(list)
          }
          adapter.notifyDataSetChanged()
        }
      })
  }

  private fun loadSomedayDakaInfo(task: Task) {
    // yyyy-MM-dd -> yyyyMMdd
    val date = currentDate.replace("-", "").toInt()
    // Kept so the reply can be matched against the date still selected.
    val requestDate = currentDate
    ApiManager.getInstance().banzuIsCheckIn(projectId,
      task.taskid,
      date,
      object : SingleDataCallback<Boolean>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onSuccess(dakaInfo: Boolean?) {
          hideLoading()
          // Applied to the top card only when both the date and the task are still current.
          if (dakaInfo != null && requestDate == currentDate && todayTasks.getOrNull(taskIndex) === task) {
            updateDakaTime(todayTaskViews[0], dakaInfo)
          }
        }

        override fun onFailed(message: String?) {
          hideLoading()
        }

        override fun onStart() {
          showLoading()
        }
      })
  }

  /**
   * Fetches the tasks for currentDate and rebuilds the card stack from scratch.
   */
  private fun loadSomedayTask() {
    ApiManager.getInstance().getSomedayTaskList(projectId,
      currentDate,
      object : ListDataCallback<Task>() {
        override fun onFailed(message: String?) {
          hideLoading()
        }

        override fun onStart() {
          showLoading()
        }

        @SuppressLint("SetTextI18n")
        override fun onSuccess(list: List<Task>?) {
          hideLoading()

          // clean
          taskIndex = 0
          todayTasks.clear()
          todayTaskViews.clear()
          binding.taskContainer.removeAllViews()
          // With no tasks, swipes are disabled by hiding the touch area, and the empty view is
          // shown instead.
          if (list.isNullOrEmpty()) {
            binding.taskTouchArea.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            return
          }
          todayTasks.addAll(list)
          binding.taskTouchArea.visibility = View.VISIBLE
          binding.emptyView.visibility = View.GONE
          if (list.size == 1) {
            binding.expandHint.text = "上拉显示详情"
          } else {
            binding.expandHint.text = "下拉切换任务，上拉显示详情"
          }

          // add daka view
          for (task in list) {
            addDakaView(task)
          }
          // The first task becomes current, matching taskIndex reset to 0.
          switchTodayTask(list[0])
        }
      })
  }

  /**
   * Mirror of hideTaskDetailView: makes the panel visible and slides it up from a screen height
   * below to its place over 300 ms.
   */
  private fun showTaskDetailView() {
    if (isAnimation) {
      return
    }
    isAnimation = true
    binding.detailPanel.visibility = View.VISIBLE
    val hideAnim = ObjectAnimator.ofFloat(
      binding.detailPanel, "translationY",
      ScreenUtils.screenHeight().toFloat(), 0f
    )
    hideAnim.duration = 300
    hideAnim.start()
    hideAnim.addListener(object : SimpleAnimatorListener() {
      override fun onAnimationEnd(animation: Animator) {
        isAnimation = false

        // show progress
        val task: Task = todayTasks[taskIndex]
        binding.detailProgress.updateProgress(task)
      }
    })
  }

  @SuppressLint("NotifyDataSetChanged")
  private fun showTaskPlanRange(task: Task) {
    val startDate = DateUtils.formatServerDate(task.startdate, "yyyy-MM-dd")
    val endDate = DateUtils.formatServerDate(
      task.enddate, "yyyy-MM-dd"
    )
    // The adapter gets the current task's start and end dates as yyyy-MM-dd, the same format as
    // the grid dates.
    adapter.setPlanRange(startDate, endDate)
    adapter.notifyDataSetChanged()
  }

  /**
   * Refreshes everything tied to the current task: the grid's plan range, the top card's check-in
   * state and the range of check-in records.
   */
  private fun switchTodayTask(task: Task) {
    showTaskPlanRange(task)
    loadSomedayDakaInfo(task)
    loadRangDakaList(task)
  }

  private fun switchTodayTaskView() {
    if (isSwitchAnimation) {
      return
    }
    isSwitchAnimation = true

    // down -> up
    val item: Task = todayTasks[taskIndex]
    val view0 = todayTaskViews[0]
    val view1 = todayTaskViews[1]

    // panel 只展示两个，其它隐藏
    if (todayTaskViews.size > 2) {
      for (i in 2 until todayTaskViews.size) {
        todayTaskViews[i].visibility = View.GONE
      }
    }
    // The top card slides down by its own height while the second grows from half to full size,
    // all over 800 ms.
    val hideAnim =
      ObjectAnimator.ofFloat(view0, "translationY", 0f, view0.height.toFloat())
    hideAnim.duration = 800
    val scaleX = ObjectAnimator.ofFloat(view1, "scaleX", 0.5f, 1.0f)
    scaleX.duration = 800
    val scaleY = ObjectAnimator.ofFloat(view1, "scaleY", 0.5f, 1.0f)
    scaleY.duration = 800
    val set = AnimatorSet()
    set.playTogether(hideAnim, scaleX, scaleY)
    set.addListener(object : SimpleAnimatorListener() {
      override fun onAnimationEnd(animation: Animator) {
        isSwitchAnimation = false
        // 移除当前，并添加到最后
        todayTaskViews.remove(view0)
        binding.taskContainer.removeView(view0)
        addDakaView(item)

        // 显示剩余的视图
        for (view in todayTaskViews) {
          view.visibility = View.VISIBLE
        }

        // 切换任务
        taskIndex++
        taskIndex = taskIndex % todayTasks.size
        // taskIndex wraps around; with three tasks it goes 0, 1, 2, 0.
        switchTodayTask(todayTasks[taskIndex])
      }
    })
    set.start()
  }

  @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
  private fun updateCalendar() {
    calendars.clear()

    // set month name
    val array = today.split("-")
    val year = array[0].toInt()
    val month = array[1].toInt()
    val day = array[2].toInt()
    binding.monthTitle.text = "${year}年${month}月"
    val calendar = Calendar.getInstance()
    calendar.set(year, month - 1, day)
    // This local today shadows the field and is the only cell marked selected.
    val today = CalendarData()
    today.year = year
    today.month = month
    today.day = day
    today.date = "$year-${addZeroIfNeed(month)}-${addZeroIfNeed(day)}"
    today.isSelected = true
    calendars.add(today)
    var preCount = (calendar[Calendar.DAY_OF_WEEK] - 1) + 14
    for (i in 0 until preCount) {
      calendar.add(Calendar.DAY_OF_MONTH, -1)
      val item = CalendarData()
      item.year = calendar[Calendar.YEAR]
      item.month = calendar[Calendar.MONTH] + 1
      item.day = calendar[Calendar.DAY_OF_MONTH]
      item.date = "${item.year}-${addZeroIfNeed(item.month)}-${addZeroIfNeed(item.day)}"
      // Walking backwards and inserting at position 0 keeps the list in ascending date order.
      calendars.add(0, item)
    }
    // Resets the calendar, because the loop above moved it back.
    calendar.set(year, month - 1, day)
    preCount = (7 - calendar[Calendar.DAY_OF_WEEK]) + 14
    for (i in 0 until preCount) {
      calendar.add(Calendar.DAY_OF_MONTH, 1)
      val item = CalendarData()
      item.year = calendar[Calendar.YEAR]
      item.month = calendar[Calendar.MONTH] + 1
      item.day = calendar[Calendar.DAY_OF_MONTH]
      item.date = "${item.year}-${addZeroIfNeed(item.month)}-${addZeroIfNeed(item.day)}"
      calendars.add(item)
    }
    adapter.notifyDataSetChanged()
  }

  @SuppressLint("SetTextI18n")
  private fun updateDakaTime(view: View, isCheckIn: Boolean) {
    val dakaView: View = view.findViewById(R.id.daka_view)
    // A checked-in task gets the ic_banzu_daka_no background; otherwise the card gets
    // ic_banzu_daka.
    dakaView.setBackgroundResource(if (isCheckIn) R.drawable.ic_banzu_daka_no else R.drawable.ic_banzu_daka)
  }

  @SuppressLint("SetTextI18n")
  private fun updateTodayTaskInfo(task: Task, view: View) {
    // title
    val title: TextView = view.findViewById(R.id.task_title)
    title.text = "#" + task.taskid + " " + task.title

    // progress
    DateUtils.setProgressViews(
      task,
      view.findViewById(R.id.progress_view),
      view.findViewById(R.id.plan_percent),
      view.findViewById(R.id.real_percent),
      view.findViewById(R.id.gongzhang_percent)
    )
  }

  @Subscribe
  fun onEvent(event: SystemEvent) {
    when (event.type) {
      9 -> loadSomedayDakaInfo(todayTasks[taskIndex])
      19 -> {
        val map: Map<String, Any> = event.map
        val date = map["date"]
        val taskId = map["taskId"]
        if (date == currentDate && taskId == todayTasks[taskIndex].taskid) {
          // 设置为已打卡
          updateDakaTime(todayTaskViews[0], true)
        }
      }
    }
  }
}

/*
 * Shows a seven-column calendar of daka records next to a stack of cards for today's tasks in the
 * stored project, and lets the user switch cards, open a detail panel and launch start or end daka
 * screens. onCreate calls init, which builds the adapter and gestures, then calls updateCalendar
 * before loadTodayTask, because loadRangDakaList reads calendars.first(). Each task response
 * rebuilds one card per task and calls switchTodayTask for the front card, which loads today's
 * daka info and the range list for that task. The front card always shows todayTasks[taskIndex],
 * and updateDakaTime renders it from the shared taskDaka and selectCalendar. SystemEvent type 9
 * and a long pause trigger partial or full reloads.
 */
package com.nortetec.redhat.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskDaka
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.listener.SimpleAnimatorListener
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils

import app.adapter.DakaCalendarAdapter
import app.config.AppConfig
import app.ui.binding.ActivityGroupDakaBinding

import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ScreenUtils

import com.nortetec.redhat.listener.DakaDateSelectListener

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Subscription

class GroupDakaActivity : BaseActivity() {

    /**
     * Width in pixels handed to DateUtils.setProgressViews for each card's progress bar: the
     * screen width minus 84dp. It is computed once, when the activity object is constructed.
     */
    private val progressViewWidth = (ScreenUtils.screenWidth() - ScreenUtils.dpToPx(84f)).toInt()

    private lateinit var binding: ActivityGroupDakaBinding
    /**
     * Reads calendars and dakaList by reference, so any change to those lists must be followed by
     * a notify call on this adapter.
     */
    private lateinit var adapter: DakaCalendarAdapter

    /**
     * Read from PreferencesHelper in init and used only for the today-task request; per-task
     * requests use each task's own projectid.
     */
    private var projectId = 0
    /**
     * Task id from the launching intent, 0 when absent; a positive value chooses which task's card
     * is placed in front when several tasks load.
     */
    private var taskId = 0
    /**
     * Index into todayTasks of the task on the front card. The invariant is todayTaskViews[k]
     * shows todayTasks[(taskIndex + k) % size], which switchTodayTaskView keeps when it rotates
     * the cards.
     */
    private var taskIndex = 0

    /**
     * Set while the card-switch animation runs so a second downward swipe cannot start another
     * switch on the same views.
     */
    private var isSwitchAnimation = false
    /**
     * Shared by showTaskDetailView and hideTaskDetailView, so only one detail-panel slide can run
     * at a time and a tap during a slide is ignored.
     */
    private var isAnimation = false

    /**
     * Wall-clock milliseconds at the last onPause; it stays 0 until the first pause.
     */
    private var pauseTime: Long = 0

    /**
     * Current date as yyyy-MM-dd. It must use the same format as CalendarData.date, because the
     * two are compared with == to find and select today's cell.
     */
    private var today: String = ""

    /**
     * Calendar cell whose date is used to decide and label the daka state; switchTodayTask resets
     * it to today and the adapter callback changes it.
     */
    private var selectCalendar: CalendarData? = null
    /**
     * Daka record shown on the front card. It is set to null on each task switch and is only
     * replaced when a response brings a non-null record.
     */
    private var taskDaka: TaskDaka? = null

    /**
     * Grid cells in display order, from a Sunday two weeks back to a Saturday two weeks ahead;
     * rebuilt by updateCalendar.
     */
    private val calendars = ArrayList<CalendarData>()
    private val dakaList = ArrayList<TaskDaka>()
    private val todayTasks = ArrayList<Task>()
    /**
     * Card views in stacking order. Index 0 is the visible front card, and every code path that
     * renders daka state writes into element 0.
     */
    private val todayTaskViews = ArrayList<View>()

    private var todayTaskSubscription: Subscription? = null
    private var todayDakaInfoTaskSubscription: Subscription? = null
    /**
     * Used for refreshes triggered by SystemEvent, so they do not cancel the load started by
     * switchTodayTask through the other subscription; switchTodayTask cancels these.
     */
    private var todayDakaInfoTaskSubscription2: Subscription? = null
    private var rangeDakaSubscription: Subscription? = null
    private var rangeDakaSubscription2: Subscription? = null
    private var subscription: Subscription? = null
    private var resumeSubscription: Subscription? = null

    /**
     * Y position of the last ACTION_DOWN on the task layout, compared with ACTION_UP to detect a
     * vertical swipe.
     */
    private var y = 0f
    /**
     * Y position of the last ACTION_DOWN on the detail content, used to detect a downward swipe
     * that closes the panel.
     */
    private var detailY = 0f

    /**
     * Inflates one task card with no parent, so the explicit LayoutParams set the size and a 30
     * top margin. The card is inserted at child index 0, under the views already present, and
     * appended to the end of todayTaskViews. The first card added therefore ends up drawn on top,
     * and later cards sit behind it in list order.
     */
    @SuppressLint("InflateParams")
    private fun addDakaView(task: Task) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_group_daka_view, null)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // px(30) comes from the base class and gives the 30 unit top margin in pixels.
        layoutParams.topMargin = px(30).toInt()
        binding.taskViewContainer.addView(view, 0, layoutParams)
        todayTaskViews.add(view)

        // Fills the static parts of the card and wires its daka buttons; the daka times are
        // rendered later by updateDakaTime.
        updateTodayTaskInfo(task, view)
    }

    private fun addZeroIfNeed(number: Int): String {
        // The result is used to build yyyy-MM-dd date keys, which must match the format of today
        // and of the dates returned by DateUtils.formatDate.
        return Utils.padTwoDigits(number)
    }

    /**
     * Slides the detail panel from its resting position down by one screen height over 300 ms,
     * then sets it GONE so it no longer takes touches.
     */
    private fun hideTaskDetailView() {
        // A slide already in progress, in either direction, makes this call do nothing.
        if (isAnimation) {
            return
        }

        isAnimation = true

        val animator = ObjectAnimator.ofFloat(
            binding.taskDetailView,
            "translationY",
            0f,
            ScreenUtils.screenHeight().toFloat()
        )
        animator.duration = 300

        animator.start()

        animator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                isAnimation = false

                // GONE is set only after the slide ends so the panel stays visible while it moves
                // off screen.
                binding.taskDetailView.visibility = View.GONE
            }
        })
    }

    /**
     * Reads the intent and preferences, builds the calendar adapter and the touch handlers, then
     * builds the calendar grid and requests today's tasks, in that order.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "UseCompatLoadingForDrawables")
    private fun init() {
        // 0 means no preferred task, and loadTodayTask then keeps the server order.
        taskId = intent.getIntExtra("taskId", 0)

        projectId = PreferencesHelper.getInstance().projectId

        today = DateUtils.getCurrentDateText("yyyy-MM-dd")

        adapter = DakaCalendarAdapter(this, calendars, dakaList)
        // Tapping a calendar cell re-renders the front card for that date, using the record the
        // adapter passes, which may be null.
        adapter.setOnItemClickedListener(object : DakaDateSelectListener {
            override fun onDateSelect(daka: TaskDaka?, calendarData: CalendarData) {
                // Before any task card exists there is nothing to render, so the tap is ignored
                // and the selection is not stored either.
                if (todayTaskViews.isNotEmpty()) {
                    selectCalendar = calendarData
                    taskDaka = daka

                    val view = todayTaskViews[0]
                    updateDakaTime(view)
                }
            }
        })

        binding.calendarView.adapter = adapter
        // Seven columns, so each row of the 35 cells built by updateCalendar is one week starting
        // on Sunday.
        binding.calendarView.layoutManager = GridLayoutManager(this, 7)

        binding.taskDetailView.setOnClickListener {
            hideTaskDetailView()
        }

        // Returning true consumes the gesture, so the layout keeps receiving events up to
        // ACTION_UP, where the swipe is judged.
        binding.taskLayout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    y = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // A downward move of more than 50 pixels switches to the next card. For
                    // example, down at 100 and up at 180 is a move of 80, which switches; up at
                    // 140 is a move of 40, which does nothing.
                    if (event.y > y && event.y - y > 50) {
                        // Switching needs a second card, because switchTodayTaskView reads
                        // todayTaskViews[1].
                        if (todayTasks.size > 1) {
                            switchTodayTaskView()
                        }
                    } else if (event.y < y && y - event.y > 50) {
                        // taskIndex points at the front card's task, so the panel describes the
                        // card the user swiped on.
                        val task = todayTasks[taskIndex]

                        binding.taskDetailUsername.text = task.resusername
                        binding.taskDetailToday.text = today + "，今天"
                        binding.taskDetailTitle.text = "#${task.taskid} ${task.title}"
                        binding.taskDetailPeriod.text =
                            "${DateUtils.formatDate(task.startdate, "yyyy.MM.dd")} - ${
                                DateUtils.formatDate(
                                    task.enddate,
                                    "yyyy.MM.dd"
                                )
                            }"
                        Utils.setLevelText(task.level, binding.taskDetailLevel)
                        Utils.setStateText(task.state, binding.taskDetailState)
                        Utils.loadAvatar(this, binding.avatar, task.resuseravatar)

                        // A null or empty description hides the text view rather than showing an
                        // empty line.
                        if (task.desc.isNullOrEmpty()) {
                            binding.taskDetailDesc.visibility = View.GONE
                        } else {
                            binding.taskDetailDesc.text = task.desc
                            binding.taskDetailDesc.visibility = View.VISIBLE
                        }

                        showTaskDetailView()
                    }
                }
            }

            true
        }

        // Returns false, so the detail content's own touch handling still runs after the swipe
        // check.
        binding.taskDetailContent.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    detailY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // Only a downward swipe of more than 50 pixels closes the panel; upward moves
                    // are ignored here.
                    if (event.y > detailY && event.y - detailY > 50) {
                        hideTaskDetailView()
                    }
                }
            }

            false
        }

        // Must run before loadTodayTask, because the range request reads the first calendar date.
        updateCalendar()
        loadTodayTask()
    }

    /**
     * Requests the daka records of the task from the later of the first calendar date and the
     * task's real start date, up to today, and makes them the adapter's data.
     */
    private fun loadRangDakaList(task: Task) {
        var startDate = calendars.first().date
        val taskStartDate = DateUtils.formatDate(task.realstartdate, "yyyy-MM-dd")
        // yyyy-MM-dd strings order the same way as the dates they hold, because every field is
        // zero padded, so compareTo picks the later date. A task that started after the first grid
        // cell therefore limits the range to its own start.
        if (startDate.compareTo(taskStartDate) < 0) {
            startDate = taskStartDate
        }

        // Cancels a range request still running for an earlier task, so an old response cannot
        // overwrite the list.
        unsubscribe(rangeDakaSubscription)
        rangeDakaSubscription = ApiManager.getInstance().getRangeDakaList(
            task.projectid,
            task.taskid,
            startDate,
            today,
            object : ListDataCallback<TaskDaka>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(list: List<TaskDaka>?) {
                    // The list is cleared even when the response is empty, so cells of the
                    // previous task lose their records.
                    dakaList.clear()
                    if (!list.isNullOrEmpty()) {
                        dakaList.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Fetches today's daka record for the task and renders the front card with it.
     */
    private fun loadTodayDakaInfo(task: Task) {
        unsubscribe(todayDakaInfoTaskSubscription)
        todayDakaInfoTaskSubscription = ApiManager.getInstance().getTodayDakaInfo(
            task.projectid,
            task.taskid,
            object : SingleDataCallback<TaskDaka>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(t: TaskDaka?) {
                    // A null response keeps the current taskDaka; after switchTodayTask that value
                    // is null, so the card shows the no-record state.
                    if (t != null) {
                        taskDaka = t
                    }

                    val view = todayTaskViews[0]
                    updateDakaTime(view)
                }
            })
    }

    /**
     * Requests today's tasks for the project and rebuilds every card from the response. Each
     * success resets taskIndex, the task list and the views first, so a repeated call such as the
     * one from onResume does not stack cards.
     */
    private fun loadTodayTask() {
        unsubscribe(todayTaskSubscription)
        todayTaskSubscription = ApiManager.getInstance().getTodayTask(
            projectId,
            object : ListDataCallback<Task>() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(list: List<Task>?) {
                    taskIndex = 0
                    todayTasks.clear()
                    todayTaskViews.clear()
                    binding.taskViewContainer.removeAllViews()

                    // No tasks hides the task area and shows the empty view; nothing is selected
                    // and no daka request is made.
                    if (list.isNullOrEmpty()) {
                        binding.taskLayout.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        todayTasks.addAll(list)

                        binding.taskLayout.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE

                        // The tip text differs for one task and for several, because switching
                        // cards needs at least two.
                        if (list.size == 1) {
                            binding.taskTip.text = "上拉显示详情"
                        } else {
                            binding.taskTip.text = "下拉切换任务，上拉显示详情"
                        }

                        // Reordering is only attempted for a requested task when there is more
                        // than one task; otherwise the server order is kept.
                        if (taskId > 0 && list.size > 1) {
                            var targetIndex = 0
                            for (i in list.indices) {
                                val task = list[i]
                                // The first matching task wins. When no task matches, targetIndex
                                // stays 0 and the list is shown in server order.
                                if (task.taskid == taskId) {
                                    targetIndex = i
                                    break
                                }
                            }

                            // Index 0 needs no rotation, so the plain path builds the cards.
                            if (targetIndex == 0) {
                                addTodayTaskViews(list)
                            } else {
                                // 将目标 view 放在第一位
                                for (i in targetIndex until list.size) {
                                    // Cards are built starting from the target, then the tasks
                                    // before it are appended. With four tasks and the target at
                                    // index 2, the views hold tasks 2, 3, 0, 1, which matches the
                                    // taskIndex rule for taskIndex = 2.
                                    val task = list[i]
                                    addDakaView(task)
                                }

                                for (i in 0 until targetIndex) {
                                    val task = list[i]
                                    addDakaView(task)
                                }

                                // Only the front card is visible; the others wait behind it until
                                // a switch reveals them.
                                for (i in todayTaskViews.indices) {
                                    val view = todayTaskViews[i]
                                    view.visibility = if (i == 0) View.VISIBLE else View.GONE
                                }

                                // Set before switchTodayTask, because the responses it triggers
                                // render todayTasks[taskIndex].
                                taskIndex = targetIndex
                                switchTodayTask(list[targetIndex])
                            }
                        } else {
                            addTodayTaskViews(list)
                        }
                    }
                }
            })
    }

    /**
     * Builds the cards in list order, shows only the first and loads daka data for the first task.
     * The list must not be empty, since list[0] is read.
     */
    private fun addTodayTaskViews(list: List<Task>) {
        for (task in list) {
            addDakaView(task)
        }

        for (i in todayTaskViews.indices) {
            val view = todayTaskViews[i]
            view.visibility = if (i == 0) View.VISIBLE else View.GONE
        }

        switchTodayTask(list[0])
    }

    /**
     * Shows the detail panel, then slides it up from one screen height below to its resting
     * position over 300 ms.
     */
    private fun showTaskDetailView() {
        if (isAnimation) {
            return
        }

        isAnimation = true

        // The panel is made visible before the slide so it can be seen moving in.
        binding.taskDetailView.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(
            binding.taskDetailView,
            "translationY",
            ScreenUtils.screenHeight().toFloat(),
            0f
        )
        animator.duration = 300
        animator.start()
        animator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                isAnimation = false

                // The progress view is filled only after the slide ends, using the task that is in
                // front at that moment.
                val task = todayTasks[taskIndex]
                binding.taskDetailProgress.updateProgress(task)
            }
        })
    }

    /**
     * Makes the given task current on the calendar. It cancels event-driven refreshes still
     * running for the previous task, clears the daka record, marks every cell not clickable and
     * selects today, then starts both loads for the new task.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun switchTodayTask(task: Task) {
        unsubscribe(todayDakaInfoTaskSubscription2)
        unsubscribe(rangeDakaSubscription2)
        // Cleared first so a late render cannot show the previous task's record on the new card.
        taskDaka = null
        calendars.forEach {
            it.canClick = false
            // Today's cell becomes both the selected cell and selectCalendar, so the first render
            // of the new task is for today.
            if (it.date == today) {
                it.isSelected = true
                selectCalendar = it
            } else {
                it.isSelected = false
            }
        }

        // Both requests render or notify when they return, so the adapter changes made above
        // appear once the range list arrives.
        loadTodayDakaInfo(task)
        loadRangDakaList(task)

        adapter.setTask(task)
    }

    /**
     * Animates the front card down by its own height while the next card grows from half to full
     * size over 800 ms. When it ends, the front card is rebuilt at the back of the stack and the
     * next task becomes current.
     */
    private fun switchTodayTaskView() {
        if (isSwitchAnimation) {
            return
        }

        isSwitchAnimation = true

        // Captured before the animation, because the end callback rebuilds the card for this task
        // at the back of the stack.
        val task = todayTasks[taskIndex]
        val view = todayTaskViews[0]
        // Callers must make sure at least two cards exist; the touch handler checks that there is
        // more than one task.
        val view2 = todayTaskViews[1]

        view2.visibility = View.VISIBLE
        val animator1 = ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat())
        animator1.duration = 800
        val animator2 = ObjectAnimator.ofFloat(view2, "scaleX", 0.5f, 1f)
        animator2.duration = 800
        val animator3 = ObjectAnimator.ofFloat(view2, "scaleY", 0.5f, 1f)
        animator3.duration = 800
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2, animator3)
        animatorSet.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                isSwitchAnimation = false

                // The old front view is discarded rather than moved, and a fresh card for the same
                // task is made by addDakaView.
                todayTaskViews.remove(view)
                binding.taskViewContainer.removeView(view)

                addDakaView(task)
                // The new back card is rendered while taskIndex still points at its task, so
                // updateDakaTime reads the matching entry of todayTasks.
                updateDakaTime(todayTaskViews[todayTaskViews.size - 1])

                for (i in todayTaskViews.indices) {
                    val view = todayTaskViews[i]
                    view.visibility = if (i == 0) View.VISIBLE else View.GONE
                }

                // Advances to the next task and wraps around. With three tasks, index 2 becomes 3,
                // and 3 % 3 gives 0.
                taskIndex++
                taskIndex %= todayTasks.size

                // Loads daka data for the task now in front; that task's card is todayTaskViews[0]
                // after the removal above.
                switchTodayTask(todayTasks[taskIndex])
            }
        })
        animatorSet.start()
    }

    /**
     * Rebuilds the grid around today: the days back to this week's Sunday plus 14 more before
     * today, and the days up to this week's Saturday plus 14 more after it, always 35 cells.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun updateCalendar() {
        calendars.clear()

        // today must have the yyyy-MM-dd shape, because the three parts are parsed by position.
        val dates = today.split("-")
        val year = dates[0].toInt()
        val month = dates[1].toInt()
        val day = dates[2].toInt()

        // Shows the year and month of today, not of the first or last cell.
        binding.monthText.text = "${year}年${month}月"

        // set first selected
        val cal = Calendar.getInstance()
        // Calendar months start at 0, so the parsed month is reduced by one here and increased by
        // one when read back.
        cal.set(year, month - 1, day)

        val todayData = CalendarData()
        todayData.year = year
        todayData.month = month
        todayData.day = day
        todayData.date = "$year-${addZeroIfNeed(month)}-${addZeroIfNeed(day)}"
        // Today's cell is the only selected cell after a rebuild.
        todayData.isSelected = true
        calendars.add(todayData)

        selectCalendar = todayData

        // load pre week
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK is 1 for Sunday up to 7 for Saturday. On a Wednesday (4) the loop runs 3 +
        // 14 = 17 times, each step inserting the previous day at the front, so the grid starts on
        // a Sunday.
        for (i in 0 until (dayOfWeek - 1) + 14) {
            // Calendar.add moves across month and year boundaries, so each cell's year and month
            // are read back after every step.
            cal.add(Calendar.DATE, -1)
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH] + 1
            val day = cal[Calendar.DATE]

            val data = CalendarData()
            data.year = year
            data.month = month
            data.day = day
            data.date = "${data.year}-${addZeroIfNeed(data.month)}-${addZeroIfNeed(data.day)}"
            calendars.add(0, data)
        }

        // load next week
        cal.set(year, month - 1, day)
        // The cursor is reset to today first; this loop appends the days after it. On a Wednesday
        // it runs 7 - 4 + 14 = 17 times, which ends on a Saturday and makes 17 + 1 + 17 = 35
        // cells.
        for (i in 0 until 7 - cal.get(Calendar.DAY_OF_WEEK) + 14) {
            cal.add(Calendar.DATE, 1)
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH] + 1
            val day = cal[Calendar.DATE]

            val data = CalendarData()
            data.year = year
            data.month = month
            data.day = day
            data.date = "${data.year}-${addZeroIfNeed(data.month)}-${addZeroIfNeed(data.day)}"
            calendars.add(data)
        }

        // A single full refresh, because the whole list was replaced.
        adapter.notifyDataSetChanged()
    }

    /**
     * Renders the start and end daka areas of a card from taskDaka and the selected date, always
     * for todayTasks[taskIndex]. Only one area is written: the lingxing views when oddmachineid is
     * 0, the jixie views otherwise, matching which area updateTodayTaskInfo shows.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDakaTime(view: View) {
        val jixieStartBg = view.findViewById<ImageView>(R.id.jixie_start_bg)
        val jixieStartTime = view.findViewById<TextView>(R.id.jixie_start_time)
        val jixieStartText = view.findViewById<TextView>(R.id.jixie_start_text)

        val jixieEndBg = view.findViewById<ImageView>(R.id.jixie_end_bg)
        val jixieEndTime = view.findViewById<TextView>(R.id.jixie_end_time)
        val jixieEndText = view.findViewById<TextView>(R.id.jixie_end_text)

        val lingxingStartBg = view.findViewById<ImageView>(R.id.lingxing_start_bg)
        val lingxingStartTime = view.findViewById<TextView>(R.id.lingxing_start_time)
        val lingxingStartText = view.findViewById<TextView>(R.id.lingxing_start_text)

        val lingxingEndBg = view.findViewById<ImageView>(R.id.lingxing_end_bg)
        val lingxingEndTime = view.findViewById<TextView>(R.id.lingxing_end_time)
        val lingxingEndText = view.findViewById<TextView>(R.id.lingxing_end_text)

        // The task is taken from taskIndex, not from the view, so callers must call this while
        // taskIndex points at the task the view belongs to.
        val task = todayTasks[taskIndex]
        val oddMachineId = task.oddmachineid
        if (oddMachineId == 0) {
            // When Utils.isDakaTaskForDate returns true, the buttons are styled active and their
            // labels invite a start, end or further upload. Otherwise they are styled inactive and
            // show either the recorded time or a message.
            val hasDaka = Utils.isDakaTaskForDate(taskDaka, selectCalendar?.date)
            if (hasDaka) {
                lingxingStartBg.setImageResource(R.drawable.bg_jixie_daka)
                lingxingEndBg.setImageResource(R.drawable.bg_jixie_daka)

                lingxingStartText.setTextColor(Color.parseColor("#6286ED"))
                lingxingStartTime.setTextColor(Color.parseColor("#6286ED"))
                lingxingEndText.setTextColor(Color.parseColor("#6286ED"))
                lingxingEndTime.setTextColor(Color.parseColor("#6286ED"))

                // An empty start time keeps the initial label and hides the time view; a recorded
                // time is shown as HH:mm beside a different label.
                if (taskDaka?.startdate.isNullOrEmpty()) {
                    lingxingStartText.text = "开始打卡"
                    lingxingStartTime.text = ""
                    lingxingStartTime.visibility = View.GONE
                } else {
                    lingxingStartText.text = "继续上传照片"
                    lingxingStartTime.text = DateUtils.formatDate(taskDaka?.startdate, "HH:mm")
                    lingxingStartTime.visibility = View.VISIBLE
                }

                if (taskDaka?.enddate.isNullOrEmpty()) {
                    lingxingEndText.text = "结束打卡"
                    lingxingEndTime.text = ""
                    lingxingEndTime.visibility = View.GONE
                } else {
                    lingxingEndText.text = "继续上传照片"
                    lingxingEndTime.text = DateUtils.formatDate(taskDaka?.enddate, "HH:mm")
                    lingxingEndTime.visibility = View.VISIBLE
                }
            } else {
                // The inactive branch uses the other drawable and color, and its labels depend on
                // whether a start or end time exists.
                lingxingStartBg.setImageResource(R.drawable.bg_jixie_daka_no)
                lingxingEndBg.setImageResource(R.drawable.bg_jixie_daka_no)

                lingxingStartText.setTextColor(Color.parseColor("#808191"))
                lingxingStartTime.setTextColor(Color.parseColor("#808191"))
                lingxingEndText.setTextColor(Color.parseColor("#808191"))
                lingxingEndTime.setTextColor(Color.parseColor("#808191"))

                if (taskDaka?.startdate.isNullOrEmpty()) {
                    lingxingStartText.text = "超出打卡时限"
                    lingxingStartTime.text = ""
                    lingxingStartTime.visibility = View.GONE
                } else {
                    lingxingStartText.text = "进场时间"
                    lingxingStartTime.text = DateUtils.formatDate(taskDaka?.startdate, "HH:mm")
                    lingxingStartTime.visibility = View.VISIBLE
                }

                if (taskDaka?.enddate.isNullOrEmpty()) {
                    lingxingEndText.text = "超出打卡时限"
                    lingxingEndTime.text = ""
                    lingxingEndTime.visibility = View.GONE
                } else {
                    lingxingEndText.text = "离场时间"
                    lingxingEndTime.text = DateUtils.formatDate(taskDaka?.enddate, "HH:mm")
                    lingxingEndTime.visibility = View.VISIBLE
                }
            }
        } else {
            // Same decision as the lingxing branch, applied to the jixie views with their own
            // labels.
            val hasDaka = Utils.isDakaTaskForDate(taskDaka, selectCalendar?.date)
            if (hasDaka) {
                jixieStartBg.setImageResource(R.drawable.bg_jixie_daka)
                jixieEndBg.setImageResource(R.drawable.bg_jixie_daka)

                jixieStartText.setTextColor(Color.parseColor("#6286ED"))
                jixieStartTime.setTextColor(Color.parseColor("#6286ED"))
                jixieEndText.setTextColor(Color.parseColor("#6286ED"))
                jixieEndTime.setTextColor(Color.parseColor("#6286ED"))

                if (taskDaka?.startdate.isNullOrEmpty()) {
                    jixieStartText.text = "开始作业打卡"
                    jixieStartTime.text = ""
                    jixieStartTime.visibility = View.GONE
                } else {
                    jixieStartText.text = "继续上传照片"
                    jixieStartTime.text = DateUtils.formatDate(taskDaka?.startdate, "HH:mm")
                    jixieStartTime.visibility = View.VISIBLE
                }

                if (taskDaka?.enddate.isNullOrEmpty()) {
                    jixieEndText.text = "结束作业打卡"
                    jixieEndTime.text = ""
                    jixieEndTime.visibility = View.GONE
                } else {
                    jixieEndText.text = "继续上传照片"
                    jixieEndTime.text = DateUtils.formatDate(taskDaka?.enddate, "HH:mm")
                    jixieEndTime.visibility = View.VISIBLE
                }
            } else {
                jixieStartBg.setImageResource(R.drawable.bg_jixie_daka_no)
                jixieEndBg.setImageResource(R.drawable.bg_jixie_daka_no)

                jixieStartText.setTextColor(Color.parseColor("#808191"))
                jixieStartTime.setTextColor(Color.parseColor("#808191"))
                jixieEndText.setTextColor(Color.parseColor("#808191"))
                jixieEndTime.setTextColor(Color.parseColor("#808191"))

                if (taskDaka?.startdate.isNullOrEmpty()) {
                    jixieStartText.text = "超出打卡时限"
                    jixieStartTime.text = ""
                    jixieStartTime.visibility = View.GONE
                } else {
                    jixieStartText.text = "开始作业"
                    jixieStartTime.text = DateUtils.formatDate(taskDaka?.startdate, "HH:mm")
                    jixieStartTime.visibility = View.VISIBLE
                }

                if (taskDaka?.enddate.isNullOrEmpty()) {
                    jixieEndText.text = "超出打卡时限"
                    jixieEndTime.text = ""
                    jixieEndTime.visibility = View.GONE
                } else {
                    jixieEndText.text = "结束作业"
                    jixieEndTime.text = DateUtils.formatDate(taskDaka?.enddate, "HH:mm")
                    jixieEndTime.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Event-driven version of loadRangDakaList: reloads the same date range through the second
     * subscription, then picks the record for the selected date and re-renders the front card.
     */
    private fun updateRangDakaList(task: Task) {
        var startDate = calendars.first().date
        val taskStartDate = DateUtils.formatDate(task.realstartdate, "yyyy-MM-dd")
        if (startDate.compareTo(taskStartDate) < 0) {
            startDate = taskStartDate
        }

        // Only cancels an earlier event-driven request; a range load started by switchTodayTask is
        // left running.
        unsubscribe(rangeDakaSubscription2)
        rangeDakaSubscription2 = ApiManager.getInstance().getRangeDakaList(
            task.projectid,
            task.taskid,
            startDate,
            today,
            object : ListDataCallback<TaskDaka>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(list: List<TaskDaka>?) {
                    dakaList.clear()
                    if (!list.isNullOrEmpty()) {
                        dakaList.addAll(list)
                    }
                    adapter.notifyDataSetChanged()

                    // Matches on the day part of each record's startdate. The first record whose
                    // day equals the selected date becomes taskDaka; if none matches, taskDaka and
                    // the card stay as they were.
                    for (i in dakaList.indices) {
                        val item = dakaList[i]

                        val itemDate = DateUtils.formatDate(item.startdate, "yyyy-MM-dd")
                        if (selectCalendar?.date == itemDate) {
                            taskDaka = item

                            val view = todayTaskViews[0]
                            updateDakaTime(view)
                            break
                        }
                    }
                }
            }
        )
    }

    /**
     * Event-driven version of loadTodayDakaInfo, run through the second subscription so it does
     * not cancel the load started by the last task switch.
     */
    private fun updateTodayDakaInfo(task: Task) {
        unsubscribe(todayDakaInfoTaskSubscription2)
        todayDakaInfoTaskSubscription2 = ApiManager.getInstance().getTodayDakaInfo(
            task.projectid,
            task.taskid,
            object : SingleDataCallback<TaskDaka>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(t: TaskDaka?) {
                    if (t != null) {
                        taskDaka = t
                    }

                    val view = todayTaskViews[0]
                    updateDakaTime(view)
                }
            })
    }

    /**
     * Fills a card's title, parent title, progress and the daka area for this task, and wires the
     * four daka buttons. Each button reads taskDaka, selectCalendar and todayTasks[taskIndex] at
     * click time, so its action follows the current front task and the selected date.
     */
    @SuppressLint("SetTextI18n")
    private fun updateTodayTaskInfo(task: Task, view: View) {
        val taskTitle = view.findViewById<TextView>(R.id.task_title)
        val parentTaskTitle = view.findViewById<TextView>(R.id.parent_task_title)
        val taskArrow = view.findViewById<ImageView>(R.id.task_arrow)

        val jixieDakaView = view.findViewById<View>(R.id.jixie_daka_view)
        val jixieStartView = view.findViewById<View>(R.id.jixie_start_view)
        val jixieEndView = view.findViewById<View>(R.id.jixie_end_view)

        val lingxingDakaView = view.findViewById<View>(R.id.lingxing_daka_view)
        val lingxingStartView = view.findViewById<View>(R.id.lingxing_start_view)
        val lingxingEndView = view.findViewById<View>(R.id.lingxing_end_view)

        val progressLayout = view.findViewById<FrameLayout>(R.id.progress_view)
        val planPercentText = view.findViewById<TextView>(R.id.plan_percent)
        val realPercentText = view.findViewById<TextView>(R.id.real_percent)
        val gongZhangPercentText = view.findViewById<TextView>(R.id.gongzhang_percent)
        // Progress is drawn with the width computed when the activity was created.
        DateUtils.setProgressViews(
            task,
            progressLayout,
            planPercentText,
            realPercentText,
            gongZhangPercentText,
            progressViewWidth
        )

        taskTitle.text = "#${task.taskid} ${task.title}"

        // A task with no parent hides both the parent title and the arrow that leads to it.
        if (task.parenttask == null) {
            parentTaskTitle.visibility = View.GONE
            taskArrow.visibility = View.GONE
        } else {
            parentTaskTitle.visibility = View.VISIBLE
            taskArrow.visibility = View.VISIBLE
            parentTaskTitle.text = "#${task.parenttask?.taskid} ${task.parenttask?.title}"
        }

        // A nonzero oddmachineid shows the jixie area and hides the lingxing area, the same test
        // that updateDakaTime uses.
        if (task.oddmachineid != 0) {
            lingxingDakaView.visibility = View.GONE
            jixieDakaView.visibility = View.VISIBLE
        } else {
            lingxingDakaView.visibility = View.VISIBLE
            jixieDakaView.visibility = View.GONE
        }

        jixieStartView.setOnClickListener {
            // Looked up at click time because the same card can be front while taskIndex has moved
            // through other cards.
            val currentTask = todayTasks[taskIndex]

            val hasDaka = Utils.isDakaTaskForDate(taskDaka, selectCalendar?.date)
            // The mode values and the trailing 1 are passed to Utils.openDakaActivity as they are;
            // the jixie buttons pass 1 where the lingxing buttons pass 2.
            if (hasDaka) {
                if (taskDaka == null) {
                    // The project id here comes from the task this view was built for
                    Utils.openDakaActivity(
                        this,
                        currentTask.taskid,
                        0,
                        0,
                        1,
                        null,
                        task.projectid
                    )
                } else {
                    // A non-null record passes its usersignid and the selected date; taskDaka is a
                    // mutable property, so the compiler needs !! instead of a smart cast.
                    Utils.openDakaActivity(
                        this,
                        currentTask.taskid,
                        taskDaka!!.usersignid,
                        2,
                        1,
                        selectCalendar?.date,
                        currentTask.projectid
                    )
                }
            } else {
                // When isDakaTaskForDate is false, the jixie buttons open the record screen for
                // the selected date.
                Utils.openDakaRecord(this, currentTask.taskid, selectCalendar?.date)
            }
        }
        // The end action needs a recorded start; without one a toast is shown and nothing opens.
        jixieEndView.setOnClickListener {
            val task = todayTasks[taskIndex]

            val hasDaka = Utils.isDakaTaskForDate(taskDaka, selectCalendar?.date)
            if (hasDaka) {
                if (taskDaka?.startdate.isNullOrEmpty()) {
                    showToast("请先完成开始作业打卡")
                } else {
                    // The !! cannot throw here: this branch is only reached when
                    // taskDaka?.startdate is non-empty, which needs a non-null taskDaka. An empty
                    // end time sends mode 1, and an existing one sends mode 3.
                    if (taskDaka?.enddate.isNullOrEmpty()) {
                        Utils.openDakaActivity(
                            this,
                            task.taskid,
                            taskDaka!!.usersignid,
                            1,
                            1,
                            selectCalendar?.date,
                            task.projectid
                        )
                    } else {
                        Utils.openDakaActivity(
                            this,
                            task.taskid,
                            taskDaka!!.usersignid,
                            3,
                            1,
                            selectCalendar?.date,
                            task.projectid
                        )
                    }
                }
            } else {
                Utils.openDakaRecord(this, task.taskid, selectCalendar?.date)
            }
        }

        // Same structure as the jixie start button, with 2 as the trailing argument.
        lingxingStartView.setOnClickListener {
            val task = todayTasks[taskIndex]

            val hasDaka = Utils.isDakaTaskForDate(taskDaka, selectCalendar?.date)
            if (hasDaka) {
                if (taskDaka == null) {
                    Utils.openDakaActivity(
                        this,
                        task.taskid,
                        0,
                        0,
                        2,
                        null,
                        task.projectid
                    )
                } else {
                    Utils.openDakaActivity(
                        this,
                        task.taskid,
                        taskDaka!!.usersignid,
                        2,
                        2,
                        selectCalendar?.date,
                        task.projectid
                    )
                }
            } else {
                // Lingxing buttons open the record edit screen when isDakaTaskForDate is false,
                // where the jixie buttons open the plain record screen.
                Utils.openDakaRecordEdit(this, task.taskid, selectCalendar?.date)
            }
        }
        lingxingEndView.setOnClickListener {
            val task = todayTasks[taskIndex]

            val hasDaka = Utils.isDakaTaskForDate(taskDaka, selectCalendar?.date)
            if (hasDaka) {
                // As with the jixie end button, a missing start time only shows a toast.
                if (taskDaka?.startdate.isNullOrEmpty()) {
                    showToast("请先完成开始打卡")
                } else {
                    if (taskDaka?.enddate.isNullOrEmpty()) {
                        Utils.openDakaActivity(
                            this,
                            task.taskid,
                            taskDaka!!.usersignid,
                            1,
                            2,
                            selectCalendar?.date,
                            task.projectid
                        )
                    } else {
                        Utils.openDakaActivity(
                            this,
                            task.taskid,
                            taskDaka!!.usersignid,
                            3,
                            2,
                            selectCalendar?.date,
                            task.projectid
                        )
                    }
                }
            } else {
                Utils.openDakaRecordEdit(this, task.taskid, selectCalendar?.date)
            }
        }
    }

    /**
     * The binding must be set before init, because init reads its views right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupDakaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registration comes before init so an event cannot be missed while the first load is
        // running. Events that arrive before any task has loaded will index an empty todayTasks.
        EventBus.getDefault().register(this)

        init()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Every request started here is cancelled, so no callback touches the views after destroy.
        unsubscribe(subscription)
        unsubscribe(resumeSubscription)
        unsubscribe(todayTaskSubscription)
        unsubscribe(todayDakaInfoTaskSubscription)
        unsubscribe(todayDakaInfoTaskSubscription2)
        unsubscribe(rangeDakaSubscription)
        unsubscribe(rangeDakaSubscription2)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives SystemEvent from the default EventBus, registered in onCreate and unregistered in
     * onDestroy.
     */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        // Only type 9 is handled; it refreshes the daka data of the front task.
        if (event.type == 9) {
            val task = todayTasks[taskIndex]

            // Today's record is reloaded only while today is selected; for another date the range
            // reload below finds that date's record.
            if (selectCalendar?.date == today) {
                updateTodayDakaInfo(task)
            }
            updateRangDakaList(task)
        }
    }

    override fun onPause() {
        super.onPause()

        // Stored so onResume can measure how long the screen was in the background.
        pauseTime = Date().time
    }

    override fun onResume() {
        super.onResume()

        Utils.setLightStatusBarMode(this)

        val currentTime = Date().time
        // On the first resume pauseTime is still 0, so diff is the whole epoch time and the reload
        // branch below runs.
        val diff = currentTime - pauseTime
        // Whole hours, truncated by integer division. A pause of 90 minutes gives 5400 seconds and
        // 1 hour, which does not reload; only a difference of at least 7,200,000 ms gives more
        // than 1.
        val hour = diff / 1000 / 3600
        if (hour > 1) {
            unsubscribe(resumeSubscription)
            // The server response only gates the reload; today is recomputed from the device clock
            // below.
            resumeSubscription = ApiManager.getInstance().getServerTime(object : SingleDataCallback<String>() {
                override fun onSuccess(t: String?) {
                    // A null body skips the reload, so the calendar keeps the old today.
                    if (t != null) {
                        AppConfig.deviceId = t
                        // today is recomputed before updateCalendar, which parses it, and the
                        // calendar is rebuilt before the tasks reload, because the range request
                        // reads the first calendar date.
                        today = DateUtils.getCurrentDateText("yyyy-MM-dd")
                        updateCalendar()
                        loadTodayTask()
                    }
                }
            })
        }
    }

}

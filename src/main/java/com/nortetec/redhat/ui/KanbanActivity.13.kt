package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.KaoqinMonth
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityKanbanBinding
import helper.DateUtils

// Fills the jixie user list, the monthly attendance export rows and the current key task card
// with its progress bars and timeline layout.
class KanbanActivity : BaseActivity() {

  private lateinit var binding: ActivityKanbanBinding
  private lateinit var context: KanbanActivity
  private var jixieFilterList: ArrayList<LingxingJixie>? = null
  private var projectId = 0
  private var stat: Stat? = null

  private val maxShowCount = 0
  private val jixieUsers = mutableListOf<CreatorStat>()
  private val jixieShowUsers = mutableListOf<CreatorStat>()

  @SuppressLint("InflateParams")
  private fun updateJixieUserView() {
    // With maxShowCount at 0, "more" shows whenever there is at least one user.
    if (jixieUsers.size > maxShowCount) {
      binding.jixieUserView.more.visibility = View.VISIBLE
    } else {
      binding.jixieUserView.more.visibility = View.GONE
    }
    binding.jixieUserView.userContainer.removeAllViews()
    jixieShowUsers.forEach { user ->
      val yonggong =
          LayoutInflater.from(this).inflate(R.layout.item_kanban_yonggong_user, null)
      val avatar = yonggong.findViewById<ImageView>(R.id.avatar)
      val name = yonggong.findViewById<TextView>(R.id.name)
      val count1 = yonggong.findViewById<TextView>(R.id.count_1)
      val count2 = yonggong.findViewById<TextView>(R.id.count_2)
      val money = yonggong.findViewById<TextView>(R.id.money)
      name.text = user.resusername
      count1.text = user.allcount.toString()
      count2.text = user.state3.toString()
      Utils.loadAvatar(yonggong.context, avatar, user.resuseravatar)
      money.text = DateUtils.formatMoney(user.allmoney)
      yonggong.setOnClickListener {
        // Users with no records get a toast instead of opening the stat screen.
        if (user.allcount > 0) {
          Utils.openUserStat(
              this,
              2,
              userId = user.userid,
              userName = user.resusername,
              filterList = jixieFilterList,
              projectId = projectId,
          )
        } else {
          showToast("暂无统计信息")
        }
      }
      binding.jixieUserView.userContainer.addView(yonggong)
    }
  }

  @SuppressLint("InflateParams", "SetTextI18n")
  private fun updateKaoqinMonth(list: List<KaoqinMonth>) {
    binding.kaoqinMonthContainer.removeAllViews()
    // An empty list leaves the container cleared and does not change the export view's visibility.
    if (list.isEmpty()) return
    list.forEach { month ->
      val view = LayoutInflater.from(this).inflate(R.layout.item_kaoqin_export, null)
      val date = view.findViewById<TextView>(R.id.date)
      val download = view.findViewById<TextView>(R.id.download)
      date.text = month.startdate + " - " + month.enddate
      download.setOnClickListener {
        ApiManager.getInstance()
            .exportKaoqin(projectId, month.startdate, month.enddate, ExportCallback(this))
      }
      binding.kaoqinMonthContainer.addView(view)
    }
    binding.kaoqinExportView.visibility = View.VISIBLE
  }

  @SuppressLint("SetTextI18n", "RtlHardcoded")
  private fun updateKeyTaskView(task: Task) {
    binding.currentTaskView.taskTitle.text = "#${task.taskid} ${task.title}"
    binding.currentTaskView.startDate.text = DateUtils.formatDate(task.startdate, "yyyy.MM.dd")
    binding.currentTaskView.endDate.text = DateUtils.formatDate(task.enddate, "yyyy.MM.dd")
    binding.currentTaskView.userName.text = task.resusername
    Utils.loadAvatar(context, binding.currentTaskView.avatar, task.resuseravatar)
    Utils.applyStateBackground(task, binding.currentTaskView.stateLine)

    val percent1 = Utils.getTaskProgress(task)
    // Only the gongzhang value is capped at 100 here, so its bar never exceeds the parent width.
    val percent2 = task.gongzhangpercent.coerceAtMost(100)
    binding.currentTaskView.planPercent.text = "$percent1%"
    binding.currentTaskView.gongzhangPercent.text = "$percent2%"

    // 进度条
    if (percent2 > percent1) {
      binding.currentTaskView.progress1.setBackgroundResource(R.drawable.bg_blue_5)
      binding.currentTaskView.progress2.setBackgroundResource(R.drawable.bg_green_5)
      updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress1, percent2)
      updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress2, percent1)
    } else {
      binding.currentTaskView.progress1.setBackgroundResource(R.drawable.bg_green_5)
      binding.currentTaskView.progress2.setBackgroundResource(R.drawable.bg_blue_5)
      updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress1, percent1)
      updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress2, percent2)
    }

    // 看板图
    val parentWidth = binding.currentTaskView.progressView.width
    val startTime = DateUtils.parseDate(task.startdate, "yyyy.MM.dd").time
    val endTime = DateUtils.parseDate(task.enddate, "yyyy.MM.dd").time
    val realStartTime = DateUtils.parseDate(task.realstartdate, "yyyy.MM.dd").time
    if (task.realstartdate.isNullOrEmpty()) {
      binding.currentTaskView.realStartPoint.visibility = View.GONE
      binding.currentTaskView.realStartLayout.visibility = View.INVISIBLE
      val currTime = DateUtils.currentDate("yyyy.MM.dd").time
      if (currTime > endTime) {
        // 任务逾期
        binding.currentTaskView.overdueTag.visibility = View.VISIBLE
        // This runs after the bar setup above and overrides progress2 with a full-width red bar.
        binding.currentTaskView.progress2.setBackgroundResource(R.drawable.bg_red_5)
        updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress2, 100)
      }
    } else {
      binding.currentTaskView.realStartPoint.visibility = View.VISIBLE
      binding.currentTaskView.realStartLayout.visibility = View.VISIBLE
      binding.currentTaskView.realStartDate.text = DateUtils.formatDate(task.realstartdate, "yyyy.MM.dd")
      val point = px(4)
      val left = px(5)
      val p1 = binding.currentTaskView.realStartPoint.layoutParams as FrameLayout.LayoutParams
      val p2 = binding.currentTaskView.realStartLayout.layoutParams as FrameLayout.LayoutParams
      val p3 = binding.currentTaskView.realStartContent.layoutParams as LinearLayout.LayoutParams
      // A real start on or before the planned start keeps the dot and label at the left inset with
      // the left arrow.
      if (realStartTime <= startTime) {
        // 开始时间正序
        p1.leftMargin = left
        p2.leftMargin = left
        binding.currentTaskView.leftArrow.visibility = View.VISIBLE
        binding.currentTaskView.rightArrow.visibility = View.GONE
      } else if (realStartTime >= endTime) {
        // 开始时间逆序
        p1.leftMargin = parentWidth - point - left
        p2.gravity = Gravity.RIGHT
        p2.rightMargin = left
        p3.gravity = Gravity.RIGHT
        binding.currentTaskView.leftArrow.visibility = View.GONE
        binding.currentTaskView.rightArrow.visibility = View.VISIBLE
        // A real start at or after the planned end also replaces progress2 with a full-width red
        // bar.
        binding.currentTaskView.progress2.setBackgroundResource(R.drawable.bg_red_5)
        updateProgressView(binding.currentTaskView.progressView, binding.currentTaskView.progress2, 100)
      } else {
        val maxWidth = parentWidth - left * 2
        val maxTime = endTime - startTime
        val quckTime = realStartTime - startTime
        // Position of the real-start dot along the inset track. Example: parentWidth 310 and left
        // 5 give maxWidth 300; a 10-day plan started 3 days late gives 300 * 0.3 + 5 = 95.
        val margin = (maxWidth * (1f * quckTime / maxTime)).toInt() + left
        p1.leftMargin = margin
        // From the midpoint on, the label is right-aligned and its right edge ends at the dot's
        // right edge (parentWidth - margin - point), so it grows leftward and stays inside the
        // card.
        if (realStartTime >= startTime + maxTime / 2) {
          p2.gravity = Gravity.RIGHT
          p2.rightMargin = parentWidth - margin - point
          p3.gravity = Gravity.RIGHT
          binding.currentTaskView.leftArrow.visibility = View.GONE
          binding.currentTaskView.rightArrow.visibility = View.VISIBLE
        } else {
          p2.gravity = Gravity.LEFT
          p2.leftMargin = margin
          p3.gravity = Gravity.LEFT
          binding.currentTaskView.leftArrow.visibility = View.VISIBLE
          binding.currentTaskView.rightArrow.visibility = View.GONE
        }
      }
      // The mutated params are assigned back so the views pick up the new margins and gravity.
      binding.currentTaskView.realStartPoint.layoutParams = p1
      binding.currentTaskView.realStartLayout.layoutParams = p2
      binding.currentTaskView.realStartContent.layoutParams = p3
    }

    // 控制显示进度条
    if (percent1 > 0) updateProgressView(binding.currentTaskView.planProgressView, binding.currentTaskView.planProgress, percent1)
    if (percent2 > 0) updateProgressView(binding.currentTaskView.gongzhangProgressView, binding.currentTaskView.gongzhangProgress, percent2)
    binding.currentTaskView.taskLayout.setOnClickListener { Utils.openTaskDetail(context, task.taskid) }

    // The key task list is loaded only after the card has been filled.
    getKeyTaskList(task.taskid)
  }

  private fun updateProgressView(parent: View, child: View, percent: Int) {
    val parentWidth = parent.width
    // Width is a share of the parent's current width. For example, 45 percent of 400 px gives 180;
    // a parent that is not laid out yet has width 0, which gives 0.
    val width = (percent * 1f / 100 * parentWidth).toInt()
    val p = child.layoutParams as FrameLayout.LayoutParams
    p.width = width
    child.layoutParams = p
  }

}

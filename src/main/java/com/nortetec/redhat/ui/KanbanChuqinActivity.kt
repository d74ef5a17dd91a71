/*
 * Shows a project's weekly attendance board. On creation it reads the project id from the intent
 * and requests one week of per-day planned and actual counts. It draws these as two smoothed
 * lines, with a row of tappable day labels underneath. Choosing a day, either automatically when
 * an entry's start date is today or by tapping its label, requests that day's per-work-type counts
 * and rebuilds a detail list with totals. Each request's Subscription is kept in its own field,
 * passed to unsubscribe before it is replaced, and passed again in onDestroy.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.ActivityKanbanChuqinBinding
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.TaskChuqin
import com.nortetec.redhat.data.UserGroup
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ScreenUtils
import rx.Subscription

/**
 *
 * 实 名 成 员 看 板
 *
 */
class KanbanChuqinActivity : BaseActivity() {

    private lateinit var binding: ActivityKanbanChuqinBinding
    /**
     * Holds this activity so the callbacks below can inflate views with it; openPlanTasks and
     * openActualTasks also read it through their activity parameter.
     */
    private lateinit var context: KanbanChuqinActivity
    /**
     * Stays 0 when the intent carries no "pid"; it is sent with both requests and forwarded to
     * every screen opened from here.
     */
    private var projectId: Int = 0                                  // 项目ID
    private var chuqinSubscription: Subscription? = null            // 本周出勤
    private var todayGongsiSubscription: Subscription? = null       // 全部实名成员
    private var chartViewWidth = 0                                  // 曲线图宽度
    /**
     * The day label now highlighted. Click handling compares against it to ignore repeat taps and
     * to reset the old label's colour and dot.
     */
    private var currentWeekDayView: View? = null                    // 当前选中的星期
    /**
     * False during the automatic first day load, so an empty day shows nothing then; set to true
     * on the first tap, after which empty days show a toast.
     */
    private var needShowToast = false                               // 无数据时是否需要弹窗提醒用户

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKanbanChuqinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before init, because init starts the request whose callback inflates
        // views with this context.
        context = this
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both requests may still be pending when the screen goes away, so each is released here.
        unsubscribe(chuqinSubscription)
        unsubscribe(todayGongsiSubscription)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    /**
     * 获取工人每周计划实到数
     */
    private fun getGongrenChuqin() {
        // Only init calls this, but a previous weekly request is still released before its field
        // is overwritten.
        unsubscribe(chuqinSubscription)
        chuqinSubscription = ApiManager.getInstance().getBoardGongrenChuqinByWeek(projectId, object : ListDataCallback<TaskChuqin>() {
            @SuppressLint("InflateParams")
            override fun onSuccess(list: List<TaskChuqin>?) {
                // A null or empty week returns before any chart or day-row setup, so no day is
                // auto-selected and the detail area keeps its layout state.
                if (list.isNullOrEmpty()) return
                // 配置曲线图
                binding.lineChart.description.setText("")
                binding.lineChart.setNoDataText("暂无数据")
                binding.lineChart.setDrawBorders(false)
                binding.lineChart.legend.setEnabled(false)                // 隐藏左下角默认图例
                // 禁止手动缩放、拖拽等操作
                binding.lineChart.setTouchEnabled(false)
                binding.lineChart.setScaleEnabled(false)
                binding.lineChart.setDragEnabled(false)
                binding.lineChart.setScaleXEnabled(false)
                binding.lineChart.setScaleYEnabled(false)
                binding.lineChart.setDoubleTapToZoomEnabled(false)
                binding.lineChart.setHighlightPerDragEnabled(false)
                binding.lineChart.setDragDecelerationEnabled(false)
                // 获取X轴
                val xAxis = binding.lineChart.xAxis
                // 设置x轴的位置
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                // 不显示图表X轴网格线
                xAxis.setDrawGridLines(false)
                // 不显示X轴上的值
                xAxis.setValueFormatter(object : ValueFormatter() {
                    // Returns an empty string for every x value, so no labels appear under the
                    // chart; the day names come from weekDayLayout instead.
                    override fun getFormattedValue(value: Float): String {
                        return ""
                    }
                })
                //获取左侧Y轴 AxisLeft
                val leftYAxis = binding.lineChart.axisLeft
                // 不显示Y轴
                leftYAxis.setEnabled(false)
                // Pins the bottom of the scale at zero instead of letting the chart start at the
                // lowest count, so a day with 0 people touches the baseline.
                leftYAxis.setAxisMinimum(0f)
                //获取右侧Y轴 AxisRight
                val rightYAxis = binding.lineChart.axisRight
                // 不显示Y轴
                rightYAxis.setEnabled(false)
                rightYAxis.setAxisMinimum(0f)
                val planEntries = ArrayList<Entry>()
                val realEntries = ArrayList<Entry>()
                // The list index is the x value, so entry i of both lines lines up with the i-th
                // day label; a 7-item week gives x = 0 to 6.
                for ((index, item) in list.withIndex()) {
                    planEntries.add(Entry(index.toFloat(), item.plancount.toFloat())) // 计划数
                    realEntries.add(Entry(index.toFloat(), item.truecount.toFloat())) // 实到数
                    // 添加周标签
                    val view = LayoutInflater.from(context).inflate(R.layout.item_gongren_chuqin_day, null)
                    val weekDayName = view.findViewById<TextView>(R.id.week_name)
                    val weekDayPoint = view.findViewById<View>(R.id.week_point)
                    weekDayName.text = item.name
                    val curDate = DateUtils.getCurrentDate("yyyy-MM-dd")
                    // When today's date matches an item's formatted start date, that label starts
                    // selected and its day is loaded. If no item matches, the detail list stays
                    // empty until a tap.
                    if (curDate == DateUtils.formatServerDate(item.startdate, "yyyy-MM-dd")) {
                        currentWeekDayView = view
                        weekDayName.setTextColor(Color.parseColor("#6286ED"))
                        weekDayPoint.visibility = View.VISIBLE
                        // needShowToast is still false here, so an empty result for today is shown
                        // silently.
                        getGongrenChuqinByDay(curDate)
                    }
                    view.setOnClickListener {
                        // Tapping the label that is already selected does nothing, so no repeat
                        // request is sent.
                        if (it != currentWeekDayView) {
                            val currentWeekName = it.findViewById<TextView>(R.id.week_name)
                            val currentPoint = it.findViewById<View>(R.id.week_point)
                            currentWeekName.setTextColor(Color.parseColor("#6286ED"))
                            currentPoint.visibility = View.VISIBLE
                            // The previously selected label goes back to grey; INVISIBLE keeps the
                            // dot's space so the label does not shift.
                            currentWeekDayView?.let { weekDay ->
                                val weekName = weekDay.findViewById<TextView>(R.id.week_name)
                                val weekPoint = weekDay.findViewById<View>(R.id.week_point)
                                weekName.setTextColor(Color.parseColor("#8F92A1"))
                                weekPoint.visibility = View.INVISIBLE
                            }
                            // Set before the request so that this and every later empty day
                            // response shows the toast.
                            needShowToast = true
                            currentWeekDayView = it
                            // Uses the tapped item's own start date, in the same format as the
                            // automatic selection, so both paths send matching requests.
                            val requestDate = DateUtils.formatServerDate(item.startdate, "yyyy-MM-dd")
                            getGongrenChuqinByDay(requestDate)
                        }
                    }
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    // Weight 1 on every label shares the row's spare width equally, spacing the
                    // labels evenly across the row.
                    params.weight = 1f
                    binding.weekDayLayout.addView(view, params)
                }
                // 创建一个数据集, 并给它一个类型
                val planSet = LineDataSet(planEntries, "")
                planSet.setColor(Color.parseColor("#77C285"))                                             //设置曲线颜色
                planSet.setCircleColor(Color.parseColor("#77C285"))                                             // 设置曲线高亮点颜色
                planSet.setDrawCircles(true)                                                              //高亮时出现水平线
                planSet.setDrawValues(false)                                                                   // 不显示圆点
                planSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)                                     //设置曲线为圆滑的线
                planSet.setFillColor(Color.parseColor("#77C285"))                                           //线下填充区域的颜色
                planSet.setDrawFilled(true)                                                             // 显示填充区域
                val planGradientDrawable = ResourcesCompat.getDrawable(this@KanbanChuqinActivity.resources, R.drawable.gongsi_plan, null)
                // The gradient drawable is used as the area fill under the plan line.
                planSet.setFillDrawable(planGradientDrawable)
                // 创建一个数据集, 并给它一个类型
                val realSet = LineDataSet(realEntries, "")
                realSet.setColor(Color.parseColor("#E56862"))                                             //设置曲线颜色
                realSet.setCircleColor(Color.parseColor("#E56862"))                                             // 设置曲线高亮点颜色
                realSet.setDrawCircles(true)                                                              //高亮时出现水平线
                realSet.setDrawValues(false)                                                                   // 不显示圆点
                realSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)//设置曲线为圆滑的线
                realSet.setFillColor(Color.parseColor("#E56862"))                                           //线下填充区域的颜色
                realSet.setDrawFilled(true)                                                             // 显示填充区域
                val realGradientDrawable = ResourcesCompat.getDrawable(this@KanbanChuqinActivity.resources, R.drawable.gongsi_real, null)
                realSet.setFillDrawable(realGradientDrawable)
                // Both sets go into one LineData and share axes, so plan and actual values are
                // drawn to the same scale.
                val planData = LineData(planSet, realSet)
                binding.lineChart.data = planData
                // 刷新图表
                binding.lineChart.invalidate()
            }

        })
    }

    /**
     * 获取工人当天的实到数
     */
    private fun getGongrenChuqinByDay(date: String) {
        // A tap replaces any day request still pending, so the list is rebuilt only from the
        // response of the latest request made here.
        unsubscribe(todayGongsiSubscription)
        todayGongsiSubscription = ApiManager.getInstance().getBoardGongrenChuqinByDay(projectId, date, object : ListDataCallback<UserGroup>() {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun onSuccess(list: List<UserGroup>?) {
                if (!list.isNullOrEmpty()) {
                    binding.detailLayout.visibility = View.VISIBLE   //设置统计重点区域可见
                    // Rows from the previously shown day are removed first; otherwise the new rows
                    // would be appended below them.
                    binding.itemLayout.removeAllViews()
                    // Totals are summed as Doubles, so fractional counts carry through. For
                    // example, groups with 2.5 and 3 planned give 5.5, which formatCount then
                    // formats.
                    var totalPlanCount: Double = 0.0       // 计划总出勤数
                    var totalTrueCount: Double = 0.0      //  实到总出勤数
                    for (item in list) {
                        totalPlanCount += item.plancount
                        totalTrueCount += item.truecount
                        val view = LayoutInflater.from(context).inflate(R.layout.item_gongren_chuqin, null)
                        val itemWorkTypeName = view.findViewById<TextView>(R.id.item_gongzhong_name)
                        val itemPlanChuqin = view.findViewById<TextView>(R.id.item_jihua_chuqin)
                        val itemShijiChuqin = view.findViewById<TextView>(R.id.item_shiji_chuqin)
                        itemWorkTypeName.text = item.name
                        itemPlanChuqin.text = DateUtils.formatCount(item.plancount) + "人"
                        itemShijiChuqin.text = DateUtils.formatCount(item.truecount) + "人"
                        // The actual count's colour is set from its relation to the planned count
                        // for the same group.
                        Utils.setRatioTextColor(itemShijiChuqin, item.truecount, item.plancount)
                        // Each listener captures its own group and the date this list was built
                        // for, so the opened screen matches the row that was tapped.
                        itemPlanChuqin.setOnClickListener { openPlanTasks(item, this@KanbanChuqinActivity, date, it) }
                        itemShijiChuqin.setOnClickListener { openActualTasks(item, this@KanbanChuqinActivity, date, it) }
                        binding.itemLayout.addView(view)
                    }
                    binding.planTotal.text = DateUtils.formatCount(totalPlanCount) + "人"
                    binding.trueTotal.text = DateUtils.formatCount(totalTrueCount) + "人"
                } else {
                    // An empty day hides the detail area and resets both totals to zero.
                    binding.detailLayout.visibility = View.GONE
                    binding.planTotal.text = "0人"
                    binding.trueTotal.text = "0人"
                    if (needShowToast) {
                        showToast("暂无出勤信息")
                    }
                }
            }
        })
    }

    /**
     * 打开计划出勤任务
     */
    private fun openPlanTasks(group: UserGroup, activity: KanbanChuqinActivity, requestDate: String, itemView: View) {
        // A group with no planned people does not react to a tap. This path adds "type" = 1, which
        // openActualTasks does not send.
        if (group.plancount > 0) {
            val intent = Intent(activity.context, RealWorkTaskActivity::class.java)
            intent.putExtra("title", group.name)
            intent.putExtra("date", requestDate)
            intent.putExtra("pid", projectId)
            intent.putExtra("type", 1)
            intent.putIntegerArrayListExtra("ids", group.taskids as ArrayList<Int>)
            activity.startActivity(intent)
        }
    }

    /**
     * 打开实到出勤任务
     */
    private fun openActualTasks(group: UserGroup, activity: KanbanChuqinActivity, date: String, itemView: View) {
        // A group with no people actually present does not react to a tap; otherwise it opens the
        // same task screen with the group's task ids.
        if (group.truecount > 0) {
            val intent = Intent(activity.context, RealWorkTaskActivity::class.java)
            intent.putExtra("title", group.name)
            intent.putExtra("date", date)
            intent.putExtra("pid", projectId)
            intent.putIntegerArrayListExtra("ids", group.taskids as ArrayList<Int>)
            activity.startActivity(intent)
        }
    }

    /**
     * 初始化
     */
    @SuppressLint("SetTextI18n")
    private fun init() {
        projectId = intent.getIntExtra("pid", 0)
        // The fixed sum 14*2 + 18*2 + 66*2 + 30 = 226 is passed through px and subtracted from the
        // screen width.
        chartViewWidth = ScreenUtils.getScreenWidth() - px(14 * 2 + 18 * 2 + 66 * 2 + 30).toInt()
        // The More button opens ChuqinMoreActivity for the same project id.
        binding.moreButton.setOnClickListener {
            val intent = Intent(this, ChuqinMoreActivity::class.java)
            intent.putExtra("pid", projectId)
            startActivity(intent)
        }
        // This is the only request started at creation; the day request is started from its
        // success callback.
        getGongrenChuqin()
    }
}

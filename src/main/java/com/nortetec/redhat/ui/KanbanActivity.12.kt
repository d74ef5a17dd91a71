package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.AppConfig
import app.ui.binding.ActivityKanbanBinding
import utils.DateUtils
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.util.Utils

class KanbanActivity : BaseActivity() {
    lateinit var binding: ActivityKanbanBinding
    private lateinit var context:KanbanActivity

    /**
     * With 0, the "more" indicator shows whenever at least one unfinished record exists.
     */
    private val maxShowCount = 0                         //最大展示数量

    private var jixieHistoryDate: HistoryDate? = null   //历史时间
    /**
     * Any value other than 0 shows the range from AppConfig.startDate() to now, ignoring
     * jixieHistoryDate.
     */
    private var jixieDateType = 0                      //0：历史时间

    private var jixieFilterList: ArrayList<LingxingJixie>? = null
    private val jixieNoFinishs: MutableList<LingxingJixie> = mutableListOf()           //未完成交列表
    private val jixieShowNoFinishs: MutableList<LingxingJixie> = mutableListOf()       //未完成交列表展示

    private var projectId = 0

    @SuppressLint("SetTextI18n")
    private fun updateJixieHistoryDate(){
        if (jixieDateType == 0) {
            // With no history range chosen, the label is cleared rather than keeping an old range.
            if (jixieHistoryDate == null) {
                binding.layoutJixie.historyDate.text = ""
            } else {
                val start = DateUtils.format(jixieHistoryDate!!.startdate, "yyyy.MM.dd")
                val end = DateUtils.format(jixieHistoryDate!!.enddate, "yyyy.MM.dd")
                binding.layoutJixie.historyDate.text = "$start - $end"
            }
        } else {
            val end = DateUtils.format(AppConfig.startDate(), "yyyy.MM.dd")
            binding.layoutJixie.historyDate.text = "${end} - 至今"
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateJixieNoFinishView(){
        // The "more" flag and the count below use the full unfinished list, while only
        // jixieShowNoFinishs is drawn as rows.
        if (jixieNoFinishs.size > maxShowCount) {
            binding.layoutJixie.noFinishMore.visibility = View.VISIBLE
        } else {
            binding.layoutJixie.noFinishMore.visibility = View.GONE
        }
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.layoutJixie.noFinishContainer.removeAllViews()
        for (data in jixieShowNoFinishs) {
            // Each row is inflated fresh, so a state outside -2..3 keeps the layout's default text
            // instead of a previous row's label.
            val mView = LayoutInflater.from(this).inflate(R.layout.item_kanban_yonggong_no_finish, null)
            val ivAvatar = mView.findViewById<ImageView>(R.id.avatar)
            val tvName = mView.findViewById<TextView>(R.id.name)
            val tvTitle = mView.findViewById<TextView>(R.id.title)
            val tvState = mView.findViewById<TextView>(R.id.state)
            tvName.text = data.resusername
            tvTitle.text = "${data.title}"
            Utils.loadAvatar(mView.context, ivAvatar, data.resuseravatar)
            when (data.state){
                -2 -> tvState.text = "已结束"
                -1 -> tvState.text = "驳回"
                0 -> tvState.text = "审核中"
                1 -> tvState.text = "已审核"
                2 -> tvState.text = "待结算"
                3 -> tvState.text = "已结算"
            }
            // The click reads projectId when tapped, not when the row is built.
            mView.setOnClickListener {
                Utils.openAddLingxingJixie(this, data.oddmachineid, projectId = projectId)
            }
            binding.layoutJixie.noFinishContainer.addView(mView)
        }
        binding.layoutJixie.noFinishCount.text = "数量：${jixieNoFinishs.size}"
    }

    @SuppressLint("SetTextI18n")
    private fun updateJixieStat(jixieStat: Pojo? = null, isClear: Boolean = false){
        // A null stat or isClear shows 0 for every count, and money shows "￥0" without going
        // through formatMoney.
        binding.layoutJixie.state0Count.text = "${if(isClear || jixieStat == null) 0 else jixieStat.state0}个"
        binding.layoutJixie.state1Count.text = "${if(isClear || jixieStat == null) 0 else jixieStat.state1}个"
        binding.layoutJixie.state2Count.text = "${if(isClear || jixieStat == null) 0 else jixieStat.state2}个"
        binding.layoutJixie.jianshedanweiCount.text = "${if(isClear) 0 else jixieStat?.jianshedanwei?.allcount ?: 0}个"
        binding.layoutJixie.jianshedanweiMoney.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.jianshedanwei?.allmoney?:0.0)}"}"
        binding.layoutJixie.fenbaofangCount.text = "${if(isClear) 0 else jixieStat?.fenbaofang?.allcount ?: 0}个"
        binding.layoutJixie.fenbaofangMoney.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.fenbaofang?.allmoney?:0.0)}"}"
        binding.layoutJixie.xiangmubuCount.text = "${if(isClear) 0 else jixieStat?.xiangmubu?.allcount ?: 0}个"
        binding.layoutJixie.xiangmubuMoney.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.xiangmubu?.allmoney?:0.0)}"}"
        binding.layoutJixie.zhibiao0Count.text = "${if(isClear) 0 else jixieStat?.zhibiao0?.allcount ?: 0}个"
        binding.layoutJixie.zhibiao0Money.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.zhibiao0?.allmoney?:0.0)}"}"

        binding.layoutJixie.zhibiao1Count.text = "${if(isClear) 0 else jixieStat?.zhibiao1?.allcount ?: 0}个"
        binding.layoutJixie.zhibiao1Money.text = "${"￥${if(isClear) 0 else DateUtils.formatMoney(jixieStat?.zhibiao1?.allmoney?:0.0)}"}"

        // Listeners are rebound on every call and capture the jixieStat passed here.
        // jixieFilterList and projectId are read at tap time.
        binding.layoutJixie.state0Layout.setOnClickListener {
            // Opening a list is guarded by a positive count, so an empty or missing statistic
            // shows a toast instead.
            if ((jixieStat?.state0 ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 0, 0, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.layoutJixie.state1Layout.setOnClickListener {
            if ((jixieStat?.state1 ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 0, 1, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.layoutJixie.state2Layout.setOnClickListener {
            if ((jixieStat?.state2 ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 0, 2, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.layoutJixie.jianshedanweiLayout.setOnClickListener {
            if ((jixieStat?.jianshedanwei?.allcount ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 1, title = "建设单位", filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.layoutJixie.fenbaofangLayout.setOnClickListener {
            if ((jixieStat?.fenbaofang?.allcount ?: 0) > 0) {
                Utils.openJixieListByStat(context, 1, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.layoutJixie.xiangmubuLayout.setOnClickListener {
            if ((jixieStat?.xiangmubu?.allcount ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 1, title = "项目部", filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.layoutJixie.zhibiao0Layout.setOnClickListener {
            // The third argument differs per tile (0 for states, 1 for units, 3 and 4 for the two
            // indicators) and selects what the list screen shows.
            if ((jixieStat?.zhibiao0?.allcount ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 3, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
        binding.layoutJixie.zhibiao1Layout.setOnClickListener {
            if ((jixieStat?.zhibiao1?.allcount ?: 0) > 0) {
                Utils.openEquipmentKanbanList(context, 4, filterList = jixieFilterList, projectId = projectId)
            } else {
                showToast("暂无统计信息")
            }
        }
    }
}

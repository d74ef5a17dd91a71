package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ActivityKanbanBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.CreatorStat
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.util.Utils
import util.DateUtils
import t9.Subscription

/**
 * This dashboard activity keeps one Subscription field per request so that each can be released in
 * onDestroy.
 */
class KanbanActivity : BaseActivity() {
    private lateinit var binding: ActivityKanbanBinding

    /**
     * This filter list is passed unchanged, together with projectId, to every stats screen opened
     * from here.
     */
    private var yonggongFilterList: ArrayList<LingxingYonggong>? = null
    private var projectId = 0
    private val maxShowCount: Int

    private var stat: Stat?=null

    private var subscription: Subscription? = null
    private var keyTaskSubscription: Subscription? = null
    private var baseInfoSubscription: Subscription? = null
    private var yujingSubscription: Subscription? = null
    private var taskSubscription: Subscription? = null
    private var jinduHistoryWeekDateSubscription: Subscription? = null
    private var jinduHistoryMonthDateSubscription: Subscription? = null
    private var historyJinduSubscription: Subscription? = null
    private var todoSubscription: Subscription? = null
    private var historyTodoSubscription: Subscription? = null
    private var todoHistoryMonthDateSubscription: Subscription? = null
    private var addScoreSubscription: Subscription? = null
    private var reduceScoreSubscription: Subscription? = null
    private var lingxingYonggongHistoryDateSubscription: Subscription? = null
    private var historyLingxingYonggongSubscription: Subscription? = null
    private var lingxingYonggongStatSubscription: Subscription? = null
    private var lingxingYonggongNoFinishSubscription: Subscription? = null
    private var lingxingYonggongCreatorStatSubscription: Subscription? = null
    private var jixieHistoryDateSubscription: Subscription? = null
    private var historyJixieSubscription: Subscription? = null
    private var lingxingJixieStatSubscription: Subscription? = null
    private var lingxingJixieCreatorStatSubscription: Subscription? = null
    private var jixieNoFinishSubscription: Subscription? = null
    private var qianzhengHistoryDateSubscription: Subscription? = null
    private var historyQianzhengSubscription: Subscription? = null
    private var qianzhengStatSubscription: Subscription? = null
    private var qianzhengNoFinishSubscription: Subscription? = null
    private var qianzhengCreatorStatSubscription: Subscription? = null
    private var ribaoHistoryWeekDateSubscription: Subscription? = null
    private var ribaoHistoryMonthDateSubscription: Subscription? = null
    private var historyRibaoSubscription: Subscription? = null
    private var cloudHistoryDateSubscription: Subscription? = null
    private var historyCloudSubscription: Subscription? = null
    private var cloudStatSubscription: Subscription? = null
    private var cloudCreatorStatSubscription: Subscription? = null

    /**
     * yonggongUsers holds every creator, and yonggongShowUsers holds the subset that is actually
     * drawn. The "more" label compares against the former.
     */
    private val yonggongUsers = mutableListOf<CreatorStat>()
    private val yonggongShowUsers = mutableListOf<CreatorStat>()

    /**
     * Each of these click handlers opens a stats screen only when its count is positive. A null
     * Pojo or a null sub-object counts as zero and shows the toast.
     */
    private fun onStateOneClick(data: Pojo?, vm: KanbanActivity, view: View){
        // Elvis binds tighter than the comparison, so this reads as (state1 ?: 0) > 0. A null Pojo
        // counts as zero and shows the toast instead of opening the stats screen.
        if(data?.state1 ?: 0 > 0) {
            Utils.showYonggongStat(vm.context, 0, 1,yonggongFilterList = vm.yonggongFilterList,projectId = vm.projectId)
        }else{
            vm.showToast("暂无统计信息")
        }
    }

    private fun onStateTwoClick(data: Pojo?, vm: KanbanActivity, view: View){
        if(data?.state2 ?: 0 > 0) {
            Utils.showYonggongStat(vm.context, 0, 2,yonggongFilterList = vm.yonggongFilterList,projectId = vm.projectId)
        }else{
            vm.showToast("暂无统计信息")
        }
    }

    private fun onBuildUnitClick(data: Pojo?, vm: KanbanActivity, view: View){
        // The construction-unit and project-department handlers both use type 1 and are told apart
        // only by unitName.
        if(data?.jianshedanwei?.allcount ?: 0 > 0) {
            Utils.showYonggongStat(vm.context, 1, unitName = "建设单位",yonggongFilterList = vm.yonggongFilterList,projectId = vm.projectId)
        }else{
            vm.showToast("暂无统计信息")
        }
    }

    private fun onDivisionClick(data: Pojo?, vm: KanbanActivity, view: View){
        if(data?.fenbaofang?.allcount ?: 0 > 0) {
            Utils.showFenbaofangStat(vm.context,yonggongFilterList = vm.yonggongFilterList,projectId = vm.projectId)
        }else{
            vm.showToast("暂无统计信息")
        }
    }

    private fun onProjectDeptClick(data: Pojo?, vm: KanbanActivity, view: View){
        if(data?.xiangmubu?.allcount ?: 0 > 0) {
            Utils.showYonggongStat(vm.context, 1, unitName = "项目部",yonggongFilterList = vm.yonggongFilterList,projectId = vm.projectId)
        }else{
            vm.showToast("暂无统计信息")
        }
    }

    private fun onIndicatorZeroClick(data: Pojo?, vm: KanbanActivity, view: View){
        if(data?.zhibiao0?.allcount ?: 0 > 0) {
            Utils.showYonggongStat(vm.context, 3,yonggongFilterList = vm.yonggongFilterList,projectId = vm.projectId)
        }else{
            vm.showToast("暂无统计信息")
        }
    }

    private fun onIndicatorOneClick(data: Pojo?, vm: KanbanActivity, view: View){
        if(data?.zhibiao1?.allcount ?: 0 > 0) {
            Utils.showYonggongStat(vm.context, 4,yonggongFilterList = vm.yonggongFilterList,projectId = vm.projectId)
        }else{
            vm.showToast("暂无统计信息")
        }
    }

    @SuppressLint("InflateParams")
    private fun updateYonggongUserView(){
        // The "more" label shows only when the full list is longer than maxShowCount. Rows come
        // from yonggongShowUsers, not yonggongUsers.
        binding.yonggongUser.moreTv.visibility = if (yonggongUsers.size > maxShowCount) View.VISIBLE else View.GONE
        // The container is cleared first so that calling this again replaces the rows instead of
        // appending a second set.
        binding.yonggongUser.userContainer.removeAllViews()
        yonggongShowUsers.forEach {
            // Inflating with a null parent drops the root layout params from the item XML, which
            // is why the lint warning is suppressed.
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_kanban_yonggong_user, null)
            val avatarView: ImageView = itemView.findViewById(R.id.avatar)
            val nameView: TextView = itemView.findViewById(R.id.name)
            val yonggongView: TextView = itemView.findViewById(R.id.count_1)
            val jiexieView: TextView = itemView.findViewById(R.id.count_2)
            val moneyView: TextView = itemView.findViewById(R.id.money)
            nameView.text = it.resusername

            yonggongView.text  = it.allcount.toString()
            jiexieView.text  = it.state3.toString()
            Utils.loadAvatar(itemView.context, avatarView, it.resuseravatar)
            moneyView.text = DateUtils.format(it.allmoney)

            // The listener captures the CreatorStat of this row through `it`. A user with allcount
            // 0 gets the toast instead of the per-user stats (type 2).
            itemView.setOnClickListener { view ->
                if(it.allcount > 0) {
                    Utils.showYonggongStat(this, 2, userId = it.userid, userName = it.resusername,yonggongFilterList = yonggongFilterList,projectId = projectId)
                }else{
                    showToast("暂无统计信息")
                }
            }
            binding.yonggongUser.userContainer.addView(itemView)
        }
    }

    private lateinit var context: KanbanActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKanbanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must be set before init(), because the click handlers read vm.context and a
        // lateinit read before assignment throws.
        context = this
        init()
    }

    /**
     * Every Subscription field is handed to unsubscribe, so a field added above also needs a line
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
        unsubscribe(keyTaskSubscription)
        unsubscribe(baseInfoSubscription)
        unsubscribe(yujingSubscription)
        unsubscribe(taskSubscription)
        unsubscribe(jinduHistoryWeekDateSubscription)
        unsubscribe(jinduHistoryMonthDateSubscription)
        unsubscribe(historyJinduSubscription)
        unsubscribe(todoSubscription)
        unsubscribe(historyTodoSubscription)
        unsubscribe(todoHistoryMonthDateSubscription)
        unsubscribe(addScoreSubscription)
        unsubscribe(reduceScoreSubscription)
        unsubscribe(lingxingYonggongHistoryDateSubscription)
        unsubscribe(historyLingxingYonggongSubscription)
        unsubscribe(lingxingYonggongStatSubscription)
        unsubscribe(lingxingYonggongNoFinishSubscription)
        unsubscribe(lingxingYonggongCreatorStatSubscription)
        unsubscribe(jixieHistoryDateSubscription)
        unsubscribe(historyJixieSubscription)
        unsubscribe(lingxingJixieStatSubscription)
        unsubscribe(jixieNoFinishSubscription)
        unsubscribe(lingxingJixieCreatorStatSubscription)
        unsubscribe(qianzhengHistoryDateSubscription)
        unsubscribe(historyQianzhengSubscription)
        unsubscribe(qianzhengStatSubscription)
        unsubscribe(qianzhengNoFinishSubscription)
        unsubscribe(qianzhengCreatorStatSubscription)
        unsubscribe(ribaoHistoryWeekDateSubscription)
        unsubscribe(ribaoHistoryMonthDateSubscription)
        unsubscribe(historyRibaoSubscription)
        unsubscribe(cloudHistoryDateSubscription)
        unsubscribe(historyCloudSubscription)
        unsubscribe(cloudStatSubscription)
        unsubscribe(cloudCreatorStatSubscription)
    }

    override fun onResume() {
        super.onResume()
        // The light status bar mode is reapplied on every resume, not only once in onCreate.
        Utils.setLightStatusBarMode(this)
    }
}

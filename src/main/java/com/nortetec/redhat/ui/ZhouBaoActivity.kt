/*
 * Pages through the project's weekly reports in a swipe layout. A pull reloads page 1 and a
 * load-more asks for the next page, both through load, which either replaces or appends to the
 * shared reports list. After every reply, the header period is recomputed from all loaded reports
 * and the adapter redraws the whole list. Each row shows the report's period and three entries,
 * and each entry starts a list activity with the report id and fixed type and state extras.
 */
package com.nortetec.redhat.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.ui.binding.ZhouBaoBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Zhoubao
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import rx.Subscription

/**
 * The project's weekly reports (周报), ten a page, with the latest week shown above the list. Each report opens its sporadic
 * labour, machinery and visa lists (the Zhoubao*ListActivity screens, by report id "rid").
 */
class ZhouBaoActivity : BaseActivity() {

    private lateinit var binding: ZhouBaoBinding

    /**
     * Taken from the stored preferences, not from the intent, so it is the project currently
     * chosen there.
     */
    private var projectId = 0
    /**
     * Shared by load, the header computation and the adapter, which reads it directly.
     */
    private val reports = mutableListOf<Zhoubao>()
    private val adapter = ReportAdapter()
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZhouBaoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId
        binding.titleBar.setTitle("周报")
        binding.wangQi.text = "最新一期"
        binding.swipeTarget.layoutManager = LinearLayoutManager(this)
        binding.swipeTarget.adapter = adapter
        binding.refresh.setOnRefreshListener { load(true) }
        binding.refresh.setOnLoadMoreListener { load(false) }
        load(true)
    }

    private fun load(refresh: Boolean) {
        // Any request still running is cancelled first, so a slow earlier page cannot land after a
        // newer one.
        unsubscribe(subscription)
        // Example, with a page limit of 10: when 20 reports are loaded the next page is 3, and
        // after a refresh the page is always 1.
        val page = if (refresh) 1 else reports.size / AppConfig.PAGE_LIMIT + 1
        subscription = ApiManager.getInstance().getZhoubaoList(projectId, page, object : ListDataCallback<Zhoubao>() {
            override fun onFailed(msg: String?) {
                stopLoading()
                showToast(msg)
            }

            override fun onSuccess(list: MutableList<Zhoubao>?) {
                stopLoading()
                if (refresh) reports.clear()
                if (!list.isNullOrEmpty()) reports.addAll(list)
                // A short or null page turns load-more off; a full page leaves it on, even if the
                // next page turns out to be empty.
                binding.refresh.isLoadMoreEnabled = list != null && list.size >= AppConfig.PAGE_LIMIT
                // Dates are yyyy-MM-dd text, so the greatest start date is the latest week.
                val latest = reports.maxByOrNull { it.startdate }
                // With no reports loaded, the period text is cleared.
                binding.wangQiTime.text = if (latest == null) "" else period(latest)
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun stopLoading() {
        binding.refresh.isRefreshing = false
        binding.refresh.isLoadingMore = false
    }

    /**
     * Formats the start and end dates with the same yyyy.MM.dd pattern and joins them with " - ";
     * both the header and each row use it.
     */
    private fun period(report: Zhoubao): String =
        "${DateUtils.format(report.startdate, "yyyy.MM.dd")} - ${DateUtils.format(report.enddate, "yyyy.MM.dd")}"

    /** Opens one of the report's lists with no filter (every record of the report). */
    private fun openList(target: Class<*>, report: Zhoubao, type: Int, state: Int) {
        val intent = Intent(this, target)
        intent.putExtra("rid", report.rid)
        intent.putExtra("type", type)
        intent.putExtra("state", state)
        startActivity(intent)
    }

    /**
     * Finds the row's views once, so binding a reused row only sets the text and listeners.
     */
    private class ReportHolder(view: View) : RecyclerView.ViewHolder(view) {
        val period: TextView = view.findViewById(R.id.period)
        val yonggong: View = view.findViewById(R.id.yonggong)
        val jixie: View = view.findViewById(R.id.jixie)
        val qianzheng: View = view.findViewById(R.id.qianzheng)
    }

    private inner class ReportAdapter : RecyclerView.Adapter<ReportHolder>() {

        /**
         * Inflated against the parent to get its layout params but not attached; the RecyclerView
         * attaches it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportHolder =
            ReportHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_zhou_bao, parent, false))

        override fun getItemCount(): Int = reports.size

        override fun onBindViewHolder(holder: ReportHolder, position: Int) {
            val report = reports[position]
            // The listeners are set on every bind, so a reused row always opens the report it now
            // shows.
            holder.period.text = period(report)
            // The lists keep every record for a type they do not filter on (-1); the visa list
            // keeps every record for type 0 with state -1 (发起签证).
            holder.yonggong.setOnClickListener {
                openList(ZhoubaoLingxingYonggongListActivity::class.java, report, -1, 0)
            }
            holder.jixie.setOnClickListener {
                openList(ZhoubaoLingxingJixieListActivity::class.java, report, -1, 0)
            }
            holder.qianzheng.setOnClickListener {
                openList(ZhoubaoQianzhengListActivity::class.java, report, 0, -1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending page request so that no reply is handled after the screen closes.
        unsubscribe(subscription)
    }
}

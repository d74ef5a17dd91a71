/*
 * Fetches the current project's work records and fills the screen with the overall pay total and
 * one card per year. Each card lists the month, work days or quantity, and pay of every record for
 * that year. onCreate binds the layout and stores the activity in context before init reads
 * projectId from preferences and starts loadData. The request callback shows a loader and hides it
 * on either outcome; it builds every view only on success. Days and quantity are summed over all
 * records into a single summary line rather than per year.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.MyGongchouTongjiBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.GongchouJson
import com.nortetec.redhat.data.GongchouJsonItem
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.DateUtils

class MyGongchouTongjiActivity : BaseActivity() {
    private lateinit var binding : MyGongchouTongjiBinding
    /**
     * Set in onCreate before init runs; the success callback inflates every row with it.
     */
    private lateinit var context : MyGongchouTongjiActivity

    /**
     * Read from preferences in init and sent with the request; it stays 0 until then.
     */
    private var projectId = 0

    //格式化数字
    private fun formatNumber(number : Double) : String {
        return DateUtils.formatNumber(number)
    }

    /**
     * Must run after binding is inflated, since loadData's callbacks write into its views.
     */
    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId
        loadData()
    }

    private fun loadData() {
        ApiManager.getInstance().getMyJizhangList(projectId, object : SingleDataCallback<GongchouJson?>() {
            override fun onStart() {
                showLoading()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            @SuppressLint("InflateParams", "SetTextI18n")
            override fun onSuccess(t: GongchouJson?) {
                hideLoading()
                if (t != null) {
                    binding.allMoney.text = DateUtils.formatNumber(t.sumallmoney)

                    // A null or empty item list leaves only the total filled; the year cards and
                    // the summary line keep their layout values.
                    if (t.items != null && t.items.isNotEmpty()) {
                        // Groups records by the text before the first dash of workdate. A new list
                        // starts whenever that part differs from the previous record's, so records
                        // are expected to arrive ordered by year. The first record's year seeds
                        // both year and list.
                        val map = HashMap<String, MutableList<GongchouJsonItem>>()
                        var year = t.items[0].workdate.split("-")[0]
                        var list = mutableListOf<GongchouJsonItem>()
                        map[year] = list

                        for (item in t.items) {
                            val temp = item.workdate.split("-")[0] //年

                            if (temp == year)
                                list.add(item)
                            else {
                                year = temp
                                list = mutableListOf()
                                list.add(item)
                                map[year] = list
                            }
                        }

                        // Running sums across every year, used for the summary line once all cards
                        // are added.
                        var totalWorkDay = 0.0
                        var totalGongchengLiang = 0.0
                        for (en in map.entries) {
                            // Cards are inflated without a parent and then added to listView, one
                            // per map entry, in the map's iteration order.
                            val rootView = LayoutInflater.from(context).inflate(R.layout.item_my_gongchou_year, null)
                            val tvYear = rootView.findViewById<TextView>(R.id.year)
                            tvYear.text = en.key + "年"
                            val container = rootView.findViewById<LinearLayout>(R.id.item_view)

                            if (en.value.isNotEmpty()) {
                                for (item in en.value) {
                                    totalWorkDay += item.workercount
                                    totalGongchengLiang += item.finishcount
                                    val v1 = LayoutInflater.from(context).inflate(R.layout.item_my_gongchou, null)
                                    val tvMonth = v1.findViewById<TextView>(R.id.month)
                                    val tvMonthMoney = v1.findViewById<TextView>(R.id.month_money)
                                    // The month is the second dash-separated part of workdate
                                    // parsed as an integer, so 07 shows as 7月, and a workdate
                                    // without a second part throws. The suffix lists whichever of
                                    // workercount and finishcount is positive. When neither is
                                    // positive it falls back to finishcount, so two zeros show as
                                    // 0量.
                                    tvMonth.text = "${item.workdate.split("-")[1].toInt()}月 ${
                                        if (item.workercount > 0 && item.finishcount > 0)
                                            "${formatNumber(item.workercount)}工日，${formatNumber(item.finishcount)}量"
                                        else if (item.workercount > 0)
                                            "${formatNumber(item.workercount)}工日"
                                        else
                                            "${formatNumber(item.finishcount)}量"
                                    }"
                                    tvMonthMoney.text = "薪酬 ${DateUtils.formatNumber(item.allmoney)}"
                                    container.addView(v1)
                                }
                            }
                            binding.listView.addView(rootView)
                        }

                        // Example: records with 2.5 and 3 work days and 0 and 10 quantity sum to
                        // 5.5 days and 10 of quantity before formatting.
                        binding.totalCount.text = "共做了 ${formatNumber(totalWorkDay)}工日，${formatNumber(totalGongchengLiang)}量（工程量）"
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyGongchouTongjiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        context = this

        init()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not only at creation.
        Utils.setLightStatusBarMode(this)
    }
}

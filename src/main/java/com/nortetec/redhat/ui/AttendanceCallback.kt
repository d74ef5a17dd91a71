/*
 * Renders the per-group attendance list for a chosen date range into ChuqinMoreActivity. onStart
 * shows a loading indicator, and onSuccess or onFailed hides it before drawing results or showing
 * the error. For a non-empty list, each UserGroup becomes one inflated row with planned and actual
 * counts in the activity's item container, while both counts are summed into the totals under the
 * rows. A null or empty list hides the result area and shows a toast instead. start and end are
 * used only for the range label.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.UserGroup
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.DateUtils

class AttendanceCallback(
    private val mActivity: ChuqinMoreActivity,
    private val start: String,
    private val end: String
) : ListDataCallback<UserGroup>() {

    override fun onStart() {
        mActivity.showLoading()
    }

    @SuppressLint("InflateParams")
    override fun onSuccess(list: MutableList<UserGroup>?) {
        mActivity.hideLoading()
        if (!list.isNullOrEmpty()) {
            mActivity.binding.resultLayout.visibility = View.VISIBLE
            // Rows from an earlier query are removed first, because every call inflates a fresh
            // row per item and would otherwise stack them under the old ones.
            mActivity.binding.itemContainer.removeAllViews()
            mActivity.binding.dateRange.text = start + " - " + end
            // Totals restart at zero on every call, so groups with plans 2.5 and 3 give a total
            // plan of 5.5.
            var todalPlanCount: Double = 0.0
            var todalTrueCout: Double = 0.0
            for (item in list!!) {
                todalPlanCount += item.plancount
                todalTrueCout += item.truecount
                val cItem =
                    LayoutInflater.from(mActivity.context).inflate(R.layout.item_gongren_chuqin, null)
                val name = cItem.findViewById<TextView>(R.id.item_gongzhong_name)
                val plan = cItem.findViewById<TextView>(R.id.item_jihua_chuqin)
                val actual = cItem.findViewById<TextView>(R.id.item_shiji_chuqin)
                name.text = item.name
                plan.text = DateUtils.format(item.plancount) + "工日"
                actual.text = DateUtils.format(item.truecount) + "工日"
                Utils.setRatioTextColor(actual, item.truecount, item.plancount)
                mActivity.binding.itemContainer.addView(cItem)
            }
            mActivity.binding.totalPlan.text = DateUtils.format(todalPlanCount) + "工日"
            mActivity.binding.totalTrue.text = DateUtils.format(todalTrueCout) + "工日"
        } else {
            mActivity.binding.resultLayout.visibility = View.GONE
            mActivity.showToast("没有相关出勤信息")
        }
    }

    override fun onFailed(err: String?) {
        mActivity.hideLoading()
        mActivity.showToast(err)
    }
}

/*
 * Supplies SearchRecordActivity with the two things it leaves open: a list adapter and the request
 * for one page. The base keeps the keyword, page number and records, calls load from loadData and
 * redraws this adapter after each page arrives.
 */
package com.nortetec.redhat.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.GongxuYanshouAdapter
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import rx.Subscription

/**
 * Keyword search over the project's process inspections (工序验收), ten to a page; a row opens the record.
 */
class SearchGongxuYanshouActivity : SearchRecordActivity<GongxuYanshou>() {

    /**
     * The base builds this adapter once in init, before any load, over the same dataList it later
     * clears and fills, so every page it adds shows up here.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> = GongxuYanshouAdapter(this, dataList).apply {
        setOnItemClickedListener { item ->
            Utils.openGongxuYanshou(this@SearchGongxuYanshouActivity, projectId, item.processinspectionid, 0)
        }
    }

    override fun load(projectId: Int, page: Int, keyword: String, callback: ListDataCallback<GongxuYanshou>): Subscription =
        ApiManager.getInstance().searchGongxuYanshou(projectId, page, keyword, callback)
}

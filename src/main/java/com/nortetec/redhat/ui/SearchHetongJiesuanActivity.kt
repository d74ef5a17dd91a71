/*
 * Supplies SearchRecordActivity with the two things it leaves open: a list adapter and the request
 * for one page. The base keeps the keyword, page number and records, calls load from loadData and
 * redraws this adapter after each page arrives.
 */
package com.nortetec.redhat.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.HetongJiesuanAdapter
import com.nortetec.redhat.data.HetongJiesuan
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import rx.Subscription

/**
 * Keyword search over the project's contract settlements (合同结算), ten to a page; a row opens the record.
 */
class SearchHetongJiesuanActivity : SearchRecordActivity<HetongJiesuan>() {

    override fun createAdapter(): RecyclerView.Adapter<*> = HetongJiesuanAdapter(this, dataList).apply {
        setOnItemClickedListener { item ->
            Utils.handleSettlementClick(this@SearchHetongJiesuanActivity, item, projectId, 0)
        }
    }

    /**
     * page is 1 for a new search and 1 + dataList.size / PAGE_LIMIT when loading more; the
     * returned Subscription lets the base cancel this request.
     */
    override fun load(projectId: Int, page: Int, keyword: String, callback: ListDataCallback<HetongJiesuan>): Subscription =
        ApiManager.getInstance().searchHetongJiesuan(projectId, page, keyword, callback)
}

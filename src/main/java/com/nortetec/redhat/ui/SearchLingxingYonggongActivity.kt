/*
 * Fills in the two hooks SearchLingxingActivity leaves open for labour records: the request for
 * one page and how a row shows a record. The base builds the request map (projectid, pageindex,
 * pagesize, keyword), sends it through load and calls showItem once per record each time it
 * rebuilds the list.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import rx.Subscription

/**
 * Keyword search over the project's sporadic labour records (零星用工), ten to a page; a row opens the record.
 */
class SearchLingxingYonggongActivity : SearchLingxingActivity<LingxingYonggong>() {

    override fun load(dataMap: HashMap<String, Any>, callback: ListDataCallback<LingxingYonggong>): Subscription =
        ApiManager.getInstance().getKanbanLingxingYonggongByFashengfang(dataMap, callback)

    @SuppressLint("SetTextI18n")
    override fun showItem(item: LingxingYonggong, view: View) {
        // The title shows the record's number before its title, so record 12 titled "A" reads "#12
        // A".
        view.findViewById<TextView>(R.id.item_title).text = "#${item.oddemployid} ${item.title}"
        view.findViewById<TextView>(R.id.item_info).text = "${getStateText(item.state)}  ${item.nickname}"
        view.findViewById<TextView>(R.id.item_date).text = DateUtils.formatDate(item.createdate, "yyyy.MM.dd")
        view.setOnClickListener {
            Utils.openAddLingxingYonggong(this, item.oddemployid, false, 0, 0, item.projectid)
        }
    }
}

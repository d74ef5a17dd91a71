/*
 * Holds the search flow shared by the sporadic labour and machinery search screens; a subclass
 * supplies only the request (load) and the row content (showItem). Nothing is loaded until a
 * non-empty keyword is searched. search then calls loadData, which builds the request map and
 * hands it to load. On the answer, the page is merged into dataList and every row is redrawn
 * through updateListView and showItem. One request is active at a time, held in subscription and
 * ended before the next one starts and on destroy.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.view.View
import app.config.AppConfig
import app.ui.binding.SearchLingxingBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import rx.Subscription

/**
 * Keyword search over the project's sporadic labour or machinery records, ten to a page; a row opens the record.
 * The two screens differ only in the records they load and show.
 */
abstract class SearchLingxingActivity<T> : BaseActivity() {

    private lateinit var binding: SearchLingxingBinding

    /**
     * The pending request. It is unsubscribed before each new load, after an empty search and on
     * destroy.
     */
    private var subscription: Subscription? = null
    private var projectId: Int = 0
    private var keyword: String = ""

    /**
     * Records loaded so far across pages. Its size sets the next page number. It is emptied only
     * by a successful first page or by an empty search.
     */
    private val dataList: ArrayList<T> = ArrayList()

    /** Asks the server for one page of records matching [dataMap]. */
    protected abstract fun load(dataMap: HashMap<String, Any>, callback: ListDataCallback<T>): Subscription

    /** Fills a result row's views with [item] and makes a click open it. */
    protected abstract fun showItem(item: T, view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchLingxingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        Utils.setViewHeight(binding.statusBarHeight)
        projectId = PreferencesHelper.getInstance().projectId

        binding.backButton.setOnClickListener {
            hideKeyboard()
            finish()
        }
        binding.searchButton.setOnClickListener {
            search()
        }
        // Returns true for every action, so the editor's default handling is skipped for any IME
        // action, not only Search.
        binding.editKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            true
        }
        // Until a keyword has been searched, refresh and load-more only stop the spinner, so the
        // screen stays blank before the first search.
        binding.refreshLayout.setOnRefreshListener {
            hideKeyboard()
            if (keyword.isEmpty()) {
                stopRefresh(binding.refreshLayout)
            } else {
                loadData(true)
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            hideKeyboard()
            if (keyword.isEmpty()) {
                stopRefresh(binding.refreshLayout)
            } else {
                loadData(false)
            }
        }
    }

    private fun search() {
        hideKeyboard()
        // A whitespace-only entry counts as empty and clears the results without a request.
        keyword = binding.editKeyword.text.trim().toString()
        if (keyword.isEmpty()) {
            // Ending the pending request keeps a late answer from refilling the list just cleared.
            // Load-more is left as it was, but its listener is gated on the empty keyword.
            unsubscribe(subscription)
            stopRefresh(binding.refreshLayout)
            dataList.clear()
            updateListView()
        } else {
            loadData(true)
        }
    }

    private fun loadData(initial: Boolean) {
        unsubscribe(subscription)
        // The subclass's load receives exactly these four keys: projectid, pageindex, pagesize and
        // keyword.
        val dataMap = HashMap<String, Any>()
        dataMap["projectid"] = projectId
        // With 30 records loaded and a page size of 10, pageindex is 1 + 30 / 10 = 4.
        dataMap["pageindex"] = if (initial) 1 else 1 + dataList.size / AppConfig.PAGE_LIMIT
        dataMap["pagesize"] = AppConfig.PAGE_LIMIT
        dataMap["keyword"] = keyword
        subscription = load(dataMap, object : ListDataCallback<T>() {

            override fun onSuccess(list: List<T>?) {
                stopRefresh(binding.refreshLayout)
                // Clearing on success rather than before the request keeps the previous results on
                // screen if a new search fails.
                if (initial) {
                    dataList.clear()
                }
                // A null or empty page ends paging. After a first-page request it leaves the list
                // empty.
                if (list == null || list.isEmpty()) {
                    binding.refreshLayout.setLoadMoreEnabled(false)
                } else {
                    dataList.addAll(list)
                    // A page shorter than 10 is the last one.
                    binding.refreshLayout.setLoadMoreEnabled(list.size >= AppConfig.PAGE_LIMIT)
                }
                updateListView()
            }

            override fun onFailed(message: String?) {
                stopRefresh(binding.refreshLayout)
                showToast(message)
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun updateListView() {
        // Rows are rebuilt from scratch for all of dataList each time; showItem fills each freshly
        // inflated view.
        binding.listContainer.removeAllViews()
        for (item in dataList) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_search_result, null)
            showItem(item, view)
            binding.listContainer.addView(view)
        }
    }

    /** The record states as the weekly-report lists name them. */
    protected fun getStateText(state: Int): String {
        // Any value outside these five gives an empty string, so such a row shows no state text.
        return when (state) {
            0 -> "审核中"
            1 -> "通过"
            2 -> "待结算"
            3 -> "已结算"
            -1 -> "驳回"
            else -> ""
        }
    }

    private fun hideKeyboard() {
        DateUtils.hideKeyboard(this, binding.editKeyword)
    }
}

/*
 * Holds the search flow shared by the process-inspection and contract-settlement search screens,
 * which supply the adapter and the request. init builds the adapter once, and every later change
 * reaches the list by mutating dataList and calling notifyDataSetChanged. Nothing loads until a
 * non-empty keyword is searched. After that, search, refresh and load-more all go through
 * loadData, which merges each page into dataList. One request is kept at a time, in subscription.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.ui.binding.SearchRecordBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import rx.Subscription

/**
 * Keyword search over the project's process inspections or contract settlements, ten to a page; a row opens the
 * record. The two screens differ only in the records they load and the list that shows them.
 */
abstract class SearchRecordActivity<T> : BaseActivity() {

    private lateinit var binding: SearchRecordBinding
    /**
     * Created once in init and never replaced. Because dataList is a val that is only cleared and
     * appended, an adapter reading dataList sees every change after notifyDataSetChanged.
     */
    private lateinit var adapter: RecyclerView.Adapter<*>

    private var subscription: Subscription? = null
    /**
     * Protected so subclasses, for example their adapter, can read it. It is set in init before
     * createAdapter runs.
     */
    protected var projectId: Int = 0
    private var keyword: String = ""

    /**
     * Shared with subclasses as the adapter's data. It holds every page loaded so far, and its
     * size sets the next page number.
     */
    protected val dataList: ArrayList<T> = ArrayList()

    /** The list adapter over [dataList]; a click on a row opens the record. */
    protected abstract fun createAdapter(): RecyclerView.Adapter<*>

    /** Asks the server for one page of records matching the keyword. */
    protected abstract fun load(projectId: Int, page: Int, keyword: String, callback: ListDataCallback<T>): Subscription

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchRecordBinding.inflate(layoutInflater)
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

        // projectId is already set at this point, so createAdapter may use it.
        adapter = createAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.backButton.setOnClickListener {
            hideKeyboard()
            finish()
        }
        binding.searchButton.setOnClickListener {
            search()
        }
        binding.editKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            true
        }
        // Until a keyword has been searched, refresh and load-more only stop the spinner, so
        // nothing is listed before the first search.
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

    @SuppressLint("NotifyDataSetChanged")
    private fun search() {
        hideKeyboard()
        // A whitespace-only entry counts as empty and clears the results without a request.
        keyword = binding.editKeyword.text.trim().toString()
        if (keyword.isEmpty()) {
            // Ending the pending request keeps a late answer from refilling the list just cleared.
            unsubscribe(subscription)
            stopRefresh(binding.refreshLayout)
            dataList.clear()
            adapter.notifyDataSetChanged()
        } else {
            loadData(true)
        }
    }

    private fun loadData(initial: Boolean) {
        unsubscribe(subscription)
        // With 10 records loaded and a page size of 10, load-more asks for page 1 + 10 / 10 = 2.
        val page = if (initial) 1 else 1 + dataList.size / AppConfig.PAGE_LIMIT
        subscription = load(projectId, page, keyword, object : ListDataCallback<T>() {

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list: List<T>?) {
                stopRefresh(binding.refreshLayout)
                // Clearing on success rather than before the request keeps the previous results
                // shown if a new search fails.
                if (initial) {
                    dataList.clear()
                }
                if (list == null || list.isEmpty()) {
                    binding.refreshLayout.setLoadMoreEnabled(false)
                } else {
                    dataList.addAll(list)
                    // A page shorter than 10 is the last one.
                    binding.refreshLayout.setLoadMoreEnabled(list.size >= AppConfig.PAGE_LIMIT)
                }
                // The whole list is redrawn, whether the page replaced the results or was appended
                // to them.
                adapter.notifyDataSetChanged()
            }

            override fun onFailed(message: String?) {
                stopRefresh(binding.refreshLayout)
                showToast(message)
            }
        })
    }

    private fun hideKeyboard() {
        DateUtils.hideKeyboard(this, binding.editKeyword)
    }
}

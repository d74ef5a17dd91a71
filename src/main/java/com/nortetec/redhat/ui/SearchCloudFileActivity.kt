/*
 * Lists the files attached to the project's cloud posts under one tag, optionally narrowed by a
 * keyword, and opens a file when its row is tapped. init reads the tag and project id, wires the
 * controls and loads page 1 at once. Search, pull-to-refresh and load-more all go through
 * loadData, whose callback merges the page into dataList and rebuilds every row with
 * updateListView. Only one request is kept, in subscription, and it is unsubscribed before the
 * next one starts and on destroy.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.config.AppConfig
import app.ui.binding.SearchCloudFileBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Cloud
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import rx.Subscription

/**
 * The files of the project's cloud posts under the file tag "tag" (a tag name), narrowed by an
 * optional keyword, ten posts to a page. A row opens its file.
 */
class SearchCloudFileActivity : BaseActivity() {

    private lateinit var binding: SearchCloudFileBinding

    /**
     * The request in flight, if any. Ending it before a new load keeps a stale answer from landing
     * in dataList.
     */
    private var subscription: Subscription? = null
    private var projectId: Int = 0
    private var tag: String = ""
    private var keyword: String = ""

    /**
     * Posts loaded so far across pages, not files. Page numbers come from its size, so a post with
     * several files, or with none, still counts as one.
     */
    private val dataList: ArrayList<Cloud> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchCloudFileBinding.inflate(layoutInflater)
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
        tag = intent.getStringExtra("tag") ?: ""
        binding.editKeyword.hint = "搜索$tag"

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
        // Unlike the keyword-only search screens, refresh and load-more are not gated on the
        // keyword: an empty keyword lists every file of the tag.
        binding.refreshLayout.setOnRefreshListener {
            hideKeyboard()
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            hideKeyboard()
            loadData(false)
        }
        // The tag's files show at once; a keyword only narrows them.
        loadData(true)
    }

    private fun search() {
        hideKeyboard()
        // Trimmed, so a keyword of only spaces searches the whole tag.
        keyword = binding.editKeyword.text.trim().toString()
        loadData(true)
    }

    private fun loadData(initial: Boolean) {
        unsubscribe(subscription)
        // With 20 posts loaded and a page size of 10, load-more asks for page 1 + 20 / 10 = 3.
        val page = if (initial) 1 else 1 + dataList.size / AppConfig.PAGE_LIMIT
        subscription = ApiManager.getInstance().searchCloud(projectId, page, tag, keyword, object : ListDataCallback<Cloud>() {

            override fun onSuccess(list: List<Cloud>?) {
                stopRefresh(binding.refreshLayout)
                // Old rows are dropped only when a new first page arrives, so a failed refresh
                // leaves them on screen.
                if (initial) {
                    dataList.clear()
                }
                // A null or empty page ends paging. On an initial load it also leaves the list
                // blank.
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

    /** One row per file: its name, who posted it and its size, and the post's date. */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateListView() {
        // Every call rebuilds all rows from dataList.
        binding.listContainer.removeAllViews()
        for (cloud in dataList) {
            // A post whose file list is null adds no rows.
            for (file in cloud.clouddiskfiles ?: emptyList()) {
                val view = LayoutInflater.from(this).inflate(R.layout.item_search_result, null)
                view.findViewById<TextView>(R.id.item_title).text = file.filename
                view.findViewById<TextView>(R.id.item_info).text = "${cloud.nickname}  ${DateUtils.formatFileSize(file.filesize)}"
                view.findViewById<TextView>(R.id.item_date).text = DateUtils.formatDate(cloud.createdate, "yyyy.MM.dd")
                view.setOnClickListener {
                    val url = file.fileurl
                    // A file without a URL gets a row that does nothing when tapped.
                    if (!url.isNullOrEmpty()) {
                        Utils.openDocumentFile(this, url)
                    }
                }
                binding.listContainer.addView(view)
            }
        }
    }

    private fun hideKeyboard() {
        DateUtils.hideKeyboard(this, binding.editKeyword)
    }
}

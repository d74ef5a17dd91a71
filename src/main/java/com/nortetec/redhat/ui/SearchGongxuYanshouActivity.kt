package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.GongxuYanshouAdapter
import app.ui.binding.SearchGongxuYanshouBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import rx.Subscription

/**
 * Keyword search over the project's process inspections (工序验收), ten to a page; a row opens the record.
 */
class SearchGongxuYanshouActivity : BaseActivity() {

    private lateinit var binding: SearchGongxuYanshouBinding
    private lateinit var adapter: GongxuYanshouAdapter

    private var subscription: Subscription? = null
    private var projectId: Int = 0
    private var keyword: String = ""

    private val dataList: ArrayList<GongxuYanshou> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchGongxuYanshouBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending search so its callback does not touch views after destruction.
        unsubscribe(subscription)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        Utils.setViewHeight(binding.statusBarHeight)
        projectId = PreferencesHelper.getInstance().projectId

        adapter = GongxuYanshouAdapter(this, dataList)
        adapter.setOnItemClickedListener { item ->
            Utils.openGongxuYanshou(this, projectId, item.processinspectionid, 0)
        }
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
        binding.refreshLayout.setOnRefreshListener {
            hideKeyboard()
            // With no keyword there is nothing to query, so the spinner is just stopped.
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
            dataList.clear()
            adapter.notifyDataSetChanged()
        } else {
            loadData(true)
        }
    }

    private fun loadData(initial: Boolean) {
        // Cancels any search still in flight so an older response cannot clear or append to the
        // list after a newer request.
        unsubscribe(subscription)
        val page = if (initial) 1 else 1 + dataList.size / 10
        subscription = ApiManager.getInstance().searchGongxuYanshou(projectId, page, keyword, object : ListDataCallback<GongxuYanshou>() {

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list: List<GongxuYanshou>?) {
                stopRefresh(binding.refreshLayout)
                if (initial) {
                    dataList.clear()
                }
                if (list == null || list.isEmpty()) {
                    binding.refreshLayout.setLoadMoreEnabled(false)
                } else {
                    dataList.addAll(list)
                    // A page shorter than 10 is the last one.
                    binding.refreshLayout.setLoadMoreEnabled(list.size >= 10)
                }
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

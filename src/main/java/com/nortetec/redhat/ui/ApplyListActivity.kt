package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.config.AppConfig
import app.ui.binding.ApplyListBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

/**
 * The project's applications of one kind: workflow config "cid", titled "name", form "type", ten
 * to a page. A row opens the application; the button starts a new one of the same kind.
 */
class ApplyListActivity : BaseActivity() {

    private lateinit var binding: ApplyListBinding

    private var subscription: Subscription? = null
    private var projectId = 0
    private var cid = 0
    private var type = 0
    private var name: String? = null

    private val applyList = ArrayList<Apply>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ApplyListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered for the whole lifetime, so a save made on the form reloads this list.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        // Event 34 is posted by CreateApplyActivity after an application is added, saved or deleted.
        if (event.type == 34) {
            loadData(true)
        }
    }

    private fun init() {
        cid = intent.getIntExtra("cid", 0)
        type = intent.getIntExtra("type", 0)
        name = intent.getStringExtra("name")
        projectId = PreferencesHelper.getInstance().projectId
        binding.titleBar.setTitle(name ?: "")

        binding.addButton.setOnClickListener {
            openApply(0)
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        loadData(true)
    }

    /** An aid of 0 opens an empty form of this kind; any other aid opens that application. */
    private fun openApply(aid: Int) {
        val intent = Intent(this, CreateApplyActivity::class.java)
        intent.putExtra("aid", aid)
        intent.putExtra("cid", cid)
        intent.putExtra("type", type)
        intent.putExtra("title", name)
        intent.putExtra("pid", projectId)
        startActivity(intent)
    }

    private fun loadData(refresh: Boolean) {
        // Cancels the request still in flight so an older response cannot clear or extend the
        // list after a newer one.
        unsubscribe(subscription)
        val page = if (refresh) 1 else 1 + applyList.size / AppConfig.PAGE_LIMIT
        subscription = ApiManager.getInstance().getApplyList(projectId, cid, page, object : ListDataCallback<Apply>() {
            override fun onSuccess(list: List<Apply>?) {
                stopRefresh(binding.refreshLayout)
                if (refresh) {
                    applyList.clear()
                }
                if (list == null || list.isEmpty()) {
                    binding.refreshLayout.setLoadMoreEnabled(false)
                } else {
                    applyList.addAll(list)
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

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateListView() {
        binding.listContainer.removeAllViews()
        for (apply in applyList) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_search_result, null)
            view.findViewById<TextView>(R.id.item_title).text = "#${apply.workflowid} ${apply.workflowconfigname}"
            view.findViewById<TextView>(R.id.item_info).text = apply.remark ?: ""
            view.findViewById<TextView>(R.id.item_date).text = DateUtils.formatDate(apply.startdate, "yyyy.MM.dd")
            view.setOnClickListener {
                openApply(apply.workflowid)
            }
            binding.listContainer.addView(view)
        }
    }
}

/*
 * Lists the user's job applications in a paged, pull-to-refresh list, and an item click cancels
 * that application through YingpinCancelCallback. loadData keeps at most one request alive by
 * unsubscribing the previous one, and onDestroy does the same before the activity goes away.
 * jobList is shared with the adapter, so each result is written into it and followed by
 * notifyDataSetChanged.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.YingpinAdapter2
import app.config.AppConfig
import app.ui.binding.MyYingpinBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Yingpin
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import rx.Subscription

class MyYingpinActivity : BaseActivity() {
    private lateinit var binding : MyYingpinBinding
    private lateinit var adapter : YingpinAdapter2
    private val jobList = ArrayList<Yingpin>()

    private var subscription : Subscription? = null

    private fun init() {
        adapter = YingpinAdapter2(this, jobList)
        adapter.setOnItemClickedListener {
            ApiManager.getInstance().cancelYingpin(it.applyjobid, YingpinCancelCallback(this))
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
        binding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        loadData(true)
    }

    fun loadData(reset : Boolean) {
        unsubscribe(subscription)
        // The next page follows from the items already held: with a page limit of 10, 20 loaded
        // items ask for page 3.
        val pageIndex = if (reset) 1 else 1 + jobList.size / AppConfig.PAGE_LIMIT
        subscription = ApiManager.getInstance().getMyYingpinList(pageIndex, object : ListDataCallback<Yingpin>() {
            // On failure the list and load-more state stay as they were; only the refresh
            // indicator stops.
            override fun onFailed(message:String?) {
                stopRefresh(binding.refreshLayout)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list : List<Yingpin>?) {
                stopRefresh(binding.refreshLayout)
                // Cleared only on success, so a failed refresh keeps the old rows on screen.
                if (reset) jobList.clear()

                if (list != null && list.isNotEmpty()) {
                    jobList.addAll(list)
                    // A page shorter than the limit is taken as the last one and turns load more
                    // off.
                    binding.refreshLayout.setLoadMoreEnabled(list.size >= AppConfig.PAGE_LIMIT)
                } else binding.refreshLayout.setLoadMoreEnabled(false)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyYingpinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    override fun onDestroy() {
        unsubscribe(subscription)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}

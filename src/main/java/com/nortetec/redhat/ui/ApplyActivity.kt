/*
 * Loads the application kinds of the stored project once, in onCreate, into a list that the
 * adapter shares. The request's subscription is kept so it can be released in onDestroy. A success
 * replaces the whole list, and a failure only shows the message.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ApplyAdapter
import app.ui.binding.ActivityApplyBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import rx.Subscription

/**
 * 审批: the kinds of application of the project (one workflow config each). A row opens the
 * applications of that kind (ApplyAdapter -> ApplyListActivity).
 */
class ApplyActivity : BaseActivity() {

    private lateinit var binding: ActivityApplyBinding
    private lateinit var adapter: ApplyAdapter
    private var subscription: Subscription? = null
    /**
     * The same instance is handed to ApplyAdapter and is only changed in place, so the adapter
     * always sees its contents.
     */
    private val applyList = ArrayList<Apply>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = ApplyAdapter(this, applyList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the request if it is still running when the screen goes away.
        unsubscribe(subscription)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun loadData() {
        val projectId = PreferencesHelper.getInstance().projectId
        subscription = ApiManager.getInstance().getApplyTypeList(projectId, object : ListDataCallback<Apply>() {
            override fun onStart() {
                showLoading()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list: List<Apply>?) {
                hideLoading()
                // Clearing first means a null list leaves the screen empty rather than keeping old
                // rows.
                applyList.clear()
                if (list != null) {
                    applyList.addAll(list)
                }
                // Every row may have changed, so the whole list is redrawn.
                adapter.notifyDataSetChanged()
            }

            override fun onFailed(message: String?) {
                // No retry follows; the list stays as it was, empty on this first load.
                hideLoading()
                showToast(message)
            }
        })
    }
}

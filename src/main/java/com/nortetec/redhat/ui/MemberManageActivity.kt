/*
 * Lists the members of the current project and lets a tap on a member delete or restore it. init
 * reads the current user and projectId, wires the adapter to the shared datas list and calls
 * loadData. loadData picks the xiaozu or the banzu endpoint from the user's isgroupheader flag.
 * Both loaders clear and refill datas, notify the adapter and show a total that includes child
 * members. An EventBus event of type 8 runs loadData again.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MemberManageAdapter
import app.ui.binding.ActivityMemberManageBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.DeleteMember
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MemberManageActivity : BaseActivity() {
    private lateinit var binding: ActivityMemberManageBinding
    /**
     * Null means the database has no current user, and loadData then fetches nothing.
     */
    private var user: User? = null
    private lateinit var adapter: MemberManageAdapter
    /**
     * Shared with the adapter and refilled in place by both loaders.
     */
    private val datas = mutableListOf<Member>()
    private var projectId: Int = 0
    private fun init() {
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId
        adapter = MemberManageAdapter(this, datas)
        // Each tap sends a single-entry list that carries only the member's projectuserid.
        adapter.setOnItemClickedListener {
            val list = mutableListOf<DeleteMember>()
            val dBean = DeleteMember()
            dBean.projectuserid = it.projectuserid
            list.add(dBean)
            // An isdelete of 0 sends a delete request; any other value sends a restore request.
            if (it.isdelete == 0) {
                ApiManager.getInstance().deleteMember(projectId, list, DeleteMemberCallback(this))
            } else {
                ApiManager.getInstance()
                    .restoreMember(projectId, list, RestoreMemberCallback(this))
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.addMember.setOnClickListener { Utils.openAddMember(this) }
        loadData()
    }

    private fun loadBanzuData() {
        ApiManager.getInstance()
            .getBanzuMemberList(projectId, object : ListDataCallback<Member>() {
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                override fun onSuccess(list: MutableList<Member>?) {
                    hideLoading()
                    // The list is cleared before refilling, so a null or empty response leaves an
                    // empty list and a count of 0.
                    datas.clear()
                    if (!list.isNullOrEmpty()) {
                        datas.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                    // Each top-level member counts once, plus the size of its childlist; two
                    // members, one with 3 children and one with none, give 成员（5）.
                    var i = 0
                    datas.forEach {
                        i += 1
                        i += it.childlist?.size ?: 0
                    }
                    binding.memberCount.text = "成员（$i）"
                }
            })
    }

    /**
     * Internal, not private, so other code in the module can also trigger a reload.
     */
    internal fun loadData() {
        if (user != null) {
            // An isgroupheader of 1 loads the xiaozu list; any other value loads the banzu list.
            if (user!!.isgroupheader == 1) {
                loadXiaozuData()
            } else {
                loadBanzuData()
            }
        }
    }

    private fun loadXiaozuData() {
        ApiManager.getInstance()
            .getXiaozuMemberList(projectId, object : ListDataCallback<Member>() {
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                override fun onSuccess(list: MutableList<Member>?) {
                    hideLoading()
                    datas.clear()
                    if (!list.isNullOrEmpty()) {
                        datas.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                    var i = 0
                    datas.forEach {
                        i += 1
                        i += it.childlist?.size ?: 0
                    }
                    binding.memberCount.text = "成员（$i）"
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before init and unregistered in onDestroy, which ties the onEvent
        // subscription to the activity's lifetime.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            // Type 8 reloads the list with the same endpoint choice as init.
            8 -> {
                loadData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}

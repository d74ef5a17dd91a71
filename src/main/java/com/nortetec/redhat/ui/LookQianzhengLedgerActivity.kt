/*
 * Lets the user pick claim types, a huidan value and an applicant, then asks the server for a
 * ledger export and either saves or opens the file it returns. loadType fills types from the
 * server behind a leading "全部" entry, with every entry selected, and updateTypes draws one row per
 * entry. Tapping a row toggles it, and checkSelectAll keeps the first entry consistent with the
 * rest. Both buttons go through action, which turns the selection into ids and calls
 * exportQianzhengLedger through download or look; the returned string then goes to downloadFile or
 * launchFile.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityLookQianzhengLedgerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

/**
 * 查看签证台账
 **/
class LookQianzhengLedgerActivity : BaseActivity() {
    private lateinit var binding: ActivityLookQianzhengLedgerBinding
    /**
     * Read from preferences in init and sent with every export request.
     */
    private var projectId: Int = 0
    /**
     * Holds the latest export request from either download or look, and is cancelled in onDestroy.
     */
    private var subscription: Subscription? = null
    private var typeSubscription: Subscription? = null
    /**
     * Stays 0 until an applicant arrives through the type 30 event; the 0 is then sent as it is.
     */
    private var userId: Int = 0
    /**
     * Set to 0, 1 or 2 by the three huidan rows and passed to the export call.
     */
    private var huidan: Int = 0
    /**
     * Index 0 is the "全部" entry added in loadType; the entries after it are the server types in
     * the order they were returned.
     */
    private val types = mutableListOf<Filter>()

    /**
     * An action of 0 downloads the export and any other value opens it; both read the same
     * selection from types.
     */
    private fun action(action: Int = 0) {
        // the first entry is the "all" option, real types start at index 1
        val datas = mutableListOf<Filter>()
        types.forEachIndexed { index, filter ->
            if (index > 0 && filter.isSelected) {
                datas.add(filter)
            }
        }
        // This also covers a type list that never loaded: types is then empty, so returning here
        // keeps types[0] below from being read on an empty list.
        if (datas.isEmpty()) {
            showToast("至少需要选择一个索赔类型")
            return
        }
        // The flag is sent alongside the ids, so with 3 server types all selected the request
        // carries 1 and the three ids; the -1 id of the "全部" entry is never sent.
        val isSelectAll = if (types[0].isSelected) 1 else 0
        val list = mutableListOf<Int>()
        types.forEachIndexed { index, filter ->
            if (index > 0 && filter.isSelected) {
                list.add(filter.id)
            }
        }
        when (action) {
            0 -> {
                download(isSelectAll, list)
            }

            else -> {
                look(isSelectAll, list)
            }
        }
    }

    /**
     * Called after a row has already flipped its own isSelected, so item holds the new state.
     */
    private fun checkSelectAll(item: Filter) {
        // The "全部" entry is recognised by its name, not its index.
        if (item.name != "全部") {
            // keep the "all" option in sync with the single types
            val datas = mutableListOf<Filter>()
            types.forEachIndexed { index, filter ->
                if (index > 0 && filter.isSelected) {
                    datas.add(filter)
                }
            }
            // With 4 server types (size 5), selecting all 4 turns the first entry on, and
            // deselecting any one of them turns it off again.
            types[0].isSelected = datas.size == types.size - 1
            updateTypes()
        } else {
            // Copies the new state of the "全部" entry to every entry, itself included.
            types.forEach {
                it.isSelected = item.isSelected
            }
            updateTypes()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLookQianzhengLedgerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        init()
    }

    /**
     * The types parameter shadows the field and holds only the selected ids.
     */
    private fun download(isSelectAll: Int, types: MutableList<Int>) {
        subscription = ApiManager.getInstance().exportQianzhengLedger(
            projectId, isSelectAll, huidan, userId, types, object : SingleDataCallback<String>() {
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(t: String?) {
                    // A null or empty result counts as failure; otherwise the string is handed to
                    // downloadFile as the file address.
                    if (t == null || t.isEmpty()) {
                        hideLoading()
                        showToast("下载失败")
                    } else {
                        hideLoading()
                        downloadFile(t)
                    }
                }
            }
        )
    }

    private fun downloadFile(b: String) {
        // The download starts only after storage permission is granted; on refusal the callback
        // does nothing.
        Utils.requestStoragePermission(this, permissionManager, object : PermissionCallback {
            override fun onGranted() {
                download(b)
            }

            override fun onDenied() {
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId
        // The selector allows a single choice, and the chosen user comes back through onEvent, not
        // as a return value.
        binding.selectUser.setOnClickListener {
            Utils.showUserSelector(this, title = "选择申请人", hint = "申请人", isMulSelect = false)
        }
        // Each huidan row sets the value, shows ic_select_1 on its own check and ic_select_0 on
        // the other two, so one check is marked at a time.
        binding.huidan0.setOnClickListener {
            huidan = 0
            binding.huidanCheck0.setImageResource(R.drawable.ic_select_1)
            binding.huidanCheck1.setImageResource(R.drawable.ic_select_0)
            binding.huidanCheck2.setImageResource(R.drawable.ic_select_0)
        }
        binding.huidan1.setOnClickListener {
            huidan = 1
            binding.huidanCheck0.setImageResource(R.drawable.ic_select_0)
            binding.huidanCheck1.setImageResource(R.drawable.ic_select_1)
            binding.huidanCheck2.setImageResource(R.drawable.ic_select_0)
        }
        binding.huidan2.setOnClickListener {
            huidan = 2
            binding.huidanCheck0.setImageResource(R.drawable.ic_select_0)
            binding.huidanCheck1.setImageResource(R.drawable.ic_select_0)
            binding.huidanCheck2.setImageResource(R.drawable.ic_select_1)
        }
        binding.downloadButton.setOnClickListener {
            action()
        }
        binding.lookButton.setOnClickListener {
            action(1)
        }
        loadType()
    }

    private fun launchFile(url: String) {
        Utils.openDocumentFile(this, url)
    }

    private fun loadType() {
        // Cancels any earlier type request before starting a new one.
        unsubscribe(typeSubscription)
        typeSubscription =
            ApiManager.getInstance().getQianzhengTypeList(object : ListDataCallback<Filter>() {
                override fun onSuccess(list: MutableList<Filter>?) {
                    // A null or empty list leaves types empty, so action later shows the toast.
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    // The "全部" entry goes first so that the index 0 convention used by action and
                    // checkSelectAll holds.
                    types.add(Filter("全部", -1))
                    types.addAll(list)
                    types.forEach {
                        it.isSelected = true
                    }
                    updateTypes()
                }
            })
    }

    private fun look(isSelectAll: Int, types: MutableList<Int>) {
        subscription = ApiManager.getInstance().exportQianzhengLedger(
            projectId, isSelectAll, huidan, userId, types, object : SingleDataCallback<String>() {
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                // Unlike download, this hides the loading state before checking the result, and it
                // opens the string through launchFile.
                override fun onSuccess(t: String?) {
                    hideLoading()
                    if (t == null || t.isEmpty()) {
                        showToast("查看失败")
                    } else {
                        launchFile(t)
                    }
                }
            }
        )
    }

    @SuppressLint("InflateParams")
    private fun updateTypes() {
        // Rows are rebuilt from scratch on every change, not updated in place.
        binding.typeLayout.removeAllViews()
        types.forEachIndexed { _, filter ->
            val view =
                LayoutInflater.from(this).inflate(R.layout.item_qianzheng_ledger_type, null)
            val name = view.findViewById<TextView>(R.id.name)
            val circle = view.findViewById<ImageView>(R.id.circle)
            name.text = filter.name
            circle.setImageResource(if (filter.isSelected) R.drawable.ic_select_1 else R.drawable.ic_select_0)
            // Each handler captures its own Filter, toggles it and then lets checkSelectAll redraw
            // all rows.
            view.setOnClickListener {
                filter.isSelected = !filter.isSelected
                checkSelectAll(filter)
            }
            binding.typeLayout.addView(view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling both requests keeps their callbacks from touching views after the screen is
        // gone.
        unsubscribe(subscription)
        unsubscribe(typeSubscription)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        when (event.type) {
            30 -> {
                // Events of type 30 are expected to carry a SelectUser; a missing userId becomes
                // 0.
                val user = event.data as SelectUser
                userId = user.userId?.toInt() ?: 0
                binding.userName.text = user.name
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    /**
     * This overload takes the file address and is reached only from downloadFile after permission
     * is granted.
     */
    private fun download(url: String) {
        Utils.downloadToDocuments(this, url)
    }
}

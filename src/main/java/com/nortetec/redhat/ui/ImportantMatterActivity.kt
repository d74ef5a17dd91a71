/*
 * Shows three lists of important items for the current project, with a statistics count, a way to
 * create items and a way to delete them. loadData sends three separate ApiManager requests whose
 * callbacks each pass their result to updateListView with a type: 0 for the executor section, 1
 * for the responsible-person section and 2 for the creator section. A SystemEvent of type 37,
 * which delete posts after a successful call, reloads the count and all lists. A type 30 event
 * carries a user selection and reloads only the creator section, filtered by those ids. Each
 * request keeps its Subscription so a repeat call or onDestroy can cancel it.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ImportantMatterBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.widget.DeleteConfirmDialog
import com.nortetec.redhat.data.Important
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

/**
 * 重要事项列表界面
 */
class ImportantMatterActivity : BaseActivity() {

    /**
     * Read from DatabaseHelper in init; while null, canEdit returns false for every item, so
     * long-press never offers deletion.
     */
    private var user: User? = null
    private lateinit var binding: ImportantMatterBinding
    /**
     * Each field holds the latest request of one kind; it is unsubscribed before the request is
     * sent again and again in onDestroy.
     */
    private var statSubscription: Subscription? = null
    private var creatorSubscription: Subscription? = null
    private var zerenrenSubscription: Subscription? = null
    private var zhixingzheSubscription: Subscription? = null

    /**
     * Read from preferences in init and passed to every request.
     */
    private var projectId: Int = 0

    /**
     * Comma-separated user ids from the last selection, passed to showUserSelector each time it
     * opens.
     */
    private var ids = ""

    /**
     * Unfiltered creator list from loadData; loadCreator never changes it, so it still reflects
     * the full list while a filter is applied.
     */
    private var datas = arrayListOf<Important>()

    /**
     * Rebuilds one section from scratch: type picks the container and section view (0 executor, 1
     * responsible person, anything else creator) and inflates one row per item.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun updateListView(type: Int, list: List<Important>?) {
        var container = when (type) {
            0 -> {
                binding.executorList
            }
            1 -> {
                binding.responsiblePersonList
            }
            else -> {
                binding.creatorList
            }
        }

        var listView = when (type) {
            0 -> {
                binding.executorListView
            }
            1 -> {
                binding.responsiblePersonListView
            }
            else -> {
                binding.creatorListView
            }
        }
        // An empty creator result keeps its section visible when the unfiltered list has items;
        // e.g. datas holds 3 items and a filter returns none, so the section stays visible with no
        // rows. Other sections hide on empty.
        if (list.isNullOrEmpty()) {
            if (type == 2) {
                listView.visibility = if (datas.isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                listView.visibility = View.GONE
            }
        } else {
            listView.visibility = View.VISIBLE
        }
        // Clearing first keeps repeated loads from stacking duplicate rows; a null list leaves the
        // container empty.
        container.removeAllViews()
        if (list != null) {
            for ((position, data) in list.withIndex()) {
                val itemView = LayoutInflater.from(this).inflate(R.layout.item_important, null)
                val index = itemView.findViewById<TextView>(R.id.index)
                val title = itemView.findViewById<TextView>(R.id.title)
                val state = itemView.findViewById<TextView>(R.id.state)
                val avatar = itemView.findViewById<ImageView>(R.id.avatar)
                val name = itemView.findViewById<TextView>(R.id.name)
                val date = itemView.findViewById<TextView>(R.id.date)
                // Numbering is 1-based: the first item shows 1.
                index.text = (position + 1).toString()
                title.text = data.name
                name.text = data.respnickname
                // Shows the range as start and end dates in yyyy.MM.dd form, joined by " - ".
                date.text = DateUtils.formatDate(
                    data.rotationstartdate,
                    "yyyy.MM.dd"
                ) + " - " + DateUtils.formatDate(data.rotationenddate, "yyyy.MM.dd")
                Utils.loadAvatar(this, avatar, data.respavatar)
                // Only creator rows set the state badge; state 0 gets the red background and any
                // other value the green one.
                if (type == 2) { // 创建人信息
                    state.visibility = View.VISIBLE
                    if (data.state == 0) {
                        state.text = "未启动"
                        state.setBackgroundResource(R.drawable.bg_red_2)
                    } else {
                        state.text = "已启动"
                        state.setBackgroundResource(R.drawable.bg_green_2)
                    }
                }
                itemView.setOnClickListener {
                    Utils.openEditImportant(this, data.noticeremindid)
                }
                // The long-press is consumed whether or not the dialog appears, since the listener
                // returns true in both cases.
                itemView.setOnLongClickListener {
                    if (canEdit(data)) {
                        val builder = DeleteConfirmDialog.Builder(this)
                        builder.setMessage("确定要删除此任务吗？")
                        builder.setPositiveButton { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            delete(data.noticeremindid)
                        }
                        val dialog = builder.create()
                        dialog.show()
                    }
                    true
                }
                container.addView(itemView)
            }
        }
    }

    /**
     * Type 100 items are editable only by their creator, matched on userid; any other type is
     * editable by a user whose role is 70 or 100. E.g. type 5 with role 70 gives true; type 100
     * with role 70 and a different userid gives false.
     */
    private fun canEdit(data: Important): Boolean {
        val type = data.type
        if (type == 100) {
            if (user != null && data.userid == user!!.userid) { // 创建人
                return true
            }

        } else {
            if (user != null && user!!.role == 70) {
                return true
            }
            if (user != null && user!!.role == 100) {
                return true
            }
        }
        return false
    }

    /**
     * On success posts SystemEvent(37), which this activity's onEvent receives to reload
     * everything; on failure only the message is shown and nothing reloads.
     */
    private fun delete(eid: Int) {
        ApiManager.getInstance().deleteImportantEvent(eid, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(t: String?) {
                hideLoading()
                showToast("删除成功")
                EventBus.getDefault().post(SystemEvent(37))
            }
        })
    }

    /**
     * Only state1count is displayed; a null result leaves the count text as it was.
     */
    private fun loadStat() {
        unsubscribe(statSubscription)
        statSubscription =
            ApiManager.getInstance().getImportantStat(projectId, object : SingleDataCallback<Pojo>() {
                override fun onSuccess(t: Pojo?) {
                    if (t != null) {
                        binding.count1.text = t.state1count.toString()
                    }
                }

                override fun onFailed(message: String?) {
                    showToast(message)
                }
            })
    }

    /**
     * Filtered creator load: updates the view but not datas, so the visibility rule in
     * updateListView still uses the unfiltered list.
     */
    private fun loadCreator(ids: MutableList<Int>) {
        unsubscribe(creatorSubscription)
        creatorSubscription =
            ApiManager.getInstance().getImportantListByCreator(projectId, ids, object : ListDataCallback<Important>() {
                override fun onFailed(message: String?) {
                    showToast(message)
                }

                override fun onSuccess(list: List<Important>?) {
                    updateListView(2, list)
                }
            })
    }

    /**
     * The three requests are independent and may finish in any order; each callback updates only
     * its own section.
     */
    private fun loadData() {
        unsubscribe(zhixingzheSubscription)
        zhixingzheSubscription =
            ApiManager.getInstance().getImportantListByZhixingzhe(projectId, object : ListDataCallback<Important>() {
                override fun onFailed(message: String?) {
                    showToast(message)
                }

                override fun onSuccess(list: List<Important>?) {
                    updateListView(0, list)
                }
            })
        unsubscribe(zerenrenSubscription)
        zerenrenSubscription =
            ApiManager.getInstance().getImportantListByZerenren(projectId, object : ListDataCallback<Important>() {
                override fun onFailed(message: String?) {
                    showToast(message)
                }

                override fun onSuccess(list: List<Important>?) {
                    updateListView(1, list)
                }
            })
        // Shares creatorSubscription with loadCreator, so a pending filtered request is cancelled
        // by a full reload and vice versa.
        unsubscribe(creatorSubscription)
        creatorSubscription =
            ApiManager.getInstance().getImportantListByCreator(projectId, object : ListDataCallback<Important>() {
                override fun onFailed(message: String?) {
                    showToast(message)
                }

                override fun onSuccess(list: List<Important>?) {
                    // datas must be refreshed before updateListView, because that method reads it
                    // to decide the creator section's visibility.
                    datas.clear()
                    if (!list.isNullOrEmpty()) {
                        datas.addAll(list)
                    }
                    updateListView(2, list)
                }
            })
    }

    /**
     * Must run after binding is assigned, since it sets listeners on binding views and starts
     * requests whose callbacks write to them.
     */
    private fun init() {
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId // 项目ID
        // The selection comes back as a type 30 SystemEvent handled in onEvent.
        binding.filterUser.setOnClickListener { // 显示选择责任人界面
            Utils.showUserSelector(this, ApiType.CloudContacts, ids, 0, null, "选择责任人", null, null, false, false, true)
        }
        binding.addImportant.setOnClickListener { // 新建重要通知
            Utils.openEditImportant(this)
        }
        loadStat()
        loadData()
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        if (event.type == 37) {
            loadStat()
            loadData()
        } else if (event.type == 30) {
            // This local list shadows the ids field; the field keeps the raw string, the list the
            // parsed numbers.
            val ids = arrayListOf<Int>()
            val data: SelectUser = event.data as SelectUser
            // A null userId becomes an empty string, giving an empty list that is still passed to
            // loadCreator.
            this.ids = data.userId ?: ""
            if (this.ids.isNotEmpty()) {
                // Each comma-separated piece goes through parseIntOrDefault; e.g. "12,15" yields
                // [12, 15].
                val array = this.ids.split(",")
                for (i in array) {
                    ids.add(Utils.parseIntOrDefault(i))
                }
            }
            loadCreator(ids)
        }
    }

    /**
     * The binding must be set before init; registering with EventBus here lets delete's event
     * reach onEvent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImportantMatterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    /**
     * Cancels all four requests and unregisters so no callback or event touches the destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(statSubscription)
        unsubscribe(creatorSubscription)
        unsubscribe(zerenrenSubscription)
        unsubscribe(zhixingzheSubscription)
        EventBus.getDefault().unregister(this)
    }
}

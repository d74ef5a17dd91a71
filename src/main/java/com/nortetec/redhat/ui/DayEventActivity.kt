/*
 * Lists the current project's day events and sends each one to a creation panel, a handling
 * screen, or a "none today" confirmation. Loading goes from loadData to loadEventList: the count
 * request starts the loading indicator, and the list request hides it. Fetched events replace
 * eventList, and the container views are rebuilt. Handling an event, through the dialog with state
 * -1 or through an EventBus SystemEvent of type 42 with state 1, goes to runEvent, which reloads
 * everything and posts a SystemEvent of type 43.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.binding.DayEventBinding2
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.widget.RHCustomDialog
import com.nortetec.redhat.data.DayEvent
import com.nortetec.redhat.data.Pojo
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DayEventActivity : BaseActivity() {

    private lateinit var binding: DayEventBinding2

    /**
     * Set once in init from preferences; every request and every opened screen reuses it.
     */
    private var projectId = 0

    /**
     * Id of the last type 0 event whose action was pressed; the create panel's buttons pass it on,
     * and it stays 0 until such a press.
     */
    private var eventId = 0

    /**
     * Holds the last successful list response; it is cleared and refilled before each rebuild.
     */
    private val eventList: MutableList<DayEvent> = ArrayList()

    @SuppressLint("InflateParams")
    private fun addItem(index: Int, event: DayEvent) {
        // Inflated without a parent, so the item root's layout_ attributes are not applied when it
        // is added to the container.
        val view = LayoutInflater.from(this).inflate(R.layout.item_day_event, null)
        val titleView = view.findViewById<TextView>(R.id.title)
        val titleIndexView = view.findViewById<TextView>(R.id.title_index)
        val contentView = view.findViewById<TextView>(R.id.content)
        val actionTextView = view.findViewById<TextView>(R.id.action_text)
        titleView.text = if (event.type == 0) "其他补充事项" else "事项 "
        // The number uses the position in the full list, so a type 0 row still uses up a number:
        // after a type 0 row at index 0, the next row shows 2.
        titleIndexView.text = if (event.type == 0) "" else (index + 1).toString() + "："
        contentView.text = event.name
        actionTextView.text = if (event.type == 0) "去创建" else "去处理"
        // Asks for confirmation, then marks this event with state -1 through runEvent.
        view.findViewById<View>(R.id.no).setOnClickListener {
            showNoEventDialog(event.jobtitlepushnoticelogid)
        }
        view.findViewById<View>(R.id.action).setOnClickListener {
            // Types 1 to 8 each open their own screen with this event's id. Type 0 instead stores
            // the id and opens the create panel. Any other type does nothing.
            when (event.type) {
                0 -> {
                    eventId = event.jobtitlepushnoticelogid
                    showCreateView()
                }
                1 -> {
                    Utils.openAddQuality(this, 0, projectId = projectId, eventId = event.jobtitlepushnoticelogid)
                }
                2 -> {
                    Utils.openWorkDetail(this, projectId = projectId, eventId = event.jobtitlepushnoticelogid)
                }
                3 -> {
                    Utils.openAddTask(this, projectId = projectId, eventId = event.jobtitlepushnoticelogid)
                }
                4 -> {
                    Utils.openCompletionCheck(this, projectId = projectId, eventId = event.jobtitlepushnoticelogid)
                }
                5 -> {
                    Utils.openAddInspection(this, projectId = projectId, eventId = event.jobtitlepushnoticelogid)
                }
                6 -> {
                    Utils.openGongxuYanshou(this, projectId, eventId = event.jobtitlepushnoticelogid)
                }
                7 -> {
                    Utils.openWuzi(this, projectId, eventId = event.jobtitlepushnoticelogid)
                }
                8 -> {
                    Utils.openAddCloud(this, projectId = projectId, eventId = event.jobtitlepushnoticelogid)
                }
            }
        }
        // Rows are appended, so the on-screen order matches eventList.
        binding.eventContainer.addView(view)
    }

    private fun hideCreateView() {
        binding.createView.visibility = View.GONE
    }

    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId
        // Tapping the panel background dismisses it.
        binding.createView.setOnClickListener { hideCreateView() }
        // Each panel button hides the panel first, then opens its screen with the stored eventId,
        // or 0 if no type 0 action was pressed.
        binding.addDocumentButton.setOnClickListener {
            hideCreateView()
            Utils.openAddCloud(this, projectId = projectId, eventId = eventId)
        }
        binding.qualityButton.setOnClickListener {
            hideCreateView()
            Utils.openAddQuality(this, 0, projectId = projectId, eventId = eventId)
        }
        binding.safetyButton.setOnClickListener {
            hideCreateView()
            Utils.openAddInspection(this, projectId = projectId, eventId = eventId)
        }
        binding.workDetailButton.setOnClickListener {
            hideCreateView()
            Utils.openWorkDetail(this, projectId = projectId, eventId = eventId)
        }
        binding.acceptanceButton.setOnClickListener {
            hideCreateView()
            Utils.openGongxuYanshou(this, projectId, eventId = eventId)
        }
        binding.materialButton.setOnClickListener {
            hideCreateView()
            Utils.openWuzi(this, projectId, eventId = eventId)
        }
        binding.completionButton.setOnClickListener {
            hideCreateView()
            Utils.openCompletionCheck(this, projectId = projectId, eventId = eventId)
        }
        binding.dailyWorkButton.setOnClickListener {
            hideCreateView()
            Utils.openAddTask(this, projectId = projectId, eventId = eventId)
        }
        loadData()
    }

    private fun loadData() {
        // Success and failure both continue to loadEventList, so the list still loads when the
        // count request fails.
        ApiManager.getInstance().getDayEventCount(projectId, object : SingleDataCallback<Pojo?>() {
            override fun onSuccess(t: Pojo?) {
                loadEventList()
            }

            override fun onFailed(message: String?) {
                loadEventList()
            }

            // The list request has no onStart, so the indicator shown here stays up until the list
            // callbacks hide it.
            override fun onStart() {
                showLoading()
            }
        })
    }

    private fun loadEventList() {
        ApiManager.getInstance().getDayEventList(projectId, object : ListDataCallback<DayEvent>() {
            // On failure the previous rows and eventList are left unchanged.
            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(list: MutableList<DayEvent>?) {
                hideLoading()
                // A null or empty response still clears the list, so the rebuild shows the empty
                // view.
                eventList.clear()
                if (!list.isNullOrEmpty()) {
                    eventList.addAll(list)
                }
                updateEventListView()
            }
        })
    }

    private fun runEvent(eventId: Int, state: Int) {
        ApiManager.getInstance().runDayEvent(eventId, state, object : SingleDataCallback<String?>() {
            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(t: String?) {
                hideLoading()
                showToast("处理成功")
                // Reloads the list so the handled event's row reflects the server's new state,
                // then notifies other subscribers with type 43.
                loadData()
                EventBus.getDefault().post(SystemEvent(43))
            }
        })
    }

    private fun showCreateView() {
        binding.createView.visibility = View.VISIBLE
    }

    private fun showNoEventDialog(id: Int) {
        val builder = RHCustomDialog.Builder(this)
        builder.setTitle("暂无")
        builder.setMessage("确定今日无此事项吗？")
        builder.setPositiveButton { di, _ ->
            di.dismiss()
            // The dialog is dismissed before the request starts, so only the loading indicator
            // shows during the call.
            runEvent(id, -1)
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun updateEventListView() {
        // Clearing first keeps repeated reloads from stacking duplicate rows.
        binding.eventContainer.removeAllViews()
        for ((i, event) in eventList.withIndex()) {
            addItem(i, event)
        }
        binding.emptyView.visibility = if (eventList.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DayEventBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Stays registered until onDestroy, so type 42 events are also handled while the screen is
        // paused.
        EventBus.getDefault().register(this)

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        // Expects data to be an Int event id; any other type fails the cast.
        if (event.type == 42) {
            runEvent(event.data as Int, 1)
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}

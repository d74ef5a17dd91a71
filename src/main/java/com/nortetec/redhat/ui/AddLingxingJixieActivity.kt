/*
 * Runs one screen for a sporadic machinery request, set up once from intent extras in init. With a
 * positive id the screen is read-only: loadDetail fetches the record, showDetail fills the header
 * and adds one disabled row per machine, and the review buttons call shenhe. With no id, submit
 * reads every row in detailContainer back into JiXie objects and sends them with the project and
 * an optional task. Each network call shows loading when it starts and hides it on either outcome.
 * The screen closes after a successful submit or review, or after a failed detail load.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import app.ui.binding.ActivityAddLingxingBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.JiXie
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * 零星机械: a sporadic machinery request. With id 0 a new request is filled in (reason, company,
 * and one row per machine: type, count, time and its unit) and submitted; with an id it is shown,
 * and with isShenhe the reviewer passes or rejects it. Saves post SystemEvent(14) (machinery
 * lists), a todo it came from SystemEvent(33), a day event SystemEvent(42).
 */
class AddLingxingJixieActivity : BaseActivity() {

    private lateinit var binding: ActivityAddLingxingBinding
    /**
     * Record id from the intent. 0 means a new request; any positive value hides the save and add
     * buttons and makes addDetailView disable each row it adds.
     */
    private var id = 0
    private var isShenhe = false
    /**
     * Sent as taskid only when positive.
     */
    private var taskId = 0
    /**
     * When positive, a successful submit or review also posts SystemEvent(33) with this value.
     */
    private var todoId = 0
    /**
     * Project sent by submit and shenhe. When the intent gives 0, showDetail fills it from the
     * loaded record, so a review opened without pid still sends the record's project.
     */
    private var projectId = 0
    /**
     * Only submit posts SystemEvent(42) with this value; shenhe never does.
     */
    private var eventId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddLingxingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        id = intent.getIntExtra("id", 0)
        isShenhe = intent.getBooleanExtra("isShenhe", false)
        taskId = intent.getIntExtra("taskId", 0)
        todoId = intent.getIntExtra("todoId", 0)
        projectId = intent.getIntExtra("pid", 0)
        eventId = intent.getIntExtra("eventId", 0)
        binding.titleBar.setTitle("零星机械")
        // Each machinery row has its own time and unit, so the shared layout's day field stays
        // hidden on this screen.
        binding.dayInput.visibility = View.GONE
        binding.addDetailButton.setOnClickListener { addDetailView(null) }
        binding.saveButton.setOnClickListener { submit() }
        // Passing needs no reason; shenhe adds rejectinfo only when auditState is -1.
        binding.approveButton.setOnClickListener { shenhe(1, "") }
        binding.rejectButton.setOnClickListener {
            // A blank or whitespace-only reason only shows a toast, and no request is sent.
            val reason = binding.reasonInput.text.toString().trim()
            if (reason.isEmpty()) {
                showToast("请输入驳回理由")
            } else {
                shenhe(-1, reason)
            }
        }
        if (id > 0) {
            binding.saveButton.visibility = View.GONE
            binding.addDetailButton.visibility = View.GONE
            binding.shenheLayout.visibility = if (isShenhe) View.VISIBLE else View.GONE
            loadDetail()
        } else {
            // A new request starts with one empty row so the user can type at once. If that row is
            // left blank, submit skips it and then reports that no machine was added.
            addDetailView(null)
        }
    }

    @SuppressLint("InflateParams")
    private fun addDetailView(jixie: JiXie?) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_lingxing_detail, null)
        // The list order matters: indexes 0 to 3 are type, count, time and unit. The hints and the
        // fill from jixie below both rely on these positions.
        val inputs = listOf(
            view.findViewById<EditText>(R.id.type_input)!!,
            view.findViewById<EditText>(R.id.num_input)!!,
            view.findViewById<EditText>(R.id.time_input)!!,
            view.findViewById<EditText>(R.id.unit_input)!!,
        )
        inputs[0].hint = "机械类型"
        inputs[1].hint = "数量"
        // A null jixie, as from the add button or a new request, leaves all four fields empty.
        jixie?.let {
            inputs[0].setText(it.machinetype)
            inputs[1].setText(it.machinenum)
            inputs[2].setText(it.machinetime)
            inputs[3].setText(it.machinetimeunit)
        }
        // Rows are added with a positive id only while a loaded record is being shown, so those
        // rows can never be edited.
        if (id > 0) {
            inputs.forEach { it.isEnabled = false }
        }
        binding.detailContainer.addView(view)
    }

    private fun loadDetail() {
        ApiManager.getInstance().getLingxingJixieDetail(id, object : SingleDataCallback<LingxingJixie>() {
            override fun onStart() {
                showLoading()
            }

            // A null record only hides the loading indicator. The screen stays open and empty, and
            // no message is shown.
            override fun onSuccess(data: LingxingJixie?) {
                hideLoading()
                data?.let { showDetail(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                // The screen closes because there is nothing to show or review.
                finish()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showDetail(data: LingxingJixie) {
        if (projectId == 0) {
            projectId = data.projectid
        }
        binding.infoText.visibility = View.VISIBLE
        // The header reads as the id, the name and the formatted date; for example, an
        // oddmachineid of 12 gives a line that starts with "#12".
        binding.infoText.text = "#${data.oddmachineid} ${data.nickname} ${DateUtils.formatDate(data.createdate)}"
        binding.titleInput.setText(data.title)
        binding.companyInput.setText(data.occurcompany)
        binding.titleInput.isEnabled = false
        binding.companyInput.isEnabled = false
        // If detaillist is null, no rows are added.
        data.detaillist?.forEach { addDetailView(it) }
    }

    private fun submit() {
        val title = binding.titleInput.text.toString().trim()
        if (title.isEmpty()) {
            showToast("请输入事由")
            return
        }
        val details = ArrayList<JiXie>()
        // Rows are read back through their view ids in on-screen order, so details keep the order
        // in which the rows were added.
        for (i in 0 until binding.detailContainer.childCount) {
            val view = binding.detailContainer.getChildAt(i)
            val type = view.findViewById<EditText>(R.id.type_input)!!.text.toString().trim()
            val num = view.findViewById<EditText>(R.id.num_input)!!.text.toString().trim()
            val time = view.findViewById<EditText>(R.id.time_input)!!.text.toString().trim()
            val unit = view.findViewById<EditText>(R.id.unit_input)!!.text.toString().trim()
            // A row whose type and count are both blank is skipped. A row with only one of the two
            // filled, such as a type with no count, stops the whole submit. Time and unit are
            // optional and may be sent empty.
            if (type.isNotEmpty() || num.isNotEmpty()) {
                if (type.isEmpty() || num.isEmpty()) {
                    showToast("请填写机械类型和数量")
                    return
                }
                details.add(JiXie().apply {
                    machinetype = type
                    machinenum = num
                    machinetime = time
                    machinetimeunit = unit
                })
            }
        }
        // This also triggers when the only row is the untouched starting row.
        if (details.isEmpty()) {
            showToast("请添加机械")
            return
        }
        val params = HashMap<String, Any>()
        params["projectid"] = projectId
        params["title"] = title
        params["occurcompany"] = binding.companyInput.text.toString().trim()
        params["detaillist"] = details
        if (taskId > 0) {
            params["taskid"] = taskId
        }
        // The keyboard is hidden before the call, so the loading indicator and the toast are not
        // covered.
        DateUtils.hideKeyboard(this, binding.titleInput)
        ApiManager.getInstance().addLingxingJixie(params, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("提交成功")
                EventBus.getDefault().post(SystemEvent(14))
                if (todoId > 0) {
                    EventBus.getDefault().post(SystemEvent(33, todoId))
                }
                if (eventId > 0) {
                    EventBus.getDefault().post(SystemEvent(42, eventId))
                }
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /** The review: [auditState] 1 passes, -1 rejects with [reason]. */
    private fun shenhe(auditState: Int, reason: String) {
        // The record is identified to the server by oddmachineid, which is the id this screen was
        // opened with.
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = projectId
        submitData["oddmachineid"] = id
        submitData["auditstate"] = auditState
        if (auditState == -1) {
            submitData["rejectinfo"] = reason
        }
        DateUtils.hideKeyboard(this, binding.reasonInput)
        ApiManager.getInstance().shenheLingxingJixie(submitData, object : SingleDataCallback<LingxingJixie>() {
            override fun onStart() {
                showLoading()
            }

            // The returned record is not used; only the fact that the call succeeded matters.
            override fun onSuccess(data: LingxingJixie?) {
                hideLoading()
                showToast("操作成功")
                EventBus.getDefault().post(SystemEvent(14))
                if (todoId > 0) {
                    EventBus.getDefault().post(SystemEvent(33, todoId))
                }
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }
}

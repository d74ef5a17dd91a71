/*
 * Runs one screen for a sporadic labour request, set up once from intent extras in init. With a
 * positive id the screen is read-only: loadDetail fetches the record, showDetail fills the header,
 * the days and one disabled row per trade, and the review buttons call shenhe. With no id, submit
 * reads the rows in detailContainer into LingxingYonggong.Detail objects and sends them with the
 * days, the project and an optional task. Every network call pairs showLoading with hideLoading,
 * and the screen closes after a successful submit or review, or after a failed detail load.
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
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * 零星用工: a sporadic labour request. With id 0 a new request is filled in (reason, company, days,
 * and one row per trade: name and head count) and submitted; with an id it is shown, and with
 * isShenhe the reviewer passes or rejects it. Saves post SystemEvent(10) (labour lists), a todo
 * it came from SystemEvent(33), a day event SystemEvent(42).
 */
class AddLingxingYonggongActivity : BaseActivity() {

    private lateinit var binding: ActivityAddLingxingBinding
    /**
     * 0 means a new request. A positive id hides the save and add buttons and makes every row
     * added afterwards read-only.
     */
    private var id = 0
    private var isShenhe = false
    /**
     * Added to the submit parameters only when positive.
     */
    private var taskId = 0
    /**
     * When positive, a successful submit or review posts SystemEvent(33) with this value.
     */
    private var todoId = 0
    /**
     * If the intent gives 0, showDetail takes the record's project, so shenhe still sends a
     * project.
     */
    private var projectId = 0
    /**
     * Only submit posts SystemEvent(42) with this value.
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
        binding.titleBar.setTitle("零星用工")
        // Unlike the machinery screen, the day field stays visible here because labour days apply
        // to the whole request.
        binding.addDetailButton.setOnClickListener { addDetailView(null, null) }
        binding.saveButton.setOnClickListener { submit() }
        // Passing sends no reason; shenhe adds rejectinfo only for -1.
        binding.approveButton.setOnClickListener { shenhe(1, "") }
        binding.rejectButton.setOnClickListener {
            // A reject with a blank reason only shows a toast and sends nothing.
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
            // One empty row is ready for a new request. If it is left blank, submit skips it and
            // then asks the user to add a trade.
            addDetailView(null, null)
        }
    }

    @SuppressLint("InflateParams")
    private fun addDetailView(type: String?, num: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_lingxing_detail, null)
        val typeInput = view.findViewById<EditText>(R.id.type_input)!!
        val numInput = view.findViewById<EditText>(R.id.num_input)!!
        typeInput.hint = "工种"
        numInput.hint = "人数"
        view.findViewById<View>(R.id.time_input)!!.visibility = View.GONE
        view.findViewById<View>(R.id.unit_input)!!.visibility = View.GONE
        // Null values from the add button leave the fields empty, because TextView treats null
        // text as empty.
        typeInput.setText(type)
        numInput.setText(num)
        // Only rows built while showing a loaded record are disabled.
        if (id > 0) {
            typeInput.isEnabled = false
            numInput.isEnabled = false
        }
        binding.detailContainer.addView(view)
    }

    private fun loadDetail() {
        ApiManager.getInstance().getLingxingYonggongDetail(id, object : SingleDataCallback<LingxingYonggong>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: LingxingYonggong?) {
                hideLoading()
                // If the record is null, the loading indicator is hidden and the screen stays open
                // with nothing shown.
                data?.let { showDetail(it) }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                // With no record there is nothing to show or review, so the screen closes.
                finish()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showDetail(data: LingxingYonggong) {
        if (projectId == 0) {
            projectId = data.projectid
        }
        binding.infoText.visibility = View.VISIBLE
        // Header example: an oddemployid of 7 gives a line that starts with "#7", followed by the
        // name and the formatted date.
        binding.infoText.text = "#${data.oddemployid} ${data.nickname} ${DateUtils.formatDate(data.createdate)}"
        binding.titleInput.setText(data.title)
        binding.companyInput.setText(data.occurcompany)
        binding.dayInput.setText(data.workdaynum.toString())
        binding.titleInput.isEnabled = false
        binding.companyInput.isEnabled = false
        binding.dayInput.isEnabled = false
        // A null detaillist adds no rows.
        data.detaillist?.forEach { addDetailView(it.workertype, it.workernum) }
    }

    private fun submit() {
        val title = binding.titleInput.text.toString().trim()
        if (title.isEmpty()) {
            showToast("请输入事由")
            return
        }
        val details = ArrayList<LingxingYonggong.Detail>()
        // Rows are read in on-screen order by view id, and only the type and count fields are
        // read.
        for (i in 0 until binding.detailContainer.childCount) {
            val view = binding.detailContainer.getChildAt(i)
            val type = view.findViewById<EditText>(R.id.type_input)!!.text.toString().trim()
            val num = view.findViewById<EditText>(R.id.num_input)!!.text.toString().trim()
            // A row with both fields blank is skipped. A row with exactly one of them filled, such
            // as a trade with no head count, aborts the submit with a toast.
            if (type.isNotEmpty() || num.isNotEmpty()) {
                if (type.isEmpty() || num.isEmpty()) {
                    showToast("请填写工种和人数")
                    return
                }
                details.add(LingxingYonggong.Detail().apply {
                    workertype = type
                    workernum = num
                })
            }
        }
        // This also triggers when the only row is the untouched starting row.
        if (details.isEmpty()) {
            showToast("请添加工种")
            return
        }
        val dayText = binding.dayInput.text.toString().trim()
        val params = HashMap<String, Any>()
        params["projectid"] = projectId
        params["title"] = title
        params["occurcompany"] = binding.companyInput.text.toString().trim()
        // A blank day field is sent as 0 without calling the parser; any other text is passed to
        // Utils.parseIntOrDefault.
        params["workdaynum"] = if (dayText.isEmpty()) 0 else Utils.parseIntOrDefault(dayText)
        params["detaillist"] = details
        if (taskId > 0) {
            params["taskid"] = taskId
        }
        // The keyboard is hidden before the call, so the loading indicator and the toast are not
        // covered.
        DateUtils.hideKeyboard(this, binding.titleInput)
        ApiManager.getInstance().addLingxingYonggong(params, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("提交成功")
                EventBus.getDefault().post(SystemEvent(10))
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
        val submitData = HashMap<String, Any>()
        submitData["projectid"] = projectId
        // Labour records are keyed by oddemployid, unlike the oddmachineid used for machinery.
        submitData["oddemployid"] = id
        submitData["auditstate"] = auditState
        if (auditState == -1) {
            submitData["rejectinfo"] = reason
        }
        DateUtils.hideKeyboard(this, binding.reasonInput)
        ApiManager.getInstance().shenheLingxingYonggong(submitData, object : SingleDataCallback<LingxingYonggong>() {
            override fun onStart() {
                showLoading()
            }

            // The returned record is ignored; only the fact that the call succeeded matters.
            override fun onSuccess(data: LingxingYonggong?) {
                hideLoading()
                showToast("操作成功")
                EventBus.getDefault().post(SystemEvent(10))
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

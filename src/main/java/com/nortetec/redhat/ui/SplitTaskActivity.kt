package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import app.ui.binding.ActivitySplitTaskBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.MiniTask
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * Splitting task "id" into child tasks, each a name and plan dates ("yyyy.MM.dd"). "task" is the
 * task itself (its title and dates, as JSON); with "type" 1 "list" holds the AI's proposed parts
 * (JSON), with 0 the parts are entered by hand starting from one row with the task's dates. On
 * submit every named row becomes a child task; then SystemEvent(13) reloads the task lists.
 */
class SplitTaskActivity : BaseActivity() {

    private lateinit var binding: ActivitySplitTaskBinding
    private val gson = Gson()
    private var taskId = 0
    private var projectId = 0
    private var parent: MiniTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplitTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        taskId = intent.getIntExtra("id", 0)
        projectId = intent.getIntExtra("pid", 0)
        val type = intent.getIntExtra("type", 0)
        parent = intent.getStringExtra("task")?.let { gson.fromJson(it, MiniTask::class.java) }
        parent?.let {
            binding.parentText.text = "${it.title}\n${it.startdate} - ${it.enddate}"
        }
        val list: List<MiniTask>? = intent.getStringExtra("list")?.let {
            gson.fromJson(it, object : TypeToken<List<MiniTask>>() {}.type)
        }
        if (type == 1 && !list.isNullOrEmpty()) {
            list.forEach { addChildView(it) }
        } else {
            addChildView(null)
        }
        binding.addButton.setOnClickListener { addChildView(null) }
        binding.submitButton.setOnClickListener { submit() }
    }

    /** A row for [task] (a proposed part), or an empty one with the task's own dates. */
    @SuppressLint("InflateParams")
    private fun addChildView(task: MiniTask?) {
        val view = LayoutInflater.from(this).inflate(R.layout.item_split_task, null)
        val titleInput = view.findViewById<EditText>(R.id.title_input)!!
        val startText = view.findViewById<TextView>(R.id.start_text)!!
        val endText = view.findViewById<TextView>(R.id.end_text)!!
        if (task != null) {
            titleInput.setText(task.title)
            startText.text = DateUtils.formatDate(task.startdate, "yyyy.MM.dd")
            endText.text = DateUtils.formatDate(task.enddate, "yyyy.MM.dd")
        } else {
            startText.text = parent?.startdate ?: ""
            endText.text = parent?.enddate ?: ""
        }
        startText.setOnClickListener { selectDate(startText) }
        endText.setOnClickListener { selectDate(endText) }
        binding.childContainer.addView(view)
    }

    /** Opens on the date [target] shows (today when it shows none) and writes the pick back. */
    private fun selectDate(target: TextView) {
        val calendar = Calendar.getInstance()
        val text = target.text.toString()
        if (text.isNotEmpty()) {
            calendar.time = DateUtils.parseDate(text, "yyyy.MM.dd")
        }
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            target.text = String.format("%d.%02d.%02d", year, month + 1, dayOfMonth)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }

    private fun submit() {
        val children = ArrayList<MiniTask>()
        for (i in 0 until binding.childContainer.childCount) {
            val view = binding.childContainer.getChildAt(i)
            val title = view.findViewById<EditText>(R.id.title_input)!!.text.toString().trim()
            if (title.isEmpty()) {
                continue
            }
            val start = view.findViewById<TextView>(R.id.start_text)!!.text.toString()
            val end = view.findViewById<TextView>(R.id.end_text)!!.text.toString()
            // "yyyy.MM.dd" without the dots compares as a number in date order.
            val startNumber = start.replace(".", "").toIntOrNull()
            val endNumber = end.replace(".", "").toIntOrNull()
            if (startNumber == null || endNumber == null) {
                showToast("请选择计划开始和结束时间")
                return
            }
            if (startNumber > endNumber) {
                showToast("开始时间不能晚于结束时间")
                return
            }
            children.add(MiniTask().apply {
                this.title = title
                startdate = start
                enddate = end
            })
        }
        if (children.isEmpty()) {
            showToast("请输入子任务名称")
            return
        }
        DateUtils.hideKeyboard(this, binding.parentText)
        addChild(children, 0)
    }

    /** Creates the children one after another; a failure stops at that child. */
    private fun addChild(children: List<MiniTask>, index: Int) {
        if (index == children.size) {
            hideLoading()
            showToast("拆解成功")
            EventBus.getDefault().post(SystemEvent(13))
            finish()
            return
        }
        val child = children[index]
        val params = HashMap<String, Any>()
        params["projectid"] = projectId
        params["parenttaskid"] = taskId
        params["title"] = child.title
        params["startdate"] = child.startdate.replace(".", "-")
        params["enddate"] = child.enddate.replace(".", "-")
        ApiManager.getInstance().addTask(params, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                removeFirstNamedRow()
                addChild(children, index + 1)
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    /** Drops the first row with a name, i.e. the child just created. */
    private fun removeFirstNamedRow() {
        for (i in 0 until binding.childContainer.childCount) {
            val view = binding.childContainer.getChildAt(i)
            if (view.findViewById<EditText>(R.id.title_input)!!.text.toString().trim().isNotEmpty()) {
                binding.childContainer.removeViewAt(i)
                return
            }
        }
    }
}

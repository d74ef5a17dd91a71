/*
 * Lets the user pick a new end date for a task and send it as a delay request. init reads the task
 * id and planned end from the intent, the date picker stores the chosen date in delayDate and
 * shows it, and the submit button sends nothing until a date has been picked. On success the
 * screen closes; on failure it stays open with the server's message.
 */
package com.nortetec.redhat.ui

import android.app.DatePickerDialog
import android.os.Bundle
import app.ui.binding.TaskDelayBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import java.util.Calendar

/**
 * Applies for a delay of the task "id": shows its planned end ("endDate") and sends the new end
 * date the user picks. The request carries no message (id 0) and no extra workers (0).
 */
class TaskDelayActivity : BaseActivity() {

    private lateinit var binding: TaskDelayBinding
    private var taskId = 0
    /**
     * Empty until the picker sets it, then "yyyy-MM-dd": a pick with month index 2 and day 5 gives
     * the year followed by "-03-05".
     */
    private var delayDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskDelayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        taskId = intent.getIntExtra("id", 0)
        // endDate is null when the extra is missing; it is handed to DateUtils.formatDate as is.
        val endDate = intent.getStringExtra("endDate")
        binding.titleBar.setTitle("申请延期")
        binding.endDateText.text = "计划结束：" + DateUtils.formatDate(endDate, "yyyy-MM-dd")
        binding.selectDateButton.setOnClickListener {
            showSelectDateView()
        }
        binding.submitButton.setOnClickListener {
            if (delayDate.isEmpty()) {
                showToast("延期日期不能为空")
                return@setOnClickListener
            }
            applyDelay()
        }
    }

    private fun showSelectDateView() {
        // The picker always opens on today, not on the planned end or on a date picked earlier.
        val calendar = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            // The picker's month is zero-based; month and day are sent as two digits.
            delayDate = "$year-${Utils.padTwoDigits(month + 1)}-${Utils.padTwoDigits(dayOfMonth)}"
            binding.delayDateText.text = delayDate
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun applyDelay() {
        ApiManager.getInstance().applyDelay(0, taskId, 0, delayDate, object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("申请成功")
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }
}

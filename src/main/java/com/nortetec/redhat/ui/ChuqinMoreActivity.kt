/*
 * Lets the user pick a start and end date, checks them and requests attendance for the project id
 * passed in the intent. Each date lives only as year.month.day text in its date view:
 * showSelectDateView reads that text to seed the picker and writes the picked date back. The query
 * button validates both fields, compares them and passes the request to ApiManager with an
 * AttendanceCallback. That callback reads binding and context directly, which is why both are
 * public and set in onCreate before any click can happen.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import app.ui.binding.ActivityChuqinMoreBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.util.Utils
import java.util.Calendar

class ChuqinMoreActivity : BaseActivity() {

    lateinit var binding: ActivityChuqinMoreBinding
    lateinit var context: ChuqinMoreActivity
    private var projectId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChuqinMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Falls back to 0 when the intent carries no "pid".
        projectId = intent.getIntExtra("pid", 0)
        binding.startDate.setOnClickListener { showSelectDateView(0) }
        binding.endDate.setOnClickListener { showSelectDateView(1) }
        binding.query.setOnClickListener {
            val end = binding.endDate.text.toString()
            val start = binding.startDate.text.toString()
            if (start.isEmpty()) {
                showToast("请选择开始时间")
                return@setOnClickListener
            }
            if (end.isEmpty()) {
                showToast("请选择结束时间")
                return@setOnClickListener
            }
            // Removing the dots leaves an eight-digit yyyyMMdd number whose integer order matches
            // calendar order, which holds because the picker pads month and day to two digits.
            val startInt = start.replace(".", "").toInt()
            val endInt = end.replace(".", "").toInt()
            if (startInt > endInt) {
                showToast("开始时间不能晚于结束时间")
                return@setOnClickListener
            }
            // The request gets dash-separated dates, while the callback keeps the dotted text for
            // its range label.
            val sTime = start.replace(".", "-")
            val eTime = end.replace(".", "-")
            ApiManager.getInstance().getChuqinByDate(
                projectId,
                sTime, eTime, AttendanceCallback(this, start, end)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectDateView(type: Int) {
        // type 0 targets the start field; any other value targets the end field.
        val text: String = if (type == 0) {
            binding.startDate.text.toString()
        } else {
            binding.endDate.text.toString()
        }
        val calendar = Calendar.getInstance()
        // An empty field leaves the picker on today; otherwise it opens on the date already shown.
        if (text.isNotEmpty()) {
            val array = text.split(".")
            val year = array[0]
            val month = array[1]
            val day = array[2]
            // Calendar months are zero-based, so the stored month is lowered by one here and the
            // picked month is raised by one below.
            calendar[year.toInt(), month.toInt() - 1] = day.toInt()
        }
        val picker = DatePickerDialog(
            this,
            { view, year, month, dayOfMonth ->
                val str =
                    year.toString() + "." + Utils.padTwoDigits(month + 1) + "." + Utils.padTwoDigits(
                        dayOfMonth
                    )
                if (type == 0) {
                    binding.startDate.text = str
                } else {
                    binding.endDate.text = str
                }
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DATE]
        )
        picker.show()
    }
}

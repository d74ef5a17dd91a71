/*
 * Provides an Android screen that either creates a new important task or edits an existing one,
 * depending on the "eid" intent extra. init wires every click listener, then either loads the task
 * through ApiManager or builds a default Important owned by the current user; updateDetail then
 * fills the form from the shared data field. The recurrence kind (rotationtype 0 weekly, 1
 * monthly, 2 none) and its day number live on data, while the responsible user id and executor ids
 * live in userId and ids, which onEvent updates when a user selector posts a SystemEvent of type
 * 30. submit validates the form, sends a modify or add request, and on success posts
 * SystemEvent(37) and closes the screen.
 */
package com.nortetec.redhat.ui

import app.adapter.FilterAdapter
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.Important
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityEditImportantBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.nortetec.redhat.util.DateUtils
import java.util.Calendar
import java.util.HashMap

class EditImportantActivity : BaseActivity() {

    private lateinit var binding: ActivityEditImportantBinding

    /**
     * Upper limits on durationDays, checked in submit: weekly loops allow at most 7 days and
     * monthly loops at most 30; rotationtype 2 has no cap.
     */
    private val weekMaxDuration = 7
    private val monthMaxDuration = 30

    /**
     * 0 means create mode; a positive value means edit mode and is also sent as noticeremindid.
     */
    private var eid: Int = 0
    private var projectId: Int = 0
    private var user: User? = null
    /**
     * Responsible user id sent as respuserid; it comes from data.respuserid or from a selector
     * result while selectUserType is 0.
     */
    private var userId: Int = 0
    /**
     * Comma-separated executor ids sent as assistanuserids; submit rejects an empty value unless
     * the button label is "结束".
     */
    private var ids: String = ""
    /**
     * Tells onEvent which field the next selection fills: 0 for the responsible user, any other
     * value for the executors.
     */
    private var selectUserType: Int = 0

    /**
     * Assigned in init for a new task or in loadDetail for an existing one; updateDetail and all
     * the loop handlers read and write it.
     */
    private lateinit var data: Important

    private lateinit var filterAdapter: FilterAdapter
    /**
     * Backing list shared with filterAdapter; the loopDay click refills it with either filterWeek
     * or filterMonth.
     */
    private val filters: MutableList<Filter> = mutableListOf()

    /**
     * Ids 1 to 7 run Monday to Sunday and match the labels in updateWeekLoopText; the chosen id is
     * stored as data.rotationdaynum.
     */
    private val filterWeek: List<Filter> = listOf(
        Filter("每周一", 1),
        Filter("每周二", 2),
        Filter("每周三", 3),
        Filter("每周四", 4),
        Filter("每周五", 5),
        Filter("每周六", 6),
        Filter("每周日", 7),
    )

    /**
     * Offers only days 1 to 28, so a monthly day picked here never exceeds 28; for example,
     * picking the 15th stores rotationdaynum 15.
     */
    private val filterMonth: List<Filter> = listOf(
        Filter("每月1号", 1),
        Filter("每月2号", 2),
        Filter("每月3号", 3),
        Filter("每月4号", 4),
        Filter("每月5号", 5),
        Filter("每月6号", 6),
        Filter("每月7号", 7),
        Filter("每月8号", 8),
        Filter("每月9号", 9),
        Filter("每月10号", 10),
        Filter("每月11号", 11),
        Filter("每月12号", 12),
        Filter("每月13号", 13),
        Filter("每月14号", 14),
        Filter("每月15号", 15),
        Filter("每月16号", 16),
        Filter("每月17号", 17),
        Filter("每月18号", 18),
        Filter("每月19号", 19),
        Filter("每月20号", 20),
        Filter("每月21号", 21),
        Filter("每月22号", 22),
        Filter("每月23号", 23),
        Filter("每月24号", 24),
        Filter("每月25号", 25),
        Filter("每月26号", 26),
        Filter("每月27号", 27),
        Filter("每月28号", 28),
    )

    /**
     * Type 100 tasks can be edited only by their creator, meaning data.userid equals the current
     * user's userid. Other types can be edited by any user whose role is 70 or 100, and a null
     * user can never edit. Each handler calls it at click time, so the result follows the data
     * loaded at that moment.
     */
    private fun canEdit(): Boolean {
        val type = data.type
        val user = this.user

        if (type == 100) {
            return user != null && data.userid == user.userid
        } else {
            if (user != null && user.role == 70) return true
            if (user != null && user.role == 100) return true
        }
        return false
    }

    /**
     * DatePickerDialog months are zero-based, so one is added. The result joins year, month and
     * day with dots, the same form that showSelectDate parses back with "yyyy.MM.dd".
     */
    private fun formatDateText(year: Int, month: Int, day: Int): String {
        return buildString {
            append(year)
            append('.')
            append(Utils.padTwoDigits(month + 1))
            append('.')
            append(Utils.padTwoDigits(day))
        }
    }

    /**
     * Hides the soft keyboard anchored on taskName before a selector opens or a request is sent.
     */
    private fun hideKeyboard() {
        DateUtils.hideSoftInput(this, binding.taskName)
    }

    /**
     * Reads eid, the project id and the current user first, because the listeners and the default
     * task depend on them. data is assigned only at the end, either directly or after loadDetail
     * returns.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        eid = intent.getIntExtra("eid", 0)
        projectId = PreferencesHelper.getInstance().projectId
        user = DatabaseHelper.getInstance().currentUser

        filterAdapter = FilterAdapter(this, filters)
        // Closes the overlay, shows the chosen label and stores the filter id as the recurrence
        // day.
        filterAdapter.setOnItemClickedListener { filter ->
            binding.filterLayout.visibility = View.GONE
            binding.loopDayText.text = filter.name //实际显示
            data.rotationdaynum = filter.id //提交给后台数据
        }

        binding.filterList.setAdapter(filterAdapter)
        binding.filterList.setLayoutManager(LinearLayoutManager(this))

        // Tapping the overlay background dismisses it without changing the selection.
        binding.filterLayout.setOnClickListener({ v -> v.visibility = View.GONE })

        binding.respLayout.setOnClickListener({ v ->
            if (canEdit()) {
                hideKeyboard()
                // Set before the selector opens so that onEvent routes the result to the
                // responsible-user fields.
                selectUserType = 0
                Utils.showUserSelector(this, ApiType.CloudContacts, title = "选择责任人", isMulSelect = false)
            }
        })

        binding.assistantLayout.setOnClickListener({ v ->
            if (canEdit()) {
                hideKeyboard()
                selectUserType = 1
                // The current executor ids are passed to the selector; the result replaces ids as
                // a whole.
                Utils.showUserSelector(this, ApiType.CloudContacts, ids = ids, title = "选择执行人")
            }
        })

        binding.weekLoop.setOnClickListener({ v ->
            if (canEdit()) { //每周
                // Resets the day to 1 so that a leftover monthly day such as 20 does not fall
                // outside the weekly range of 1 to 7; the label then reads Monday.
                data.rotationtype = 0
                data.rotationdaynum = 1
                updateLoopButton()
                updateWeekLoopText()
            }
        })

        binding.monthLoop.setOnClickListener({ v ->
            if (canEdit()) {
                data.rotationtype = 1
                // Resets the day to 1 for the same reason, which keeps the month label in line
                // with the list.
                data.rotationdaynum = 1
                updateLoopButton()
                updateMonthLoopText()
            }
        })

        binding.noLoop.setOnClickListener({ v ->
            if (canEdit()) {
                data.rotationtype = 2 //不循环
                // Day number 0 marks no recurrence, and updateLoopButton hides the loopDay row for
                // this type.
                data.rotationdaynum = 0
                updateLoopButton()
            }
        })

        binding.loopDay.setOnClickListener({ v ->
            if (canEdit()) {
                filters.clear()
                // Only weekly gets the 7-day list; any other type gets the month list.
                filters.addAll(if (data.rotationtype == 0) filterWeek else filterMonth)
                filterAdapter.notifyDataSetChanged()
                binding.filterLayout.visibility = View.VISIBLE
            }
        })

        binding.endDateLayout.setOnClickListener({ v ->
            if (canEdit()) {
                showSelectDate()
            }
        })

        binding.saveButton.setOnClickListener({ v ->
            submit("保存")
        })

        // Passes the button's current label, so a button relabelled "结束" by updateDetail puts
        // submit into ending mode.
        binding.submitButton.setOnClickListener({ v ->
            submit(binding.submitButton.getText().toString())
        })

        if (eid > 0) {
            loadDetail()
        } else {
            // Default new task: type 100, which makes it editable only by its creator, weekly on
            // day 1, with the current user as both creator and responsible person. A missing user
            // gives id 0 and null names.
            val important = Important()
            important.type = 100
            important.rotationtype = 0
            important.rotationdaynum = 1
            important.userid = user?.userid ?: 0
            important.respuserid = user?.userid ?: 0
            important.avatar = user?.avatar
            important.respavatar = user?.avatar
            important.nickname = user?.nickname
            important.respnickname = user?.nickname
            data = important
            userId = important.respuserid
            updateDetail()
        }
    }

    /**
     * onStart shows the loading indicator. A null result or a failure closes the screen, because
     * there is no task to edit.
     */
    private fun loadDetail() {
        ApiManager.getInstance().getImportantDetail(eid, object : SingleDataCallback<Important>() {
            override fun onSuccess(t: Important?) {
                this@EditImportantActivity.hideLoading()
                if (t != null) {
                    data = t
                    userId = t.respuserid
                    updateDetail()
                } else {
                    finish()
                }
            }

            override fun onFailed(message: String?) {
                this@EditImportantActivity.hideLoading()
                showToast(message)
                finish()
            }

            override fun onStart() {
                this@EditImportantActivity.showLoading()
            }
        })
    }

    /**
     * Opens the picker at the date already shown in endDate, or at today when the field is empty,
     * and writes the chosen date back in dotted form.
     */
    private fun showSelectDate() {
        val dateText = binding.endDate.getText().toString()
        val calendar = Calendar.getInstance()
        if (!dateText.isEmpty()) {
            calendar.time = DateUtils.parseDate(dateText, "yyyy.MM.dd")
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
                binding.endDate.setText(formatDateText(selectedYear, selectedMonth, selectedDay))
            },
            year, month, day
        )
        datePickerDialog.show()
    }

    /**
     * b is the label of the button that was pressed. The checks run in order, and the first one
     * that fails shows a toast and returns without sending anything. "结束" skips the executor check
     * and the end-date check, and in edit mode it sends state 0.
     */
    private fun submit(b: String) {
        val name: String = binding.taskName.getText().toString().trim()
        if (name.isEmpty()) {
            showToast("请输入任务名称")
            return
        }

        if (b != "结束") { //不是【结束】按钮，则判断
            if (ids.isEmpty()) {
                showToast("请至少选择一位执行人")
                return
            }
        }

        val endDate: String = binding.endDate.getText().toString()
        if (endDate.isEmpty()) {
            showToast("请选择结束时间")
            return
        }

        val durationStr: String = binding.durationDays.getText().toString().trim()
        if (durationStr.isEmpty()) {
            showToast("请输入持续时间")
            return
        }

        // Any result at or below zero is rejected next, so only positive day counts reach the
        // request.
        val duration: Int = Utils.parseIntOrDefault(durationStr)
        if (duration <= 0) {
            showToast("请输入正确的持续时间")
            return
        }

        // For example, weekly with 8 days is rejected; monthly with 30 days passes, but 31 is
        // rejected.
        if (data.rotationtype == 0) {
            if (duration > weekMaxDuration) {
                showToast("周循环最长持续" + weekMaxDuration + "天")
                return
            }
        } else {
            if (data.rotationtype == 1) {
                if (duration > monthMaxDuration) {
                    showToast("月循环最长持续" + monthMaxDuration + "天")
                    return
                }
            }
        }

        // Both dates use the fixed-width "yyyy.MM.dd" form, so once the dots are stripped, numeric
        // order matches date order. The end date must be strictly after today; an end date equal
        // to today is rejected.
        val current = DateUtils.formatNow("yyyy.MM.dd")
        if (b != "结束") {
            if (current.replace(".", "").toInt() >= endDate.replace(".", "").toInt()) {
                showToast("结束时间不能晚于今天")
                return
            }
        }

        hideKeyboard()

        val params = HashMap<String, Any>()
        params.put("projectid", projectId)
        params.put("name", name)
        params.put("rotationtype", data.rotationtype)
        params.put("rotationdaynum", data.rotationdaynum)
        params.put("respuserid", userId)
        // The server receives the end date with hyphens instead of dots.
        params.put("rotationenddate", endDate.replace(".", "-"))
        params.put("desc", binding.desc.getText().toString().trim())
        params.put("assistanuserids", ids)
        params.put("durationdays", duration)

        // Edit mode identifies the task by eid. It sends state 1 to keep the task active and state
        // 0 only for "结束", while create mode always sends state 1.
        if (eid > 0) {
            params.put("noticeremindid", eid)
            params.put("state", if (b != "结束") 1 else 0)
            ApiManager.getInstance().modifyImportantEvent(params, object : SingleDataCallback<String>() {
                override fun onSuccess(t: String?) {
                    this@EditImportantActivity.hideLoading()
                    showToast(b + "成功")
                    // Posted before finish so that other EventBus subscribers learn the task list
                    // has changed.
                    EventBus.getDefault().post(SystemEvent(37))
                    finish()
                }

                override fun onFailed(message: String?) {
                    this@EditImportantActivity.hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    this@EditImportantActivity.showLoading()
                }
            })
        } else {
            params.put("state", 1)
            ApiManager.getInstance().addImportantEvent(params, object : SingleDataCallback<String>() {
                override fun onSuccess(t: String?) {
                    this@EditImportantActivity.hideLoading()
                    showToast("开启成功")
                    EventBus.getDefault().post(SystemEvent(37))
                    finish()
                }

                override fun onFailed(message: String?) {
                    this@EditImportantActivity.hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    this@EditImportantActivity.showLoading()
                }
            })
        }
    }

    /**
     * Fills every form field from data and applies canEdit to the text inputs and the action
     * buttons.
     */
    private fun updateDetail() {
        binding.creatorName.setText(data.nickname)
        Utils.loadAvatar(this, binding.creatorAvatar, data.avatar)

        binding.taskName.setEnabled(canEdit())
        binding.desc.setEnabled(canEdit())

        binding.titleBar.setTitle(if (eid > 0) "编辑任务" else "创建任务")

        binding.taskName.setText(data.name)
        binding.desc.setText(data.desc)

        // The responsible user first seeds ids and the executor names, so that person counts as
        // the executor unless assistanuserlist replaces them below.
        if (data.respuserid > 0) {
            ids = data.respuserid.toString()

            binding.respName.setText(data.respnickname)
            binding.assistantNames.setText(data.respnickname)
            Utils.loadAvatar(this, binding.avatar, data.respavatar)
        } else {
            ids = ""
            binding.respName.setText("")
            binding.assistantNames.setText("")
            binding.avatar.setImageResource(0) //清空ImageView的内容
        }

        val assistanuserlist = data.assistanuserlist
        if (assistanuserlist != null) {
            val sb1 = StringBuilder()
            val sb2 = StringBuilder()
            // Builds ids such as "3,8" and names joined by "、", with no trailing separator. An
            // empty list sets ids to an empty string.
            for ((j, user) in assistanuserlist.withIndex()) {
                sb1.append(user.userid)
                if (j != assistanuserlist.size - 1) {
                    sb1.append(",")
                }

                sb2.append(user.nickname)
                if (j != assistanuserlist.size - 1) {
                    sb2.append("、")
                }
            }

            ids = sb1.toString()
            binding.assistantNames.setText(sb2.toString())
        }

        updateLoopButton()
        // Any type other than 0 shows the month label, including type 2, where the row is hidden
        // anyway.
        if (data.rotationtype == 0) {
            updateWeekLoopText()
        } else {
            updateMonthLoopText()
        }

        binding.durationDays.setText(data.durationdays.toString())
        binding.endDate.setText(DateUtils.formatDate(data.rotationenddate, "yyyy.MM.dd"))

        // Buttons change only for editors. An existing task whose state is not 0 shows Save plus a
        // yellow "结束" button; otherwise only the submit button is shown in green, keeping its
        // layout label.
        if (canEdit()) {
            if (eid != 0 && data.state != 0) {
                binding.saveButton.setVisibility(View.VISIBLE)
                binding.submitButton.setVisibility(View.VISIBLE)
                binding.submitButton.setText("结束")
                binding.submitButton.setBackgroundResource(R.drawable.bg_yellow_12)
            } else {
                binding.submitButton.setVisibility(View.VISIBLE)
                binding.submitButton.setBackgroundResource(R.drawable.bg_green_12)
            }
        }
    }

    /**
     * Highlights one segment of the three-way toggle and shows the day row only for weekly or
     * monthly. A rotationtype outside 0 to 2 leaves the styles unchanged.
     */
    private fun updateLoopButton() {
        if (data.rotationtype == 0) {
            binding.weekLoop.setTextColor(Color.parseColor("#FFFFFF"))
            binding.monthLoop.setTextColor(Color.parseColor("#8F92A1"))
            binding.noLoop.setTextColor(Color.parseColor("#8F92A1"))

            binding.weekLoop.setBackgroundResource(R.drawable.bg_left_blue_4)
            binding.monthLoop.setBackgroundResource(R.drawable.bg_border_blue_top_bottom)
            binding.noLoop.setBackgroundResource(R.drawable.bg_right_border_blue_4)

            binding.loopDay.setVisibility(View.VISIBLE)
            binding.loopDayLine.setVisibility(View.VISIBLE)
        } else if (data.rotationtype == 1) {
            binding.weekLoop.setTextColor(Color.parseColor("#8F92A1"))
            binding.monthLoop.setTextColor(Color.parseColor("#FFFFFF"))
            binding.noLoop.setTextColor(Color.parseColor("#8F92A1"))

            binding.weekLoop.setBackgroundResource(R.drawable.bg_left_border_blue_4)
            binding.monthLoop.setBackgroundResource(R.drawable.bg_blue)
            binding.noLoop.setBackgroundResource(R.drawable.bg_right_border_blue_4)

            binding.loopDay.setVisibility(View.VISIBLE)
            binding.loopDayLine.setVisibility(View.VISIBLE)
        } else if (data.rotationtype == 2) {
            binding.weekLoop.setTextColor(Color.parseColor("#8F92A1"))
            binding.monthLoop.setTextColor(Color.parseColor("#8F92A1"))
            binding.noLoop.setTextColor(Color.parseColor("#FFFFFF"))

            binding.weekLoop.setBackgroundResource(R.drawable.bg_left_border_blue_4)
            binding.monthLoop.setBackgroundResource(R.drawable.bg_border_blue_top_bottom)
            binding.noLoop.setBackgroundResource(R.drawable.bg_right_blue_4)

            binding.loopDay.setVisibility(View.GONE)
            binding.loopDayLine.setVisibility(View.GONE)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMonthLoopText() {
        binding.loopDayText.setText("每月" + data.rotationdaynum + '号')
    }

    private fun updateWeekLoopText() {
        // Values outside 1 to 7 leave the existing label untouched.
        when (data.rotationdaynum) {
            1 -> binding.loopDayText.setText("每周一")
            2 -> binding.loopDayText.setText("每周二")
            3 -> binding.loopDayText.setText("每周三")
            4 -> binding.loopDayText.setText("每周四")
            5 -> binding.loopDayText.setText("每周五")
            6 -> binding.loopDayText.setText("每周六")
            7 -> binding.loopDayText.setText("每周日")
        }
    }

    /**
     * The binding must be inflated before init, because init wires listeners on it. Registering
     * with EventBus lets onEvent receive selector results; onDestroy unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditImportantBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EventBus.getDefault().register(this)

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    /**
     * Handles only type 30, whose data is a SelectUser. Responsible mode takes a single id and a
     * null id becomes 0; executor mode stores the id string as given, and a null id becomes an
     * empty string.
     */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        if (event.type == 30) {
            val user = event.data as SelectUser
            if (selectUserType == 0) {
                userId = user.userId?.toInt() ?: 0
                binding.respName.setText(user.name)
                Utils.loadAvatar(this, binding.avatar, user.avatar)
            } else {
                ids = user.userId ?: ""
                binding.assistantNames.setText(user.name)
            }
        }
    }
}

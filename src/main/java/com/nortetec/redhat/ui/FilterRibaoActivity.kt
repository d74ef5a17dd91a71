/*
 * Lets the user pick a plan date range and, when the current user's role is above 60, a set of
 * project members, then hands both back to the calling screen as an activity result. Start and end
 * dates are picked with DatePickerDialog into the fields of a date panel. They are copied to
 * planStartDate and planEndDate only after the confirm button validates them. Member groups are
 * fetched once into groups. updateMembers redraws them from the isUnfold, isAllSelect and isSelect
 * flags on the Group and User objects, so those flags hold the whole selection state. selectDone
 * reads the flags and returns the dates and a comma-joined id list.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Group
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.FilterRibaoBinding
import java.util.Calendar

class FilterRibaoActivity : BaseActivity() {

    private lateinit var binding: FilterRibaoBinding
    /**
     * Read from preferences in init and passed to getAllMember as the project whose members are
     * listed.
     */
    private var projectId = 0
    private var user: User? = null
    /**
     * Holds only groups whose memberlist is non-empty. Their flags are mutated in place by the
     * click handlers and read back by selectDone.
     */
    private val groups = mutableListOf<Group>()
    /**
     * Committed range in the yyyy.MM.dd form produced by showSelectDateView. It stays empty until
     * a range is confirmed and is returned as is otherwise.
     */
    private var planStartDate: String? = ""
    private var planEndDate: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterRibaoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        user = DatabaseHelper.getInstance().currentUser
        projectId = PreferencesHelper.getInstance().projectId

        // Consume clicks on the date panel so they do not reach the views below
        binding.datePanel.setOnClickListener {}

        // Refills the fields from the committed values each time the panel opens, so edits
        // discarded with cancel do not carry over.
        binding.dateFilter.setOnClickListener {
            binding.datePanel.visibility = View.VISIBLE
            binding.startDate.setText(planStartDate)
            binding.endDate.setText(planEndDate)
        }

        binding.startDateButton.setOnClickListener {
            showSelectDateView(0)
        }

        binding.endDateButton.setOnClickListener {
            showSelectDateView(1)
        }

        binding.dateCancel.setOnClickListener {
            binding.datePanel.visibility = View.GONE
        }

        binding.dateConfirm.setOnClickListener {
            val start = binding.startDate.text.toString()
            val end = binding.endDate.text.toString()
            if (start.isEmpty()) {
                showToast("请选择开始时间")
                return@setOnClickListener
            }
            if (end.isEmpty()) {
                showToast("请选择结束时间")
                return@setOnClickListener
            }
            // Both strings are zero-padded yyyy.MM.dd, so removing the dots gives a yyyyMMdd
            // integer whose numeric order matches calendar order. Equal start and end dates pass
            // the check.
            val s = start.replace(".", "").toInt()
            val e = end.replace(".", "").toInt()
            if (s > e) {
                showToast("开始时间不能晚于结束时间")
                return@setOnClickListener
            }
            // The committed range and its label change only once both dates are present and
            // ordered.
            binding.datePanel.visibility = View.GONE
            planStartDate = start
            planEndDate = end
            binding.dateRange.text = "$start - $end"
        }

        binding.back.setOnClickListener {
            finish()
        }

        binding.done.setOnClickListener {
            selectDone()
        }

        // Member filtering is only available above role level 60
        if ((user?.role ?: 0) <= 60) {
            binding.memberTitle.visibility = View.INVISIBLE
            binding.memberLayout.visibility = View.INVISIBLE
        } else {
            loadData()
        }
    }

    private fun loadData() {
        ApiManager.getInstance().getAllMember(projectId, object : ListDataCallback<Group>() {

            override fun onStart() {
                showLoading()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            // On a null or empty result, groups ends up empty and the container is not redrawn.
            override fun onSuccess(result: List<Group>?) {
                hideLoading()
                groups.clear()
                if (result.isNullOrEmpty()) return

                // Dropping groups without members means every rendered group has at least one
                // member row.
                groups.addAll(result.filter {
                    !it.memberlist.isNullOrEmpty()
                })
                updateMembers()
            }
        })
    }

    private fun selectDone() {
        // Collects the userid of every selected member across all groups, in group and list order.
        val userIds = StringBuilder()
        for (group in groups) {
            group.memberlist?.let {
                for (user in it) {
                    if (user.isSelect) {
                        userIds.append(user.userid).append(",")
                    }
                }
            }
        }
        // Removes the trailing separator. For example, selected ids 3 and 7 build "3,7," and
        // become "3,7". With nothing selected the string stays empty.
        if (userIds.isNotEmpty()) {
            userIds.deleteCharAt(userIds.length - 1)
        }

        // The caller receives the extras start, end and ids with RESULT_OK. The member filter
        // counts as empty when ids is an empty string.
        val intent = Intent()
        intent.putExtra("start", planStartDate)
        intent.putExtra("end", planEndDate)
        intent.putExtra("ids", userIds.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectDateView(type: Int) {
        val calendar = Calendar.getInstance()
        // The picker always opens on today's date, not on the date already in the field.
        val dialog = DatePickerDialog(this, { view, year, month, day ->
            val strMonth: String = (month + 1).toString()
                .let { if (month + 1 < 10) "0$it" else it }
            val strDay = day.toString().let { if (day < 10) "0$it" else it }
            val selectedDate = "$year.$strMonth.$strDay"
            // Type 0 fills the start field and type 1 fills the end field. Any other value is
            // ignored.
            if (type == 0) {
                binding.startDate.setText(selectedDate)
            } else if (type == 1) {
                binding.endDate.setText(selectedDate)
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.show()
    }

    /**
     * Copies the group's already-toggled isAllSelect onto every member, then redraws so the icons
     * match.
     */
    private fun updateGroupSelect(group: Group) {
        group.memberlist?.let {
            for (user in it) {
                user.isSelect = group.isAllSelect
            }
        }
        updateMembers()
    }

    @SuppressLint("InflateParams")
    private fun updateMembers() {
        // Every toggle rebuilds the whole list. All group and member views are removed and
        // inflated again from the model flags, so no view keeps state of its own.
        binding.groupContainer.removeAllViews()
        for (group in groups) {
            val groupView = LayoutInflater.from(this).inflate(R.layout.item_select_user_group, null)
            val arrow = groupView.findViewById<ImageView>(R.id.arrow)
            val groupSelect = groupView.findViewById<ImageView>(R.id.group_select)
            val groupCount = groupView.findViewById<TextView>(R.id.group_all_user)
            val groupName = groupView.findViewById<TextView>(R.id.group_name)
            val headerView = groupView.findViewById<LinearLayout>(R.id.header)
            val membersView = groupView.findViewById<LinearLayout>(R.id.user_container)

            groupName.text = group.name

            // The arrow is always shown and the member count is always hidden on this screen.
            arrow.visibility = View.VISIBLE
            groupCount.visibility = View.GONE

            // isUnfold decides whether the member container is shown. It persists across redraws
            // because it is stored on the Group.
            if (group.isUnfold) {
                arrow.setImageResource(R.drawable.ic_contact_arrow_down)
                membersView.visibility = View.VISIBLE
            } else {
                arrow.setImageResource(R.drawable.ic_contact_arrow_right)
                membersView.visibility = View.GONE
            }

            if (group.isAllSelect) {
                groupSelect.setImageResource(R.drawable.ic_select_user_light)
            } else {
                groupSelect.setImageResource(R.drawable.ic_select_user)
            }

            group.memberlist?.let {
                for (user in it) {
                    val userView = LayoutInflater.from(this).inflate(R.layout.item_select_user, null)
                    val avatar = userView.findViewById<RoundedImageView>(R.id.avatar)
                    val selectView = userView.findViewById<ImageView>(R.id.user_select)
                    val name = userView.findViewById<TextView>(R.id.name)
                    val job = userView.findViewById<TextView>(R.id.job)
                    val phone = userView.findViewById<TextView>(R.id.phone)

                    // Missing nickname, job title or phone each fall back to the same placeholder
                    // text.
                    if (user.nickname.isNullOrEmpty()) {
                        name.text = "待设定"
                    } else {
                        name.text = user.nickname
                    }

                    if (user.jobtitle.isNullOrEmpty()) {
                        job.text = "待设定"
                    } else {
                        job.text = user.jobtitle
                    }

                    Utils.loadAvatar(this, avatar, user.avatar)

                    // A missing phone number uses the grey placeholder colour. A present number is
                    // drawn in blue.
                    if (user.phonenum.isNullOrEmpty()) {
                        phone.text = "待设定"
                        phone.setTextColor(Color.parseColor("#8F92A1"))
                    } else {
                        phone.text = user.phonenum
                        phone.setTextColor(Color.parseColor("#6286ED"))
                    }

                    if (user.isSelect) {
                        selectView.setImageResource(R.drawable.ic_select_user_light)
                    } else {
                        selectView.setImageResource(R.drawable.ic_select_user)
                    }

                    // Toggles one member, then recomputes the group's all-selected flag before
                    // redrawing.
                    userView.setOnClickListener {
                        user.isSelect = !user.isSelect
                        updateUserSelect(group)
                    }

                    membersView.addView(userView)
                }
            }

            // Tapping the header toggles folding for this group only and redraws everything.
            headerView.setOnClickListener {
                group.isUnfold = !group.isUnfold
                updateMembers()
            }

            // The group flag is flipped first, and updateGroupSelect then pushes that new value to
            // every member.
            groupSelect.setOnClickListener {
                group.isAllSelect = !group.isAllSelect
                updateGroupSelect(group)
            }

            binding.groupContainer.addView(groupView)
        }
    }

    /**
     * Sets isAllSelect to true only when no member is unselected, stopping at the first unselected
     * one. A null memberlist leaves it true.
     */
    private fun updateUserSelect(group: Group) {
        var selectAll = true
        group.memberlist?.let {
            for (user in it) {
                if (!user.isSelect) {
                    selectAll = false
                    break
                }
            }
        }
        group.isAllSelect = selectAll
        updateMembers()
    }

}

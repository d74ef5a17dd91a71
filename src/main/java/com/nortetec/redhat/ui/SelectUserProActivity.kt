/*
 * Shows the project's contacts as collapsible groups with check marks and returns the checked
 * people. init reads the intent extras, then loadData fetches groups; initData filters them and
 * applies the preselected ids, and updateMembers draws everything. Selection, expand and
 * whole-group flags live on the Group and member objects, and each tap flips a flag and rebuilds
 * the whole list from them. The toolbar action runs selectDone, which joins the checked names and
 * ids and posts them as a SystemEvent with code 30.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Group
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import org.greenrobot.eventbus.EventBus
import app.ui.binding.ActivitySelectUserProBinding
import com.nortetec.redhat.helper.AppHelper

class SelectUserProActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectUserProBinding
    /**
     * Comma-separated user ids to show as already checked; when null or empty nothing is
     * preselected.
     */
    private var ids: String? = ""
    private var title: String? = ""
    /**
     * 0 loads manager contacts; any other value loads cloud contacts.
     */
    private var type = 0
    /**
     * 0 shows each group's select-all icon and keeps the group flag in step with member taps; any
     * other value hides that icon.
     */
    private var choiceType = 0
    private var projectId = 0
    private val groups = mutableListOf<Group>()

    private fun init() {
        // All extras are read before loadData, which depends on type, and before any drawing,
        // which depends on choiceType.
        ids = intent.getStringExtra("ids")
        title = intent.getStringExtra("title")
        type = intent.getIntExtra("type", 0)
        choiceType = intent.getIntExtra("choiceType", 0)
        projectId = PreferencesHelper.getInstance().projectId
        binding.toolbar.setTitle(title)
        binding.toolbar.setOnActionClickedListener {
            selectDone()
        }
        loadData()
    }

    private fun initData(data: MutableList<Group>?) {
        groups.clear()
        if (!data.isNullOrEmpty()) {
            val filter = data.filter {
                !it.memberlist.isNullOrEmpty()
            }
            if (ids.isNullOrEmpty()) {
                groups.addAll(filter)
            } else {
                // 处理选中
                val idArray = ids!!.split(",")
                for (group in filter) {
                    var selectNum = 0
                    // The !! relies on the filter above, which kept only groups with non-empty
                    // member lists.
                    for (user in group.memberlist!!) {
                        if (idArray.contains(user.userid.toString())) {
                            selectNum++
                            user.isSelect = true
                        }
                    }
                    // A group with any preselected member starts expanded; if all members are
                    // preselected the select-all flag is set too, e.g. ids "3,7" against members 3
                    // and 7 gives selectNum 2, equal to size 2.
                    if (selectNum > 0) {
                        group.isUnfold = true
                    }
                    if (group.memberlist!!.size == selectNum) {
                        group.isAllSelect = true
                    }
                }
                groups.addAll(filter)
            }
        }
    }

    private fun loadData() {
        // Both branches handle the result identically and differ only in which contact list is
        // requested.
        if (type == 0) {
            ApiManager.getInstance().getManagerContacts(projectId, object : ListDataCallback<Group>() {
                override fun onStart() {
                    showLoading()
                }

                // A failed request closes the screen after showing the message, since nothing can
                // be selected.
                override fun onFailed(msg: String?) {
                    hideLoading()
                    showToast(msg)
                    finish()
                }

                override fun onSuccess(data: MutableList<Group>?) {
                    hideLoading()
                    initData(data)
                    updateMembers()
                }
            })
        } else {
            ApiManager.getInstance().getCloudContacts(projectId, object : ListDataCallback<Group>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(msg: String?) {
                    hideLoading()
                    showToast(msg)
                    finish()
                }

                override fun onSuccess(data: MutableList<Group>?) {
                    hideLoading()
                    initData(data)
                    updateMembers()
                }
            })
        }
    }

    private fun selectDone() {
        val selectUser = SelectUser()
        val nameBuilder = StringBuilder()
        val idsBuilder = StringBuilder()
        // Groups and members are walked in display order, so names and ids line up; a person
        // listed in two groups and checked in both is appended twice.
        for (group in groups) {
            group.memberlist?.let {
                for (user in it) {
                    if (user.isSelect) {
                        nameBuilder.append(user.nickname).append("、")
                        idsBuilder.append(user.userid).append(",")
                    }
                }
            }
        }
        // Each append leaves a trailing separator that is removed here; e.g. checked users A (id
        // 3) and B (id 7) give "A、B" and "3,7".
        if (nameBuilder.isNotEmpty()) {
            nameBuilder.deleteCharAt(nameBuilder.length - 1)
        }
        if (idsBuilder.isNotEmpty()) {
            idsBuilder.deleteCharAt(idsBuilder.length - 1)
        }
        selectUser.name = nameBuilder.toString()
        selectUser.userId = idsBuilder.toString()
        // With nothing checked both builders stay empty, so a toast is shown and the screen stays
        // open.
        if (selectUser.name.isNullOrEmpty() || selectUser.userId.isNullOrEmpty()) {
            showToast("请至少选择一个人员")
        } else {
            // Uses the same event code 30 as the single-user picker, but userId may hold a
            // comma-separated list.
            EventBus.getDefault().post(SystemEvent(30, selectUser))
            finish()
        }
    }

    /**
     * Copies the group's select-all flag onto every member, so one tap checks or unchecks the
     * whole group.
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
        // Removing all views first keeps each rebuild from stacking a second copy of the list.
        binding.container.removeAllViews()
        for (group in groups) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.item_select_user_group,
                null
            )
            val arrow = view.findViewById<ImageView>(R.id.arrow)
            val groupSelect = view.findViewById<ImageView>(R.id.group_select)
            val groupName = view.findViewById<TextView>(R.id.group_name)
            val header = view.findViewById<View>(R.id.header)
            val userContainer = view.findViewById<LinearLayout>(R.id.user_container)
            groupName.text = group.name
            if (group.isUnfold) {
                arrow.setImageResource(R.drawable.ic_contact_arrow_down)
                userContainer.visibility = View.VISIBLE
            } else {
                arrow.setImageResource(R.drawable.ic_contact_arrow_right)
                userContainer.visibility = View.GONE
            }
            // The select-all icon is only shown for choiceType 0, which also makes its click
            // listener below unreachable otherwise.
            if (choiceType == 0) {
                groupSelect.visibility = View.VISIBLE
                if (group.isAllSelect) {
                    groupSelect.setImageResource(R.drawable.ic_select_user_light)
                } else {
                    groupSelect.setImageResource(R.drawable.ic_select_user)
                }
            } else {
                groupSelect.visibility = View.GONE
            }
            group.memberlist?.let {
                for (user in it) {
                    val userView = LayoutInflater.from(this).inflate(
                        R.layout.item_select_user,
                        null
                    )
                    val avatar = userView.findViewById<RoundedImageView>(R.id.avatar)
                    val userSelect = userView.findViewById<ImageView>(R.id.user_select)
                    val name = userView.findViewById<TextView>(R.id.name)
                    val job = userView.findViewById<TextView>(R.id.job)
                    val phone = userView.findViewById<TextView>(R.id.phone)
                    name.text = if (user.nickname.isNullOrEmpty()) "待设定" else user.nickname
                    job.text = if (user.jobtitle.isNullOrEmpty()) "待设定" else user.jobtitle
                    AppHelper.loadAvatar(this, avatar, user.avatar)
                    if (user.phonenum.isNullOrEmpty()) {
                        phone.text = "待设定"
                        phone.setTextColor(Color.parseColor("#8F92A1"))
                    } else {
                        phone.text = user.phonenum
                        phone.setTextColor(Color.parseColor("#6286ED"))
                    }
                    // The member's check icon follows its own flag, independent of the group flag.
                    if (user.isSelect) {
                        userSelect.setImageResource(R.drawable.ic_select_user_light)
                    } else {
                        userSelect.setImageResource(R.drawable.ic_select_user)
                    }
                    // A tap toggles only this member; with choiceType 0 the group flag is
                    // recomputed before redrawing, otherwise the list is redrawn and the group
                    // flag keeps its old value.
                    userView.setOnClickListener {
                        user.isSelect = !user.isSelect
                        if (choiceType == 0) {
                            updateUserSelect(group)
                        } else {
                            updateMembers()
                        }
                    }
                    userContainer.addView(userView)
                }
            }
            header.setOnClickListener {
                group.isUnfold = !group.isUnfold
                updateMembers()
            }
            groupSelect.setOnClickListener {
                group.isAllSelect = !group.isAllSelect
                updateGroupSelect(group)
            }
            binding.container.addView(view)
        }
    }

    /**
     * Sets isAllSelect to whether every member is checked, stopping at the first unchecked one; a
     * null or empty member list counts as all checked.
     */
    private fun updateUserSelect(group: Group) {
        var isAll = true
        group.memberlist?.let {
            for (user in it) {
                if (!user.isSelect) {
                    isAll = false
                    break
                }
            }
        }
        group.isAllSelect = isAll
        updateMembers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init, which uses the toolbar and later the container.
        binding = ActivitySelectUserProBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        AppHelper.onPageResume(this)
    }
}

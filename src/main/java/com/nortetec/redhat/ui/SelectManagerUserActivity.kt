/*
 * Lets the user pick one member from a project's contact groups and sends that choice back through
 * EventBus. loadData fetches the groups and keeps those with members. It marks members whose ids
 * appear in the comma-separated "ids" extra and unfolds their groups, and updateMembers then
 * renders every group as a collapsible list. Tapping a member toggles it and clears every other
 * member, and both that and tapping a group header redraw the whole list. The title-bar action
 * posts the first selected member as a SystemEvent with code 30 and closes the screen.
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
import com.nortetec.redhat.data.User
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import org.greenrobot.eventbus.EventBus
import app.ui.binding.ActivitySelectManagerUserBinding
import com.nortetec.redhat.helper.Tracker

class SelectManagerUserActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectManagerUserBinding

    private var projectId = 0
    /**
     * From the "type" extra: 0 and 1 pick the title; any other value leaves the title unchanged.
     */
    private var type = 0
    /**
     * Comma-separated user ids to preselect, from the "ids" extra; null when the extra is absent.
     */
    private var ids: String? = ""
    private val groups = mutableListOf<Group>()
    /**
     * groups holds everything returned. showGroups holds only groups that have members, and it is
     * what gets drawn, searched on confirm and updated on tap.
     */
    private val showGroups = mutableListOf<Group>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectManagerUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        ids = intent.getStringExtra("ids")
        type = intent.getIntExtra("type", 0)
        projectId = intent.getIntExtra("pid", 0)
        when (type) {
            0 -> binding.titleBar.setTitle("选择责任人")
            1 -> binding.titleBar.setTitle("提醒谁看")
        }
        binding.titleBar.setOnActionClickedListener {
            selectDone()
        }
        loadData()
    }

    private fun loadData() {
        ApiManager.getInstance().getManagerContacts(projectId, object : ListDataCallback<Group>() {

            // Failure closes the screen, since nothing can be selected without the list.
            override fun onFailed(msg: String?) {
                hideLoading()
                showToast(msg)
                finish()
            }

            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(datas: MutableList<Group>?) {
                hideLoading()
                groups.clear()
                showGroups.clear()
                // An empty response returns after clearing both lists without redrawing, so the
                // container keeps whatever it already showed.
                if (datas.isNullOrEmpty()) return
                groups.addAll(datas)
                val hasUserGroups = mutableListOf<Group>()
                for (o in groups) {
                    if (!o.memberlist.isNullOrEmpty()) {
                        hasUserGroups.add(o)
                    }
                }
                if (!ids.isNullOrEmpty()) {
                    val selectIds = ids!!.split(",")
                    for (g in hasUserGroups) {
                        var selectCount = 0
                        for (mem in g.memberlist!!) {
                            // Matching compares each userid's text to the split ids, e.g. ids
                            // "3,12" preselects users 3 and 12 but not user 1.
                            if (selectIds.contains(mem.userid.toString())) {
                                selectCount++
                                mem.isSelect = true
                            }
                        }
                        // Groups holding a preselected member start expanded so the selection is
                        // visible.
                        if (selectCount > 0) {
                            g.isUnfold = true
                        }
                    }
                }

                showGroups.addAll(hasUserGroups)
                updateMembers()
            }
        })
    }

    private fun selectDone() {
        val user = SelectUser()
        // Takes the first selected member in group order and stops; with several preselected ids
        // only that first one is returned.
        outer@ for (group in showGroups) {
            if (group.memberlist.isNullOrEmpty()) continue
            for (mem in group.memberlist!!) {
                if (mem.isSelect) {
                    user.name = mem.nickname
                    user.userId = mem.userid.toString()
                    user.avatar = mem.avatar
                    break@outer
                }
            }
        }
        // A member without a nickname or id counts as no selection.
        if (user.name.isNullOrEmpty() || user.userId.isNullOrEmpty()) {
            showToast("请至少选择一个成员")
            return
        }
        // Receivers recognise this result by code 30, with the SelectUser as payload.
        val event = SystemEvent(30, user)
        EventBus.getDefault().post(event)
        finish()
    }

    @SuppressLint("InflateParams")
    private fun updateMembers() {
        // Rebuilds every group and member view from the model on each call, so the views always
        // follow isUnfold and isSelect.
        binding.container.removeAllViews()
        for (group in showGroups) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_select_user_group, null)
            val arrow = view.findViewById<ImageView>(R.id.arrow)
            val groupSelect = view.findViewById<ImageView>(R.id.group_select)
            val groupAllUser = view.findViewById<TextView>(R.id.group_all_user)
            val groupName = view.findViewById<TextView>(R.id.group_name)
            val header = view.findViewById<LinearLayout>(R.id.header)
            val users = view.findViewById<LinearLayout>(R.id.user_container)
            groupSelect.visibility = View.GONE
            groupName.text = group.name
            arrow.visibility = View.VISIBLE
            groupAllUser.visibility = View.GONE
            // The arrow icon and the member list visibility both follow the group's isUnfold flag.
            if (group.isUnfold) {
                arrow.setImageResource(R.drawable.ic_contact_arrow_down)
                users.visibility = View.VISIBLE
            } else {
                arrow.setImageResource(R.drawable.ic_contact_arrow_right)
                users.visibility = View.GONE
            }
            group.memberlist?.let {
                for (user in it) {
                    val v = LayoutInflater.from(this).inflate(R.layout.item_select_user, null)
                    val avatar = v.findViewById<RoundedImageView>(R.id.avatar)
                    val userSelect = v.findViewById<ImageView>(R.id.user_select)
                    val name = v.findViewById<TextView>(R.id.name)
                    val job = v.findViewById<TextView>(R.id.job)
                    val phone = v.findViewById<TextView>(R.id.phone)
                    val userSelectParams = userSelect.layoutParams as LinearLayout.LayoutParams
                    userSelectParams.leftMargin = 0
                    // Missing nickname, job title or phone number shows placeholder text; the
                    // phone text also switches colour between the placeholder and a real number.
                    name.text = if (user.nickname.isNullOrEmpty()) "待设定" else user.nickname
                    job.text = if (user.jobtitle.isNullOrEmpty()) "待设定" else user.jobtitle
                    Tracker.loadAvatar(this, avatar, user.avatar)
                    if (user.phonenum.isNullOrEmpty()) {
                        phone.text = "待设定"
                        phone.setTextColor(Color.parseColor("#8F92A1"))
                    } else {
                        phone.text = user.phonenum
                        phone.setTextColor(Color.parseColor("#6286ED"))
                    }
                    if (user.isSelect) userSelect.setImageResource(R.drawable.ic_select_user_light) else userSelect.setImageResource(R.drawable.ic_select_user)
                    // The tapped member's flag is flipped before updateUserSelect, which reads it
                    // as the new value.
                    v.setOnClickListener {
                        user.isSelect = !user.isSelect
                        updateUserSelect(user)
                    }
                    users.addView(v)
                }
            }
            header.setOnClickListener {
                group.isUnfold = !group.isUnfold
                updateMembers()
            }
            binding.container.addView(view)
        }
    }

    /**
     * Enforces single selection. Every member across all shown groups is cleared except those with
     * the tapped user's id, which take its new flag, so a person listed in two groups stays
     * consistent. Tapping an already selected member deselects it, leaving none selected.
     */
    private fun updateUserSelect(user: User) {
        for (g in showGroups) {
            g.setAllSelect(false)
            g.memberlist?.let {
                for (mem in it) {
                    if (user.userid == mem.userid) {
                        mem.isSelect = user.isSelect
                    } else {
                        mem.isSelect = false
                    }
                }
            }
        }
        updateMembers()
    }

    override fun onResume() {
        super.onResume()
        Tracker.onPageResume(this)
    }
}

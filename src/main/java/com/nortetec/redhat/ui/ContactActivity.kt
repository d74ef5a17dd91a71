/*
 * Shows the current project's members as collapsible groups. On creation it reads the project id
 * from preferences and the current user from the database. Based on the user's role and
 * iscompanyproject, it then sends one of three member-list requests. Each request shows loading on
 * start and hides it when done. A failure shows the message as a toast, and a non-empty result
 * goes to updateMembers, which adds one header view per group, with a row per member, to the
 * binding's container. Tapping a header expands or collapses its members, and tapping a member row
 * dials the number if one is set.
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
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Group
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.ContactBinding

class ContactActivity : BaseActivity() {

    private lateinit var binding: ContactBinding
    /**
     * Read from PreferencesHelper in init; it stays 0 until then and is passed unchanged to
     * whichever member request runs.
     */
    private var projectId: Int = 0
    /**
     * Null when the database has no current user; loadData then falls through to the company-wide
     * request.
     */
    private var user: User? = null

    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId
        user = DatabaseHelper.getInstance().currentUser
        loadData()
    }

    /**
     * Role is tested before iscompanyproject, so role 10 wins even when iscompanyproject is 0.
     * Examples: role 10 goes to getAllMemberWithoutLeader; role 5 with iscompanyproject 0 goes to
     * getAllMember; role 5 with iscompanyproject 1, or a null user, goes to getCompanyAllMember.
     */
    private fun loadData() {
        // role 不为空, 且等于 10, 走这个分支
        // iscompanyproject 等于 0, 走这个分支
        // 否则走下面这个分支
        if (user != null && user!!.role == 10) {
            ApiManager.getInstance().getAllMemberWithoutLeader(projectId, object : ListDataCallback<Group>() {
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(list: List<Group>?) {
                    hideLoading()
                    // A null or empty list leaves the container unchanged and shows no message;
                    // the three callbacks differ only in which request they are attached to.
                    if (!list.isNullOrEmpty()) {
                        updateMembers(list)
                    }
                }
            })
        } else if (user != null && user!!.iscompanyproject == 0) {
            ApiManager.getInstance().getAllMember(projectId, object : ListDataCallback<Group>() {
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(list: List<Group>?) {
                    hideLoading()
                    if (!list.isNullOrEmpty()) {
                        updateMembers(list)
                    }
                }
            })
        } else {
            ApiManager.getInstance().getCompanyAllMember(projectId, object : ListDataCallback<Group>() {
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(list: List<Group>?) {
                    hideLoading()
                    if (!list.isNullOrEmpty()) {
                        updateMembers(list)
                    }
                }
            })
        }
    }

    /**
     * Appends to binding.container without removing existing children, so each call adds its
     * groups after any views already there.
     */
    @SuppressLint("InflateParams")
    private fun updateMembers(list: List<Group>) {
        // 不为空才显示
        val filterList = ArrayList<Group>()
        // Groups whose memberlist is null or empty are dropped, so every group reaching the next
        // loop has at least one member.
        for (group in list) {
            if (!group.memberlist.isNullOrEmpty()) {
                filterList.add(group)
            }
        }

        for (group in filterList) {
            // Inflated with a null parent, so layout_ attributes on the item's root are ignored
            // and the container's default layout params apply when it is added.
            val contactGroup = LayoutInflater.from(this).inflate(R.layout.item_contact_group, null)
            val arrowView = contactGroup.findViewById<ImageView>(R.id.arrow)
            val groupNameView = contactGroup.findViewById<TextView>(R.id.group_name)
            val header = contactGroup.findViewById<LinearLayout>(R.id.header)
            val userContainer = contactGroup.findViewById<LinearLayout>(R.id.user_container)
            groupNameView.text = group.name
            if (group.memberlist != null) {
                // This loop variable shadows the activity's user field inside the loop and its
                // click listener.
                for (user in group.memberlist!!) {
                    val contactUser = LayoutInflater.from(this).inflate(R.layout.item_contact_user, null)
                    val avatarView = contactUser.findViewById<RoundedImageView>(R.id.avatar)
                    val nameView = contactUser.findViewById<TextView>(R.id.name)
                    val jobView = contactUser.findViewById<TextView>(R.id.job)
                    val phoneView = contactUser.findViewById<TextView>(R.id.phone)
                    // A missing nickname or job title shows the placeholder 待设定 instead of a blank
                    // line.
                    nameView.text = if (user.nickname.isNullOrEmpty()) "待设定" else user.nickname
                    jobView.text = if (user.jobtitle.isNullOrEmpty()) "待设定" else user.jobtitle
                    Utils.loadAvatar(this, avatarView, user.avatar)
                    // The placeholder is grey (#8F92A1); a real number is blue (#6286ED), so
                    // dialable rows stand out.
                    if (user.phonenum.isNullOrEmpty()) {
                        phoneView.text = "待设定"
                        phoneView.setTextColor(Color.parseColor("#8F92A1"))
                    } else {
                        phoneView.text = user.phonenum
                        phoneView.setTextColor(Color.parseColor("#6286ED"))
                    }
                    // The listener captures this member; tapping a row without a phone number does
                    // nothing.
                    contactUser.setOnClickListener {
                        if (!user.phonenum.isNullOrEmpty()) {
                            Utils.dialPhone(this, user.phonenum)
                        }
                    }
                    userContainer.addView(contactUser)
                }
            }
            // 如果Memberlist 为空, 则不显示箭头
            if (group.memberlist.isNullOrEmpty()) {
                arrowView.visibility = View.GONE
            } else {
                arrowView.visibility = View.VISIBLE
            }
            // Each tap flips userContainer between GONE and VISIBLE, with a down arrow when
            // expanded and a right arrow when collapsed. Any state other than GONE, INVISIBLE
            // included, is treated as expanded and collapses on the tap.
            header.setOnClickListener {
                if (!group.memberlist.isNullOrEmpty()) {
                    if (userContainer.visibility == View.GONE) {
                        userContainer.visibility = View.VISIBLE
                        arrowView.setImageResource(R.drawable.ic_contact_arrow_down)
                    } else {
                        userContainer.visibility = View.GONE
                        arrowView.setImageResource(R.drawable.ic_contact_arrow_right)
                    }
                }
            }
            binding.container.addView(contactGroup)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because updateMembers later adds views to
        // binding.container.
        binding = ContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not only once in onCreate.
        Utils.setLightStatusBarMode(this)
    }
}

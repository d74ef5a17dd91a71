/*
 * Shows the project's cloud contact groups as a collapsible list and lets the user pick one
 * person. onCreate sets the binding and calls init, which reads the project id and starts the
 * request in loadData. A successful result fills groups, and updateMembers builds every view from
 * that list. Expand state is kept on each Group object, so a header tap flips that flag and
 * rebuilds the list. Tapping a person posts a SystemEvent with code 30 carrying that person and
 * closes the screen.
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
import app.ui.binding.ActivitySelectSingleUserBinding
import com.nortetec.redhat.helper.AppHelper

class SelectSingleUserActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectSingleUserBinding
    private var projectId = 0
    /**
     * Holds only groups that have at least one member; updateMembers draws from this list, and its
     * Group objects carry the expand flag.
     */
    private val groups = mutableListOf<Group>()

    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId
        loadData()
    }

    private fun loadData() {
        ApiManager.getInstance().getCloudContacts(projectId, object : ListDataCallback<Group>() {
            override fun onStart() {
                showLoading()
            }

            // A failed request leaves nothing to choose, so the message is shown and the screen
            // closes instead of showing an empty list.
            override fun onFailed(msg: String?) {
                hideLoading()
                showToast(msg)
                finish()
            }

            override fun onSuccess(data: MutableList<Group>?) {
                hideLoading()
                // Cleared before refilling so a repeated callback cannot duplicate groups; a null
                // or empty result leaves it empty and the container ends up blank.
                groups.clear()
                if (!data.isNullOrEmpty()) {
                    // Groups with a null or empty member list are dropped, e.g. groups with 2, 0
                    // and null members leave only the first.
                    val filter = data.filter {
                        !it.memberlist.isNullOrEmpty()
                    }
                    groups.addAll(filter)
                }
                updateMembers()
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun updateMembers() {
        // Each call rebuilds all rows from groups instead of patching views, so the flags on the
        // model objects are the only state that survives a tap.
        binding.container.removeAllViews()
        for (group in groups) {
            val view = LayoutInflater.from(this).inflate(
                R.layout.item_select_single_user_group,
                null
            )
            val arrow = view.findViewById<ImageView>(R.id.arrow)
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
            group.memberlist?.let {
                for (user in it) {
                    val userView = LayoutInflater.from(this).inflate(
                        R.layout.item_select_single_user,
                        null
                    )
                    val avatar = userView.findViewById<RoundedImageView>(R.id.avatar)
                    val name = userView.findViewById<TextView>(R.id.name)
                    val job = userView.findViewById<TextView>(R.id.job)
                    val phone = userView.findViewById<TextView>(R.id.phone)
                    // A missing nickname, job title or phone number each falls back to the same
                    // fixed placeholder text.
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
                    // One tap completes the choice: nickname, avatar and the id as text go into a
                    // SelectUser posted on the default EventBus with code 30.
                    userView.setOnClickListener {
                        val selectUser = SelectUser()
                        selectUser.name = user.nickname
                        selectUser.avatar = user.avatar
                        selectUser.userId = user.userid.toString()
                        EventBus.getDefault().post(SystemEvent(30, selectUser))
                        finish()
                    }
                    userContainer.addView(userView)
                }
            }
            header.setOnClickListener {
                group.isUnfold = !group.isUnfold
                updateMembers()
            }
            binding.container.addView(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because updateMembers reads binding.container.
        binding = ActivitySelectSingleUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        AppHelper.onPageResume(this)
    }
}

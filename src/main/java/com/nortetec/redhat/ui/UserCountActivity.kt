/*
 * Loads every group of one project with its members and builds the list by hand. loadData asks
 * ApiManager for the groups of the project id read in init, and updateListView inflates one view
 * per group with its member rows nested inside. Each group header toggles only its own member
 * container, and the title is rewritten with the summed head count once all groups are built.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.UserCountBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Group
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils

/**
 * The people of project "pid" (the dashboard's head count), group by group with each group's
 * size; the title shows the total.
 */
class UserCountActivity : BaseActivity() {

    private lateinit var binding: UserCountBinding
    /**
     * Read from the "pid" extra; it is 0 when the extra is absent and is sent to the server as is.
     */
    private var projectId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserCountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        projectId = intent.getIntExtra("pid", 0)
        binding.titleBar.setTitle("项目人数")
        loadData()
    }

    private fun loadData() {
        ApiManager.getInstance().getAllMember(projectId, object : ListDataCallback<Group>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(list: List<Group>?) {
                hideLoading()
                // A null list is treated as no groups, which still clears the container and sets
                // the total to 0.
                updateListView(list ?: emptyList())
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun updateListView(list: List<Group>) {
        // Cleared first so that a second load does not append a duplicate set of groups.
        binding.listContainer.removeAllViews()
        var total = 0
        for (group in list) {
            // A group whose member list is null counts as empty: it adds 0 to the total and gets
            // no rows and no arrow.
            val members = group.memberlist ?: emptyList()
            total += members.size
            // Inflated without a parent, so layout params on the item's root are not applied; the
            // view is attached below with addView.
            val groupView = LayoutInflater.from(this).inflate(R.layout.item_contact_group, null)
            val arrowView = groupView.findViewById<ImageView>(R.id.arrow)
            val groupNameView = groupView.findViewById<TextView>(R.id.group_name)
            val header = groupView.findViewById<LinearLayout>(R.id.header)
            val userContainer = groupView.findViewById<LinearLayout>(R.id.user_container)
            groupNameView.text = "${group.name}（${members.size}人）"
            for (user in members) {
                val userView = LayoutInflater.from(this).inflate(R.layout.item_contact_user, null)
                userView.findViewById<TextView>(R.id.name).text = user.nickname
                userView.findViewById<TextView>(R.id.job).text = user.jobtitle
                userView.findViewById<TextView>(R.id.phone).text = user.phonenum
                Utils.loadAvatar(this, userView.findViewById<ImageView>(R.id.avatar), user.avatar)
                userContainer.addView(userView)
            }
            arrowView.visibility = if (members.isEmpty()) View.GONE else View.VISIBLE
            // The header folds its group's people in and out.
            header.setOnClickListener {
                // Empty groups ignore clicks, which matches their hidden arrow.
                if (members.isNotEmpty()) {
                    if (userContainer.visibility == View.GONE) {
                        userContainer.visibility = View.VISIBLE
                        arrowView.setImageResource(R.drawable.ic_contact_arrow_down)
                    } else {
                        userContainer.visibility = View.GONE
                        arrowView.setImageResource(R.drawable.ic_contact_arrow_right)
                    }
                }
            }
            binding.listContainer.addView(groupView)
        }
        // Example: groups of 3 and 0 members give a total of 3 and the title 项目人数（3人）, replacing
        // the plain title set in init.
        binding.titleBar.setTitle("项目人数（${total}人）")
    }
}

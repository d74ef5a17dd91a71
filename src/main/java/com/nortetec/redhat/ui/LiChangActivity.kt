/*
 * Shows one of two lists of project users, chosen by the "type" extra: type 0 fetches
 * getOutProjectUserList and any other value fetches getInProjectUserList, both keyed by the "pid"
 * extra. onCreate inflates the binding and then calls init, which reads both extras before
 * loadData issues the request. Each callback's onStart shows a loading indicator, and onSuccess or
 * onFailed hides it. A non-empty result goes to updateListView, which sets the title and appends
 * one inflated row per user to listContainer.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.nortetec.redhat.util.DateUtils
import app.ui.binding.ActivityLiChangBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.User
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils

/**
 * Rows are inflated with a null parent in updateListView, and this annotation keeps lint from
 * flagging that.
 */
@SuppressLint("InflateParams")
class LiChangActivity : BaseActivity() {

    /**
     * A value of 0 selects the first request, title, label text, color and deletedate; every other
     * value selects the second set and createdate.
     */
    private var type = 0
    /**
     * Defaults to 0 when the intent has no "pid" extra, and is passed unchanged to whichever list
     * request type selects.
     */
    private var projectId = 0
    private lateinit var binding: ActivityLiChangBinding

    private fun init() {
        type = intent.getIntExtra("type", 0)
        projectId = intent.getIntExtra("pid", 0)
        loadData()
    }

    private fun loadData() {
        if (type == 0) {
            ApiManager.getInstance()
                .getOutProjectUserList(projectId, object : ListDataCallback<User>() {
                    override fun onSuccess(list: List<User>?) {
                        hideLoading()
                        // A null or empty list returns after hiding the loader, so the title keeps
                        // its layout value and no rows are added.
                        if (list.isNullOrEmpty()) {
                            return
                        }
                        updateListView(list)
                    }

                    override fun onFailed(msg: String?) {
                        hideLoading()
                        showToast(msg)
                    }

                    override fun onStart() {
                        showLoading()
                    }
                })
        } else {
            ApiManager.getInstance()
                .getInProjectUserList(projectId, object : ListDataCallback<User>() {
                    override fun onSuccess(list: List<User>?) {
                        hideLoading()
                        if (list.isNullOrEmpty()) {
                            return
                        }
                        updateListView(list)
                    }

                    override fun onFailed(msg: String?) {
                        hideLoading()
                        showToast(msg)
                    }

                    override fun onStart() {
                        showLoading()
                    }
                })
        }
    }

    private fun updateListView(list: List<User>) {
        val size = list.size
        // The user count is appended in parentheses to the chosen title, so three users give a
        // title ending in "(3)".
        binding.titleBar.setTitle(if (type == 0) "本月离场($size)" else "本月进场($size)")
        for (user in list) {
            // Each user gets a freshly inflated row whose views are looked up by id and filled
            // from that user's fields.
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_li_chang, null)
            val nameView = itemView.findViewById<TextView>(R.id.name)
            val jobView = itemView.findViewById<TextView>(R.id.job)
            val phoneView = itemView.findViewById<TextView>(R.id.phone)
            val tipsView = itemView.findViewById<TextView>(R.id.li_chang_text)
            val dateView = itemView.findViewById<TextView>(R.id.li_chang_date)
            val avatarView = itemView.findViewById<ImageView>(R.id.avatar)
            nameView.text = user.nickname
            jobView.text = user.projectusergroupname
            phoneView.text = user.phonenum
            Utils.loadAvatar(this, avatarView, user.avatar)
            // The label, its color and the date source all follow type: type 0 shows deletedate,
            // otherwise createdate, both formatted with the same pattern.
            if (type == 0) {
                tipsView.text = "离场时间："
                tipsView.setTextColor(Color.parseColor("#77C285"))
                dateView.text = DateUtils.formatDate(user.deletedate, "yyyy年MM月dd日")
            } else {
                tipsView.text = "进场时间："
                tipsView.setTextColor(Color.parseColor("#6286ed"))
                dateView.text = DateUtils.formatDate(user.createdate, "yyyy年MM月dd日")
            }
            // Rows are appended without clearing listContainer; loadData runs once per onCreate
            // through init.
            binding.listContainer.addView(itemView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiChangBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume rather than only once in onCreate.
        Utils.setLightStatusBarMode(this)
    }
}

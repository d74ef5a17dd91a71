/*
 * Lets a visitor pick a group and one of its members from a server-supplied list, then logs in as
 * that member and opens the main screen. onCreate inflates the binding and stores the activity in
 * context, then init wires the clicks and starts loadData. Once loaded, the first group and its
 * first member become the defaults. The same option panel overlay is reused for the group list and
 * the member list and is rebuilt by showListView each time it opens. A successful login saves the
 * token and project id, posts an AccountEvent, starts MainActivity and closes this screen.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Group
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.GuestLoginBinding
import org.greenrobot.eventbus.EventBus

class GuestLoginActivity : BaseActivity() {
    private lateinit var binding: GuestLoginBinding
    /**
     * Inside the login callback `this` is the callback object, so the Intent there uses this
     * field; it is assigned in onCreate before init runs.
     */
    private lateinit var context: GuestLoginActivity

    /**
     * Filled by loadData; group and user hold the current picks, and login reads only user.
     */
    private val groups: MutableList<Group> = arrayListOf()
    private var group: Group? = null
    private var user: User? = null

    private fun init() {
        // Tapping the option panel outside an item closes it
        binding.optionPanel.setOnClickListener {
            it.visibility = View.GONE
        }
        binding.accountLogin.setOnClickListener {
            // Finishing first keeps this screen off the back stack once LoginActivity is shown.
            finish()
            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
            )
        }
        binding.loginButton.setOnClickListener {
            login()
        }
        binding.groupSelect.setOnClickListener {
            binding.optionPanel.visibility = View.VISIBLE
            // 0 builds the group list; any other value builds the member list of the current
            // group.
            showListView(0)
        }
        binding.userSelect.setOnClickListener {
            binding.optionPanel.visibility = View.VISIBLE
            showListView(1)
        }
        loadData()
    }

    private fun loadData() {
        ApiManager.getInstance().getGuestList(object : ListDataCallback<Group>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: MutableList<Group>?) {
                hideLoading()
                data?.let {
                    // Null or empty data leaves group and user null, so pressing login shows the
                    // error toast.
                    if (it.isNotEmpty()) {
                        groups.addAll(it)
                        group = groups[0]
                        showGroupInfo()
                    }
                }
            }

            override fun onFailed(msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
    }

    private fun login() {
        if (user == null) {
            showToast("体验数据出错,请联系管理员解决")
            return
        }
        // The `!!` cannot fail here because a null user returned above.
        val phone = user!!.phonenum
        // The same fixed password is sent for every visitor; only the phone number and project id
        // differ.
        val password = "8888"
        val projectid = user!!.projectid
        ApiManager.getInstance()
            .login(phone, password, projectid.toString(), object : SingleDataCallback<User>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: User?) {
                    hideLoading()
                    data?.let {
                        val preferencesHelper = PreferencesHelper.getInstance()
                        preferencesHelper.token = it.token
                        preferencesHelper.projectId = it.projectid
                        // Posted on the default bus before MainActivity starts, carrying the user
                        // returned by the server.
                        EventBus.getDefault().post(AccountEvent(0, it))
                        startActivity(
                            Intent(
                                context,
                                MainActivity::class.java
                            )
                        )
                        finish()
                    }
                }

                override fun onFailed(msg: String?) {
                    hideLoading()
                    showToast(msg)
                }
            })
    }

    private fun showGroupInfo() {
        group?.let {
            binding.groupName.text = it.name
            // A group with no members clears user, so login stops at the toast until another group
            // is picked.
            if (it.memberlist.isNullOrEmpty()) {
                user = null
                binding.userName.text = ""
            } else {
                user = it.memberlist!![0]
                binding.userName.text = user?.nickname
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showListView(what: Int) {
        // Clearing first stops entries from piling up each time the panel reopens.
        binding.optionContainer.removeAllViews()
        if (what == 0) {
            for (group in groups) {
                val item =
                    LayoutInflater.from(this).inflate(R.layout.item_guest_login_option, null)
                val name: TextView = item.findViewById(R.id.option_name)
                name.text = group.name
                item.setOnClickListener {
                    // Choosing a group also resets the member to that group's first one through
                    // showGroupInfo.
                    this.group = group
                    showGroupInfo()
                    binding.optionPanel.visibility = View.GONE
                }
                binding.optionContainer.addView(item)
            }
        } else {
            group?.let {
                val users = it.memberlist
                if (users.isNullOrEmpty()) {
                    // With no members the panel opens empty; tapping the panel itself closes it.
                    return@let
                }
                for (user in users) {
                    val item =
                        LayoutInflater.from(this).inflate(R.layout.item_guest_login_option, null)
                    val name: TextView = item.findViewById(R.id.option_name)
                    name.text = user.nickname
                    item.setOnClickListener {
                        // Choosing a member changes only user and its label; the group stays as it
                        // was.
                        this.user = user
                        binding.userName.text = user.nickname
                        binding.optionPanel.visibility = View.GONE
                    }
                    binding.optionContainer.addView(item)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuestLoginBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        context = this
        init()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the status bar style is restored whenever the screen
        // returns to the foreground.
        Utils.setLightStatusBarMode(this)
    }
}

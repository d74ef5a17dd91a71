/*
 * Fills a name and phone form from an optional JSON "member" extra, checks both entries, then
 * sends them with the stored project id to updateMember or addMember depending on whether that
 * member has a positive userid. A success closes the screen after posting its reload event; a
 * failure leaves the entries in place.
 */
package com.nortetec.redhat.ui

import android.os.Bundle
import app.ui.binding.ActivityAddMemberBinding
import com.google.gson.Gson
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * A member of the team: name and phone number. Without "member", or with one that has no userid
 * (the "添加组员" entry of a group, carrying only its leader as parentuserid), a new member is
 * added; otherwise that member is edited. A save posts SystemEvent(8), which reloads the members.
 */
class AddMemberActivity : BaseActivity() {

    private lateinit var binding: ActivityAddMemberBinding
    /**
     * Stays null when no extra is passed, which makes every save an add.
     */
    private var member: Member? = null
    private var projectId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    private fun init() {
        // The project comes from the stored preferences, not from the intent.
        projectId = PreferencesHelper.getInstance().projectId
        member = intent.getStringExtra("member")?.let { Gson().fromJson(it, Member::class.java) }
        member?.let {
            // A userid of 0 keeps the default title and empty fields, so the form still adds a
            // member under the carried parentuserid.
            if (it.userid > 0) {
                binding.titleBar.setTitle("编辑成员")
                binding.nameInput.setText(it.nickname)
                binding.phoneInput.setText(it.phonenum)
            }
        }
        binding.saveButton.setOnClickListener { save() }
    }

    private fun save() {
        val name = binding.nameInput.text.toString().trim()
        val phone = binding.phoneInput.text.toString().trim()
        // Name is checked before phone, so an empty name is reported even when the phone is also
        // wrong.
        if (name.isEmpty()) {
            showToast("请输入姓名")
            return
        }
        if (!DateUtils.isValidPhone(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        DateUtils.hideKeyboard(this, binding.phoneInput)
        val params = HashMap<String, Any>()
        // The same test decides below whether updateMember or addMember is called, so userid is
        // sent only when the call is an update.
        val userId = member?.userid ?: 0
        if (userId > 0) {
            params["userid"] = userId
        }
        params["projectid"] = projectId
        params["nickname"] = name
        params["phonenum"] = phone
        // For example, a member with userid 0 and parentuserid 12 goes to addMember with
        // parentuserid 12. A zero value omits the key.
        val parentUserId = member?.parentuserid ?: 0
        if (parentUserId > 0) {
            params["parentuserid"] = parentUserId
        }
        val callback = object : SingleDataCallback<String>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                showToast("保存成功")
                // Posted before finish so the member list reloads while this screen closes.
                EventBus.getDefault().post(SystemEvent(8))
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }
        }
        if (userId > 0) {
            ApiManager.getInstance().updateMember(params, callback)
        } else {
            ApiManager.getInstance().addMember(params, callback)
        }
    }
}

/*
 * Lets the user pick five responsible people for the current project's contract settlement
 * setting, then save them. On creation it reads the project id from preferences, wires five
 * selector buttons and a save button, and loads the stored setting to fill in names and avatars.
 * Each selector button records its slot in userType before opening the user picker. The chosen
 * user comes back as a SystemEvent through EventBus, and onEvent writes it into the matching id
 * field and views. Save sends the five ids exactly as they stand at that moment.
 */
package com.nortetec.redhat.ui

import android.os.Bundle
import app.ui.binding.HetongJiesuanConfigBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.QianzhengConfig
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HetongJiesuanConfigActivity : BaseActivity() {
    private lateinit var binding: HetongJiesuanConfigBinding
    /**
     * Holds the activity itself, set in onCreate, so the anonymous callback in loadConfig can pass
     * it to Utils.loadAvatar.
     */
    private lateinit var context: HetongJiesuanConfigActivity
    /**
     * Slot index, 0 to 4, of the selector tapped last. onEvent reads it to decide which slot a
     * picked user fills, so it must be set before the picker opens.
     */
    private var userType = 0
    private var projectId = 0
    private var config: QianzhengConfig? = null

    /**
     * Selected user ids for slots 1 to 5, where 0 means none. They are filled from the loaded
     * setting, replaced by picker results and sent unchanged on save.
     */
    private var userId1 = 0
    private var userId2 = 0
    private var userId3 = 0
    private var userId4 = 0
    private var userId5 = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HetongJiesuanConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration comes before init so picker results can reach onEvent. The unregister call
        // in onDestroy pairs with it.
        EventBus.getDefault().register(this)
        context = this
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

    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId

        binding.let {
            it.user1Select.setOnClickListener {
                userType = 0
                showSelectUserView()
            }

            it.user2Select.setOnClickListener {
                userType = 1
                showSelectUserView()
            }

            it.user3Select.setOnClickListener {
                userType = 2
                showSelectUserView()
            }

            it.user4Select.setOnClickListener {
                userType = 3
                showSelectUserView()
            }

            it.user5Select.setOnClickListener {
                userType = 4
                showSelectUserView()
            }

            // Sends the ids as they are now. A slot that was neither loaded nor picked goes out as
            // 0, and so does every slot if save is tapped before loadConfig returns.
            it.saveButton.setOnClickListener {
                ApiManager.getInstance()
                    .setHetongJiesuanConfig(projectId, userId1, userId2, userId3, userId4, userId5, SaveConfigCallback(this))
            }
        }

        loadConfig()
    }

    private fun loadConfig() {
        // The loading indicator shown in onStart is hidden on both success and failure. When the
        // result is null, all ids stay 0 and the views are left untouched.
        ApiManager.getInstance()
            .getHetongJiesuanConfig(projectId, object : SingleDataCallback<QianzhengConfig?>() {
                override fun onSuccess(data: QianzhengConfig?) {
                    hideLoading()
                    config = data
                    data?.let {
                        userId1 = it.respuserid1
                        userId2 = it.respuserid2
                        userId3 = it.respuserid3
                        userId4 = it.respuserid4
                        userId5 = it.respuserid5

                        // A slot's name and avatar are shown only when its id is positive and its
                        // user info is present. If the id is positive but the info is missing, the
                        // id is kept and will be saved, but nothing is displayed.
                        if (userId1 > 0) {
                            it.respuserinfo1?.let { user ->
                                binding.user1Name.text = user.nickname
                                Utils.loadAvatar(context, binding.user1Avatar, user.avatar)
                            }
                        }
                        if (userId2 > 0) {
                            it.respuserinfo2?.let { user ->
                                binding.user2Name.text = user.nickname
                                Utils.loadAvatar(context, binding.user2Avatar, user.avatar)
                            }
                        }
                        if (userId3 > 0) {
                            it.respuserinfo3?.let { user ->
                                binding.user3Name.text = user.nickname
                                Utils.loadAvatar(context, binding.user3Avatar, user.avatar)
                            }
                        }
                        if (userId4 > 0) {
                            it.respuserinfo4?.let { user ->
                                binding.user4Name.text = user.nickname
                                Utils.loadAvatar(context, binding.user4Avatar, user.avatar)
                            }
                        }
                        if (userId5 > 0) {
                            it.respuserinfo5?.let { user ->
                                binding.user5Name.text = user.nickname
                                Utils.loadAvatar(context, binding.user5Avatar, user.avatar)
                            }
                        }
                    }
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
    }

    private fun showSelectUserView() {
        // The result is not returned here. It arrives later as an event handled by onEvent, which
        // uses the userType set by the tapped button.
        Utils.showUserSelector(
            this, null, null,
            0, null, "选择责任人",
            "责任人", null, false, false, false
        )
    }

    /**
     * Only type 30 events are treated as picker results, and all other types are ignored. The data
     * is cast to SelectUser, so a type 30 event carrying anything else throws. A null userId
     * becomes 0. For example, after tapping user3Select, userType is 2, so a picked user with id
     * 17 sets userId3 to 17 and fills user3Name and user3Avatar.
     */
    @Subscribe
    fun onEvent(event: SystemEvent) {
        if (event.type == 30) {
            val user = event.data as SelectUser
            val userId = user.userId?.toInt() ?: 0
            when (userType) {
                0 -> {
                    userId1 = userId
                    binding.user1Name.text = user.name
                    Utils.loadAvatar(this@HetongJiesuanConfigActivity, binding.user1Avatar, user.avatar)
                }

                1 -> {
                    userId2 = userId
                    binding.user2Name.text = user.name
                    Utils.loadAvatar(this@HetongJiesuanConfigActivity, binding.user2Avatar, user.avatar)
                }

                2 -> {
                    userId3 = userId
                    binding.user3Name.text = user.name
                    Utils.loadAvatar(this@HetongJiesuanConfigActivity, binding.user3Avatar, user.avatar)
                }

                3 -> {
                    userId4 = userId
                    binding.user4Name.text = user.name
                    Utils.loadAvatar(this@HetongJiesuanConfigActivity, binding.user4Avatar, user.avatar)
                }

                4 -> {
                    userId5 = userId
                    binding.user5Name.text = user.name
                    Utils.loadAvatar(this@HetongJiesuanConfigActivity, binding.user5Avatar, user.avatar)
                }
            }
        }
    }
}

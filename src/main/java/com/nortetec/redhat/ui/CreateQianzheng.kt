/*
 * A screen that creates a new Qianzheng record, or shows or edits an existing one; the "id" extra
 * picks the mode, and 0 means create. On start it reads the intent extras and wires the click
 * listeners. It then loads the type list and, for a new record, the default responsible-user
 * config; the type load goes on to the detail load when editing, because detail mapping needs the
 * types already in memory. Four responsible-user slots are filled from the config, from the
 * detail's four child tasks, or from SystemEvent 30 after the user selector returns, with userType
 * naming the slot that waits for that result. Saving sends a modify or a create request, then
 * posts SystemEvents.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FilterAdapter
import app.ui.binding.CreateQianzhengBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.ParamQianzheng
import com.nortetec.redhat.data.QianzhengConfig
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

class CreateQianzheng : BaseActivity() {
    private lateinit var binding: CreateQianzhengBinding
    /**
     * Chooses what happens after a successful create: 0 posts SystemEvent 11, any other value
     * opens the manage screen instead.
     */
    private var from = 0
    private var projectId = 0
    /**
     * Only 0 lets the creator edit an existing record; see canEdit.
     */
    private var state = 0
    /**
     * Id of the record being shown, read from the "id" extra; 0 means create mode, and every
     * create/edit branch tests it.
     */
    private var taskId: Int = 0
    /**
     * taskId1 to taskId4 hold the child task ids from the detail response, one per user slot, and
     * are sent back in the modify request so the server can pair each slot with its child task.
     */
    private var taskId1: Int = 0
    private var taskId2: Int = 0
    private var taskId3: Int = 0
    private var taskId4: Int = 0
    private var typeId: Int = 0
    private var typeChildId: Int = 0
    /**
     * userId1 to userId4 are the responsible users for slots 0 to 3; 0 means unassigned, and save
     * rejects 0 only for slots 1 and 4.
     */
    private var userId1: Int = 0
    private var userId2: Int = 0
    private var userId3: Int = 0
    private var userId4: Int = 0
    /**
     * Slot index 0 to 3 waiting for the next user-selector result; onEvent reads it to decide
     * which userId and views to fill.
     */
    private var userType: Int = 0
    /**
     * True when the shared type popup lists child types, false when it lists top-level types; the
     * adapter's click listener branches on it.
     */
    private var isTypeChild: Boolean = false
    private lateinit var typeAdapter: FilterAdapter
    /**
     * Full type list from the server; typeShadows is the list the adapter actually shows and is
     * refilled from this before each popup.
     */
    private val types: MutableList<Filter> = mutableListOf()
    private val typeShadows: MutableList<Filter> = mutableListOf()
    private var typeSubscription: Subscription? = null
    private var isCreator: Boolean = false
    private var config: QianzhengConfig? = null
    /**
     * jid, cid and jixieId are optional origin ids from the intent; when positive they are added
     * to the create parameters and choose which event is posted after success.
     */
    private var jid = 0
    private var cid = 0
    private var todoId = 0
    private var jixieId = 0
    /**
     * When positive, an extra SystemEvent 42 carrying this id is posted after a successful create.
     */
    private var eventId = 0
    lateinit var context: CreateQianzheng
    /**
     * Project id from preferences, used instead of projectId in the create request when cid is
     * positive.
     */
    private var localProjectId = 0

    /**
     * Editable when creating, or when editing a record whose state is 0 and the user is its
     * creator; for example taskId 12, isCreator true, state 1 gives false.
     */
    private fun canEdit(): Boolean {
        return taskId == 0 || (taskId > 0 && isCreator && state == 0)
    }

    private fun hidekeyboard() {
        // Passes titleEdit as the view whose window is used to hide the soft keyboard.
        DateUtils.hideKeyboard(this, binding.titleEdit)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        projectId = intent.getIntExtra("projectId", 0)
        from = intent.getIntExtra("from", 0)
        state = intent.getIntExtra("state", 0)
        isCreator = intent.getBooleanExtra("isCreator", false)
        jid = intent.getIntExtra("jid", 0)
        cid = intent.getIntExtra("cid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        jixieId = intent.getIntExtra("jixieId", 0)
        taskId = intent.getIntExtra("id", 0)
        eventId = intent.getIntExtra("eventId", 0)
        localProjectId = PreferencesHelper.getInstance().projectId
        if (taskId > 0) {
            // Only the creator of a record in state 0 gets the editable form with a save label;
            // otherwise fields, clear icons and slot arrows are disabled or hidden for read-only
            // viewing.
            if (isCreator && state == 0) {
                binding.saveButton.text = "保存"
                binding.toolbar.setTitle("编辑索赔")
            } else {
                binding.hintView.visibility = View.GONE
                binding.toolbar.setTitle("索赔详情")
                binding.titleEdit.isEnabled = false
                binding.descEdit.isEnabled = false
                binding.clearTitleIcon.visibility = View.INVISIBLE
                binding.clearDescIcon.visibility = View.INVISIBLE
                binding.user1Arrow.visibility = View.INVISIBLE
                binding.user2Arrow.visibility = View.INVISIBLE
                binding.user3Arrow.visibility = View.INVISIBLE
                binding.user4Arrow.visibility = View.INVISIBLE
            }
        } else {
            binding.saveButton.text = "创建"
            binding.toolbar.setTitle("创建索赔")
        }
        val that = this
        // The adapter is bound to typeShadows, not types, so the popup can swap between top-level
        // and child lists without touching the master list.
        typeAdapter = FilterAdapter(that, typeShadows)
        typeAdapter.setOnItemClickedListener { bean ->
            run {
                binding.typePopupLayout.visibility = View.GONE
                // A child pick only sets typeChildId; a parent pick sets typeId and decides
                // whether the child row is needed.
                if (isTypeChild) {
                    typeChildId = bean.id
                    binding.childTypeText.text = bean.name
                } else {
                    val name = bean.name
                    typeId = bean.id
                    binding.typeText.text = name
                    // Only these two type names have a child-type row; the first child becomes the
                    // default, so typeChildId is set without opening the child popup.
                    if (name == "工期索赔" || name == "现场索赔") {
                        binding.childTypeLayout.visibility = View.VISIBLE
                        if (bean.childlist != null && bean.childlist!!.isNotEmpty()) {
                            val childBean = bean.childlist!![0]
                            typeChildId = childBean.id
                            binding.childTypeText.text = childBean.name
                        }
                    } else {
                        // Other types send 0 as the child type, and the child row is hidden.
                        typeChildId = 0
                        binding.childTypeLayout.visibility = View.GONE
                    }
                }
            }
        }
        binding.typeRecycler.adapter = typeAdapter
        binding.typeRecycler.layoutManager = LinearLayoutManager(that)
        binding.toolbar.setOnBackClickedListener {
            hidekeyboard()
            finish()
        }
        binding.closeButton.setOnClickListener {
            hidekeyboard()
            finish()
        }
        // Tapping the popup's own layout closes it without a choice.
        binding.typePopupLayout.setOnClickListener { view -> view.visibility = View.GONE }
        binding.typeSelectLayout.setOnClickListener { view ->
            run {
                if (!canEdit()) {
                    return@setOnClickListener
                }
                isTypeChild = false
                // The list is rebuilt from a deep copy of types each time, because the child-type
                // popup may have replaced its contents.
                typeShadows.clear()
                typeShadows.addAll(Utils.deepCopy(types))
                typeAdapter.notifyDataSetChanged()
                binding.typePopupLayout.visibility = View.VISIBLE
            }
        }
        binding.childTypeLayout.setOnClickListener { view ->
            run {
                if (!canEdit()) {
                    return@setOnClickListener
                }
                isTypeChild = true
                // Shows the children of the type matching typeId; the loop stops at the first
                // match, and the popup opens even when no match or no children are found.
                typeShadows.clear()
                var isFound = false
                for (model in types) {
                    if (model.id == typeId) {
                        isFound = true
                        if (model.childlist != null && model.childlist!!.isNotEmpty()) {
                            typeShadows.addAll(Utils.deepCopy(model.childlist as MutableList<Filter>))
                            typeAdapter.notifyDataSetChanged()
                        }
                    }
                    if (isFound) {
                        break
                    }
                }
                binding.typePopupLayout.visibility = View.VISIBLE
            }
        }
        binding.user1Layout.setOnClickListener { view ->
            run {
                if (!canEdit()) {
                    return@setOnClickListener
                }
                userType = 0
                showSelectUserView()
            }
        }
        binding.user2Layout.setOnClickListener { view ->
            run {
                if (!canEdit()) {
                    return@setOnClickListener
                }
                userType = 1
                showSelectUserView()
            }
        }
        binding.user3Layout.setOnClickListener { view ->
            run {
                if (!canEdit()) {
                    return@setOnClickListener
                }
                userType = 2
                showSelectUserView()
            }
        }
        binding.user4Layout.setOnClickListener { view ->
            run {
                if (!canEdit()) {
                    return@setOnClickListener
                }
                userType = 3
                showSelectUserView()
            }
        }
        binding.saveButton.setOnClickListener { view ->
            run {
                // Checks run in order: a trimmed title must not be empty, and slots 1 and 4 must
                // be assigned; slots 2 and 3 may stay 0.
                val title = binding.titleEdit.text.toString().trim()
                if (title.isEmpty()) {
                    showToast("请输入索赔名称")
                    return@setOnClickListener
                }
                if (userId1 == 0) {
                    showToast("请选择依据收集负责人")
                    return@setOnClickListener
                }
                if (userId4 == 0) {
                    showToast("请选择索赔办理负责人")
                    return@setOnClickListener
                }
                hidekeyboard()
                // Editing sends one ParamQianzheng per slot in slot order, each pairing the child
                // task id from loadDetail with that slot's current user.
                if (taskId > 0) {
                    val users: MutableList<ParamQianzheng> = mutableListOf()
                    var bean = ParamQianzheng()
                    bean.taskid = taskId1
                    bean.respuserid = userId1
                    users.add(bean)
                    bean = ParamQianzheng()
                    bean.taskid = taskId2
                    bean.respuserid = userId2
                    users.add(bean)
                    bean = ParamQianzheng()
                    bean.taskid = taskId3
                    bean.respuserid = userId3
                    users.add(bean)
                    bean = ParamQianzheng()
                    bean.taskid = taskId4
                    bean.respuserid = userId4
                    users.add(bean)
                    val content = binding.descEdit.text.toString().trim()
                    ApiManager.getInstance().modifyQianzheng(projectId, taskId, title, typeId, typeChildId, users, content, CreateQianzhengModifyCallback(that))
                } else {
                    // Create sends all four user ids in slot order, zeros included, so a position
                    // in respuserids always matches a slot.
                    val resUserIds: MutableList<Int> = mutableListOf()
                    resUserIds.add(userId1)
                    resUserIds.add(userId2)
                    resUserIds.add(userId3)
                    resUserIds.add(userId4)
                    val params = HashMap<String, Any>()
                    // With cid 5, projectId 3 and a stored preference project id of 9, projectid
                    // is 9; with cid 0 it is 3.
                    params["projectid"] = if (cid > 0) localProjectId else projectId
                    params["title"] = title
                    params["visatype"] = typeId
                    params["visachildtype"] = typeChildId
                    params["respuserids"] = resUserIds
                    params["desc"] = binding.descEdit.text.toString().trim()
                    // Each origin key is added only when its id is positive, so a plain create
                    // sends none of them.
                    if (jid > 0) {
                        params["oddemployid"] = jid
                    }
                    if (jixieId > 0) {
                        params["oddmachineid"] = jixieId
                    }
                    if (cid > 0) {
                        params["clouddiskid"] = cid
                    }
                    ApiManager.getInstance().addQianzheng(params, object : SingleDataCallback<String?>() {
                        override fun onStart() {
                            showLoading()
                        }

                        override fun onSuccess(data: String?) {
                            hideLoading()
                            showToast("创建成功")
                            // Only one refresh event is posted, by priority jid, then jixieId,
                            // then cid, then the from flag; the event 42 below is posted on top of
                            // it.
                            if (jid > 0) {
                                EventBus.getDefault().post(SystemEvent(10))
                            } else if (jixieId > 0) {
                                EventBus.getDefault().post(SystemEvent(14))
                            } else if (cid > 0) {
                                EventBus.getDefault().post(SystemEvent(28))
                            } else {
                                if (from == 0) {
                                    EventBus.getDefault().post(SystemEvent(11))
                                } else {
                                    Utils.openQianzhengManage(context)
                                }
                            }
                            if (eventId > 0) {
                                EventBus.getDefault().post(SystemEvent(42, eventId))
                            }
                            finish()
                        }

                        override fun onFailed(message: String?) {
                            hideLoading()
                            showToast(message)
                        }
                    })
                }
            }
        }
        loadType()
        loadConfig()
    }

    /**
     * Runs only in create mode and fills the four slots with the project's default responsible
     * users.
     */
    private fun loadConfig() {
        if (taskId == 0) {
            ApiManager.getInstance().getQianzhengConfig(projectId, object : SingleDataCallback<QianzhengConfig?>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: QianzhengConfig?) {
                    hideLoading()
                    config = data
                    if (config != null) {
                        // The ids are copied even when the matching user info is null; then the
                        // slot keeps its id but its name and avatar views stay as they were.
                        userId1 = config!!.respuserid1
                        userId2 = config!!.respuserid2
                        userId3 = config!!.respuserid3
                        userId4 = config!!.respuserid4
                        if (config!!.respuserid1 > 0) {
                            if (config!!.respuserinfo1 != null) {
                                binding.user1Name.text = config!!.respuserinfo1!!.nickname
                                Utils.loadAvatar(context, binding.user1Avatar, config!!.respuserinfo1!!.avatar)
                            }
                        } else {
                            // A slot with no default user shows a placeholder name and the default
                            // avatar.
                            binding.user1Name.text = "无"
                            binding.user1Avatar.setImageResource(R.drawable.ic_default_avatar)
                        }
                        if (config!!.respuserid2 > 0) {
                            if (config!!.respuserinfo2 != null) {
                                binding.user2Name.text = config!!.respuserinfo2!!.nickname
                                Utils.loadAvatar(context, binding.user2Avatar, config!!.respuserinfo2!!.avatar)
                            }
                        } else {
                            binding.user2Name.text = "无"
                            binding.user2Avatar.setImageResource(R.drawable.ic_default_avatar)
                        }
                        if (config!!.respuserid3 > 0) {
                            if (config!!.respuserinfo3 != null) {
                                binding.user3Name.text = config!!.respuserinfo3!!.nickname
                                Utils.loadAvatar(context, binding.user3Avatar, config!!.respuserinfo3!!.avatar)
                            }
                        } else {
                            binding.user3Name.text = "无"
                            binding.user3Avatar.setImageResource(R.drawable.ic_default_avatar)
                        }
                        if (config!!.respuserid4 > 0) {
                            if (config!!.respuserinfo4 != null) {
                                binding.user4Name.text = config!!.respuserinfo4!!.nickname
                                Utils.loadAvatar(context, binding.user4Avatar, config!!.respuserinfo4!!.avatar)
                            }
                        } else {
                            binding.user4Name.text = "无"
                            binding.user4Avatar.setImageResource(R.drawable.ic_default_avatar)
                        }
                    }
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
        }
    }

    private fun loadDetail() {
        // Fills the form from an existing record; it is called only after loadType succeeds, since
        // visatype and visachildtype are resolved against types.
        ApiManager.getInstance().getQianzhengDetail(projectId, taskId, object : SingleDataCallback<Task?>() {
            override fun onStart() {
                showLoading()
            }

            override fun onSuccess(data: Task?) {
                hideLoading()
                if (data != null) {
                    binding.titleEdit.setText(data.title)
                    binding.descEdit.setText(data.desc)
                    // Stops at the first type whose id matches visatype; a child type is looked up
                    // only for the two named types that have child rows, and if no type matches,
                    // typeId keeps the first-type default set by loadType.
                    for (type in types) {
                        if (type.id == data.visatype) {
                            typeId = type.id
                            binding.typeText.text = type.name
                            if (type.name == "工期索赔" || type.name == "现场索赔") {
                                if (type.childlist != null && type.childlist!!.isNotEmpty()) {
                                    for (childType in type.childlist!!) {
                                        if (childType.id == data.visachildtype) {
                                            typeChildId = childType.id
                                            binding.childTypeText.text = childType.name
                                            binding.childTypeLayout.visibility = View.VISIBLE
                                            break
                                        }
                                    }
                                }
                            }
                            break
                        }
                    }
                    // One child task per responsible user, in display order
                    if (data.childlist != null) {
                        if (data.childlist!!.isNotEmpty()) {
                            // Slots are filled only when there are exactly four child tasks; any
                            // other count leaves the ids and views unchanged.
                            if (data.childlist!!.size == 4) {
                                val childTask1 = data.childlist!![0]
                                val childTask2 = data.childlist!![1]
                                val childTask3 = data.childlist!![2]
                                val childTask4 = data.childlist!![3]
                                userId1 = childTask1.respuserid
                                userId2 = childTask2.respuserid
                                userId3 = childTask3.respuserid
                                userId4 = childTask4.respuserid
                                taskId1 = childTask1.taskid
                                taskId2 = childTask2.taskid
                                taskId3 = childTask3.taskid
                                taskId4 = childTask4.taskid
                                binding.user1Name.text = Utils.toDisplayText(childTask1.resusername)
                                Utils.loadAvatar(context, binding.user1Avatar, childTask1.resuseravatar)
                                binding.user2Name.text = Utils.toDisplayText(childTask2.resusername)
                                Utils.loadAvatar(context, binding.user2Avatar, childTask2.resuseravatar)
                                binding.user3Name.text = Utils.toDisplayText(childTask3.resusername)
                                Utils.loadAvatar(context, binding.user3Avatar, childTask3.resuseravatar)
                                binding.user4Name.text = Utils.toDisplayText(childTask4.resusername)
                                Utils.loadAvatar(context, binding.user4Avatar, childTask4.resuseravatar)
                            }
                        }
                    }
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                // A failed detail load closes the screen, because the form cannot show the record.
                finish()
            }
        })
    }

    private fun loadType() {
        // Cancels any earlier request; the Subscription is kept so onDestroy can cancel one still
        // pending.
        unsubscribe(typeSubscription)
        typeSubscription = ApiManager.getInstance().getQianzhengTypeList(object : ListDataCallback<Filter>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list: MutableList<Filter>?) {
                // A null or empty list leaves the type fields unset and never starts loadDetail,
                // so in edit mode the form stays empty.
                if (list != null && list.isNotEmpty()) {
                    types.addAll(list)
                    typeShadows.addAll(list)
                    typeAdapter.notifyDataSetChanged()
                    // The first type becomes the default selection; loadDetail may replace it with
                    // the record's own type.
                    val type = types[0]
                    typeId = type.id
                    binding.typeText.text = type.name
                    if (taskId > 0) {
                        loadDetail()
                    }
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showSelectUserView() {
        // Hides the keyboard and opens a single-select user picker; the chosen user comes back
        // through onEvent as SystemEvent 30, and the userType set by the caller routes it to a
        // slot.
        hidekeyboard()
        if (userType == 1 || userType == 2) {
            Utils.showUserSelector(this, title = "选择责任人", hint = "责任人", isMulSelect = false)
        } else {
            Utils.showUserSelector(this, title = "选择责任人", hint = "责任人", isMulSelect = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be set before init, and context is assigned before init so the network
        // callbacks that read it find it set.
        super.onCreate(savedInstanceState)
        binding = CreateQianzhengBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before any selector can open, so no SystemEvent 30 is missed.
        EventBus.getDefault().register(this)
        context = this
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending type request so its callback does not touch views after destroy, and
        // unregisters from EventBus.
        unsubscribe(typeSubscription)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        if (event.type == 30) {
            var userId = 0
            val bean = event.data as SelectUser
            // A null userId leaves the slot at 0, which save treats as unassigned for slots 1 and
            // 4.
            if (bean.userId != null) {
                userId = bean.userId.toInt()
            }
            if (userType == 0) {
                userId1 = userId
                binding.user1Name.text = bean.name
                Utils.loadAvatar(this, binding.user1Avatar, bean.avatar)
            } else if (userType == 1) {
                userId2 = userId
                binding.user2Name.text = bean.name
                Utils.loadAvatar(this, binding.user2Avatar, bean.avatar)
            } else if (userType == 2) {
                userId3 = userId
                binding.user3Name.text = bean.name
                Utils.loadAvatar(this, binding.user3Avatar, bean.avatar)
            } else if (userType == 3) {
                userId4 = userId
                binding.user4Name.text = bean.name
                Utils.loadAvatar(this, binding.user4Avatar, bean.avatar)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the status bar style holds after returning from other
        // screens.
        Utils.setLightStatusBarMode(this)
    }
}

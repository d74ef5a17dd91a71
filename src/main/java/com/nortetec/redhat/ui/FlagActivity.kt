/*
 * Lets the user pick a top-level tag and an optional child tag for an attachment, and fill in
 * name, number and remark, plus contract fields when the top tag is "合约资料". On creation it reads
 * earlier values from the launching intent. It then fetches the project, which decides whether the
 * self-built or the company tag list is loaded, and once tags arrive it restores the matching
 * selections into the views. The picker overlay and the save button share the selection held in
 * oneLevelFlag and twoLevelFlag. On save, a positive cid updates a cloud-disk attachment,
 * otherwise a positive ccid updates a comment attachment, otherwise the values return to the
 * caller as the activity result.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Flag
import com.nortetec.redhat.data.Project
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.ActivityFlagBinding
import com.nortetec.redhat.util.DateUtils
import org.greenrobot.eventbus.EventBus

class FlagActivity : BaseActivity() {

    /**
     * Assigned in onCreate before init runs, so every listener and callback can use it.
     */
    private lateinit var binding: ActivityFlagBinding

    /**
     * Taken from the "cid" extra and 0 when absent. A positive value makes save update that
     * attachment on the server, and it wins over ccid.
     */
    private var cid: Int = 0
    /**
     * Taken from the "ccid" extra and consulted only when cid is not positive.
     */
    private var ccid: Int = 0

    /**
     * Values passed in by the caller, nullable because getStringExtra may return null. They serve
     * only to prefill views once the tag list arrives.
     */
    private var oneLevel: String? = ""
    private var twoLevel: String? = ""
    private var name: String? = ""
    private var number: String? = ""
    private var remark: String? = ""

    /**
     * Start from the intent and are overwritten from the inputs each time save is pressed, so the
     * upload methods send the latest text.
     */
    private var hetongNumber: String? = ""
    private var hetongName: String? = ""
    private var hetongMoney: String? = ""

    /**
     * Taken from the "pid" extra, 0 when absent, and sent as it is in every request.
     */
    private var projectId: Int = 0

    /**
     * Tag tree from the server. updateFlag appends to it, and the picker reads from it.
     */
    private val flags = ArrayList<Flag>()
    /**
     * Stays null until a tag is restored or picked. While null, save only closes the screen.
     */
    private var oneLevelFlag: Flag? = null
    private var twoLevelFlag: Flag? = null

    private fun init() {
        binding.optionLayer.setOnClickListener { view ->
            view.visibility = View.GONE
        }
        // Each button hides the keyboard first so it does not cover the overlay or linger after
        // finish.
        binding.oneLevelButton.setOnClickListener {
            hideKeyboard()
            showSelectFlagView(1)
        }
        binding.twoLevelButton.setOnClickListener {
            hideKeyboard()
            showSelectFlagView(2)
        }
        binding.backButton.setOnClickListener {
            hideKeyboard()
            finish()
        }
        binding.saveButton.setOnClickListener {
            hideKeyboard()
            // With no top tag chosen, save skips validation and setResult and just finishes, so
            // the caller sees RESULT_CANCELED.
            if (oneLevelFlag != null) {
                // Read before the tag check so the fields hold current text whichever path
                // follows. For other tags they are normally empty, because picking another tag
                // clears these inputs.
                hetongName = binding.contractNameInput.text.toString().trim()
                hetongNumber = binding.contractNumberInput.text.toString().trim()
                hetongMoney = binding.contractMoneyInput.text.toString().trim()
                // Checks run in order (number, name, amount, positive amount) and stop at the
                // first failure, keeping the screen open.
                if (oneLevelFlag?.tagname == "合约资料") {
                    if (hetongNumber.isNullOrEmpty()) {
                        showToast("请输入合同编号")
                        return@setOnClickListener
                    }
                    if (hetongName.isNullOrEmpty()) {
                        showToast("请输入合同名称")
                        return@setOnClickListener
                    }
                    if (hetongMoney.isNullOrEmpty()) {
                        showToast("请输入合同金额")
                        return@setOnClickListener
                    }
                    // An amount that parses to zero or less, such as "0" or "-3", is rejected.
                    if (Utils.parseDoubleSafe(hetongMoney ?: "") <= 0) {
                        showToast("合同金额必须大于零")
                        return@setOnClickListener
                    }
                }
                // These locals shadow the fields of the same names, which keep the values from the
                // intent.
                val name = binding.nameInput.text.toString().trim()
                val number = binding.numberInput.text.toString().trim()
                val remark = binding.remarkInput.text.toString().trim()
                // The server paths return before finish. Their callbacks close the screen only on
                // success, so on failure the user can retry.
                if (cid >0){
                    updateCloudAttachmentTag(name, number, remark)
                    return@setOnClickListener
                }else if (ccid >0){
                    updateCloudCommentAttachmentTag(name, number, remark)
                    return@setOnClickListener
                }else{
                    // Result keys match the incoming extra keys, so the caller can pass them back
                    // on the next launch to restore this screen. Contract values are returned
                    // without toSafeText.
                    val intent = Intent()

                    intent.putExtra("one", oneLevelFlag?.tagname)
                    intent.putExtra("two", twoLevelFlag?.tagname)

                    intent.putExtra("name", Utils.toSafeText(name))
                    intent.putExtra("number", Utils.toSafeText(number))
                    intent.putExtra("remark", Utils.toSafeText(remark))

                    intent.putExtra("hetongName", hetongName)
                    intent.putExtra("hetongNumber", hetongNumber)
                    intent.putExtra("hetongMoney", hetongMoney)

                    setResult(RESULT_OK, intent)
                }


            }
            finish()
        }
        // Extras are read after the listeners are set but before any click can happen, since init
        // runs inside onCreate.
        cid = intent.getIntExtra("cid", 0)
        ccid = intent.getIntExtra("ccid", 0)
        oneLevel = intent.getStringExtra("one")
        twoLevel = intent.getStringExtra("two")
        name = intent.getStringExtra("name")
        number = intent.getStringExtra("number")
        remark = intent.getStringExtra("remark")

        hetongName = intent.getStringExtra("hetongName")
        hetongNumber = intent.getStringExtra("hetongNumber")
        hetongMoney = intent.getStringExtra("hetongMoney")

        projectId = intent.getIntExtra("pid", 0)

        loadProjectInfo()
    }

    /**
     * The name input serves as the anchor view for hiding the keyboard.
     */
    private fun hideKeyboard(){
        DateUtils.hideKeyboard(this, binding.nameInput)
    }

    /**
     * Starts the load chain: project info, then the tag list. A successful but null project hides
     * loading and loads no tags, which leaves the picker empty. A failure closes the screen.
     */
    private fun loadProjectInfo() {
        ApiManager.getInstance().getProjectInfo(projectId, object : SingleDataCallback<Project>() {
            override fun onSuccess(t: Project?) {
                hideLoading()
                if (t != null) {
                    // An iscompanyproject of 0 selects the project's own tags, and any other value
                    // selects the company list.
                    if (t.iscompanyproject == 0) {//自建项目
                        loadFlag()
                    } else {
                        loadCompanyFlag()
                    }
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                finish()
            }

            override fun onStart() {
                showLoading()
            }

        })
    }

    /**
     * Both list loaders feed updateFlag. Failure closes the screen, because no tag could be
     * chosen.
     */
    private fun loadFlag() {
        ApiManager.getInstance().getFlagList(object : ListDataCallback<Flag>() {
            override fun onSuccess(t: MutableList<Flag>?) {
                hideLoading()
                updateFlag(t)
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast("获取标签类型失败")
                finish()
            }

            override fun onStart() {
                showLoading()
            }

        })
    }

    private fun loadCompanyFlag() {
        ApiManager.getInstance().getCompanyFlagList(object : ListDataCallback<Flag>() {
            override fun onSuccess(t: MutableList<Flag>?) {
                hideLoading()
                updateFlag(t)
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast("获取标签类型失败")
                finish()
            }

            override fun onStart() {
                showLoading()
            }

        })
    }

    /**
     * A null or empty list leaves flags untouched. Otherwise the first top tag whose name equals
     * oneLevel is selected, and its child named twoLevel is searched for. For example, oneLevel
     * "A" and twoLevel "B" select top tag A and its child B. If no name matches, nothing is
     * selected.
     */
    private fun updateFlag(userFlag: List<Flag>?) {
        if (userFlag == null || userFlag.isEmpty()) {
            return
        }
        flags.addAll(userFlag)
        if (oneLevel.isNullOrEmpty()) {
            return
        }
        for (flag in flags) {
            if (flag.tagname == oneLevel) {
                oneLevelFlag = flag;
                binding.oneLevelText.text = flag.tagname
                binding.detailLayout.visibility = View.VISIBLE
                binding.nameInput.setText(name)
                binding.numberInput.setText(number)
                binding.remarkInput.setText(remark)
                // If no child matches, twoLevelFlag stays null and the child row is not revealed.
                if (!twoLevel.isNullOrEmpty()) {
                    for (child in flag.childlist.orEmpty()) {
                        if (child.tagname == twoLevel) {
                            twoLevelFlag = child;
                            binding.twoLevelLayout.visibility = View.VISIBLE
                            binding.twoLevelText.text = child.tagname
                            break;
                        }
                    }
                }
                // The contract section and its saved values appear only when the restored tag is
                // the contract tag.
                if (oneLevel == "合约资料") {
                    binding.contractLayout.visibility = View.VISIBLE;
                    binding.contractNameInput.setText(hetongName)
                    binding.contractNumberInput.setText(hetongNumber)
                    binding.contractMoneyInput.setText(hetongMoney)
                }
                break;
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showSelectFlagView(level: Int) {
        binding.optionLayer.visibility = View.VISIBLE
        // Clears rows from the previous opening so options are not duplicated.
        binding.optionContainer.removeAllViews()
        val flag = ArrayList<Flag>()

        if (level == 1) {
            flag.addAll(flags)
        } else {
            val selectFlags = flags.filter { oneLevelFlag != null && it.tagid == oneLevelFlag!!.tagid }
            if (selectFlags.isNotEmpty()) {
                if (selectFlags[0].childlist != null && selectFlags[0].childlist!!.isNotEmpty()) {
                    flag.addAll(selectFlags[0].childlist!!)
                }
            }
        }
        val inflater = LayoutInflater.from(this)
        for (f in flag) {
            // Inflating with a null parent ignores the layout params of the item root, which is
            // why the lint warning is suppressed.
            val view = inflater.inflate(R.layout.item_option, null)
            view.findViewById<TextView>(R.id.option_name).text = f.tagname
            view.setOnClickListener {
                if (level == 1) {
                    oneLevelFlag = f
                    binding.oneLevelText.text = f.tagname
                    binding.optionLayer.visibility = View.GONE
                    binding.detailLayout.visibility = View.VISIBLE
                    // Picking a top tag auto-selects its first child, so a child from the previous
                    // parent never stays selected.
                    if (f.childlist != null && f.childlist!!.isNotEmpty()) {
                        binding.twoLevelLayout.visibility = View.VISIBLE
                        twoLevelFlag = f.childlist!![0]
                        binding.twoLevelText.text = twoLevelFlag?.tagname
                    } else {
                        binding.twoLevelLayout.visibility = View.GONE
                        twoLevelFlag = null
                    }
                    if (f.tagname == "合约资料") {
                        binding.contractLayout.visibility = View.VISIBLE
                    } else {
                        binding.contractLayout.visibility = View.GONE
                        binding.contractNameInput.setText("")
                        binding.contractNumberInput.setText("")
                        binding.contractMoneyInput.setText("")
                    }
                } else {
                    // Changing only the child tag keeps the top tag and the contract fields as
                    // they are.
                    twoLevelFlag = f
                    binding.twoLevelText.text = f.tagname
                    binding.optionLayer.visibility = View.GONE
                }
            }
            binding.optionContainer.addView(view)
        }
    }

    /**
     * Builds the update request for a cloud-disk attachment. Null tags are sent as "". Contract
     * fields carry real values only for the contract tag, and otherwise they are blanks with an
     * amount of 0.
     */
    private fun updateCloudAttachmentTag(name: String?, number: String?, remark: String?) {
        val data = HashMap<String, Any>()
        data["projectid"] = projectId
        data["clouddiskid"] = cid
        data["filetag"] = oneLevelFlag?.tagname ?: ""
        data["filetagchildname"] = twoLevelFlag?.tagname  ?: ""
        data["orifilesavetruename"] = Utils.toSafeText(name)
        data["orifilesavenum"] = Utils.toSafeText(number)
        data["orifilesaveremark"] = Utils.toSafeText(remark)
        if (oneLevelFlag?.tagname == "合约资料") {
            data["contractnum"] = hetongNumber ?: ""
            data["contractname"] = hetongName ?: ""
            // The amount is sent as a float, while validation parsed it as a double.
            data["contractmoney"] = Utils.parseFloatSafe(hetongMoney ?: "")
        } else {
            data["contractnum"] = ""
            data["contractname"] = ""
            data["contractmoney"] = 0
        }
        ApiManager.getInstance().updateCloudAttchmentTag(data, object : SingleDataCallback<String>(){
            override fun onSuccess(t: String?) {
                hideLoading()
                showToast("保存成功")
                // The event is posted before finish so subscribers learn the tag changed.
                EventBus.getDefault().post(SystemEvent(28))
                finish()
            }

            // On failure the screen stays open with the inputs intact for another attempt.
            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onStart() {
                showLoading()
            }

        })
    }

    /**
     * Same request as updateCloudAttachmentTag, but keyed by clouddiskcommentid and sent to the
     * comment endpoint.
     */
    private fun updateCloudCommentAttachmentTag(name: String?, number: String?, remark: String?) {
        val data = HashMap<String, Any>()
        data["projectid"] = projectId;
        data["clouddiskcommentid"] = ccid;
        data["filetag"] = oneLevelFlag?.tagname ?: ""
        data["filetagchildname"] = twoLevelFlag?.tagname  ?: ""
        data["orifilesavetruename"] = Utils.toSafeText(name);
        data["orifilesavenum"] = Utils.toSafeText(number);
        data["orifilesaveremark"] = Utils.toSafeText(remark);
        if (oneLevelFlag?.tagname == "合约资料") {
            data["contractnum"] = hetongNumber ?: ""
            data["contractname"] = hetongName ?: ""
            data["contractmoney"] = Utils.parseFloatSafe(hetongMoney ?: "")
        } else {
            data["contractnum"] = "";
            data["contractname"] = "";
            data["contractmoney"] = 0;
        }
        ApiManager.getInstance().updateCloudCommentAttchmentTag(data, object : SingleDataCallback<String>(){
            override fun onSuccess(t: String?) {
                hideLoading()
                showToast("保存成功")
                EventBus.getDefault().post(SystemEvent(28))
                finish()
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
            }

            override fun onStart() {
                showLoading()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, which attaches listeners to it.
        binding = ActivityFlagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar style holds after returning from other
        // screens.
        Utils.setLightStatusBarMode(this)
    }
}

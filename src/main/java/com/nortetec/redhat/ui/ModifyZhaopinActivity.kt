/*
 * Lets the user edit an existing job posting: it loads the job named by the intent's "id" extra,
 * pre-fills the form, and sends the edited fields back to the server. init wires every listener
 * and then starts two requests, one for the job detail and one for the list of position titles.
 * The fields jobType and jiesuanType are shared state: tab clicks and loadDetail both set them,
 * and the submit handler reads them. jiesuanType also chooses which of the two pay layouts is
 * validated and sent. Both Rx subscriptions are kept in fields so onDestroy can cancel them.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.TitleListAdapter
import app.ui.binding.ActivityModifyZhaopinBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Job
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import rx.Subscription

class ModifyZhaopinActivity : BaseActivity() {

    private lateinit var binding: ActivityModifyZhaopinBinding

    /**
     * Holds the detail request started by loadDetail so that onDestroy can unsubscribe it.
     */
    private var subscription: Subscription? = null
    /**
     * Holds the title-list request; loadJobTitleList cancels any earlier one before storing a new
     * one here.
     */
    private var titleSubscription: Subscription? = null

    /**
     * Taken from the intent's "id" extra, with 0 when the extra is absent. It is used both to
     * fetch the detail and as "jobid" in the submit params.
     */
    private var jobId = 0
    /**
     * These are the codes sent as "jobtype", not the order of the tabs, so the middle tab maps to
     * 2 and the right tab maps to 1.
     */
    private var jobType = 0 // 0: left tab, 2: middle tab, 1: right tab
    /**
     * This is sent as "worktype". Any value other than 0 takes the unit-price branch on submit and
     * leaves the day-wage inputs unread.
     */
    private var jiesuanType = 0 // 0.日薪, 1.单价

    /**
     * The adapter shares this same list instance, so adding to it and then notifying the adapter
     * is enough to update the title picker.
     */
    private val titles: MutableList<String> = ArrayList()
    private lateinit var adapter: TitleListAdapter

    /**
     * The day-count input serves only as the view whose window token is used to dismiss the
     * keyboard.
     */
    private fun hidekeyboard() {
        DateUtils.hideKeyboard(this, binding.employCountInput)
    }

    /**
     * The adapter is created before loadJobTitleList runs because that callback calls
     * notifyDataSetChanged on it. loadDetail runs after the tab listeners exist, so the restored
     * selection can later be changed by the user.
     */
    private fun init() {
        jobId = intent.getIntExtra("id", 0)
        adapter = TitleListAdapter(this, titles)
        // A chosen title goes into stationText, which is the only place the submit handler reads
        // the position from. The overlay then closes.
        adapter.setOnItemClickedListener { title: String ->
            binding.stationText.text = title
            binding.titleLayout.visibility = View.GONE
        }
        binding.titleList.adapter = adapter
        binding.titleList.layoutManager = LinearLayoutManager(this)
        binding.titleBar.setOnBackClickedListener {
            hidekeyboard()
            finish()
        }
        // Each type tab sets jobType and restyles all three tabs, so exactly one of them looks
        // selected. loadDetail repeats the same styling for the loaded job.
        binding.leftTypeTab.setOnClickListener {
            jobType = 0
            binding.leftTypeTab.setBackgroundResource(R.drawable.bg_left_blue_4)
            binding.middleTypeTab.setBackgroundResource(0)
            binding.rightTypeTab.setBackgroundResource(0)
            binding.leftTypeTab.setTextColor(Color.parseColor("#FFFFFF"))
            binding.middleTypeTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.rightTypeTab.setTextColor(Color.parseColor("#8F92A1"))
        }
        binding.middleTypeTab.setOnClickListener {
            jobType = 2
            binding.leftTypeTab.setBackgroundResource(0)
            binding.middleTypeTab.setBackgroundColor(Color.parseColor("#6286ED"))
            binding.rightTypeTab.setBackgroundResource(0)
            binding.leftTypeTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.middleTypeTab.setTextColor(Color.parseColor("#FFFFFF"))
            binding.rightTypeTab.setTextColor(Color.parseColor("#8F92A1"))
        }
        binding.rightTypeTab.setOnClickListener {
            jobType = 1
            binding.leftTypeTab.setBackgroundResource(0)
            binding.middleTypeTab.setBackgroundResource(0)
            binding.rightTypeTab.setBackgroundResource(R.drawable.bg_right_blue_4)
            binding.leftTypeTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.middleTypeTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.rightTypeTab.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Switching the pay mode swaps which input layout is visible. Values typed into the hidden
        // layout stay in place but are not validated or sent.
        binding.dayWorkTab.setOnClickListener {
            jiesuanType = 0
            binding.dayWorkLayout.visibility = View.VISIBLE
            binding.unitWorkLayout.visibility = View.GONE
            binding.dayWorkTab.setBackgroundResource(R.drawable.bg_left_blue_4)
            binding.unitWorkTab.setBackgroundResource(0)
            binding.dayWorkTab.setTextColor(Color.parseColor("#FFFFFF"))
            binding.unitWorkTab.setTextColor(Color.parseColor("#8F92A1"))
        }
        binding.unitWorkTab.setOnClickListener {
            jiesuanType = 1
            binding.dayWorkLayout.visibility = View.GONE
            binding.unitWorkLayout.visibility = View.VISIBLE
            binding.dayWorkTab.setBackgroundResource(0)
            binding.unitWorkTab.setBackgroundResource(R.drawable.bg_right_blue_4)
            binding.dayWorkTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.unitWorkTab.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Tapping the position row opens the title overlay, and tapping the overlay itself closes
        // it again without making a choice.
        binding.stationLayout.setOnClickListener { binding.titleLayout.visibility = View.VISIBLE }
        binding.titleLayout.setOnClickListener { it.visibility = View.GONE }
        // Checks run in screen order and stop at the first failure with a toast. params is filled
        // in two places: the pay fields inside the branch and the common fields only after every
        // check has passed.
        binding.submitButton.setOnClickListener { _ ->
            val params = HashMap<String, Any?>()
            val station = binding.stationText.text.toString()
            // stationText still shows its prompt text when no title has been picked or loaded, so
            // comparing against that text detects an empty choice.
            if (station == "请选择职位") {
                showToast("请选择职位")
                return@setOnClickListener
            }
            val employcountStr = binding.employCountInput.text.toString().trim()
            if (employcountStr.isEmpty()) {
                showToast("请输入招聘人数")
                return@setOnClickListener
            }
            // Any unparsable text, for example "abc", "2.5" or "99999999999", becomes null and
            // then 0. It therefore fails the greater-than-zero check with the same message as an
            // entry of 0.
            val employcount = employcountStr.toIntOrNull() ?: 0
            if (employcount <= 0) {
                showToast("招聘人数必须大于0")
                return@setOnClickListener
            }
            // Only the visible branch is checked. The keys sent are daymoneys and projecttime when
            // worktype is 0, and unitmoney and projectquantity otherwise.
            if (jiesuanType == 0) {
                val daymoneysStr = binding.dayMoneysInput.text.toString().trim()
                if (daymoneysStr.isEmpty()) {
                    showToast("请输入日薪")
                    return@setOnClickListener
                }
                val daymoneys = daymoneysStr.toIntOrNull() ?: 0
                if (daymoneys <= 0) {
                    showToast("日薪必须大于0")
                    return@setOnClickListener
                }
                val projecttimeStr = binding.projectTimeInput.text.toString().trim()
                if (projecttimeStr.isEmpty()) {
                    showToast("请输入预计工期")
                    return@setOnClickListener
                }
                val projecttime = projecttimeStr.toIntOrNull() ?: 0
                if (projecttime <= 0) {
                    showToast("预计工期必须大于0")
                    return@setOnClickListener
                }
                params["daymoneys"] = daymoneys
                params["projecttime"] = projecttime
            } else {
                val unitmoneyStr = binding.unitMoneyInput.text.toString().trim()
                if (unitmoneyStr.isEmpty()) {
                    showToast("请输入单价")
                    return@setOnClickListener
                }
                val unitmoney = unitmoneyStr.toIntOrNull() ?: 0
                if (unitmoney <= 0) {
                    showToast("单价必须大于0")
                    return@setOnClickListener
                }
                // Unlike the other amounts, the quantity is checked only for being non-empty and
                // is sent as the trimmed string.
                val projectquantity = binding.projectQuantityInput.text.toString().trim()
                if (projectquantity.isEmpty()) {
                    showToast("请输入预计工程量")
                    return@setOnClickListener
                }
                params["unitmoney"] = unitmoney
                params["projectquantity"] = projectquantity
            }
            val address = binding.addressInput.text.toString().trim()
            if (address.isEmpty()) {
                showToast("请输入地址")
                return@setOnClickListener
            }
            val content = binding.contentInput.text.toString().trim()
            if (content.isEmpty()) {
                showToast("请输入职位描述")
                return@setOnClickListener
            }
            // From here on every check has passed. The project id is read from preferences at
            // submit time and is not taken from the loaded job.
            hidekeyboard()
            params["jobid"] = jobId
            params["projectid"] = PreferencesHelper.getInstance().projectId
            params["station"] = station
            params["address"] = address
            params["content"] = content
            params["employcount"] = employcount
            params["jobtype"] = jobType
            params["worktype"] = jiesuanType
            ApiManager.getInstance().modifyZhaopin(params, ModifyZhaopinCallback(this))
        }
        // Both requests start only after all listeners are in place.
        loadDetail()
        loadJobTitleList()
    }

    private fun loadDetail() {
        // showLoading runs in onStart, and hideLoading runs on both success and failure. A null
        // job leaves the form as it was, with only the loading indicator cleared.
        subscription = ApiManager.getInstance().getZhaopinDetail(jobId, object : SingleDataCallback<Job>() {
            override fun onSuccess(job: Job?) {
                hideLoading()
                if (null != job) {
                    // jobType takes the server value even when it is not 0, 1 or 2. In that case
                    // no tab is restyled, and the tabs keep whatever styling they had.
                    jobType = job.jobtype
                    when (job.jobtype) {
                        0 -> {
                            binding.leftTypeTab.setBackgroundResource(R.drawable.bg_left_blue_4)
                            binding.middleTypeTab.setBackgroundResource(0)
                            binding.rightTypeTab.setBackgroundResource(0)
                            binding.leftTypeTab.setTextColor(Color.parseColor("#FFFFFF"))
                            binding.middleTypeTab.setTextColor(Color.parseColor("#8F92A1"))
                            binding.rightTypeTab.setTextColor(Color.parseColor("#8F92A1"))
                        }
                        1 -> {
                            binding.leftTypeTab.setBackgroundResource(0)
                            binding.middleTypeTab.setBackgroundResource(0)
                            binding.rightTypeTab.setBackgroundResource(R.drawable.bg_right_blue_4)
                            binding.leftTypeTab.setTextColor(Color.parseColor("#8F92A1"))
                            binding.middleTypeTab.setTextColor(Color.parseColor("#8F92A1"))
                            binding.rightTypeTab.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        2 -> {
                            binding.leftTypeTab.setBackgroundResource(0)
                            binding.middleTypeTab.setBackgroundColor(Color.parseColor("#6286ED"))
                            binding.rightTypeTab.setBackgroundResource(0)
                            binding.leftTypeTab.setTextColor(Color.parseColor("#8F92A1"))
                            binding.middleTypeTab.setTextColor(Color.parseColor("#FFFFFF"))
                            binding.rightTypeTab.setTextColor(Color.parseColor("#8F92A1"))
                        }
                    }
                    // Only worktype 0 counts as day wage. Every other value fills the unit-price
                    // inputs and selects that tab.
                    if (job.worktype == 0) {
                        jiesuanType = 0
                        binding.dayMoneysInput.setText(DateUtils.formatAmount(job.daymoneys))
                        binding.projectTimeInput.setText(job.projecttime.toString())
                        binding.dayWorkLayout.visibility = View.VISIBLE
                        binding.unitWorkLayout.visibility = View.GONE
                        binding.dayWorkTab.setBackgroundResource(R.drawable.bg_left_blue_4)
                        binding.unitWorkTab.setBackgroundResource(0)
                        binding.dayWorkTab.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.unitWorkTab.setTextColor(Color.parseColor("#8F92A1"))
                    } else {
                        jiesuanType = 1
                        binding.unitMoneyInput.setText(DateUtils.formatAmount(job.unitmoney))
                        binding.projectQuantityInput.setText(job.projectquantity)
                        binding.dayWorkLayout.visibility = View.GONE
                        binding.unitWorkLayout.visibility = View.VISIBLE
                        binding.dayWorkTab.setBackgroundResource(0)
                        binding.unitWorkTab.setBackgroundResource(R.drawable.bg_right_blue_4)
                        binding.dayWorkTab.setTextColor(Color.parseColor("#8F92A1"))
                        binding.unitWorkTab.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    // The station is written as plain text. If the server sends the prompt text or
                    // an empty value, the submit check treats it as not chosen or sends it as it
                    // is.
                    binding.stationText.text = job.station
                    binding.employCountInput.setText(job.employcount.toString())
                    binding.addressInput.setText(job.address)
                    binding.contentInput.setText(job.content)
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

    private fun loadJobTitleList() {
        // This cancels any request still running so that two callbacks cannot both append to
        // titles.
        unsubscribe(titleSubscription)
        titleSubscription =
            ApiManager.getInstance().getJobTitleList(object : ListDataCallback<String>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: List<String>?) {
                    // Titles are appended and never cleared. A null or empty response leaves the
                    // list as it is and skips the refresh.
                    if (null != data && !data.isEmpty()) {
                        titles.addAll(data)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * The binding must be inflated and set as content before init, because init reads binding
     * right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityModifyZhaopinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    /**
     * Both requests are cancelled before super so that no callback touches the views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        unsubscribe(subscription)
        unsubscribe(titleSubscription)
        super.onDestroy()
    }

    /**
     * The light status-bar mode is applied again on every resume, not just once at creation.
     */
    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}

/*
 * Collects a job posting form, checks its fields in order and sends them as one map through
 * ApiManager.addZhaopin, with the reply handled by AddZhaopinCallback. The tab listeners set
 * jobType and jiesuanType. jiesuanType decides which salary section is shown, which inputs submit
 * reads and which keys go into the map. init fills the position overlay from getJobTitleList. The
 * subscription for that request is kept so it can be released in onDestroy or before another load.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils

import app.adapter.TitleListAdapter
import app.ui.binding.FabuZhaopinBinding

import com.nortetec.redhat.util.DateUtils

import rx.Subscription

/**
 * 发布招聘信息
 */
class FabuZhaopinActivity : BaseActivity() {

    /**
     * Inflated in onCreate before init runs, because every listener in init reads views from it.
     */
    private lateinit var binding: FabuZhaopinBinding
    /**
     * loadJobTitleList appends the fetched position names here and then notifies the adapter built
     * from this list.
     */
    private val titles = arrayListOf<String>()
    /**
     * Created in init before loadJobTitleList starts, so the list callback always finds it set.
     */
    private lateinit var adapter: TitleListAdapter
    /**
     * 工作人员类型
     */
    private var jobType = 0

    /**
     * 计算方式
     * 0: 按天
     * 1：按量
     */
    private var jiesuanType = 0

    /**
     * Holds the pending position-list request. It is released before a new request and in
     * onDestroy.
     */
    private var titleSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FabuZhaopinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, not only on creation.
        Utils.setLightStatusBarMode(this)
    }

    override fun onDestroy() {
        // The request is released before super.onDestroy tears the activity down.
        unsubscribe(titleSubscription)
        super.onDestroy()
    }

    /**
     * Called before every finish and after a submit passes all checks.
     */
    private fun hidekeyboard() {
        // binding.employCountInput is the view whose window the keyboard is hidden from.
        DateUtils.hideKeyboard(this, binding.employCountInput)
    }

    private fun init() {
        adapter = TitleListAdapter(this, titles)
        // A picked name replaces the placeholder text that submit checks for, then the overlay
        // closes.
        adapter.setOnItemClickedListener { itemData ->
            binding.stationText.text = itemData
            binding.titleLayout.visibility = View.GONE
        }
        binding.titleList.adapter = adapter
        binding.titleList.layoutManager = LinearLayoutManager(this)

        binding.titleBar.setOnBackClickedListener {
            hidekeyboard()
            finish()
        }

        binding.cancelButton.setOnClickListener {
            hidekeyboard()
            finish()
        }

        // Values by position are 0 on the left, 2 in the middle and 1 on the right, so the numbers
        // do not follow tab order.
        binding.leftTypeTab.setOnClickListener {
            jobType = 0
            // The chosen tab gets a blue background and white text. Passing 0 clears the other
            // backgrounds, and their text turns grey.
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
            // The middle tab is coloured with a plain colour instead of a rounded drawable.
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

        // Clears the inputs of the section it shows. The hidden section keeps its text, but submit
        // never reads it while this type is selected.
        binding.dayWorkTab.setOnClickListener {
            jiesuanType = 0
            binding.dayMoneysInput.setText("")
            binding.projectTimeInput.setText("")
            binding.dayWorkLayout.visibility = View.VISIBLE
            binding.unitWorkLayout.visibility = View.GONE
            binding.dayWorkTab.setBackgroundResource(R.drawable.bg_left_blue_4)
            binding.unitWorkTab.setBackgroundResource(0)
            binding.dayWorkTab.setTextColor(Color.parseColor("#FFFFFF"))
            binding.unitWorkTab.setTextColor(Color.parseColor("#8F92A1"))
        }

        binding.unitWorkTab.setOnClickListener {
            jiesuanType = 1
            binding.unitMoneyInput.setText("")
            binding.projectQuantityInput.setText("")
            binding.dayWorkLayout.visibility = View.GONE
            binding.unitWorkLayout.visibility = View.VISIBLE
            binding.dayWorkTab.setBackgroundResource(0)
            binding.unitWorkTab.setBackgroundResource(R.drawable.bg_right_blue_4)
            binding.dayWorkTab.setTextColor(Color.parseColor("#8F92A1"))
            binding.unitWorkTab.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // Opens the position overlay; tapping the overlay itself closes it again.
        binding.stationLayout.setOnClickListener {
            binding.titleLayout.visibility = View.VISIBLE
        }

        binding.titleLayout.setOnClickListener {
            it.visibility = View.GONE
        }

        // Each check uses if (...) showToast(...).also { return }, and the also block runs only
        // when the condition holds. The first failing field shows its message and no request is
        // sent.
        binding.submitButton.setOnClickListener {
            val map = hashMapOf<String, Any>()
            val jobTitle = binding.stationText.text.toString()
            // The station text still equals the placeholder only when no position has been picked.
            if (jobTitle == "请选择职位") showToast("请选择职位").also {
                return@setOnClickListener
            }
            val employCount = binding.employCountInput.text.toString().trim()
            if (employCount.isEmpty()) showToast("请输入招聘人数").also {
                return@setOnClickListener
            }
            // Text that is not a whole number within Int range counts as 0. The check above
            // only rules out empty input.
            val employ = employCount.toIntOrNull() ?: 0
            // For example, "-3" parses to -3 and "abc" to 0, and both stop here.
            if (employ <= 0) showToast("招聘人数必须大于0").also {
                return@setOnClickListener
            }
            // 0 reads the daily fields; any other value reads the per-quantity fields.
            if (jiesuanType == 0) {
                val dayMoneyStr = binding.dayMoneysInput.text.toString().trim()
                if (dayMoneyStr.isEmpty()) showToast("请输入日薪").also {
                    return@setOnClickListener
                }
                // For example, "12.5" does not parse as an Int, becomes 0 and shows the daily-wage
                // message.
                val dayMoney = dayMoneyStr.toIntOrNull() ?: 0
                if (dayMoney <= 0) showToast("日薪必须大于0").also {
                    return@setOnClickListener
                }
                val projectTimeStr = binding.projectTimeInput.text.toString().trim()
                if (projectTimeStr.isEmpty()) showToast("请输入预计工期").also {
                    return@setOnClickListener
                }
                val projectTime = projectTimeStr.toIntOrNull() ?: 0
                if (projectTime <= 0) showToast("预计工期必须大于0").also {
                    return@setOnClickListener
                }
                map["daymoneys"] = dayMoney
                map["projecttime"] = projectTime
            } else {
                val unitMoneyStr = binding.unitMoneyInput.text.toString().trim()
                if (unitMoneyStr.isEmpty()) showToast("请输入单价").also {
                    return@setOnClickListener
                }
                val unitMoney = unitMoneyStr.toIntOrNull() ?: 0
                if (unitMoney <= 0) showToast("单价必须大于0").also {
                    return@setOnClickListener
                }
                // Sent as the trimmed text with only an emptiness check, unlike the numeric
                // fields.
                val projectQuantity = binding.projectQuantityInput.text.toString().trim()
                if (projectQuantity.isEmpty()) showToast("请输入预计工程量").also {
                    return@setOnClickListener
                }
                map["unitmoney"] = unitMoney
                map["projectquantity"] = projectQuantity
            }
            val address = binding.addressInput.text.toString().trim()
            if (address.isEmpty()) showToast("请输入地址").also {
                return@setOnClickListener
            }
            val content = binding.contentInput.text.toString().trim()
            if (content.isEmpty()) showToast("请输入职位描述").also {
                return@setOnClickListener
            }
            // The keyboard is hidden only once every check has passed.
            hidekeyboard()
            // The project id comes from stored preferences, not from the form.
            map["projectid"] = PreferencesHelper.getInstance().projectId
            map["station"] = jobTitle
            map["address"] = address
            map["content"] = content
            map["employcount"] = employ
            map["jobtype"] = jobType
            // The map now holds either daymoneys and projecttime or unitmoney and projectquantity,
            // matching the worktype sent here.
            map["worktype"] = jiesuanType
            // The activity is passed to the callback that handles the server's answer.
            ApiManager.getInstance().addZhaopin(map, AddZhaopinCallback(this))
        }

        // The position list is requested once, at the end of setup.
        loadJobTitleList()
    }

    private fun loadJobTitleList() {
        // Releases any earlier request so that only one list load is active.
        unsubscribe(titleSubscription)
        titleSubscription = ApiManager.getInstance().getJobTitleList(object : ListDataCallback<String>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(list: MutableList<String>?) {
                // A null or empty reply leaves the list unchanged. Otherwise names are appended,
                // not replaced, so a repeated load would add them again.
                if (list != null && list.isNotEmpty()) {
                    titles.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }


}

/*
 * Lets the user pick a date range, a fashengfang filter, an optional fenbaofang filter and an
 * applicant, then asks the server to export a ledger and either opens the returned result or
 * downloads it after a storage-permission request. The type extra from the launching intent
 * decides which of two export endpoints is called. init wires every view listener and starts
 * loading the fenbaofang list from the server. Filter choices go through one shared overlay list
 * whose contents are swapped depending on which field was tapped. The applicant arrives as an
 * EventBus event, so registration in onCreate must happen before a selector can answer.
 */
package com.nortetec.redhat.ui

import app.adapter.FilterAdapter
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Fenbaofang
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.Utils
import app.ui.binding.LookLedgerBinding
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.base.permission.PermissionCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription
import java.util.Calendar

class LookLedgerActivity: BaseActivity() {

    /**
     * Read once from the intent extra "type" (default 0); 0 sends exports to
     * exportLingxingYonggongLedger, any other value to exportLingxingJixieLedger.
     */
    private var type: Int = 0
    /**
     * Stays 0 until onEvent receives a selection, and is sent as-is to both export endpoints, so
     * exports run without an applicant when none was picked.
     */
    private var userId: Int = 0
    /**
     * Start and end date parts keep 0 in the year as the "not chosen yet" marker that showDateView
     * checks; months are zero-based, as DatePickerDialog and Calendar report them.
     */
    private var sYear: Int = 0
    private var sMonth: Int = 0
    private var sDay: Int = 0
    private var eYear: Int = 0
    private var eMonth: Int = 0
    private var eDay: Int = 0
    // 0: the filter list shows fashengfangArray, 1: it shows fenbaofangArray
    private var filterType: Int = 0
    /**
     * Taken from PreferencesHelper in init and used for both the fenbaofang lookup and every
     * export call.
     */
    private var projectId: Int = 0

    private lateinit var context: LookLedgerActivity
    private lateinit var binding: LookLedgerBinding
    /**
     * The one list instance handed to FilterAdapter; the two layout listeners refill it in place
     * so the adapter keeps seeing the same object.
     */
    private val filters = mutableListOf<Filter>()
    private val fashengfangArray = arrayListOf(
        Filter("分包方", 1),
        Filter("建设单位", 2),
        Filter("项目部", 3)
    )
    /**
     * Filled asynchronously by loadFenbaofang; until that succeeds, opening the fenbaofang overlay
     * shows an empty list.
     */
    private val fenbaofangArray: MutableList<Filter> = mutableListOf()
    private lateinit var filterAdapter: FilterAdapter

    /**
     * Must run after binding and context are assigned in onCreate, since every listener here reads
     * binding and the applicant selector receives context.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        type = intent.getIntExtra("type", 0)
        projectId = PreferencesHelper.getInstance().projectId

        filterAdapter = FilterAdapter(this, filters)
        // Which label receives the picked name depends on filterType, set by whichever layout
        // opened the overlay.
        filterAdapter.setOnItemClickedListener {
            binding.filterLayout.visibility = View.GONE
            if (filterType == 0) {
                binding.fashengfangText.text = it.name
                // The fenbaofang picker only makes sense for the first fashengfang entry, so
                // choosing any other entry hides it; action then ignores fenbaofangText even if it
                // still shows an earlier pick.
                binding.fenbaofangLayout.visibility = if (it.name == "分包方") View.VISIBLE else View.GONE
            } else if (filterType == 1) {
                binding.fenbaofangText.text = it.name
            }
        }
        binding.filterList.adapter = filterAdapter
        binding.filterList.layoutManager = LinearLayoutManager(this)

        // Tapping the dimmed overlay outside the list closes it without changing any selection.
        binding.filterLayout.setOnClickListener { it.visibility = View.GONE }
        binding.startDateLayout.setOnClickListener { showDateView(0) }
        binding.endDateLayout.setOnClickListener { showDateView(1) }
        binding.fashengfangLayout.setOnClickListener {
            filterType = 0
            binding.filterLayout.visibility = View.VISIBLE
            // Clearing before addAll keeps the overlay from mixing entries from the two source
            // lists.
            filters.clear()
            filters.addAll(fashengfangArray)
            filterAdapter.notifyDataSetChanged()
        }
        binding.fenbaofangLayout.setOnClickListener {
            filterType = 1
            binding.filterLayout.visibility = View.VISIBLE
            filters.clear()
            filters.addAll(fenbaofangArray)
            filterAdapter.notifyDataSetChanged()
        }
        binding.applicantLayout.setOnClickListener {
            Utils.showUserSelector(
                context,
                title = "选择申请人",
                hint = "申请人",
                isMulSelect = false
            )
        }
        binding.downloadButton.setOnClickListener { action() }
        binding.lookButton.setOnClickListener { action(1) }
        // Started once here; the result only fills fenbaofangArray and does not touch the visible
        // list.
        loadFenbaofang()
    }

    private var fenbaofangSubscription: Subscription? = null
    private var subscription: Subscription? = null

    private fun loadFenbaofang() {
        // Drops any earlier request so two responses cannot both rewrite fenbaofangArray.
        unsubscribe(fenbaofangSubscription)
        fenbaofangSubscription = ApiManager.getInstance().getFenbaofangList(
            projectId, object : ListDataCallback<Fenbaofang>() {
            override fun onSuccess(data: List<Fenbaofang>?) {
                // Cleared first so a repeated load replaces the entries instead of appending
                // duplicates; a null or empty response leaves the list empty.
                fenbaofangArray.clear()
                if (data.isNullOrEmpty().not()) {
                    for (fenbao in data!!) {
                        val filter = Filter(fenbao.companyname, fenbao.getCompanyid())
                        fenbaofangArray.add(filter)
                    }
                }
            }
        })
    }

    /**
     * Shared entry point for both buttons: action 0 downloads and 1 views, after checking that
     * both dates are set and ordered.
     */
    private fun action(action: Int = 0) {
        val startDate = binding.startDateText.text.toString()
        val endDate = binding.endDateText.text.toString()
        if (startDate.isEmpty()) {
            showToast("请选择开始日期")
            return
        }
        if (endDate.isEmpty()) {
            showToast("请选择结束日期")
            return
        }
        // Both strings were written by showDateText in yyyy-MM-dd form; equal dates pass, so a
        // one-day range is allowed.
        if (DateUtils.parseDate(startDate, "yyyy-MM-dd").time
            > DateUtils.parseDate(endDate, "yyyy-MM-dd").time
        ) {
            showToast("开始时间不能晚于结束时间")
            return
        }
        val fashengfang = binding.fashengfangText.text.toString()
        // Sent as an empty string unless the first fashengfang entry is currently selected.
        var fenbaofang = ""

        if (fashengfang == "分包方")
            fenbaofang = binding.fenbaofangText.text.toString()

        if (action == 0)
            download(startDate, endDate, fashengfang, fenbaofang)
        else
            look(startDate, endDate, fashengfang, fenbaofang)
    }

    /**
     * Runs the same export call as download but opens the returned string with
     * Utils.openDocumentFile instead of saving it.
     */
    private fun look(
        startDate: String,
        endDate: String,
        fashengfang: String,
        fenbaofang: String
    ) {

        // Both branches differ only in the endpoint; each replaces subscription, so onDestroy can
        // cancel only the latest request.
        if (type == 0) {
            subscription = ApiManager.getInstance().exportLingxingYonggongLedger(
                projectId,
                startDate,
                endDate,
                fashengfang,
                fenbaofang,
                userId,
                object : SingleDataCallback<String>() {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onFailed(error: String?) {
                        hideLoading()
                        showToast(error)
                    }

                    override fun onSuccess(data: String?) {
                        hideLoading()
                        // A null or empty result is treated as a failed view even though the
                        // request itself succeeded.
                        if (data.isNullOrEmpty()) showToast("查看失败")
                        else Utils.openDocumentFile(context, data)
                    }
                })
        } else {
            subscription = ApiManager.getInstance().exportLingxingJixieLedger(
                projectId,
                startDate,
                endDate,
                fashengfang,
                fenbaofang,
                userId,
                object : SingleDataCallback<String>() {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onFailed(error: String?) {
                        hideLoading()
                        showToast(error)
                    }

                    override fun onSuccess(data: String?) {
                        hideLoading()
                        if (data.isNullOrEmpty()) showToast("查看失败")
                        else Utils.openDocumentFile(context, data)
                    }
                })
        }
    }

    /**
     * Same validated arguments as look; a non-empty result is handed to downloadFile.
     */
    private fun download(
        startDate: String,
        endDate: String,
        fashengfang: String,
        fenbaofang: String
    ) {
        if (type == 0) {
            subscription = ApiManager.getInstance().exportLingxingYonggongLedger(
                projectId,
                startDate,
                endDate,
                fashengfang,
                fenbaofang,
                userId,
                object : SingleDataCallback<String>() {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onFailed(error: String?) {
                        hideLoading()
                        showToast(error)
                    }

                    // On a non-empty result control passes to downloadFile, which hides the loading
                    // indicator before the permission request and file download.
                    override fun onSuccess(data: String?) {
                        if (data.isNullOrEmpty()) {
                            hideLoading()
                            showToast("下载失败")
                        } else downloadFile(data)
                    }
                })
        } else {
            subscription = ApiManager.getInstance().exportLingxingJixieLedger(
                projectId,
                startDate,
                endDate,
                fashengfang,
                fenbaofang,
                userId,
                object : SingleDataCallback<String>() {
                    override fun onStart() {
                        showLoading()
                    }

                    // Failure hides the loading indicator and shows the server message, matching
                    // the other three export callbacks.
                    override fun onFailed(error: String?) {
                        hideLoading()
                        showToast(error)
                    }

                    override fun onSuccess(data: String?) {
                        if (data.isNullOrEmpty()) {
                            hideLoading()
                            showToast("下载失败")
                        } else downloadFile(data)
                    }
                })
        }
    }

    /**
     * Loading is hidden before the permission prompt so the dialog is not covered; on denial
     * nothing is shown or downloaded.
     */
    private fun downloadFile(url: String) {
        hideLoading()
        Utils.requestStoragePermission(this, permissionManager, object : PermissionCallback {
            override fun onGranted() {
                download(url)
            }

            override fun onDenied() {

            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showDateText(view: TextView, year: Int, month: Int, day: Int) {
        // The picker month is zero-based, so month 0 and day 5 render as "-01-05" after the year,
        // matching the yyyy-MM-dd pattern parsed in action.
        view.text = "${year}-${Utils.padTwoDigits(month + 1)}-${Utils.padTwoDigits(day)}"
    }

    /**
     * type 0 edits the start date and 1 the end date; the parameter shadows the class field of the
     * same name.
     */
    private fun showDateView(type: Int = 0) {
        val calendar = Calendar.getInstance()
        // On first use both dates are seeded with today, so opening either picker also initialises
        // the other one.
        if (sYear == 0) {
            sYear = calendar.get(Calendar.YEAR)
            sMonth = calendar.get(Calendar.MONTH)
            sDay = calendar.get(Calendar.DAY_OF_MONTH)
        }
        if (eYear == 0) {
            eYear = calendar.get(Calendar.YEAR)
            eMonth = calendar.get(Calendar.MONTH)
            eDay = calendar.get(Calendar.DAY_OF_MONTH)
        }

        var year = 0
        var month = 0
        var day = 0
        // The dialog opens on the last value chosen for that field, or today if none was chosen.
        if (type == 0) {
            year = sYear
            month = sMonth
            day = sDay
        } else {
            year = eYear
            month = eMonth
            day = eDay
        }

        // The callback stores the new values back into the fields before writing the label, so
        // reopening the picker starts at the last pick.
        val datePickerDialog = DatePickerDialog(
            this,
            { _, year, monthOfYear, dayOfMonth ->
                if (type == 0) {
                    sYear = year
                    sMonth = monthOfYear
                    sDay = dayOfMonth
                    showDateText(binding.startDateText, sYear, sMonth, sDay)
                } else {
                    eYear = year
                    eMonth = monthOfYear
                    eDay = dayOfMonth
                    showDateText(binding.endDateText, eYear, eMonth, eDay)
                }
            }, year, month, day
        )
        datePickerDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LookLedgerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before init so an applicant event cannot arrive at an unregistered activity;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        context = this
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending export and fenbaofang requests so their callbacks do not touch views
        // after destruction.
        unsubscribe(subscription)
        unsubscribe(fenbaofangSubscription)
        EventBus.getDefault().unregister(this)

    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        // Only event type 30 is handled; its data is cast straight to SelectUser, so any other
        // payload under that type throws ClassCastException.
        when (event.type) {
            30 -> {
                val data = event.data as SelectUser
                // A null id maps to 0, the same value as "no applicant".
                userId = data.userId?.toInt() ?: 0
                binding.applicantText.text = data.name
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    /**
     * Overload taking the URL returned by the export, reached only from onGranted in downloadFile.
     */
    private fun download(url: String) {
        Utils.downloadToDocuments(this, url)
    }
}

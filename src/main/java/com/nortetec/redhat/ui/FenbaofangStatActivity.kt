/*
 * Shows per-company counts and confirmed money for either yonggong records (type 0) or jixie
 * records (type 1), and opens FenbaofangListActivity for the tapped company. If the intent carries
 * a record list for the current type, rows are computed locally; otherwise they come from a server
 * stat call for the project id. On the local path, the grouped records are kept in a map so a row
 * tap can forward that company's records. onCreate must inflate the binding before init, because
 * init wires the RecyclerView and then starts loading.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.StatListAdapter
import app.ui.binding.ActivityFenbaofangStatBinding
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.Utils

class FenbaofangStatActivity : BaseActivity() {

    private lateinit var binding: ActivityFenbaofangStatBinding
    /**
     * The same list is given to the adapter, so every load changes it in place and then calls
     * notifyDataSetChanged.
     */
    private val datas: MutableList<Stat> = ArrayList()
    private lateinit var adapter: StatListAdapter

    private var type: Int = 0
    private var rid: Int = 0
    private var projectId: Int = 0
    private var jixieList: ArrayList<LingxingJixie>? = null
    private var yonggongList: ArrayList<LingxingYonggong>? = null
    /**
     * Assigned only on the local jixie path. It stays null when the rows come from the server.
     */
    private var lingxingJixieMap: Map<String, List<LingxingJixie>>? = null
    private var lingxingYonggongMap: Map<String, List<LingxingYonggong>>? = null

    private fun init() {
        // A missing extra defaults to 0. Any type other than 0 or 1 makes loadData do nothing, so
        // the list stays empty.
        rid = intent.getIntExtra("rid", 0)
        type = intent.getIntExtra("type", 0)
        jixieList = intent.getParcelableArrayListExtra("jlist")
        yonggongList = intent.getParcelableArrayListExtra("ylist")
        projectId = intent.getIntExtra("pid", 0)

        adapter = StatListAdapter(this, datas)
        adapter.setOnItemClickedListener { stat ->
            val intent = Intent(this@FenbaofangStatActivity, FenbaofangListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("name", stat.companyname)
            intent.putExtra("pid", projectId)
            when (type) {
                0 -> {
                    if (yonggongList != null) {
                        // The map is non-null here because the type 0 load assigned it whenever
                        // yonggongList was non-null. Server-built rows have no map entry, so no
                        // "data" extra is added.
                        val data = lingxingYonggongMap!![stat.companyname]
                        if (data != null)
                            intent.putParcelableArrayListExtra("data", data as ArrayList<LingxingYonggong>)
                    }
                }
                1 -> {
                    if (jixieList != null) {
                        // This mirrors the type 0 branch: lingxingJixieMap is assigned whenever
                        // jixieList is non-null for type 1.
                        val data = lingxingJixieMap!![stat.companyname]
                        if (data != null)
                            intent.putParcelableArrayListExtra("data", data as ArrayList<LingxingJixie>)
                    }
                }
            }
            // The list screen starts even without a "data" extra, receiving only type, name and
            // pid.
            startActivity(intent)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        loadData()
    }

    private fun loadData() {
        when (type) {
            0 -> {
                binding.titleBar.setTitle("零星用工统计")
                loadKanbanLingxingYonggongFenbaofangStat()
            }
            1 -> {
                binding.titleBar.setTitle("零星机械统计")
                loadKanbanLingxingJixieFenbaofangStat()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadKanbanLingxingJixieFenbaofangStat() {
        if (this.jixieList == null) {
            ApiManager.getInstance().getKanbanLingxingJixieFenbaofangStat(this.projectId, object : ListDataCallback<Stat>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: List<Stat>?) {
                    hideLoading()
                    // A successful response replaces all rows. A null or empty response leaves the
                    // list empty.
                    datas.clear()
                    if (!data.isNullOrEmpty()) {
                        datas.addAll(data)
                    }
                    adapter.notifyDataSetChanged()
                }

                // On failure the existing rows stay as they are; only the message is shown.
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
        } else {
            // Only subcontractor records with state >= 1 are counted, grouped by company
            val filterList = jixieList!!.filter {
                (it.occurcompany == "分包方" && it.state >= 1)
            }
            // orEmpty puts records whose companyname is null into one group under the empty-string
            // key.
            lingxingJixieMap = filterList.groupBy { it.companyname.orEmpty() }
            for (entry in lingxingJixieMap!!.entries) {
                val companyname = entry.key
                val sublist = entry.value
                // One Stat per company. For example, records A(state 1, 100), A(state 2, 50) and
                // B(state 0, 80) produce a single row for A with count 2 and money 150. B is
                // dropped by the state filter.
                val sd = Stat()
                sd.companyname = companyname
                sd.allcount = sublist.size
                sublist.forEach { e ->
                    sd.allconfirmmoney += e.confirmmoney
                }
                datas.add(sd)
            }
            // This path appends to datas without clearing it; it runs once from init.
            adapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadKanbanLingxingYonggongFenbaofangStat() {
        if (this.yonggongList == null) {
            ApiManager.getInstance().getKanbanLingxingYonggongFenbaofangStat(this.projectId, object : ListDataCallback<Stat>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: List<Stat>?) {
                    hideLoading()
                    datas.clear()
                    if (!data.isNullOrEmpty()) {
                        datas.addAll(data)
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }
            })
        } else {
            // Only subcontractor records with state >= 1 are counted, grouped by company
            val filterList = yonggongList!!.filter {
                (it.occurcompany == "分包方" && it.state >= 1)
            }
            // Same grouping as the jixie path. The click handler later looks up rows in this map
            // by companyname.
            lingxingYonggongMap = filterList.groupBy { it.companyname.orEmpty() }
            for (entry in lingxingYonggongMap!!.entries) {
                val companyname = entry.key
                val sublist = entry.value
                val sd = Stat()
                sd.companyname = companyname
                sd.allcount = sublist.size
                sublist.forEach { e ->
                    sd.allconfirmmoney += e.confirmmoney
                }
                datas.add(sd)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, which reads binding.recyclerView and
        // binding.titleBar.
        binding = ActivityFenbaofangStatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this);
    }
}

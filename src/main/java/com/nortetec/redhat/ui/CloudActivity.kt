package com.nortetec.redhat.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.adapter.CloudPagerAdapter
import app.ui.binding.ActivityCloudBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * The project cloud disk (云盘): its pages in tabs (all posts, images, then posts by tag; company
 * users get one page fewer, see CloudPagerAdapter) and the publish button. Opened with the project
 * id in "pid" (Utils.openCloud / Navigator.openCloudDisk). A post published from here comes back
 * as SystemEvent 28, which the pages reload on; the 日报 / 筛选 row picks dates and people
 * (FilterRibaoActivity), which come to the pages with SystemEvent 28 too.
 */
class CloudActivity : BaseActivity() {

    private lateinit var binding: ActivityCloudBinding

    private var projectId = 0

    private val filter = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            EventBus.getDefault().post(SystemEvent(28, result.data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloudBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        projectId = intent.getIntExtra("pid", PreferencesHelper.getInstance().projectId)
        val isCompanyProject = DatabaseHelper.getInstance().currentUser?.iscompanyproject ?: 0

        binding.titleBar.setTitle("云盘")
        // Each page loads and refreshes itself.
        binding.refresh.isRefreshEnabled = false
        binding.refresh.isLoadMoreEnabled = false

        val adapter = CloudPagerAdapter(isCompanyProject, supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = adapter.count
        binding.typeView.setupWithViewPager(binding.viewPager)
        // Titles follow the pages of CloudPagerAdapter.getItem.
        val titles = if (isCompanyProject == 0)
            arrayOf("全部", "图片", "项目", "公司", "我的")
        else
            arrayOf("全部", "图片", "项目", "我的")
        for (i in titles.indices) {
            binding.typeView.getTabAt(i)?.text = titles[i]
        }

        // from 0: the publish screen posts SystemEvent 28 and closes instead of opening this
        // screen again.
        binding.addCloudView.setOnClickListener { Utils.openAddCloud(this, 0, projectId) }
        binding.toRibao.setOnClickListener { filter.launch(Intent(this, FilterRibaoActivity::class.java)) }
        binding.filterView.setOnClickListener { filter.launch(Intent(this, FilterRibaoActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }
}

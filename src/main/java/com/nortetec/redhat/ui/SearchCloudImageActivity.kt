/*
 * Shows a project's cloud-disk preview images as month-by-month grids, with pull-to-refresh and
 * load-more paging. Each search call fetches one page of Cloud records into datas. onSuccess then
 * rebuilds the whole display from every loaded record: it splits each record's comma-separated
 * preview URLs into SearchCloudImage entries and buckets them by year-month in showDatas, and
 * updateList redraws all sections from scratch. Only one search subscription is held; starting a
 * new search or destroying the activity cancels the previous one. Tapping an image opens
 * CloudImageActivity for that record.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import app.config.AppConfig
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Cloud
import com.nortetec.redhat.data.SearchCloudImage
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader
import com.nortetec.redhat.util.ScreenUtils
import app.ui.binding.ActivitySearchCloudImageBinding
import com.nortetec.redhat.helper.Tracker
import rx.Subscription

class SearchCloudImageActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchCloudImageBinding

    private var searchSubscription: Subscription? = null

    /**
     * Read from preferences in init and sent with every search.
     */
    private var projectId: Int = 0

    private val space = px(1).toInt()
    /**
     * Side length of each square image cell: a quarter of the screen width after subtracting 3dp,
     * so four cells and the gaps between them fit one row.
     */
    private val cw = ((ScreenUtils.width() - ScreenUtils.dp(3f)) / 4).toInt()

    private val datas = mutableListOf<Cloud>()
    /**
     * Keyed by the formatted year-month; the LinkedHashMap keeps sections in the order their first
     * image appears in datas.
     */
    private val showDatas = linkedMapOf<String, MutableList<SearchCloudImage>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchCloudImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        projectId = PreferencesHelper.getInstance().projectId

        binding.refreshLayout.setOnRefreshListener {
            search(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            search(false)
        }
        search(true)
    }

    private fun search(refresh: Boolean) {
        // Cancels any pending request so a slower earlier response cannot overwrite the result of
        // this one.
        unsubscribe(searchSubscription)
        // Load-more derives the next page from how many records are held, e.g. 40 records with a
        // PAGE_LIMIT of 20 gives 40 / 20 + 1 = page 3.
        val page = if (refresh) 1 else datas.size / AppConfig.PAGE_LIMIT + 1
        searchSubscription = ApiManager.getInstance()
            .searchCloud(projectId, page, "-1", "", object : ListDataCallback<Cloud>() {

                override fun onFailed(msg: String?) {
                    stopRefresh(binding.refreshLayout)
                }

                // The parameter shadows the field of the same name, so the field is reached
                // through the activity qualifier.
                override fun onSuccess(datas: MutableList<Cloud>?) {
                    stopRefresh(binding.refreshLayout)
                    // Refresh drops earlier pages before the new one is added; load-more appends.
                    if (refresh) this@SearchCloudImageActivity.datas.clear()
                    if (datas.isNullOrEmpty()) {
                        // An empty page ends paging, and a page shorter than PAGE_LIMIT is treated
                        // as the last one too.
                        binding.refreshLayout.setLoadMoreEnabled(false)
                    } else {
                        this@SearchCloudImageActivity.datas.addAll(datas)
                        binding.refreshLayout.setLoadMoreEnabled(datas.size >= AppConfig.PAGE_LIMIT)
                    }

                    // All loaded records are flattened again on every response, not just the new
                    // page, so the grids always reflect the full list.
                    val list = mutableListOf<SearchCloudImage>()
                    for (d in this@SearchCloudImageActivity.datas) {
                        if (!d.previewimages.isNullOrEmpty()) {
                            val urls = d.previewimages!!.split(",")
                            for (url in urls) {
                                val image = SearchCloudImage()
                                image.id = d.clouddiskid
                                image.url = url
                                image.date = d.createdate!!
                                image.projectId = d.projectid
                                list.add(image)
                            }
                        }
                    }
                    showDatas.clear()
                    for (image in list) {
                        // Images from the same year and month share one key and therefore one
                        // section.
                        val key = DateUtils.format(image.date, "yyyy年MM月")!!
                        if (showDatas.containsKey(key)) {
                            showDatas[key]?.add(image)
                        } else {
                            showDatas[key] = mutableListOf<SearchCloudImage>().apply {
                                add(image)
                            }
                        }
                    }
                    updateList()
                }
            })
    }

    @SuppressLint("InflateParams")
    private fun updateList() {
        binding.imageContainer.removeAllViews()
        for (key in showDatas.keys) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_cloud_search_image, null)
            val date = view.findViewById<TextView>(R.id.header_date)
            val imageView = view.findViewById<GridLayout>(R.id.image_view)
            date.text = key

            // Ceiling of size / 4, e.g. 9 images give 9 / 4 + 1 = 3 rows and 8 images give 2.
            val rows = if (showDatas[key]!!.size % 4 == 0) {
                showDatas[key]!!.size / 4
            } else {
                showDatas[key]!!.size / 4 + 1
            }
            imageView.rowCount = rows
            imageView.columnCount = 4

            for ((position, k) in showDatas[key]!!.withIndex()) {
                val v = LayoutInflater.from(this).inflate(R.layout.item_single_image, null)
                val image = v.findViewById<ImageView>(R.id.single_image)
                val imageParams = image.layoutParams as FrameLayout.LayoutParams
                imageParams.width = cw
                imageParams.height = cw
                // Margins draw the gaps: columns 0 to 2 get a right margin and every row except
                // the last gets a bottom margin, so no gap trails the grid's right or bottom edge.
                if (position / 4 + 1 == rows) {
                    // 最后一行
                    if (position % 4 < 3) imageParams.rightMargin = space
                } else {
                    if (position % 4 < 3) {
                        imageParams.rightMargin = space
                        imageParams.bottomMargin = space
                    } else {
                        imageParams.bottomMargin = space
                    }
                }
                ImageLoader.load(this, k.url, image)
                // Passes the record id, the tapped image URL and the project id as the "id", "url"
                // and "pid" extras.
                v.setOnClickListener {
                    val intent = Intent(this, CloudImageActivity::class.java)
                    intent.putExtra("id", k.id)
                    intent.putExtra("url", k.url)
                    intent.putExtra("pid", k.projectId)
                    startActivity(intent)
                }
                imageView.addView(v)
            }
            binding.imageContainer.addView(view)
        }
    }

    override fun onResume() {
        super.onResume()
        Tracker.onPageResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a search still in flight when the screen closes.
        unsubscribe(searchSubscription)
    }
}

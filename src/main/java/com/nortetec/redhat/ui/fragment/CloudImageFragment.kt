/*
 * Pages through the project's cloud-disk posts with ApiManager.searchCloud, keeps every loaded
 * post in clouds, and after each success rebuilds the month-keyed images map from all of them.
 * updateList then clears the list and inflates one section per month. Each section holds a
 * four-column GridLayout of square cells sized by cw and spaced by space. Pull-to-refresh, load
 * more and SystemEvent 28 all go through load, which cancels the request still pending so only the
 * newest answer is applied. The current filter is read on every load, so later pages keep the same
 * filter.
 */
package com.nortetec.redhat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import app.config.AppConfig
import app.ui.binding.FragmentListBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.Cloud
import com.nortetec.redhat.data.SearchCloudImage
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.ui.CloudImageActivity
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ImageLoader
import com.nortetec.redhat.util.ScreenUtils
import com.nortetec.redhat.base.eventbus.SystemEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

/**
 * The images page of the cloud disk: every image of the project's posts, grouped by month in a
 * four-column grid (the same listing as SearchCloudImageActivity); an image opens full screen.
 */
class CloudImageFragment : BaseFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView; reading binding outside that span throws a
   * NullPointerException from the !!.
   */
  private var _binding: FragmentListBinding? = null
  private val binding get() = _binding!!

  private var projectId = 0
  /**
   * Every post loaded so far, across pages; its size decides the next page to ask for.
   */
  private val clouds = mutableListOf<Cloud>()
  /**
   * A LinkedHashMap, so month sections keep the order in which each month first appears among the
   * loaded posts.
   */
  private val images = linkedMapOf<String, MutableList<SearchCloudImage>>()
  private var subscription: Subscription? = null
  // FilterRibaoActivity's answer ("start", "end" as yyyy.MM.dd, "ids" as "1,3"); empty shows every post.
  private var filter = Intent()

  /**
   * The gap between cells, applied as right and bottom margins in updateList.
   */
  private val space = px(1).toInt()
  // Screen width less the three gaps between four columns, split into four square cells.
  private val cw = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(3f)) / 4).toInt()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentListBinding.inflate(inflater, container, false)
    return binding.root
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    EventBus.getDefault().register(this)
    projectId = PreferencesHelper.getInstance().projectId
    binding.refresh.setOnRefreshListener { load(true) }
    binding.refresh.setOnLoadMoreListener { load(false) }
    load(true)
  }

  private fun load(refresh: Boolean) {
    unsubscribe(subscription)
    // Load more asks for the page after the ones held: with a page limit of 10 and 20 posts
    // loaded, 20 / 10 + 1 = 3.
    val page = if (refresh) 1 else clouds.size / AppConfig.PAGE_LIMIT + 1
    subscription = ApiManager.getInstance().searchCloud(projectId, page, "-1", "",
      filter.getStringExtra("start") ?: "", filter.getStringExtra("end") ?: "", filter.getStringExtra("ids") ?: "",
      object : ListDataCallback<Cloud>() {
        // On failure clouds and the drawn grid stay as they were.
        override fun onFailed(msg: String?) {
          stopRefresh()
          showToast(msg)
        }

        override fun onSuccess(list: MutableList<Cloud>?) {
          stopRefresh()
          if (refresh) clouds.clear()
          if (!list.isNullOrEmpty()) clouds.addAll(list)
          // Load more stays on only while pages come back full; a null or short page, say 7 of 10,
          // ends paging.
          binding.refresh.isLoadMoreEnabled = list != null && list.size >= AppConfig.PAGE_LIMIT

          // The month groups are rebuilt from every loaded post, in the order months first appear.
          images.clear()
          for (cloud in clouds) {
            val previews = cloud.previewimages
            // Posts without preview images add nothing; the rest give one image per
            // comma-separated URL, so "a,b" yields two cells.
            if (previews.isNullOrEmpty()) continue
            for (url in previews.split(",")) {
              val image = SearchCloudImage()
              image.id = cloud.clouddiskid
              image.url = url
              image.date = cloud.createdate
              image.projectId = cloud.projectid
              images.getOrPut(DateUtils.format(image.date, "yyyy年MM月")) { mutableListOf() }.add(image)
            }
          }
          updateList()
        }
      })
  }

  /**
   * Rebuilds every section from images on each call, so the views match the map after a refresh or
   * an appended page.
   */
  private fun updateList() {
    binding.list.removeAllViews()
    binding.emptyView.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
    for ((month, monthImages) in images) {
      val view = layoutInflater.inflate(R.layout.item_cloud_search_image, binding.list, false)
      view.findViewById<TextView>(R.id.header_date).text = month
      val grid = view.findViewById<GridLayout>(R.id.image_view)
      // Rows by rounding up: 9 images give (9 + 3) / 4 = 3 rows.
      val rows = (monthImages.size + 3) / 4
      grid.rowCount = rows
      grid.columnCount = 4
      for ((position, image) in monthImages.withIndex()) {
        val cell = layoutInflater.inflate(R.layout.item_single_image, grid, false)
        val imageView = cell.findViewById<ImageView>(R.id.single_image)
        // The cast needs single_image's layout params to be FrameLayout.LayoutParams; otherwise it
        // throws ClassCastException.
        val params = imageView.layoutParams as FrameLayout.LayoutParams
        params.width = cw
        params.height = cw
        // Gaps right of the first three columns and below every row but the last.
        if (position % 4 < 3) params.rightMargin = space
        // With 9 images and 3 rows, position 4 (row 2) gets a bottom gap and position 8 (row 3)
        // none.
        if (position / 4 + 1 < rows) params.bottomMargin = space
        ImageLoader.load(requireContext(), image.url, imageView)
        // The image is opened by its post id, URL and project id.
        cell.setOnClickListener {
          val intent = Intent(requireContext(), CloudImageActivity::class.java)
          intent.putExtra("id", image.id)
          intent.putExtra("url", image.url)
          intent.putExtra("pid", image.projectId)
          startActivity(intent)
        }
        grid.addView(cell)
      }
      binding.list.addView(view)
    }
  }

  private fun stopRefresh() {
    binding.refresh.isRefreshing = false
    binding.refresh.isLoadingMore = false
  }

  // A post published or edited from the cloud disk (SystemEvent 28) reloads the page, as does a
  // filter picked there (carried by the event).
  @Subscribe
  fun onEvent(event: SystemEvent) {
    // A non-Intent payload keeps the previous filter but still reloads from page 1.
    if (event.type == 28) {
      (event.data as? Intent)?.let { filter = it }
      load(true)
    }
  }

  /**
   * EventBus is unregistered and the pending request cancelled before the binding is dropped.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
    unsubscribe(subscription)
    _binding = null
  }

  companion object {
    fun newInstance(): CloudImageFragment {
      return CloudImageFragment()
    }
  }
}

package com.nortetec.redhat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.AppConfig
import app.ui.binding.FragmentListBinding
import app.ui.binding.ItemCloudDetailBinding
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.Cloud
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.base.eventbus.SystemEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription

/**
 * One page of the cloud disk: the project's posts of one kind (type -1 = all posts, type 2 with
 * a tag), ten a page; a post opens its detail.
 */
class CloudFragment : BaseFragment() {

  private var _binding: FragmentListBinding? = null
  private val binding get() = _binding!!

  private var type = -1
  private var cloudTag = ""
  private var projectId = 0
  private val clouds = mutableListOf<Cloud>()
  private var subscription: Subscription? = null
  // FilterRibaoActivity's answer ("start", "end" as yyyy.MM.dd, "ids" as "1,3"); empty shows every post.
  private var filter = Intent()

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
    init()
  }

  private fun init() {
    type = arguments?.getInt("type", -1) ?: -1
    cloudTag = arguments?.getString("tag") ?: ""
    projectId = PreferencesHelper.getInstance().projectId

    binding.refresh.setOnRefreshListener { load(true) }
    binding.refresh.setOnLoadMoreListener { load(false) }
    load(true)
  }

  private fun load(refresh: Boolean) {
    unsubscribe(subscription)
    // Pages hold 10 posts; the next page follows from how many are loaded.
    val page = if (refresh) 1 else clouds.size / AppConfig.PAGE_LIMIT + 1
    subscription = ApiManager.getInstance().searchCloud(projectId, page, type.toString(), cloudTag,
      filter.getStringExtra("start") ?: "", filter.getStringExtra("end") ?: "", filter.getStringExtra("ids") ?: "",
      object : ListDataCallback<Cloud>() {
        override fun onFailed(msg: String?) {
          stopRefresh()
          showToast(msg)
        }

        override fun onSuccess(list: MutableList<Cloud>?) {
          stopRefresh()
          if (refresh) clouds.clear()
          if (!list.isNullOrEmpty()) clouds.addAll(list)
          binding.refresh.isLoadMoreEnabled = list != null && list.size >= AppConfig.PAGE_LIMIT
          updateList()
        }
      })
  }

  private fun updateList() {
    binding.list.removeAllViews()
    binding.emptyView.visibility = if (clouds.isEmpty()) View.VISIBLE else View.GONE
    for (cloud in clouds) {
      val item = ItemCloudDetailBinding.inflate(layoutInflater, binding.list, false)
      Utils.loadAvatar(requireContext(), item.avatar, cloud.avatar)
      item.name.text = cloud.nickname
      item.date.text = DateUtils.format(cloud.createdate, "yyyy.MM.dd HH:mm")
      item.projectInfo.text = cloud.projectname
      item.title.text = cloud.content
      // The list only opens posts; editing, deleting and the menu live on the detail screen.
      item.edit.visibility = View.GONE
      item.delete.visibility = View.GONE
      item.more.visibility = View.GONE
      item.root.setOnClickListener {
        Utils.openCloudDetail(requireContext(), cloud.clouddiskid, 0, 0, cloud.projectid)
      }
      binding.list.addView(item.root)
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
    if (event.type == 28) {
      (event.data as? Intent)?.let { filter = it }
      load(true)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
    unsubscribe(subscription)
    _binding = null
  }

  companion object {
    fun newInstance(type: Int, tag: String): CloudFragment {
      val fragment = CloudFragment()
      fragment.arguments = Bundle().apply {
        putInt("type", type)
        putString("tag", tag)
      }
      return fragment
    }
  }
}

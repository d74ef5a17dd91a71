/*
 * Builds a company screen of shortcut buttons that open other screens through Navigator or
 * KanbanActivity, and marks the cloud-disk and apply buttons with red points based on replies from
 * ApiManager. init runs from onActivityCreated: it reads the stored project id and wires the
 * buttons. onResume reruns both red-point checks, and so does a visibility hint of true. Each
 * check keeps its request in its own Subscription field, which is released before the next request
 * and again in onDestroy. The callbacks write to the view through the non-null binding getter.
 */
package com.nortetec.redhat.ui.fragment

import android.content.Intent
import app.config.AppConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.Cloud
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.ui.KanbanActivity
import app.ui.binding.FragmentCompanyBinding
import com.nortetec.redhat.helper.Navigator
import rx.Subscription

class CompanyFragment : BaseFragment() {

  private var _binding: FragmentCompanyBinding? = null
  /**
   * Because of the !!, this getter throws if read before onCreateView has set _binding.
   */
  private val binding get() = _binding!!

  private var projectId: Int = 0
  private var subscription: Subscription? = null
  private var reviewCountSubscription: Subscription? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentCompanyBinding.inflate(inflater, container, false)
    return binding.root
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    init()
  }

  private fun init() {
    Navigator.applyStatusBarPadding(binding.statusBarHeight)

    projectId = PreferencesHelper.getInstance().projectId

    binding.btnMember.setOnClickListener { Navigator.openMember(requireContext()) }
    binding.btnSetting.setOnClickListener { Navigator.openSetting(requireContext()) }
    // Passes the project id under "pid" and AppConfig.projectName under "name"; both values are
    // read when the button is tapped, not when the listener is set.
    binding.btnKanban.setOnClickListener { startActivity(Intent(requireContext(), KanbanActivity::class.java).putExtra("pid", projectId).putExtra("name", AppConfig.projectName)) }
    binding.btnApply.setOnClickListener { Navigator.openApply(requireContext()) }
    binding.btnCloudDisk.setOnClickListener { Navigator.openCloudDisk(requireContext(), projectId) }
    binding.btnWeekly.setOnClickListener { Navigator.openWeekly(requireContext()) }
    binding.btnFile.setOnClickListener { Navigator.openFile(requireContext()) }
    binding.btnStatistics.setOnClickListener { Navigator.openStatistics(requireContext()) }
  }

  override fun onResume() {
    super.onResume()
    showCloudRedPointIfNeed()
    showApplyRedPointIfNeed()
  }

  @Deprecated("Deprecated in Java")
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser) {
      showCloudRedPointIfNeed()
      showApplyRedPointIfNeed()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    unsubscribe(subscription)
    unsubscribe(reviewCountSubscription)
  }

  companion object {
    fun newInstance(): CompanyFragment {
      return CompanyFragment()
    }
  }

  private fun showApplyRedPointIfNeed() {
    // The earlier subscription is handed to unsubscribe before the field is overwritten, because
    // after that the old reference would be lost.
    unsubscribe(reviewCountSubscription)

    reviewCountSubscription = ApiManager.getInstance().getReviewCount(
      projectId, object : SingleDataCallback<Int>() {
        override fun onSuccess(count: Int?) {
          // A count such as 3 shows the point, while null, 0 or any negative count hides it.
          if (count != null && count > 0) {
            binding.btnApply.showRedPoint()
          } else {
            binding.btnApply.hideRedPoint()
          }
        }
      })
  }

  private fun showCloudRedPointIfNeed() {
    unsubscribe(subscription)

    subscription = ApiManager.getInstance()
      .getFirstCloud(projectId,
        object : SingleDataCallback<Cloud>() {
          override fun onSuccess(cloud: Cloud?) {
            // With no cloud returned, the point is hidden and the stored id stays unchanged.
            if (cloud == null) {
              binding.btnCloudDisk.hideRedPoint()
              return
            }

            // The stored id records the last first cloud seen. If 5 is stored and 7 comes back,
            // the point shows and 7 is saved, so the next check that returns 7 hides it.
            if (PreferencesHelper.getInstance().cloudDiskId() != cloud.clouddiskid) {
              binding.btnCloudDisk.showRedPoint()
              PreferencesHelper.getInstance().setCloudDiskId(cloud.clouddiskid)
            } else {
              binding.btnCloudDisk.hideRedPoint()
            }
          }
        })
  }
}

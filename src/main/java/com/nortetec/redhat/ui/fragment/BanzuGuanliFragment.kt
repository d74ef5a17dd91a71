/*
 * Builds a team-management screen of shortcut buttons that open other screens through Navigator,
 * and marks two of them with red points based on replies from ApiManager. init runs from
 * onActivityCreated: it reads the stored project id and the current user, then wires the buttons.
 * onResume reruns both red-point checks, and so does a visibility hint of true. Each check keeps
 * its request in its own Subscription field, which is released before a new request and again when
 * the view or the fragment is destroyed. The callbacks reach the view only through _binding, which
 * onDestroyView clears.
 */
package com.nortetec.redhat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.Cloud
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import app.ui.binding.FragmentBanzuGuanliBinding
import com.nortetec.redhat.helper.Navigator
import rx.Subscription

class BanzuGuanliFragment : BaseFragment() {

  private var _binding: FragmentBanzuGuanliBinding? = null
  /**
   * Because of the !! on _binding, this getter throws NullPointerException if read before
   * onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!

  /**
   * Stays 0 until init copies the stored project id; both red-point requests send this value.
   */
  private var projectId: Int = 0
  private var user: User? = null
  private var subscription: Subscription? = null
  private var reviewCountSubscription: Subscription? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentBanzuGuanliBinding.inflate(inflater, container, false)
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
    binding.btnNotice.setOnClickListener { Navigator.openNotice(requireContext()) }
    binding.btnClockIn.setOnClickListener { Navigator.openClockIn(requireContext()) }
    binding.btnTask.setOnClickListener { Navigator.openTask(requireContext()) }
    binding.btnCloudDisk.setOnClickListener { Navigator.openCloudDisk(requireContext(), projectId) }
    binding.btnFile.setOnClickListener { Navigator.openFile(requireContext()) }
    binding.btnApply.setOnClickListener { Navigator.openApply(requireContext()) }
    binding.btnStatistics.setOnClickListener { Navigator.openStatistics(requireContext()) }

    user = DatabaseHelper.getInstance().currentUser
    // The clock-in button is retitled only when a user exists and ismachineoperator is exactly 1;
    // any other value keeps the title from the layout.
    if (user != null && user!!.ismachineoperator == 1) {
      binding.btnClockIn.title = "打卡"
    }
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

  override fun onDestroyView() {
    super.onDestroyView()
    unsubscribe(subscription)
    unsubscribe(reviewCountSubscription)
    _binding = null
  }

  override fun onDestroy() {
    // Repeats the release already done in onDestroyView.
    super.onDestroy()
    unsubscribe(subscription)
    unsubscribe(reviewCountSubscription)
  }

  companion object {
    fun newInstance(): BanzuGuanliFragment {
      return BanzuGuanliFragment()
    }
  }

  private fun showApplyRedPointIfNeed() {
    // The earlier subscription is handed to unsubscribe before the field is overwritten, because
    // after that the old reference would be lost.
    unsubscribe(reviewCountSubscription)

    reviewCountSubscription = ApiManager.getInstance().getReviewCount(
      projectId, object : SingleDataCallback<Int>() {
        // A positive count such as 3 shows the point, while null, 0 or a negative count hides it.
        // The ?. chain means a reply arriving after onDestroyView changes nothing.
        override fun onSuccess(count: Int?) {
          if (count != null && count > 0) {
            _binding?.btnApply?.showRedPoint()
          } else {
            _binding?.btnApply?.hideRedPoint()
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
            if (cloud == null) {
              _binding?.btnCloudDisk?.hideRedPoint()
              return
            }

            // The point shows once for each new first cloud. If 5 is stored and 7 comes back, the
            // point appears and 7 is saved, so the next check that returns 7 hides it.
            if (PreferencesHelper.getInstance().cloudDiskId() != cloud.clouddiskid) {
              _binding?.btnCloudDisk?.showRedPoint()
              PreferencesHelper.getInstance().setCloudDiskId(cloud.clouddiskid)
            } else {
              _binding?.btnCloudDisk?.hideRedPoint()
            }
          }
        })
  }
}

package com.nortetec.redhat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.AppConfig
import app.ui.binding.FragmentSelfBinding
import com.nortetec.redhat.base.eventbus.AccountEvent
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.ui.LogoffActivity
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * The 我的 tab: the signed-in user's avatar, name, group and job title, the block of the user's
 * role (group leader, worker or manager), 关于我们 (AppConfig's page), closing the account and
 * signing out.
 */
class SelfFragment : BaseFragment() {

  private var _binding: FragmentSelfBinding? = null
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentSelfBinding.inflate(inflater, container, false)
    return binding.root
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    init()
  }

  private fun init() {
    val user = DatabaseHelper.getInstance().currentUser
    if (user != null) {
      Utils.loadAvatar(requireContext(), binding.avatar, user.avatar)
      binding.name.text = user.nickname
      binding.group.text = user.projectusergroupname
      binding.userInfoText.text = user.jobtitle
    }
    // The same role order as MainActivity's menus: group leader first, then worker, then manager.
    binding.banzuLayout.root.visibility = if (user != null && user.isgroupheader == 1) View.VISIBLE else View.GONE
    binding.gongrenLayout.root.visibility =
      if (user != null && user.isgroupheader != 1 && user.role == 0) View.VISIBLE else View.GONE
    binding.guanliLayout.root.visibility =
      if (user != null && user.isgroupheader != 1 && user.role >= 10) View.VISIBLE else View.GONE

    binding.aboutUs.setOnClickListener { Utils.openWebPage(requireContext(), AppConfig.ABOUT_URL, "关于我们") }
    // 修改密码 has no screen in the app, so the user is told it is not open.
    binding.modifyPassword.setOnClickListener { showToast("暂未开放") }
    binding.logoff.setOnClickListener { startActivity(Intent(requireContext(), LogoffActivity::class.java)) }
    // AccountEvent(2) is the event that sends the user back to sign in.
    binding.logout.setOnClickListener { EventBus.getDefault().post(AccountEvent(2)) }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  companion object {
    fun newInstance(): SelfFragment {
      return SelfFragment()
    }
  }
}

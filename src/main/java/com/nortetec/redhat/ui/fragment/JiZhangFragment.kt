/*
 * Shows the worker's total pay and links to JizhangActivity and MyGongchouTongjiActivity.
 * loadTotal calls getMyJizhangList on every onResume, cancelling any request still pending. It
 * writes sumallmoney, formatted by DateUtils.formatNumber, into allMoney. Nothing here uses
 * EventBus, so returning to the tab is what shows new records.
 */
package com.nortetec.redhat.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FragmentJiZhangBinding
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.GongchouJson
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.ui.JizhangActivity
import com.nortetec.redhat.ui.MyGongchouTongjiActivity
import com.nortetec.redhat.util.DateUtils
import rx.Subscription

/**
 * The worker's 记账 tab: total pay so far, the pay book (record a day's work) and the pay
 * statistics by month. The total is reloaded on every resume, so it follows new records.
 */
class JiZhangFragment : BaseFragment() {

  /**
   * Valid only between onCreateView and onDestroyView.
   */
  private var _binding: FragmentJiZhangBinding? = null
  private val binding get() = _binding!!

  /**
   * Read once from PreferencesHelper in onActivityCreated.
   */
  private var projectId = 0
  private var subscription: Subscription? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentJiZhangBinding.inflate(inflater, container, false)
    return binding.root
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    projectId = PreferencesHelper.getInstance().projectId
    binding.jizhang.setOnClickListener { startActivity(Intent(requireContext(), JizhangActivity::class.java)) }
    binding.tongji.setOnClickListener { startActivity(Intent(requireContext(), MyGongchouTongjiActivity::class.java)) }
  }

  /**
   * onResume also runs on first display, after onActivityCreated, so this is the first load too.
   */
  override fun onResume() {
    super.onResume()
    loadTotal()
  }

  private fun loadTotal() {
    unsubscribe(subscription)
    subscription = ApiManager.getInstance().getMyJizhangList(projectId, object : SingleDataCallback<GongchouJson>() {
      override fun onFailed(msg: String?) {
        // On failure the total shown before stays.
        showToast(msg)
      }

      override fun onSuccess(data: GongchouJson?) {
        // A null answer leaves the total text unchanged.
        if (data != null) {
          binding.allMoney.text = DateUtils.formatNumber(data.sumallmoney)
        }
      }
    })
  }

  /**
   * Cancels the pending request before the binding is dropped.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    unsubscribe(subscription)
    _binding = null
  }

  companion object {
    fun newInstance(): JiZhangFragment {
      return JiZhangFragment()
    }
  }
}

/*
 * Shows cloud-file tags in a two-column grid, and tapping a tag opens SearchCloudFileActivity with
 * that tag's name. init seeds the shared flags list with one fixed entry and binds FlagAdapter to
 * it. loadTags then appends the tags fetched from ApiManager and refreshes the adapter. Which
 * fetch is used depends on the current user's iscompanyproject value.
 */
package com.nortetec.redhat.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.nortetec.redhat.base.ui.BaseFragment
import com.nortetec.redhat.data.Flag
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.ui.SearchCloudFileActivity
import app.adapter.FlagAdapter
import app.ui.binding.FragmentCloudFileBinding
import rx.Subscription

class CloudFileFragment : BaseFragment() {

  private var _binding: FragmentCloudFileBinding? = null
  private val binding get() = _binding!!

  /**
   * This fragment owns the list and hands it to FlagAdapter, which reads the same list, so new
   * tags appear by adding them here and then notifying the adapter.
   */
  private val flags = mutableListOf<Flag>()
  private lateinit var adapter: FlagAdapter
  private var user: User? = null
  private var subscription: Subscription? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentCloudFileBinding.inflate(inflater, container, false)
    return binding.root
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    init()
  }

  private fun init() {
    val allFile = Flag().also {
      it.tagid = -2
      it.tagname = "所有文件"
    }
    // Clearing first keeps the fixed entry at index 0 and prevents duplicates if init runs again
    // on the same fragment instance.
    flags.clear()
    flags.add(allFile)
    adapter = FlagAdapter(requireContext(), flags)
    adapter.setOnItemClickedListener {
      val intent = Intent(requireContext(), SearchCloudFileActivity::class.java)
      // The search screen receives the tag's name, not its id, under the key "tag".
      intent.putExtra("tag", it.tagname)
      startActivity(intent)
    }
    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

    user = DatabaseHelper.getInstance().currentUser
    loadTags()
  }

  private fun loadTags() {
    unsubscribe(subscription)

    // An iscompanyproject value of 0 selects getFlagList; any other value, or no current user,
    // selects getCompanyFlagList.
    if (user != null && user!!.iscompanyproject == 0) {
      subscription = ApiManager.getInstance().getFlagList(object : ListDataCallback<Flag>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onSuccess(flags: List<Flag>?) {
          // Fetched tags go after the fixed entry with tagid -2. A null or empty reply leaves the
          // list as it was but still notifies the adapter.
          if (flags != null && flags.isNotEmpty()) this@CloudFileFragment.flags.addAll(flags)
          adapter.notifyDataSetChanged()
        }
      })
    } else {
      subscription = ApiManager.getInstance().getCompanyFlagList(object : ListDataCallback<Flag>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onSuccess(flags: List<Flag>?) {
          if (flags != null && flags.isNotEmpty()) this@CloudFileFragment.flags.addAll(flags)
          adapter.notifyDataSetChanged()
        }
      })
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    unsubscribe(subscription)
  }

  companion object {
    fun newInstance(): CloudFileFragment {
      return CloudFileFragment()
    }
  }
}

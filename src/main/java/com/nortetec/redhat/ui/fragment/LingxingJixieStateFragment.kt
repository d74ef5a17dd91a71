/*
 * Fills in the machinery tab of LingxingStateFragment: its event types, the getLingxingJixieList
 * call and the row layout. The base class does paging, refresh, the empty view and count
 * reporting. newInstance stores the state under "state", the key the base class reads in
 * onActivityCreated.
 */
package com.nortetec.redhat.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.LingxingJixie
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import rx.Subscription

/** One tab of the sporadic-machinery (零星机械) list (see [LingxingStateFragment]). */
class LingxingJixieStateFragment : LingxingStateFragment<LingxingJixie>() {

  /**
   * A SystemEvent of type 14 reloads this tab from page 1; type 24 is posted with the state and
   * count after each refresh.
   */
  override val changedEvent = 14
  override val countEvent = 24

  /**
   * page comes from the base class: 1 on refresh, otherwise the page after those already held.
   */
  override fun load(projectId: Int, state: Int, page: Int, callback: ListDataCallback<LingxingJixie>): Subscription =
    ApiManager.getInstance().getLingxingJixieList(projectId, state, page, callback)

  @SuppressLint("SetTextI18n")
  override fun recordView(record: LingxingJixie, parent: ViewGroup): View {
    val view = layoutInflater.inflate(R.layout.item_zhoubao_lingxing_jixie, parent, false)
    view.findViewById<TextView>(R.id.item_id).text = "#${record.oddmachineid}"
    view.findViewById<TextView>(R.id.item_time).text = DateUtils.format(record.createdate, "yyyy.MM.dd")
    view.findViewById<TextView>(R.id.item_state).text = stateText(record.state)
    view.findViewById<TextView>(R.id.item_title).text = record.title
    view.findViewById<TextView>(R.id.item_name).text = record.nickname
    Utils.loadAvatar(requireContext(), view.findViewById<ImageView>(R.id.item_avatar), record.avatar)
    view.setOnClickListener {
      // Opens the request by oddmachineid; projectId is the base class's field, set in
      // onActivityCreated.
      Utils.openAddLingxingJixie(requireContext(), record.oddmachineid, false, 0, 0, projectId)
    }
    return view
  }

  companion object {
    /**
     * A fragment made without this has no arguments, so the base class falls back to state 0.
     */
    fun newInstance(state: Int): LingxingJixieStateFragment {
      val fragment = LingxingJixieStateFragment()
      fragment.arguments = Bundle().apply { putInt("state", state) }
      return fragment
    }
  }
}

/*
 * Fills in the labour tab of LingxingStateFragment: its event types, the getLingxingYonggongList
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
import com.nortetec.redhat.data.LingxingYonggong
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import rx.Subscription

/** One tab of the sporadic-labour (零星用工) list (see [LingxingStateFragment]). */
class LingxingYonggongStateFragment : LingxingStateFragment<LingxingYonggong>() {

  /**
   * A SystemEvent of type 10 reloads this tab from page 1; type 23 is posted with the state and
   * count after each refresh.
   */
  override val changedEvent = 10
  override val countEvent = 23

  override fun load(projectId: Int, state: Int, page: Int, callback: ListDataCallback<LingxingYonggong>): Subscription =
    ApiManager.getInstance().getLingxingYonggongList(projectId, state, page, callback)

  @SuppressLint("SetTextI18n")
  override fun recordView(record: LingxingYonggong, parent: ViewGroup): View {
    val view = layoutInflater.inflate(R.layout.item_zhoubao_lingxing_yonggong, parent, false)
    view.findViewById<TextView>(R.id.item_id).text = "#${record.oddemployid}"
    view.findViewById<TextView>(R.id.item_time).text = DateUtils.format(record.createdate, "yyyy.MM.dd")
    view.findViewById<TextView>(R.id.item_state).text = stateText(record.state)
    view.findViewById<TextView>(R.id.item_title).text = record.title
    // Shows the working days, e.g. workdaynum 5 gives "工期：5天".
    view.findViewById<TextView>(R.id.item_gongqi).text = "工期：${record.workdaynum}天"
    view.findViewById<TextView>(R.id.item_name).text = record.nickname
    Utils.loadAvatar(requireContext(), view.findViewById<ImageView>(R.id.item_avatar), record.avatar)
    view.setOnClickListener {
      // Opens the request by oddemployid with the base class's projectId.
      Utils.openAddLingxingYonggong(requireContext(), record.oddemployid, false, 0, 0, projectId)
    }
    return view
  }

  companion object {
    /**
     * A fragment made without this has no arguments, so the base class falls back to state 0.
     */
    fun newInstance(state: Int): LingxingYonggongStateFragment {
      val fragment = LingxingYonggongStateFragment()
      fragment.arguments = Bundle().apply { putInt("state", state) }
      return fragment
    }
  }
}

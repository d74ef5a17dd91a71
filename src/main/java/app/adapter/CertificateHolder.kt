/*
 * Caches the child views of one certificate row so an adapter can fill them without repeated
 * lookups. It covers the header, id, time, state, title, type, name and avatar, two money amounts,
 * ready and task containers, an info section with two buttons, and success, reject and
 * approval-state parts. Every lookup runs once, when the holder is constructed, against the view
 * it is given.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nortetec.redhat.R

class CertificateHolder(view: View) : RecyclerView.ViewHolder(view) {
    val header: View = view.findViewById(R.id.header)
    val certificateId: TextView = view.findViewById(R.id.qianzheng_id)
    val certificateTime: TextView = view.findViewById(R.id.qianzheng_time)
    val certificateState: TextView = view.findViewById(R.id.qianzheng_state)
    val certificateTitle: TextView = view.findViewById(R.id.qianzheng_title)
    val type: TextView = view.findViewById(R.id.type)
    val name: TextView = view.findViewById(R.id.name)
    val avatar: ImageView = view.findViewById(R.id.avatar)

    val money1: TextView = view.findViewById(R.id.money_1)
    val money2: TextView = view.findViewById(R.id.money_2)
    /**
     * These are typed as LinearLayout rather than View, so the layout must use a LinearLayout for
     * each of these ids or the typed lookup fails with a cast error.
     */
    val readyView: LinearLayout = view.findViewById(R.id.zhunbei_view)
    val taskListView: LinearLayout = view.findViewById(R.id.task_list_view)
    val taskView: LinearLayout = view.findViewById(R.id.task_view)
    val otherInfoView: View = view.findViewById(R.id.other_info_view)
    val infoTitle: TextView = view.findViewById(R.id.info_title)
    val btnView: View = view.findViewById(R.id.btn_view)
    val btn1: TextView = view.findViewById(R.id.btn_1)
    val btn2: TextView = view.findViewById(R.id.btn_2)

    /**
     * successInfoView and approvalStateView are plain Views, while rejectView and approvalContent
     * must be TextViews.
     */
    val successInfoView: View = view.findViewById(R.id.success_info_view)
    val rejectView: TextView = view.findViewById(R.id.bohui_view)
    val approvalStateView: View = view.findViewById(R.id.shenhe_state_view)
    val approvalContent: TextView = view.findViewById(R.id.shenhe_content)


}

package app.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * One visa preparation task of item_current_qianzheng_task_state. brotherList is a LinearLayout
 * because the adapter adds one row per sibling task to it.
 */
class QianzhengTaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
    val level: TextView = view.findViewById(R.id.level)
    val planStart: TextView = view.findViewById(R.id.plan_start)
    val planEnd: TextView = view.findViewById(R.id.plan_end)
    val duration: TextView = view.findViewById(R.id.duration)
    val action: TextView = view.findViewById(R.id.action)
    val brotherList: LinearLayout = view.findViewById(R.id.brother_list)
}

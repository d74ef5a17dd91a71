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
    val title = view.findViewById<TextView>(R.id.title)!!
    val level = view.findViewById<TextView>(R.id.level)!!
    val planStart = view.findViewById<TextView>(R.id.plan_start)!!
    val planEnd = view.findViewById<TextView>(R.id.plan_end)!!
    val duration = view.findViewById<TextView>(R.id.duration)!!
    val action = view.findViewById<TextView>(R.id.action)!!
    val brotherList = view.findViewById<LinearLayout>(R.id.brother_list)!!
}

package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * One task of item_task_state: title, person in charge, planned dates and the next-step button.
 */
class TaskStateHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
    val name: TextView = view.findViewById(R.id.name)
    val planDate: TextView = view.findViewById(R.id.plan_date)
    val action: TextView = view.findViewById(R.id.action)
}

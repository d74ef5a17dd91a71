package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * One task of item_task_state: title, person in charge, planned dates and the next-step button.
 */
class TaskStateHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title = view.findViewById<TextView>(R.id.title)!!
    val name = view.findViewById<TextView>(R.id.name)!!
    val planDate = view.findViewById<TextView>(R.id.plan_date)!!
    val action = view.findViewById<TextView>(R.id.action)!!
}

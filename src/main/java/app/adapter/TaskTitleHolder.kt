package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * Holds the task title TextView for one row; !! throws if the layout lacks it.
 */
class TaskTitleHolder(view: View): RecyclerView.ViewHolder(view) {
    val titleView = view.findViewById<TextView>(R.id.task_title)!!
}

package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils

/**
 * The key tasks of a project: the parent task (when there is one), the task itself with its
 * planned start and end, and its sub-tasks listed under it. A tap on the task or a sub-task opens
 * that task.
 */
class KeyTaskAdapter(private val context: Context, private val tasks: List<Task>) :
    RecyclerView.Adapter<DateRangeViewHolder>() {

    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateRangeViewHolder {
        return DateRangeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_key_task, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DateRangeViewHolder, position: Int) {
        val task = tasks[position]
        val parentTask = task.parenttask
        if (parentTask == null) {
            holder.parentTitle.visibility = View.GONE
        } else {
            holder.parentTitle.visibility = View.VISIBLE
            holder.parentTitle.text = "#" + parentTask.taskid + " " + parentTask.title
        }
        holder.selfTitle.text = "#" + task.taskid + " " + task.title
        holder.startDate.text = DateUtils.formatDate(task.startdate, "yyyy.MM.dd")
        holder.endDate.text = DateUtils.formatDate(task.enddate, "yyyy.MM.dd")

        // A recycled holder still has the previous task's sub-task rows, so they are cleared first.
        holder.container.removeAllViews()
        val children = task.childlist
        if (children.isNullOrEmpty()) {
            holder.container.visibility = View.GONE
        } else {
            holder.container.visibility = View.VISIBLE
            for (child in children) {
                val row = TextView(context)
                row.text = "#" + child.taskid + " " + child.title
                row.textSize = 13f
                row.setTextColor(Color.parseColor("#8F92A1"))
                row.setPadding(0, 8, 0, 8)
                row.setOnClickListener {
                    Utils.openTaskDetail(context, child.taskid)
                }
                holder.container.addView(row)
            }
        }

        holder.itemView.setOnClickListener {
            Utils.openTaskDetail(context, task.taskid)
        }
    }
}

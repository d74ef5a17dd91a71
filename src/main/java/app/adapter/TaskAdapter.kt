/*
 * Binds a list of tasks into item_task_state rows through TaskStateHolder. Each row shows the #id
 * and title, the person in charge through Utils.toDisplayText, and the planned start and end dates
 * as MM/dd. The action button's label follows task.state, and tapping it goes to the registered
 * listener. A tap anywhere else on the row opens the task detail directly through
 * Utils.openTaskDetail, without the listener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils

/**
 * My tasks of one state. The button names the step the screen takes for the task's state (0 开始,
 * 1 完成, 2 验收, 3 重新开始) and hands the task to it; a tap elsewhere on the row opens the task.
 */
class TaskAdapter(private val context: Context, private val tasks: List<Task>) :
    RecyclerView.Adapter<TaskStateHolder>() {

    private var itemClickListener: ItemClickListener<Task>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<Task>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskStateHolder {
        return TaskStateHolder(LayoutInflater.from(context).inflate(R.layout.item_task_state, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TaskStateHolder, position: Int) {
        val task = tasks[position]
        // A task with taskid 15 and title Wall shows as #15 Wall.
        holder.title.text = "#" + task.taskid + " " + task.title
        holder.name.text = Utils.toDisplayText(task.resusername)
        holder.planDate.text = "计划时间：" + DateUtils.formatDate(task.startdate, "MM/dd") + " - " +
                DateUtils.formatDate(task.enddate, "MM/dd")
        val actionText = when (task.state) {
            0 -> "开始"
            1 -> "完成"
            2 -> "验收"
            3 -> "重新开始"
            else -> null
        }
        // Visibility is set both ways because holders are recycled. A task whose state is outside
        // 0..3 hides the button, so a later bind of a task in states 0 to 3 must show it again.
        if (actionText == null) {
            holder.action.visibility = View.GONE
        } else {
            holder.action.visibility = View.VISIBLE
            holder.action.text = actionText
        }
        holder.action.setOnClickListener {
            itemClickListener?.onItemClick(task)
        }
        holder.itemView.setOnClickListener {
            Utils.openTaskDetail(context, task.taskid)
        }
    }
}

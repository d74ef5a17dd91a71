package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.listener.ItemClickListener

/**
 * The tasks (or task templates) to link an odd-job record to. One row at a time is picked: a tap
 * marks it and hands its task to the screen, which submits the last one picked.
 */
class RelateTaskAdapter(private val context: Context, private val tasks: List<Task>) :
    RecyclerView.Adapter<TaskTitleHolder>() {

    private var itemClickListener: ItemClickListener<Task>? = null

    /**
     * The picked task; kept by reference, so a reload (new objects) shows none picked.
     */
    private var selectedTask: Task? = null

    fun setOnItemClickedListener(listener: ItemClickListener<Task>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskTitleHolder {
        return TaskTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_relate_task, parent, false))
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: TaskTitleHolder, position: Int) {
        val task = tasks[position]
        holder.titleView.text = "#${task.taskid} ${task.title}"
        holder.itemView.setBackgroundColor(Color.parseColor(if (task === selectedTask) "#E8EEFD" else "#FFFFFF"))
        holder.itemView.setOnClickListener {
            selectedTask = task
            // The previously picked row has to lose its mark too, so every row is rebound.
            notifyDataSetChanged()
            itemClickListener?.onItemClick(task)
        }
    }
}

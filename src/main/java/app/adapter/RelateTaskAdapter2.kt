/*
 * Lists related tasks as one-line titles and reports a tapped task to an optional listener.
 * onCreateViewHolder inflates item_relate_task into a TaskTitleHolder, and onBindViewHolder fills
 * the title and attaches the click handler. The list is read as it stands and this adapter never
 * changes it.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.listener.ItemClickListener

class RelateTaskAdapter2(private val context: Context, private val datas: List<Task>): RecyclerView.Adapter<TaskTitleHolder>() {

    private var itemClickListener: ItemClickListener<Task>? = null

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskTitleHolder {
        return TaskTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_relate_task, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TaskTitleHolder, position: Int) {
        val task = datas[position]

        // Shows the task id after a # sign, then a space and the title.
        holder.titleView.text = "#${task.taskid} ${task.title}"

        // Each bind replaces the row's handler, so a recycled row reports its current task. The
        // handler does nothing until setOnItemClickedListener is called.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(task)
        }
    }

    fun setOnItemClickedListener(listener: ItemClickListener<Task>) {
        itemClickListener = listener
    }
}

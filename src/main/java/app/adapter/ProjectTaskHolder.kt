/*
 * Caches the views of one project task row for an adapter. It holds parent and own titles, plan
 * date, creator, name, an action label, a flag image and project info. It also holds acceptance,
 * rejected, split and start controls, plus a button area with attendance and record entries. All
 * lookups happen once in the constructor.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nortetec.redhat.R

class ProjectTaskHolder(view: View) : RecyclerView.ViewHolder(view) {
    val parentTitle: TextView = view.findViewById(R.id.parent_title)
    val selfTitle: TextView = view.findViewById(R.id.self_title)
    val planDate: TextView = view.findViewById(R.id.plan_date)
    val creatorName: TextView = view.findViewById(R.id.creator_name)
    val name: TextView = view.findViewById(R.id.name)
    val action: TextView = view.findViewById(R.id.action)
    /**
     * flag is the only ImageView here, and every text field must be a TextView in the layout or
     * its typed lookup fails.
     */
    val flag: ImageView = view.findViewById(R.id.flag)
    val projectInfo: TextView = view.findViewById(R.id.project_info)
    val parentTaskView: View = view.findViewById(R.id.parent_task_view)

    val selfTitle2: TextView = view.findViewById(R.id.self_title_2)
    val acceptanceView: View = view.findViewById(R.id.yanshou_view)
    val acceptance: TextView = view.findViewById(R.id.yanshou)
    val rejected: TextView = view.findViewById(R.id.butongguo)
    val splitView: View = view.findViewById(R.id.split_view)
    val split: TextView = view.findViewById(R.id.split)
    val start: TextView = view.findViewById(R.id.start)

    val btnView: View = view.findViewById(R.id.btn_view)
    val checkAttendance: TextView = view.findViewById(R.id.chakan_kaoqin)
    val taskRecord: TextView = view.findViewById(R.id.task_record)
}

/*
 * Caches the views of one task list row for an adapter: a header with number, state and red point,
 * then avatar, name, project name, date and a container for custom entries.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.nortetec.redhat.R

class TaskItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The header, avatar and customList fields use specific layout types, so the row layout must
     * declare those exact classes for these ids.
     */
    val header: RelativeLayout = view.findViewById(R.id.header)
    val number: TextView = view.findViewById(R.id.number)
    val state: TextView = view.findViewById(R.id.state)
    val redPoint: ImageView = view.findViewById(R.id.red_point)
    val avatar: RoundedImageView = view.findViewById(R.id.avatar)
    val name: TextView = view.findViewById(R.id.name)
    val projectName: TextView = view.findViewById(R.id.project_name)
    val date: TextView = view.findViewById(R.id.date)
    val customList: LinearLayout = view.findViewById(R.id.custom_list)
}

/*
 * Holds the name text, icon and two line images of a left-column row, found by id once so
 * CloudFileAdapter can set them when binding.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

class LeftCloudFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = view.findViewById(R.id.name)
    val icon: ImageView = view.findViewById(R.id.icon)
    val leftLine: ImageView = view.findViewById(R.id.left_line)
    val vLine: ImageView = view.findViewById(R.id.v_line)
}

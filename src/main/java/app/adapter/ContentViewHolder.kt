/*
 * Holds a content row's ok, name, date and content texts and its avatar image, found by id once
 * when the holder is created.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

class ContentViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val okText: TextView = view.findViewById(R.id.ok)
    val nameText: TextView = view.findViewById(R.id.name)
    val dateText: TextView = view.findViewById(R.id.date)
    val contentText: TextView = view.findViewById(R.id.content)
    val avatarImage: ImageView = view.findViewById(R.id.avatar)
}

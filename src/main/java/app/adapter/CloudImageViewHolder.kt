package app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * One tile of item_cloud_image (the ids CloudImageItemBinding reads): the picture, the add tile's
 * icon and the delete badge.
 */
class CloudImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView = view.findViewById<ImageView>(R.id.image)!!
    val addButton = view.findViewById<ImageView>(R.id.add)!!
    val deleteButton = view.findViewById<ImageView>(R.id.delete)!!
}

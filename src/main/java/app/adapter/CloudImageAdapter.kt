/*
 * Shows a list of images as tiles whose height is a third of the screen width less 76dp. An entry
 * with type -1 is an add slot: it shows only the add button, and a tap on it goes to the listener
 * set by setOnItemClickedListener. Other entries load their local path, or their url when the
 * local path is empty, and pass that same path to Utils.showPicture on tap. Deleting edits the
 * list given to the constructor in place, makes sure an add slot is still present, and redraws
 * every row.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.ImageLoader
import com.nortetec.redhat.util.ScreenUtils
import com.nortetec.redhat.R
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.util.Utils

class CloudImageAdapter(private val context: Context, private val images: MutableList<ImagePojo>) : RecyclerView.Adapter<CloudImageViewHolder>() {

    /**
     * For example, if 76dp is 228px on a 1080px-wide screen, each tile is (1080 - 228) / 3 = 284px
     * tall.
     */
    private val itemSize = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(76f)) / 3).toInt()

    private var itemClickListener: ItemClickListener<ImagePojo>? = null

    /**
     * After the removal, an add slot is appended at the end only if no type -1 entry is left. For
     * example, [a, b, add] minus a becomes [b, add], while [a, b] minus b becomes [a, add].
     */
    private fun deleteImage(adapter: CloudImageAdapter, position: Int, v: View) {
        adapter.images.removeAt(position)
        var isExists = false
        for (image in adapter.images) {
            if (image.type == -1) {
                isExists = true
                break
            }
        }
        if (!isExists) {
            adapter.images.add(ImagePojo().apply { type = -1 })
        }
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: CloudImageViewHolder, position: Int) {
        holder.itemView.layoutParams.height = itemSize
        val image = images[position]
        if (image.type == -1) {
            holder.deleteButton.visibility = View.GONE
            holder.addButton.visibility = View.VISIBLE
            holder.imageView.visibility = View.GONE
        } else {
            holder.deleteButton.visibility = View.VISIBLE
            holder.addButton.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            // A null or empty localPath falls back to url, so an image saved locally is preferred
            // over its remote copy.
            val fileUrl = if (image.localPath.isNullOrEmpty()) image.url else image.localPath
            ImageLoader.display(context, fileUrl, holder.imageView)
        }
        holder.deleteButton.setOnClickListener {
            deleteImage(this, position, it)
        }
        holder.itemView.setOnClickListener {
            if (image.type == -1) {
                itemClickListener?.onItemClick(image)
            } else {
                val fileUrl = if (image.localPath.isNullOrEmpty()) image.url else image.localPath
                Utils.showPicture(context, fileUrl)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_cloud_image, parent, false)
        return CloudImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    fun setOnItemClickedListener(listener: ItemClickListener<ImagePojo>) {
        itemClickListener = listener
    }

}

package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nortetec.redhat.R
import com.nortetec.redhat.base.data.ImagePojo

/**
 * The pictures and videos picked for a comment, in a horizontal strip. The list is the caller's
 * (the media menu fills it); the delete badge takes an item out of it. Types 1 and 3 are videos
 * (picked or recorded) and carry the play mark.
 */
class ImageAdapter(private val context: Context, private val images: MutableList<ImagePojo>) :
    RecyclerView.Adapter<MediaHolder>() {

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder {
        return MediaHolder(LayoutInflater.from(context).inflate(R.layout.item_media, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        val image = images[position]
        // A picked file is shown from the device; one already on the server from its url.
        val source: Any? = image.uri ?: image.localPath ?: image.url
        Glide.with(context).load(source).centerCrop().into(holder.image)
        holder.playButton.visibility = if (image.type == 1 || image.type == 3) View.VISIBLE else View.GONE
        holder.deleteButton.setOnClickListener {
            images.remove(image)
            notifyDataSetChanged()
        }
    }
}

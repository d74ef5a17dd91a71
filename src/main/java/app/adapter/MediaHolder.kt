/*
 * Holds one media row's image, delete button and play button, all looked up once when the holder
 * is created.
 */
package app.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.nortetec.redhat.R

class MediaHolder(view: View):RecyclerView.ViewHolder(view){
    val image:ImageView=view.findViewById(R.id.image)
    val deleteButton:ImageView=view.findViewById(R.id.image_delete)
    val playButton:ImageView=view.findViewById(R.id.video_play)

}

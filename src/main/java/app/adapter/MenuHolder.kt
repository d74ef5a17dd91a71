package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * Caches a menu row's name, icon and right-line views. A missing name or icon throws at
 * construction because of !!.
 */
class MenuHolder(view: View): RecyclerView.ViewHolder(view) {
    val nameView = view.findViewById<TextView>(R.id.name)!!
    val iconView = view.findViewById<ImageView>(R.id.icon)!!
    val rightLineView: ImageView = view.findViewById(R.id.right_line)
}

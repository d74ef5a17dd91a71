/*
 * Caches the address text and the selection icon of one location row, and throws at construction
 * if either id is missing.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val name = view.findViewById<TextView>(R.id.name)!!

    val selectIcon = view.findViewById<ImageView>(R.id.select)!!

}

/*
 * Caches the today marker, day label and point views of one day item, and throws at construction
 * if an id is missing.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val today = view.findViewById<View>(R.id.today)!!
    val day = view.findViewById<TextView>(R.id.day)!!
    val point = view.findViewById<View>(R.id.point)!!
}

/*
 * Looks up a date-range row's views once when the holder is built: two titles, the start and end
 * date texts, an arrow image and the container layout.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

class DateRangeViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val parentTitle: TextView = view.findViewById(R.id.parent_title)
    val selfTitle: TextView = view.findViewById(R.id.self_title)
    val startDate: TextView = view.findViewById(R.id.start_date)
    val endDate: TextView = view.findViewById(R.id.end_date)
    val arrow: ImageView = view.findViewById(R.id.arrow)
    val container: LinearLayout = view.findViewById(R.id.container)
}

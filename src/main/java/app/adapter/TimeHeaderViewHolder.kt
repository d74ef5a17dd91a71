/*
 * Holds a time header row's views: a background frame, a today marker, a day label and a worker
 * count label, looked up once when the holder is built.
 */
package app.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

class TimeHeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val timeBg: FrameLayout = view.findViewById(R.id.time_bg)
    val timeToday: View = view.findViewById(R.id.time_today)
    val timeDay: TextView = view.findViewById(R.id.time_day)
    val timeWorkerCount: TextView = view.findViewById(R.id.time_worker_count)
}

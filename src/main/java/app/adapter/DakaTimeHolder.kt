package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * One day cell of item_daka_time. backgroundView carries the running-range background, todayView
 * and selectedView are the today and selection marks.
 */
class DakaTimeHolder(view: View) : RecyclerView.ViewHolder(view) {
    val backgroundView: View = view.findViewById(R.id.background)
    val dayView: TextView = view.findViewById(R.id.day)
    val todayView: View = view.findViewById(R.id.today)
    val selectedView: View = view.findViewById(R.id.selected)
}

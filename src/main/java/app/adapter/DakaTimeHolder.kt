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
    val backgroundView = view.findViewById<View>(R.id.background)!!
    val dayView = view.findViewById<TextView>(R.id.day)!!
    val todayView = view.findViewById<View>(R.id.today)!!
    val selectedView = view.findViewById<View>(R.id.selected)!!
}

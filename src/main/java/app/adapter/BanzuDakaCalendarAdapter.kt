package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.GongchouTongji
import com.nortetec.redhat.util.DateUtils

/**
 * The team check-in calendar (BanzuDakaActivity). The shown task's plan range (yyyy-MM-dd) is
 * drawn as a band, a day with a check-in record in datas shows its number in blue, and a tap
 * selects the day and reports it. Both lists are the caller's and are read at bind time.
 */
class BanzuDakaCalendarAdapter(
    private val context: Context,
    private val days: List<CalendarData>,
    private val datas: List<GongchouTongji>
) : RecyclerView.Adapter<DakaTimeHolder>() {

    private val today = DateUtils.currentDate("yyyy-MM-dd")
    private var planStart = ""
    private var planEnd = ""
    private var itemClickListener: ((CalendarData) -> Unit)? = null

    fun setPlanRange(start: String, end: String) {
        planStart = start
        planEnd = end
    }

    fun setOnItemClickedListener(listener: (CalendarData) -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DakaTimeHolder {
        return DakaTimeHolder(LayoutInflater.from(context).inflate(R.layout.item_daka_time, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DakaTimeHolder, position: Int) {
        val day = days[position]
        holder.dayView.text = day.day.toString()
        holder.todayView.isVisible = day.date == today
        holder.selectedView.isVisible = day.isSelected

        // yyyy-MM-dd strings compare in date order.
        val inRange = planStart.isNotEmpty() && planEnd.isNotEmpty() && day.date >= planStart && day.date <= planEnd
        holder.backgroundView.setBackgroundResource(
            when {
                !inRange -> 0
                day.date == planStart && day.date == planEnd -> R.drawable.bg_daka_runing_start_end
                day.date == planStart -> R.drawable.bg_daka_runing_start
                day.date == planEnd -> R.drawable.bg_daka_runing_end
                else -> R.drawable.bg_daka_runing_middle
            }
        )

        val checkedIn = datas.any { DateUtils.formatDate(it.startdate, "yyyy-MM-dd") == day.date }
        holder.dayView.setTextColor(Color.parseColor(if (checkedIn) "#6286ED" else "#1E1F20"))

        holder.itemView.setOnClickListener {
            days.forEach { it.isSelected = false }
            day.isSelected = true
            notifyDataSetChanged()
            itemClickListener?.invoke(day)
        }
    }
}

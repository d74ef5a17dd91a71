/*
 * Draws a calendar of days for one task and highlights the range from the task's real start date
 * through today. onBindViewHolder sets each CalendarData's canClick flag while it binds the day,
 * and both the text colour and the click handler read that flag. setTask supplies the task and
 * rebinds every row, and until then no range is drawn. A click on a clickable day selects only
 * that day and passes the listener the matching TaskDaka, or null, together with the day.
 */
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
import com.nortetec.redhat.data.Task
import com.nortetec.redhat.data.TaskDaka
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.listener.DakaDateSelectListener

class DakaCalendarAdapter(private val context: Context, private val days: List<CalendarData>, private val datas: List<TaskDaka>): RecyclerView.Adapter<DakaTimeHolder>() {

    /**
     * Stays null until setTask is called, and the null case takes the no-range branch below.
     */
    private var task: Task? = null
    /**
     * Read once when the adapter is built, so "today" does not move forward if the screen stays
     * open past midnight.
     */
    private val today = DateUtils.currentDate("yyyy-MM-dd")
    private var selectListener: DakaDateSelectListener? = null

    override fun getItemCount(): Int {
        return days.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DakaTimeHolder {
        return DakaTimeHolder(LayoutInflater.from(context).inflate(R.layout.item_daka_time, parent, false))
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DakaTimeHolder, position: Int) {
        val day = days[position]

        holder.dayView.text = day.day.toString()
        holder.todayView.isVisible = day.date == today
        holder.selectedView.isVisible = day.isSelected

        // With no real start date, canClick is left unchanged here, so it keeps whatever value the
        // CalendarData already had.
        if (task?.realstartdate.isNullOrEmpty()) {
            holder.backgroundView.setBackgroundResource(0)
        } else {
            val realStart = DateUtils.formatDate(task?.realstartdate, "yyyy-MM-dd")
            // A task that started today gets a single cell with both the start and end shape.
            if (realStart == day.date && realStart == today) {
                day.canClick = true
                holder.backgroundView.setBackgroundResource(R.drawable.bg_daka_runing_start_end)
            } else if (day.date == realStart) {
                day.canClick = true
                holder.backgroundView.setBackgroundResource(R.drawable.bg_daka_runing_start)
            } else if (day.date == today) {
                day.canClick = true
                holder.backgroundView.setBackgroundResource(R.drawable.bg_daka_runing_end)
            } else {
                // Days strictly between the real start date and today
                val todayInt = today.replace("-", "").toInt()
                val realStartTimeInt = realStart.replace("-", "").toInt()
                val dayInt = day.date.replace("-", "").toInt()
                // Removing the dashes turns yyyy-MM-dd into an integer that sorts in calendar
                // order. The + 1 leaves out the start day and < leaves out today, because both are
                // handled above. Days before the start or after today become unclickable.
                if (dayInt >= (realStartTimeInt + 1) && dayInt < todayInt) {
                    day.canClick = true
                    holder.backgroundView.setBackgroundResource(R.drawable.bg_daka_runing_middle)
                } else {
                    day.canClick = false
                    holder.backgroundView.setBackgroundResource(0)
                }
            }
        }

        // Blue means a clickable day with a matching record, dark means clickable with none, and
        // grey means not clickable.
        if (day.canClick) {
            if (findTaskForDate(day) != null) {
                holder.dayView.setTextColor(Color.parseColor("#6286ED"))
            } else {
                holder.dayView.setTextColor(Color.parseColor("#1E1F20"))
            }
        } else {
            holder.dayView.setTextColor(Color.parseColor("#8F92A1"))
        }

        holder.itemView.setOnClickListener {
            if (day.canClick) {
                // Clearing every day before marking the tapped one keeps at most one day selected.
                // The full refresh then redraws the selection marker on every row.
                days.forEach { cld ->
                    cld.isSelected = false
                }
                day.isSelected = true
                notifyDataSetChanged()
                selectListener?.onDateSelect(findTaskForDate(day), day)
            }
        }
    }

    /**
     * Returns the first record whose startdate, formatted as yyyy-MM-dd, equals the day's date. If
     * several records match, later ones are ignored. An empty list gives null.
     */
    private fun findTaskForDate(date: CalendarData): TaskDaka? {
        if (datas.isNotEmpty()) {
            for (i in datas.indices) {
                val task = datas[i]
                if (date.date == DateUtils.formatDate(task.startdate, "yyyy-MM-dd")) {
                    return task
                }
            }
        }

        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTask(task: Task) {
        this.task = task
        notifyDataSetChanged()
    }

    fun setOnItemClickedListener(listener: DakaDateSelectListener) {
        selectListener = listener
    }
}

package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KaoqinTimeItemBinding
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.GongchouTongji
import com.nortetec.redhat.util.DateUtils

/**
 * A month of pay (工酬) in a 7-column grid: each day shows the amount of the record whose
 * startdate falls on it. days is the shown month padded with the neighbouring months' days.
 */
class GongchouCalendarAdapter(
    private val context: Context,
    private val days: List<CalendarData>,
    private val datas: List<GongchouTongji>
) : RecyclerView.Adapter<KaoqinTimeHolder>() {

    /**
     * The shown month (1-12). Days of other months are drawn muted.
     */
    private var month = 0
    private val today = DateUtils.formatCurrentDate("yyyy-MM-dd")

    fun setMonth(month: Int) {
        this.month = month
    }

    override fun getItemCount(): Int = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaoqinTimeHolder {
        return KaoqinTimeHolder(KaoqinTimeItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: KaoqinTimeHolder, position: Int) {
        val day = days[position]
        val binding = holder.binding
        binding.day.text = day.day.toString()
        binding.day.setTextColor(Color.parseColor(if (day.month == month) "#1E1F20" else "#8F92A1"))
        binding.today.visibility = if (day.date == today) View.VISIBLE else View.INVISIBLE

        val tongji = datas.firstOrNull { DateUtils.formatDate(it.startdate, "yyyy-MM-dd") == day.date }
        if (tongji != null) {
            binding.hours.text = DateUtils.formatNumber(tongji.allmoney)
            binding.point.visibility = View.VISIBLE
        } else {
            binding.hours.text = ""
            binding.point.visibility = View.INVISIBLE
        }
    }
}

package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KaoqinTimeItemBinding
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.GongchouTongji
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.DateUtils

/**
 * A month of attendance in a 7-column grid. days holds the shown month padded with the
 * neighbouring months' days; a day's record is the entry of datas whose startdate falls on it, and
 * its worker-days show under the day number. Both lists are the caller's and are read at bind
 * time.
 */
class CalendarAdapter(
    private val context: Context,
    private val days: List<CalendarData>,
    private val datas: List<GongchouTongji>
) : RecyclerView.Adapter<KaoqinTimeHolder>() {

    /**
     * The shown month (1-12). Days of other months are drawn muted.
     */
    private var month = 0
    private val today = DateUtils.formatCurrentDate("yyyy-MM-dd")
    private var itemClickListener: ItemClickListener<CalendarData>? = null

    fun setMonth(month: Int) {
        this.month = month
    }

    fun setOnItemClickedListener(listener: ItemClickListener<CalendarData>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaoqinTimeHolder {
        return KaoqinTimeHolder(KaoqinTimeItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: KaoqinTimeHolder, position: Int) {
        val day = days[position]
        val binding = holder.binding
        binding.day.text = day.day.toString()
        binding.day.setTextColor(Color.parseColor(if (day.month == month) "#1E1F20" else "#8F92A1"))
        binding.today.visibility = if (day.date == today) View.VISIBLE else View.INVISIBLE
        binding.root.setBackgroundColor(Color.parseColor(if (day.isSelected) "#E8EEFD" else "#FFFFFF"))

        val tongji = findTongji(day)
        if (tongji != null) {
            binding.hours.text = DateUtils.formatNumber(tongji.workercount.toDouble())
            binding.point.visibility = View.VISIBLE
        } else {
            binding.hours.text = ""
            binding.point.visibility = View.INVISIBLE
        }

        // Days are picked only on screens that listen; the picked day is the only one marked.
        holder.itemView.setOnClickListener {
            val listener = itemClickListener ?: return@setOnClickListener
            days.forEach { it.isSelected = false }
            day.isSelected = true
            notifyDataSetChanged()
            listener.onItemClick(day)
        }
    }

    private fun findTongji(day: CalendarData): GongchouTongji? {
        return datas.firstOrNull { DateUtils.formatDate(it.startdate, "yyyy-MM-dd") == day.date }
    }
}

package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KaoqinTimeItemBinding
import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.Jizhang
import com.nortetec.redhat.listener.OnItemClickedListener
import com.nortetec.redhat.util.DateUtils

/**
 * The pay book's month grid. A day with a record (workdate on that day) shows its amount: the unit
 * price for type 0, unit price times quantity otherwise. The selection mark follows
 * CalendarData.isSelected, which the screen sets; a tap reports the day and its record (or null).
 */
class JizhangCalendarAdapter(
    private val context: Context,
    private val days: List<CalendarData>,
    private val datas: List<Jizhang>
) : RecyclerView.Adapter<KaoqinTimeHolder>() {

    /**
     * The shown month (1-12). Days of other months are drawn muted.
     */
    private var month = 0
    private val today = DateUtils.formatCurrentDate("yyyy-MM-dd")
    private var itemClickListener: OnItemClickedListener? = null

    fun setMonth(month: Int) {
        this.month = month
    }

    fun setOnItemClickedListener(listener: OnItemClickedListener) {
        itemClickListener = listener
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
        binding.root.setBackgroundColor(Color.parseColor(if (day.isSelected) "#E8EEFD" else "#FFFFFF"))

        val jizhang = findJizhang(day)
        if (jizhang != null) {
            val money = if (jizhang.type == 0) jizhang.unitprice else jizhang.unitprice * jizhang.finishcount
            binding.hours.text = DateUtils.formatMoney(money)
            binding.point.visibility = View.VISIBLE
        } else {
            binding.hours.text = ""
            binding.point.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClicked(jizhang, day)
        }
    }

    private fun findJizhang(day: CalendarData): Jizhang? {
        return datas.firstOrNull { DateUtils.formatDate(it.workdate, "yyyy-MM-dd") == day.date }
    }
}

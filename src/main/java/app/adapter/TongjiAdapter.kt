package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.TaskKaoqinTongji
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.DateUtils

/**
 * A task's attendance days in a 7-column grid. The screens mark the days of the task with
 * showHours (the first with start, the last with end) and pad the grid to whole weeks with bare
 * entries; the picked day carries isToday. Task days show their worker count on the range
 * background and can be tapped; padding days are muted and ignore taps.
 */
open class TongjiAdapter(private val context: Context, private val tongjiList: List<TaskKaoqinTongji>) :
    RecyclerView.Adapter<TimeHeaderViewHolder>() {

    private var itemClickListener: ItemClickListener<TaskKaoqinTongji>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<TaskKaoqinTongji>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = tongjiList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeHeaderViewHolder {
        return TimeHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tongji_time, parent, false))
    }

    override fun onBindViewHolder(holder: TimeHeaderViewHolder, position: Int) {
        val tongji = tongjiList[position]
        // Dates come as "yyyy-M-d HH:mm:ss"; the day is the last part of the date.
        holder.timeDay.text = tongji.startdate.substringBefore(" ").substringAfterLast("-").toIntOrNull()?.toString() ?: ""
        holder.timeToday.visibility = if (tongji.isToday) View.VISIBLE else View.INVISIBLE

        if (!tongji.isShowHours) {
            holder.timeDay.setTextColor(Color.parseColor("#C7C9D1"))
            holder.timeWorkerCount.text = ""
            holder.timeBg.setBackgroundResource(0)
            holder.itemView.setOnClickListener(null)
            return
        }

        // Signed (confirmed) days are drawn in the accent colour.
        holder.timeDay.setTextColor(Color.parseColor(if (tongji.issign == 1) "#6286ED" else "#1E1F20"))
        holder.timeWorkerCount.text = DateUtils.formatNumber(tongji.workercount)
        holder.timeBg.setBackgroundResource(
            when {
                tongji.isStart && tongji.isEnd -> R.drawable.bg_daka_runing_start_end
                tongji.isStart -> R.drawable.bg_daka_runing_start
                tongji.isEnd -> R.drawable.bg_daka_runing_end
                else -> R.drawable.bg_daka_runing_middle
            }
        )
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(tongji)
        }
    }
}

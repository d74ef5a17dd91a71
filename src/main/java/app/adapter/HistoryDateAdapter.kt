/*
 * Lists HistoryDate entries one per row, showing each start and end date as a single line of text.
 * Rows are inflated from item_history_date into DateHolder. A tapped row's entry goes to the
 * listener set through setOnItemClickedListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.R
import com.nortetec.redhat.data.HistoryDate
import com.nortetec.redhat.util.DateUtils

class HistoryDateAdapter(private val context: Context, private val dates: List<HistoryDate>) : RecyclerView.Adapter<DateHolder>() {
    private var itemClickListener: ItemClickListener<HistoryDate>? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DateHolder, position: Int) {
        val date = dates[position]
        // Both ends go through DateUtils.formatDate with the same dotted year-month-day pattern
        // and are joined by a spaced hyphen.
        holder.dateView.text = "${DateUtils.formatDate(date.startdate, "yyyy.MM.dd")} - ${DateUtils.formatDate(date.enddate, "yyyy.MM.dd")}"
        holder.itemView.setOnClickListener {
            // Taps are ignored while no listener has been set.
            if(itemClickListener != null){
                itemClickListener?.onItemClick(date)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateHolder
        = DateHolder(LayoutInflater.from(context).inflate(R.layout.item_history_date, parent, false))

    override fun getItemCount(): Int {
        return dates.size
    }

    fun setOnItemClickedListener(listener: ItemClickListener<HistoryDate>){
        itemClickListener = listener
    }
}

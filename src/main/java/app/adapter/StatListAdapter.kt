/*
 * Lists subcontractors with their record counts in a RecyclerView. Each row binds a Stat's company
 * name and count through the ItemFenbaofangBinding that StatHolder holds, and a tap on the row
 * passes that Stat to the listener the screen registered.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFenbaofangBinding
import com.nortetec.redhat.data.Stat
import com.nortetec.redhat.listener.ItemClickListener

/**
 * Subcontractors (分包方) with their record count. A tap hands the company's entry to the screen.
 */
class StatListAdapter(private val context: Context, private val stats: List<Stat>) :
    RecyclerView.Adapter<StatHolder>() {

    private var itemClickListener: ItemClickListener<Stat>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<Stat>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = stats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatHolder {
        return StatHolder(ItemFenbaofangBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: StatHolder, position: Int) {
        val stat = stats[position]
        holder.binding.name.text = stat.companyname
        // The count gets the 条 suffix, so an allcount of 12 shows as 12条.
        holder.binding.allCount.text = "${stat.allcount}条"
        // The listener is set on every bind because holders are recycled: each row must pass on
        // the Stat now at its position, not the one it showed before.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(stat)
        }
    }
}

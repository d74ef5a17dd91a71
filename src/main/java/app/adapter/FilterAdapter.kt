package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.listener.ItemClickListener

/**
 * The options of a filter popup, one name per row. A tap hands the option to the screen. The list
 * is the caller's, refilled in place before each showing.
 */
class FilterAdapter(private val context: Context, private val filters: List<Filter>) :
    RecyclerView.Adapter<NameHolder>() {

    private var itemClickListener: ItemClickListener<Filter>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<Filter>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameHolder {
        return NameHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false))
    }

    override fun onBindViewHolder(holder: NameHolder, position: Int) {
        val filter = filters[position]
        holder.name.text = filter.name
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(filter)
        }
    }
}

/*
 * Shows plain job-title strings, one per item_name row, reusing NameHolder. A tap passes the
 * tapped title string to the listener the screen set. The list is used as given, so its order and
 * any duplicates appear unchanged.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.listener.ItemClickListener

/**
 * The job titles to pick from when posting or editing a job offer. A tap hands the title to the
 * screen.
 */
class TitleListAdapter(private val context: Context, private val titles: List<String>) :
    RecyclerView.Adapter<NameHolder>() {

    private var itemClickListener: ItemClickListener<String>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<String>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameHolder {
        return NameHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false))
    }

    override fun onBindViewHolder(holder: NameHolder, position: Int) {
        val title = titles[position]
        holder.name.text = title
        // The listener is read when the row is tapped, so one registered after binding still gets
        // the tap.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(title)
        }
    }
}

/*
 * Shows Flag entries as a two-column zigzag timeline. Even positions use LeftCloudFileViewHolder
 * rows and odd positions use MenuHolder rows, each with a cycling icon and connector lines shaped
 * by the row's distance from the list's ends. getItemViewType picks the column, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts back to that holder, so the three must
 * agree.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Flag

class CloudFileAdapter(private val context: Context, private val flags: List<Flag>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * There are eight icons, reused in turn by position. Position 9 takes index 9 % 8 = 1, the
     * second icon.
     */
    private val fileIcons = arrayOf(
            R.drawable.ic_cloud_file,
            R.drawable.ic_cloud_file_0,
            R.drawable.ic_cloud_file_1,
            R.drawable.ic_cloud_file_2,
            R.drawable.ic_cloud_file_3,
            R.drawable.ic_cloud_file_4,
            R.drawable.ic_cloud_file_5,
            R.drawable.ic_cloud_file_6)

    private var itemClickListener: ItemClickListener<Flag>? = null

    override fun getItemCount(): Int {
        return flags.size
    }

    /**
     * Alternates columns by parity: position 0 is type 0 (left), 1 is type 1 (right), 2 is type 0
     * again.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position % 2 == 0)0 else 1
    }

    fun setOnItemClickedListener(listener: ItemClickListener<Flag>) {
        itemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flag = flags[position]
        if(getItemViewType(position) == 0){
            holder as LeftCloudFileViewHolder
            holder.name.text = flag.tagname
            holder.icon.setImageResource(fileIcons[position % fileIcons.size])
            // Only even positions reach this branch, and exactly one of the last two positions is
            // even. So the side line is hidden on the final left row, which is position 4 with
            // either 5 or 6 flags.
            if(position == flags.size - 1|| position == flags.size - 2)holder.leftLine.visibility = View.GONE else holder.leftLine.visibility = View.VISIBLE
            // The first row takes the top cap and the final left row takes the bottom cap. With a
            // single flag, position 0 takes the top image because that test runs first.
            if(position == 0){
                holder.vLine.setImageResource(R.drawable.ic_file_top_line)
            }else if(position == flags.size - 1 || position == flags.size - 2){
                holder.vLine.setImageResource(R.drawable.ic_file_bottom_line)
            }else{
                holder.vLine.setImageResource(R.drawable.ic_file_middle_line)
            }
            holder.itemView.setOnClickListener {
                if (itemClickListener != null) {
                    itemClickListener?.onItemClick(flag)
                }
            }
        }else{
            holder as MenuHolder
            holder.nameView.text = flag.tagname
            holder.iconView.setImageResource(fileIcons[position % fileIcons.size])
            // The right row's line is hidden only when it holds the very last flag, which happens
            // when the flag count is even.
            if(position == flags.size - 1)holder.rightLineView.visibility = View.GONE else holder.rightLineView.visibility = View.VISIBLE
            holder.itemView.setOnClickListener {
                if (itemClickListener != null) {
                    itemClickListener?.onItemClick(flag)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 0)
            LeftCloudFileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cloud_file_left, parent, false))
        else
            MenuHolder(LayoutInflater.from(context).inflate(R.layout.item_cloud_file_right, parent, false))
    }
}

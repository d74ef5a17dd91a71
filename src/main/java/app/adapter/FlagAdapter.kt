/*
 * Binds each entry of flags to one folder tile built from FileCenterBinding, with the tile's text
 * set to the tag's name. The screen registers its listener through setOnItemClickedListener, and
 * every tap sends that tile's Flag to it.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FileCenterBinding
import com.nortetec.redhat.data.Flag
import com.nortetec.redhat.listener.ItemClickListener

/**
 * The project cloud's file tags as folder tiles. A tap hands the tag to the screen, which opens
 * the files under it.
 */
class FlagAdapter(private val context: Context, private val flags: List<Flag>) :
    RecyclerView.Adapter<FlagHolder>() {

    private var itemClickListener: ItemClickListener<Flag>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<Flag>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = flags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlagHolder {
        return FlagHolder(FileCenterBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: FlagHolder, position: Int) {
        val flag = flags[position]
        holder.binding.text.text = flag.tagname
        // The click handler is set again on every bind, so a recycled tile reports the flag at its
        // current position. Until a listener is set, taps do nothing.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(flag)
        }
    }
}

/*
 * Lists addresses as rows with the address text and a selected or unselected icon, with single
 * selection. The selected state is stored in each RedAddess's isSelect, so the choice can be read
 * through the list given to the constructor. A tap clears the flag on every address, sets it on
 * the tapped one, and redraws all rows.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.RedAddess

class LocationAdapter(
        private val context: Context,
        private val addresses: List<RedAddess>
) : RecyclerView.Adapter<LocationViewHolder>() {

    /**
     * Every flag is cleared before the tapped one is set, so after any tap exactly one address is
     * selected. For example, flags [true, false, false] become [false, false, true] after a tap on
     * the third row. A full redraw is needed because the row that was selected before also changes
     * its icon.
     */
    private fun selectAddress(adapter: LocationAdapter, redAddess: RedAddess, v: View) {
        for (address in adapter.addresses) {
            address.isSelect = false
        }
        redAddess.isSelect = true
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val address = addresses[position]
        holder.name.text = address.address
        if (address.isSelect) {
            holder.selectIcon.setImageResource(R.drawable.ic_change_project_selected)
        } else {
            holder.selectIcon.setImageResource(R.drawable.ic_change_project)
        }
        holder.itemView.setOnClickListener {
            selectAddress(this, address, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_daka_location, parent, false)
        return LocationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

}

package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFenbaofangBinding

/**
 * One subcontractor row of item_fenbaofang: the company name and its record count.
 */
class StatHolder(val binding: ItemFenbaofangBinding) : RecyclerView.ViewHolder(binding.root)

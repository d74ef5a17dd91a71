package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GongxuYanshouItemBinding

/**
 * One process inspection (工序验收) of item_gongxu_yanshou.
 */
class GongxuYanshouHolder(val binding: GongxuYanshouItemBinding) : RecyclerView.ViewHolder(binding.root)

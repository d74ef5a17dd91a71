package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KaoqinTimeItemBinding

/**
 * One day cell of a month calendar, bound through item_kaoqin_time: the day number, the day's
 * value under it, a point when the day has a record and a mark for today.
 */
class KaoqinTimeHolder(val binding: KaoqinTimeItemBinding) : RecyclerView.ViewHolder(binding.root)

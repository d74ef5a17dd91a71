package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FileCenterBinding

/**
 * One tag tile of item_file_center: a folder icon and the tag's name.
 */
class FlagHolder(val binding: FileCenterBinding) : RecyclerView.ViewHolder(binding.root)

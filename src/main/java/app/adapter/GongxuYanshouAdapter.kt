package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GongxuYanshouItemBinding
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils

/**
 * Process inspections: the person in charge, title, number, state and inspection date. An
 * inspection's sub-inspections (childlist) are listed under it the same way; a tap on any of them
 * hands that inspection to the screen.
 */
class GongxuYanshouAdapter(private val context: Context, private val datas: List<GongxuYanshou>) :
    RecyclerView.Adapter<GongxuYanshouHolder>() {

    private var itemClickListener: ItemClickListener<GongxuYanshou>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<GongxuYanshou>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GongxuYanshouHolder {
        val holder = GongxuYanshouHolder(GongxuYanshouItemBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.binding.childList.layoutManager = LinearLayoutManager(context)
        return holder
    }

    override fun onBindViewHolder(holder: GongxuYanshouHolder, position: Int) {
        val yanshou = datas[position]
        val binding = holder.binding
        Utils.loadAvatar(context, binding.avatar, yanshou.respavatar)
        binding.name.text = yanshou.respnickname
        binding.title.text = yanshou.title
        binding.wuziId.text = yanshou.code
        binding.date.text = DateUtils.formatDate(yanshou.inspectdate, "yyyy.MM.dd")
        // The record carries no creation date of its own; the row shows the inspection date only.
        binding.createDate.visibility = View.GONE
        // States as the screen's filter names them: 0 验收准备中, 1 验收中, 3 完成, -1 不合格.
        when (yanshou.state) {
            0 -> setState(holder, "验收准备中", "#8F92A1")
            1 -> setState(holder, "验收中", "#6286ED")
            3 -> setState(holder, "完成", "#77C285")
            -1 -> setState(holder, "不合格", "#E56862")
            else -> setState(holder, "", "#8F92A1")
        }

        val children = yanshou.childlist
        if (children.isNullOrEmpty()) {
            binding.childList.visibility = View.GONE
            binding.childList.adapter = null
        } else {
            binding.childList.visibility = View.VISIBLE
            val childAdapter = GongxuYanshouAdapter(context, children)
            itemClickListener?.let { childAdapter.setOnItemClickedListener(it) }
            binding.childList.adapter = childAdapter
        }

        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(yanshou)
        }
    }

    private fun setState(holder: GongxuYanshouHolder, text: String, color: String) {
        holder.binding.state.text = text
        holder.binding.state.setTextColor(Color.parseColor(color))
    }
}

package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * One contract settlement of item_hetong_jiesuan.
 */
class HetongJiesuanHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
    val type: TextView = view.findViewById(R.id.type)
    val state: TextView = view.findViewById(R.id.state)
    val avatar: ImageView = view.findViewById(R.id.avatar)
    val name: TextView = view.findViewById(R.id.name)
    val money: TextView = view.findViewById(R.id.money)
    val date: TextView = view.findViewById(R.id.date)
}

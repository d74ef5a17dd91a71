/*
 * Looks up the seven views of one settlement row once, when the holder is created, and every bind
 * reuses them. Each lookup ends in !!, so a layout missing any of these ids fails right at
 * creation.
 */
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
    val title = view.findViewById<TextView>(R.id.title)!!
    val type = view.findViewById<TextView>(R.id.type)!!
    val state = view.findViewById<TextView>(R.id.state)!!
    val avatar = view.findViewById<ImageView>(R.id.avatar)!!
    val name = view.findViewById<TextView>(R.id.name)!!
    val money = view.findViewById<TextView>(R.id.money)!!
    val date = view.findViewById<TextView>(R.id.date)!!
}

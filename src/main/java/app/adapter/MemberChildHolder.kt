package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * One group member row of item_member_child, inside a leader's foldable list.
 */
class MemberChildHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar = view.findViewById<ImageView>(R.id.avatar)!!
    val name = view.findViewById<TextView>(R.id.name)!!
    val exitButton = view.findViewById<TextView>(R.id.exit)!!
}

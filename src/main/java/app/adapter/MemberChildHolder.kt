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
    val avatar: ImageView = view.findViewById(R.id.avatar)
    val name: TextView = view.findViewById(R.id.name)
    val exitButton: TextView = view.findViewById(R.id.exit)
}

package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Member

/**
 * One member of item_member_manage. children is the list shown in the foldable content part;
 * childRecycler is the adapter of that list, built once per holder over the same list, so the
 * bind only refills children and notifies it.
 */
class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val header = view.findViewById<View>(R.id.header)!!
    val avatar = view.findViewById<ImageView>(R.id.avatar)!!
    val name = view.findViewById<TextView>(R.id.name)!!
    val exitButton = view.findViewById<TextView>(R.id.exit)!!
    val arrow = view.findViewById<ImageView>(R.id.arrow)!!
    val content = view.findViewById<View>(R.id.content)!!
    val children: MutableList<Member> = mutableListOf()
    val childRecycler = MemberChildAdapter(view.context, children)

    init {
        val childList = view.findViewById<RecyclerView>(R.id.child_list)!!
        childList.layoutManager = LinearLayoutManager(view.context)
        childList.adapter = childRecycler
    }
}

/*
 * Binds members into rows with a name, an avatar, a header that shows only for group leaders, and
 * a content area that can fold to show a nested child list. State lives on each Member: isFold
 * sets both the content's visibility and the arrow icon, and isdelete chooses between a red exit
 * button and a grey one that shows the exit date. A tap on the exit button goes to the listener
 * set by setOnItemClickedListener. That same listener is passed on to the child list. A tap on the
 * row opens the member through Utils.openAddMember with 2.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.util.Utils

class MemberManageAdapter(
        private val context: Context, private val members: List<Member>
) : RecyclerView.Adapter<MemberViewHolder>() {

    private var itemClickListener: ItemClickListener<Member>? = null

    /**
     * Flipping isFold and redrawing every row updates both the content's visibility and the arrow
     * icon on the next bind.
     */
    private fun toggleFold(member: Member, adapter: MemberManageAdapter, v: View) {
        member.isFold = !member.isFold
        adapter.notifyDataSetChanged()
    }

    private fun onDeleteClick(adapter: MemberManageAdapter, member: Member, v: View) {
        adapter.itemClickListener?.onItemClick(member)
    }

    private fun openMemberDetail(adapter: MemberManageAdapter, member: Member, v: View) {
        Utils.openAddMember(adapter.context, member, 2)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = members[position]
        holder.name.text = member.nickname
        val avatar = member.avatar
        Utils.loadAvatar(context, holder.avatar, avatar)
        holder.header.visibility = if (member.isgroupheader == 1) View.VISIBLE else View.GONE
        holder.content.visibility = if (member.isFold) View.GONE else View.VISIBLE
        if (member.isdelete == 0) {
            holder.exitButton.text = "退场"
            holder.exitButton.setBackgroundResource(R.drawable.bg_red_8)
        } else {
            // deletedate is formatted as year.month.day on a second line, under the exited label.
            holder.exitButton.text = "已退场\n" + DateUtils.format(member.deletedate, "yyyy.MM.dd")
            holder.exitButton.setBackgroundResource(R.drawable.bg_grey_8)
        }
        // Holders are reused, so the children are cleared first. Without this step, a recycled row
        // would keep the previous member's children.
        holder.children.clear()
        val childlist = member.childlist
        if (childlist != null && childlist.isNotEmpty()) {
            holder.children.addAll(childlist)
        }
        // A leader therefore always has at least one child entry, which keeps its arrow visible.
        // For example, a leader with two children gets three entries.
        if (member.isgroupheader == 1) {
            // 组长：在子列表首位插入一个以自己为上级的成员项
            val parent = Member()
            parent.parentuserid = member.userid
            holder.children.add(0, parent)
        }
        holder.childRecycler.setOnItemClickedListener(itemClickListener)
        // This must come after the children are rebuilt above, so the child list draws the current
        // member's entries.
        holder.childRecycler.notifyDataSetChanged()
        // INVISIBLE keeps the arrow's space in the layout, so rows with and without children stay
        // aligned.
        holder.arrow.visibility = if (holder.children.isEmpty()) View.INVISIBLE else View.VISIBLE
        holder.arrow.setImageResource(if (member.isFold) R.drawable.ic_member_arrow_down else R.drawable.ic_member_arrow_up)
        holder.arrow.setOnClickListener {
            toggleFold(member, this, it)
        }
        holder.exitButton.setOnClickListener {
            onDeleteClick(this, member, it)
        }
        holder.itemView.setOnClickListener {
            openMemberDetail(this, member, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_member_manage, parent, false)
        return MemberViewHolder(view)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    fun setOnItemClickedListener(listener: ItemClickListener<Member>) {
        itemClickListener = listener
    }
}

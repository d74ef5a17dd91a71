package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils

/**
 * The members of one group, shown inside the leader's row of MemberManageAdapter. An entry with
 * no userid is the one MemberManageAdapter puts first for a leader (only parentuserid set): it
 * opens the member form for a new member of that group.
 */
class MemberChildAdapter(private val context: Context, private val members: List<Member>) :
    RecyclerView.Adapter<MemberChildHolder>() {

    private var itemClickListener: ItemClickListener<Member>? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MemberChildHolder, position: Int) {
        val member = members[position]
        if (member.userid == 0) {
            holder.name.text = "添加组员"
            holder.avatar.visibility = View.INVISIBLE
            holder.exitButton.visibility = View.GONE
        } else {
            holder.name.text = member.nickname
            holder.avatar.visibility = View.VISIBLE
            Utils.loadAvatar(context, holder.avatar, member.avatar)
            holder.exitButton.visibility = View.VISIBLE
            if (member.isdelete == 0) {
                holder.exitButton.text = "退场"
                holder.exitButton.setBackgroundResource(R.drawable.bg_red_8)
            } else {
                holder.exitButton.text = "已退场\n" + DateUtils.formatDate(member.deletedate, "yyyy.MM.dd")
                holder.exitButton.setBackgroundResource(R.drawable.bg_grey_8)
            }
        }
        // The same listener as the leader rows: it removes or restores the member.
        holder.exitButton.setOnClickListener {
            itemClickListener?.onItemClick(member)
        }
        holder.itemView.setOnClickListener {
            Utils.openAddMember(context, member, 2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberChildHolder {
        return MemberChildHolder(LayoutInflater.from(context).inflate(R.layout.item_member_child, parent, false))
    }

    override fun getItemCount(): Int = members.size

    fun setOnItemClickedListener(listener: ItemClickListener<Member>?) {
        itemClickListener = listener
    }
}

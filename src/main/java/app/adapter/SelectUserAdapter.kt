package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Member
import com.nortetec.redhat.listener.ItemClickListener

/**
 * The member picker of the statistics screens: one nickname per row (the screens put a "全部" entry
 * first). A tap hands the member to the screen.
 */
class SelectUserAdapter(private val context: Context, private val members: List<Member>) :
    RecyclerView.Adapter<NameHolder>() {

    private var itemClickListener: ItemClickListener<Member>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<Member>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameHolder {
        return NameHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false))
    }

    override fun onBindViewHolder(holder: NameHolder, position: Int) {
        val member = members[position]
        holder.name.text = member.nickname
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(member)
        }
    }
}

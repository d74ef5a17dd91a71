/*
 * Binds the user's own job applications into item_my_yingpin rows through MyYingpinHolder. Each
 * row shows the avatar through Utils.loadAvatar, the nickname and the number of workers offered.
 * The application state decides whether the row shows the cancel button or a coloured result
 * label. A tap on cancel passes the Yingpin to the registered listener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.Yingpin
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.Utils

/**
 * My own job applications. States as YingpinAdapter reads them: 0 open, 1 accepted (已确定), -1
 * turned down (不合适). Only an open application shows the cancel button, which hands it to the
 * screen.
 */
class YingpinAdapter2(private val context: Context, private val yingpins: List<Yingpin>) :
    RecyclerView.Adapter<MyYingpinHolder>() {

    private var itemClickListener: ItemClickListener<Yingpin>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<Yingpin>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = yingpins.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyYingpinHolder {
        return MyYingpinHolder(LayoutInflater.from(context).inflate(R.layout.item_my_yingpin, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyYingpinHolder, position: Int) {
        val yingpin = yingpins[position]
        Utils.loadAvatar(context, holder.avatar, yingpin.avatar)
        holder.name.text = yingpin.nickname
        // A workercount of 3 reads 提供3个工人.
        holder.count.text = "提供${yingpin.workercount}个工人"
        // Every branch sets both views because recycled holders keep the previous row's
        // visibility. Any state other than 0 or 1, not only -1, falls to the else branch and reads
        // 不合适.
        when (yingpin.state) {
            0 -> {
                holder.cancel.visibility = View.VISIBLE
                holder.result.visibility = View.GONE
            }
            1 -> {
                holder.cancel.visibility = View.GONE
                holder.result.visibility = View.VISIBLE
                holder.result.text = "已确定"
                holder.result.setTextColor(Color.parseColor("#77C285"))
            }
            else -> {
                holder.cancel.visibility = View.GONE
                holder.result.visibility = View.VISIBLE
                holder.result.text = "不合适"
                holder.result.setTextColor(Color.parseColor("#E56862"))
            }
        }
        // The listener is attached for every state, but only state 0 leaves the button visible to
        // tap.
        holder.cancel.setOnClickListener {
            itemClickListener?.onItemClick(yingpin)
        }
    }
}

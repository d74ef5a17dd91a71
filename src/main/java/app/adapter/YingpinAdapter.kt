/*
 * Shows Yingpin entries in item_yingpin rows with nickname, worker count and avatar, and lets each
 * row dial the entry's phone number. The entry's state picks the row's look: state 0 shows the
 * action buttons, while -1 and 1 hide them and show a coloured result label instead. The no and
 * yes buttons pass the entry with -1 or 1 to the listener set through setOnYingpinActionListener,
 * matching the state values read here.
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
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.listener.YingpinActionListener

class YingpinAdapter(private val context: Context, private val yingpins: List<Yingpin>) : RecyclerView.Adapter<PartnerHolder>() {
    private var actionListener: YingpinActionListener? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PartnerHolder, position: Int) {
        val yingpin = yingpins[position]
        holder.nameView.text = yingpin.nickname
        holder.countView.text = "提供${yingpin.workercount}个工人"
        Utils.loadAvatar(context, holder.avatarView, yingpin.avatar)
        // Only -1, 0 and 1 are handled. For any other state, neither view's visibility is changed
        // here.
        when(yingpin.state){
            -1->{
                holder.actionView.visibility = View.GONE
                holder.resultView.visibility = View.VISIBLE
                holder.resultView.text = "不合适"
                holder.resultView.setTextColor(Color.parseColor("#E56862"))
            }
            0 -> {
                holder.actionView.visibility = View.VISIBLE
                holder.resultView.visibility = View.GONE
            }
            1->{
                holder.actionView.visibility = View.GONE
                holder.resultView.visibility = View.VISIBLE
                holder.resultView.text = "已确定"
                holder.resultView.setTextColor(Color.parseColor("#77C285"))
            }
        }
        // Calling is available whatever the state, since this handler is set on every row.
        holder.callPhoneView.setOnClickListener {
            Utils.dialPhone(context, yingpin.phonenum)
        }
        holder.buyNoView.setOnClickListener {
            // Taps on either decision button are ignored while no listener has been set.
            if(actionListener != null){
                actionListener?.onAction(yingpin, -1)
            }
        }
        holder.buyYesView.setOnClickListener {
            if(actionListener != null){
                actionListener?.onAction(yingpin, 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerHolder {
        return PartnerHolder(LayoutInflater.from(context).inflate(R.layout.item_yingpin, parent, false))
    }

    override fun getItemCount(): Int {
        return yingpins.size
    }

    fun setOnYingpinActionListener(listener: YingpinActionListener){
        actionListener = listener
    }
}

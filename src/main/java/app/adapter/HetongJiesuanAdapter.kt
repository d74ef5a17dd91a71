/*
 * Fills item_hetong_jiesuan rows from the caller's list, which is read at bind time. Each bind
 * writes every view of the holder and turns the numeric state into a label and colour through
 * setState. It also attaches a click handler that passes the row's settlement to the listener set
 * by setOnItemClickedListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R
import com.nortetec.redhat.data.HetongJiesuan
import com.nortetec.redhat.listener.ItemClickListener
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils

/**
 * Contract settlements: title, settlement type, state, the person in charge, contract amount and
 * period. A tap hands the settlement to the screen.
 */
class HetongJiesuanAdapter(private val context: Context, private val datas: List<HetongJiesuan>) :
    RecyclerView.Adapter<HetongJiesuanHolder>() {

    private var itemClickListener: ItemClickListener<HetongJiesuan>? = null

    fun setOnItemClickedListener(listener: ItemClickListener<HetongJiesuan>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HetongJiesuanHolder {
        return HetongJiesuanHolder(LayoutInflater.from(context).inflate(R.layout.item_hetong_jiesuan, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: HetongJiesuanHolder, position: Int) {
        val jiesuan = datas[position]
        holder.title.text = jiesuan.title
        holder.type.text = jiesuan.contractsettlementconfigname
        // States as the screen's filter names them: 0 申请中, 1 核算中, 2 付款中, 3 完成.
        when (jiesuan.state) {
            0 -> setState(holder, "申请中", "#8F92A1")
            1 -> setState(holder, "核算中", "#6286ED")
            2 -> setState(holder, "付款中", "#F5A623")
            3 -> setState(holder, "完成", "#77C285")
            else -> setState(holder, "", "#8F92A1")
        }
        Utils.loadAvatar(context, holder.avatar, jiesuan.respavatar)
        holder.name.text = jiesuan.respnickname
        holder.money.text = "合同金额：" + DateUtils.formatMoney(jiesuan.contactmoney)
        // The period is the start and end dates, each formatted as yyyy.MM.dd and joined by a
        // spaced dash. The amount line puts the contract-amount label before the value from
        // DateUtils.formatMoney.
        holder.date.text = DateUtils.formatDate(jiesuan.startdate, "yyyy.MM.dd") + " - " +
                DateUtils.formatDate(jiesuan.enddate, "yyyy.MM.dd")
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(jiesuan)
        }
    }

    /**
     * Parses the hex string with Color.parseColor. A state outside 0 to 3 gets an empty label in
     * the same grey as state 0, so a recycled row never keeps the previous row's state text.
     */
    private fun setState(holder: HetongJiesuanHolder, text: String, color: String) {
        holder.state.text = text
        holder.state.setTextColor(Color.parseColor(color))
    }
}

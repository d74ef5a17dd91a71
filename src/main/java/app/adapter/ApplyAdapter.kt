/*
 * Shows a list of Apply records in a RecyclerView, one row per record inflated from item_my_apply.
 * Each row displays the record's name, and tapping it starts ApplyListActivity with that record's
 * workflowconfigid, name and type as extras.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nortetec.redhat.R
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.ui.ApplyListActivity

class ApplyAdapter(private val context: Context, private val applyList: List<Apply>) :
    RecyclerView.Adapter<ApplyHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ApplyHolder, position: Int) {
        // RecyclerView only passes positions from 0 to getItemCount() - 1, so applyList can be
        // indexed directly.
        val apply = applyList[position]


        holder.name.text = apply.name
        // The listener is reset on every bind, so a recycled row always opens the record it
        // currently shows.
        holder.itemView.setOnClickListener { v ->
            openApplyList(apply, v)
        }
    }

    private fun openApplyList(apply: Apply, view: View) {
        val intent = Intent(context, ApplyListActivity::class.java)
        // The extras use the keys cid, name and type, and a reader of this intent must use the
        // same strings.
        intent.putExtra("cid", apply.workflowconfigid)
        intent.putExtra("name", apply.name)
        intent.putExtra("type", apply.type)
        context.startActivity(intent)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's own params apply.
        return ApplyHolder(inflater.inflate(R.layout.item_my_apply, parent, false))
    }


    override fun getItemCount(): Int = applyList.size


}

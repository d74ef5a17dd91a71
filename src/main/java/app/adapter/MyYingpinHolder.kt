package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * One application of item_my_yingpin: who it went to, the workers offered, and either the result
 * or the cancel button.
 */
class MyYingpinHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.avatar)
    val name: TextView = view.findViewById(R.id.name)
    val count: TextView = view.findViewById(R.id.count)
    val result: TextView = view.findViewById(R.id.result)
    val cancel: TextView = view.findViewById(R.id.cancel)
}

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
    val avatar = view.findViewById<ImageView>(R.id.avatar)!!
    val name = view.findViewById<TextView>(R.id.name)!!
    val count = view.findViewById<TextView>(R.id.count)!!
    val result = view.findViewById<TextView>(R.id.result)!!
    val cancel = view.findViewById<TextView>(R.id.cancel)!!
}

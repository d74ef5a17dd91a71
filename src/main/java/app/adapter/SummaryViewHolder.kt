/*
 * Caches the header, status and identity views of one summary row, along with its project, second
 * name, money and date labels and a LinearLayout for custom entries. Each view is looked up once
 * per holder.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.nortetec.redhat.R

class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val header = view.findViewById<RelativeLayout>(R.id.header)!!

    val number = view.findViewById<TextView>(R.id.number)!!

    val state = view.findViewById<TextView>(R.id.state)!!

    val redPoint = view.findViewById<ImageView>(R.id.red_point)!!

    val avatar = view.findViewById<RoundedImageView>(R.id.avatar)!!

    val name = view.findViewById<TextView>(R.id.name)!!

    val projectName = view.findViewById<TextView>(R.id.project_name)!!

    /**
     * This is bound to name_2. Where RecordViewHolder2 holds number_2 and obj, this holder has
     * this second name and no objective field.
     */
    val secondName = view.findViewById<TextView>(R.id.name_2)!!

    val money = view.findViewById<TextView>(R.id.money)!!

    val date = view.findViewById<TextView>(R.id.date)!!

    val customList = view.findViewById<LinearLayout>(R.id.custom_list)!!

}

/*
 * Caches the header, status and identity views of one record row. It also holds text fields for
 * the project, a second number, objective, money and date, plus a LinearLayout for custom entries,
 * so binding code avoids repeated lookups.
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

class RecordViewHolder2(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup runs once per holder, and !! turns a missing id into a NullPointerException at
     * construction rather than at bind time.
     */
    val header = view.findViewById<RelativeLayout>(R.id.header)!!

    val number = view.findViewById<TextView>(R.id.number)!!

    val state = view.findViewById<TextView>(R.id.state)!!

    val redPoint = view.findViewById<ImageView>(R.id.red_point)!!

    val avatar = view.findViewById<RoundedImageView>(R.id.avatar)!!

    val name = view.findViewById<TextView>(R.id.name)!!

    val projectName = view.findViewById<TextView>(R.id.project_name)!!

    /**
     * This is bound to number_2, a view separate from number above.
     */
    val secondNumber = view.findViewById<TextView>(R.id.number_2)!!

    val objective = view.findViewById<TextView>(R.id.obj)!!

    val money = view.findViewById<TextView>(R.id.money)!!

    val date = view.findViewById<TextView>(R.id.date)!!

    val customList = view.findViewById<LinearLayout>(R.id.custom_list)!!

}

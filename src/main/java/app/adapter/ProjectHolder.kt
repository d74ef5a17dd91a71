package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.nortetec.redhat.R

/**
 * Caches the views of a project row: the header with its number, state and red point, the avatar,
 * and the name and type labels. It adds a second number and a second name, plus the money and date
 * labels and a LinearLayout for a custom list. Unlike the detail holder it has a type label and
 * second number and name fields instead of a company label. Each lookup must succeed or
 * construction fails.
 */
class ProjectHolder(view: View): RecyclerView.ViewHolder(view) {
    val headerLayout = view.findViewById<RelativeLayout>(R.id.header)!!
    val numberView = view.findViewById<TextView>(R.id.number)!!
    val stateView = view.findViewById<TextView>(R.id.state)!!
    val redPointView = view.findViewById<ImageView>(R.id.red_point)!!
    val avatarView = view.findViewById<RoundedImageView>(R.id.avatar)!!
    val nameView = view.findViewById<TextView>(R.id.name)!!
    val typeView = view.findViewById<TextView>(R.id.type)!!
    val secondNumberView = view.findViewById<TextView>(R.id.number_2)!!
    val secondNameView = view.findViewById<TextView>(R.id.name_2)!!
    val moneyView = view.findViewById<TextView>(R.id.money)!!
    val dateView = view.findViewById<TextView>(R.id.date)!!
    val customListLayout: LinearLayout = view.findViewById(R.id.custom_list)
}

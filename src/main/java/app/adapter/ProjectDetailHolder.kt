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
 * Caches the views of a project detail row: the header with its number, state and red point, the
 * avatar, and the name, company, money and date labels. It also keeps a LinearLayout for a custom
 * list whose children are added elsewhere. Every lookup is forced or typed non-null, so a layout
 * without one of these ids fails at construction.
 */
class ProjectDetailHolder(view: View): RecyclerView.ViewHolder(view) {
    val headerLayout = view.findViewById<RelativeLayout>(R.id.header)!!
    val numberView = view.findViewById<TextView>(R.id.number)!!
    val stateView = view.findViewById<TextView>(R.id.state)!!
    val redPointView = view.findViewById<ImageView>(R.id.red_point)!!
    val avatarView = view.findViewById<RoundedImageView>(R.id.avatar)!!
    val nameView = view.findViewById<TextView>(R.id.name)!!
    val companyView = view.findViewById<TextView>(R.id.company)!!
    val moneyView = view.findViewById<TextView>(R.id.money)!!
    val dateView = view.findViewById<TextView>(R.id.date)!!
    val customListLayout: LinearLayout = view.findViewById(R.id.custom_list)
}

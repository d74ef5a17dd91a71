package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * Caches the views of a partner row: the avatar, name, count, a call-phone icon, an action area
 * with no and yes buy labels, and a result label. Each field is declared non-null, so any view
 * missing from the layout fails when the holder is created.
 */
class PartnerHolder(view: View): RecyclerView.ViewHolder(view) {
    val avatarView: ImageView = view.findViewById(R.id.avatar)
    val nameView: TextView = view.findViewById(R.id.name)
    val countView: TextView = view.findViewById(R.id.count)
    val callPhoneView: ImageView = view.findViewById(R.id.call_phone)
    val actionView: View = view.findViewById(R.id.action_view)
    val buyNoView: TextView = view.findViewById(R.id.buy_no)
    val buyYesView: TextView = view.findViewById(R.id.buy_yes)
    val resultView: TextView = view.findViewById(R.id.result)
}

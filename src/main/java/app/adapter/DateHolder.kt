package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetec.redhat.R

/**
 * Holds a row's date TextView; the !! throws at construction if the layout lacks it.
 */
class DateHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dateView = view.findViewById<TextView>(R.id.date)!!
}

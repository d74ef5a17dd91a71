/*
 * Holds a comment row's views: a RoundView for state, plus name and comment text, each found once
 * when the holder is created.
 */
package app.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nortetec.redhat.R
import com.nortetec.redhat.widget.RoundView

class StateCommentHolder(view: View) : RecyclerView.ViewHolder(view) {
    val stateView: RoundView = view.findViewById(R.id.state)
    val name: TextView = view.findViewById(R.id.name)
    val comment: TextView = view.findViewById(R.id.comment)
}

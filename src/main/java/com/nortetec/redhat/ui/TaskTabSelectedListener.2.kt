/*
 * Styles the custom tab views built in MyTaskActivity when the selection changes. The selected tab
 * shows its dot and a dark name, while an unselected one hides the dot and greys the name.
 */
package com.nortetec.redhat.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.nortetec.redhat.R

class TaskTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val view = tab?.customView
        // Tabs without a custom view are left untouched.
        view?.let {
            view.findViewById<View>(R.id.point).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.name).setTextColor(Color.parseColor("#1E1F20"))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val view = tab?.customView
        view?.let {
            // INVISIBLE rather than GONE keeps the dot's space, so the tab width does not shift.
            view.findViewById<View>(R.id.point).visibility = View.INVISIBLE
            view.findViewById<TextView>(R.id.name).setTextColor(Color.parseColor("#8F92A1"))
        }
    }
}

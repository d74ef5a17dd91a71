/*
 * Restyles tab custom views as the selection changes. Selecting shows the point and darkens the
 * name; unselecting greys the name and hides the point as INVISIBLE, keeping its space. Tabs
 * without a custom view are left alone, and reselection changes nothing.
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
        val customView = tab?.customView
        if (customView != null) {
            customView.findViewById<View>(R.id.point).visibility = View.VISIBLE
            customView.findViewById<TextView>(R.id.name).setTextColor(Color.parseColor("#1E1F20"))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        if (customView != null) {
            customView.findViewById<View>(R.id.point).visibility = View.INVISIBLE
            customView.findViewById<TextView>(R.id.name).setTextColor(Color.parseColor("#8F92A1"))
        }
    }
}

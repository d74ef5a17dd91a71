/*
 * Styles a tab's custom view from its selection state, so the selected tab shows its point marker
 * and its name in the selected colour. Tabs without a custom view are ignored, and reselecting a
 * tab changes nothing.
 */
package com.nortetec.redhat.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.nortetec.redhat.R

class TabHighlightListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val view = tab?.customView
        if (view != null) {
            view.findViewById<View>(R.id.point).visibility =
                View.VISIBLE
            val tabTextView =
                view.findViewById<TextView>(R.id.name)
            tabTextView.setTextColor(Color.parseColor("#1E1F20"))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // 恢复未选中的tab item颜色为原来的颜色
        val view: View? = tab?.customView
        if (view != null) {
            // INVISIBLE rather than GONE keeps the marker's space, so the tab layout does not
            // shift when the selection changes.
            view.findViewById<View>(R.id.point).visibility =
                View.INVISIBLE
            val tabTextView =
                view.findViewById<TextView>(R.id.name)
            tabTextView.setTextColor(Color.parseColor("#8F92A1"))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}

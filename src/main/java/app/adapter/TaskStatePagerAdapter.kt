package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortetec.redhat.ui.fragment.MyTaskStateFragment

/**
 * stateType is passed unchanged to every page. Only the page index differs.
 */
class TaskStatePagerAdapter(fm: FragmentManager, private val stateType: Int = 0) : FragmentPagerAdapter(fm) {
    // Number of pages.
    override fun getCount(): Int {
        // Must stay in step with getItem(). It maps positions 0–3 directly and sends every other
        // position to page 4.
        return 5
    }

    // Creates the fragment for the given page.
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return MyTaskStateFragment.newInstance(0, stateType)
            1 -> return MyTaskStateFragment.newInstance(1, stateType)
            2 -> return MyTaskStateFragment.newInstance(2, stateType)
            3 -> return MyTaskStateFragment.newInstance(3, stateType)
        }
        // Any position outside 0–3 lands here, so it never throws for an unexpected index.
        return MyTaskStateFragment.newInstance(4, stateType)
    }
}

package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortetec.redhat.ui.fragment.LingxingYonggongStateFragment

class StaffStatePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    // Number of pages.
    override fun getCount(): Int {
        // Must stay in step with getItem(). It maps 0–2 directly and sends any other position to page 3.
        return 4
    }

    // Creates the fragment for the given page.
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return LingxingYonggongStateFragment.newInstance(0)
            1 -> return LingxingYonggongStateFragment.newInstance(1)
            2 -> return LingxingYonggongStateFragment.newInstance(2)
        }
        return LingxingYonggongStateFragment.newInstance(3)
    }
}

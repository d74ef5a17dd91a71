package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k_2
import com.nortetec.redhat.ui.fragment.LingxingYonggongStateFragment

class StaffStatePagerAdapter(fm: FragmentManager) : k_2(fm) {
    // Number of pages.
    override fun e(): Int {
        // Must stay in step with v(). It maps 0–2 directly and sends any other position to page 3.
        return 4
    }

    // Creates the fragment for the given page.
    override fun v(position: Int): Fragment {
        when (position) {
            0 -> return LingxingYonggongStateFragment.newInstance(0)
            1 -> return LingxingYonggongStateFragment.newInstance(1)
            2 -> return LingxingYonggongStateFragment.newInstance(2)
        }
        return LingxingYonggongStateFragment.newInstance(3)
    }
}

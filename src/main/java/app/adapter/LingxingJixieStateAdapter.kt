package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortetec.redhat.ui.fragment.LingxingJixieStateFragment

/**
 * The four state pages of odd-job machine records (审核中, 已审核, 待结算, 已结算); the page index
 * is the state each page lists.
 */
class LingxingJixieStateAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = 4

    override fun getItem(position: Int): Fragment {
        return LingxingJixieStateFragment.newInstance(position)
    }
}

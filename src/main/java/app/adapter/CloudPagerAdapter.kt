/*
 * Supplies the fragments for a cloud view pager, showing five pages when isCompanyProject is 0 and
 * four otherwise. getItem and getCount branch on the same flag, so they must change together. Page
 * 0 and pages 2 onward are CloudFragment instances built with different arguments, and page 1 is a
 * CloudImageFragment. In each branch the else case covers the last page and any higher position.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortetec.redhat.ui.fragment.CloudFragment
import com.nortetec.redhat.ui.fragment.CloudImageFragment

class CloudPagerAdapter(private val isCompanyProject: Int, framgmentManager: FragmentManager) :
    FragmentPagerAdapter(framgmentManager) {

    override fun getItem(position: Int): Fragment {
        return if (isCompanyProject == 0) {
            when (position) {
                0 -> CloudFragment.newInstance(-1, "")
                1 -> CloudImageFragment.newInstance()
                2 -> CloudFragment.newInstance(2, "0")
                3 -> CloudFragment.newInstance(2, "1")
                else -> CloudFragment.newInstance(2, "2")
            }
        } else {
            // The non-zero branch has no (2, "1") page, so position 3 gets
            // CloudFragment.newInstance(2, "2").
            when (position) {
                0 -> CloudFragment.newInstance(-1, "")
                1 -> CloudImageFragment.newInstance()
                2 -> CloudFragment.newInstance(2, "0")
                else -> CloudFragment.newInstance(2, "2")
            }
        }
    }

    /**
     * Returns 5 when isCompanyProject is 0, otherwise 4. This matches the branches in getItem.
     */
    override fun getCount(): Int {
        return if (isCompanyProject == 0)
            5
        else
            4
    }
}

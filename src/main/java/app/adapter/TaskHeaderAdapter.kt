package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortetec.redhat.ui.fragment.CurrentTaskStateFragment

/**
 * The four state pages (待办, 进行中, 待验收, 已完成) of the current-period tasks. The page index is
 * the task state; type is passed unchanged to every page.
 */
class TaskHeaderAdapter(fm: FragmentManager, private val type: Int) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = 4

    override fun getItem(position: Int): Fragment {
        return CurrentTaskStateFragment.newInstance(position, type)
    }
}

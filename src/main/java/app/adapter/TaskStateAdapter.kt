package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortetec.redhat.ui.fragment.TaskStateFragment

/**
 * The four task state pages (待办, 进行中, 待验收, 已完成); the page index is the state each page
 * lists.
 */
class TaskStateAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = 4

    override fun getItem(position: Int): Fragment {
        return TaskStateFragment.newInstance(position)
    }
}

package com.nortetec.redhat.listener

import androidx.viewpager.widget.ViewPager

// A ViewPager.OnPageChangeListener that does nothing; subclasses override only what they need.
abstract class SimplePageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}

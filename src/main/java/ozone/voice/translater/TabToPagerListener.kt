/*
 * Moves the ViewPager2 to the selected tab's position with smooth scrolling; reselecting or
 * unselecting a tab does nothing.
 */
package ozone.voice.translater

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

class TabToPagerListener(val pager: ViewPager2) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        pager.setCurrentItem(tab.position)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }
}

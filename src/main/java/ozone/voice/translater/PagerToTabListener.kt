/*
 * Selects the tab at the pager's new position, keeping the TabLayout in step after swipes.
 */
package ozone.voice.translater

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

class PagerToTabListener(val layout: TabLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        layout.selectTab(layout.getTabAt(position))
    }
}

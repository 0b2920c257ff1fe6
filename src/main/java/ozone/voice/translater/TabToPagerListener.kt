package ozone.voice.translater

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

class TabToPagerListener(val pager: ViewPager2) : TabLayout.d_2 {
    override fun b(tab: TabLayout.g_2) {
        // The tab position is used directly as the pager page index.
        pager.setCurrentItem(tab.g())
    }

    override fun a(tab: TabLayout.g_2) {

    }

    override fun c(tab: TabLayout.g_2) {

    }
}

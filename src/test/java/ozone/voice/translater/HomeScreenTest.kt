/*
 * Checks that HomeScreen's TabLayout and ViewPager2 stay in step. There are two tabs, titled
 * Translator and Chat Translator, and a resumed TranslatorFragment at start. Selecting tab 1 must
 * move the pager to page 1, and setting the pager back to 0 must select tab 0. The main looper is
 * run after each change so queued main-thread work has finished before the assertions.
 */
package ozone.voice.translater

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.chat.translator.TranslatorFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @After
    fun stop() = stopKoin()

    /**
     * Runs everything queued on the main looper. It is used after setup and after each selection.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tabAndPageFollowEachOther() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        idle()
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)
        val pager = home.findViewById<ViewPager2>(R.id.viewPager2)
        // The titles are read in tab order. A tab count other than two, or a different order,
        // fails this check.
        assertEquals(listOf("Translator", "Chat Translator"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertTrue(home.supportFragmentManager.fragments.any { it is TranslatorFragment && it.isResumed })

        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(1, pager.currentItem)

        // With smoothScroll false the pager jumps straight to page 0, so no scroll animation has
        // to finish before the tab is read.
        pager.setCurrentItem(0, false)
        idle()
        assertEquals(0, tabs.selectedTabPosition)
    }
}

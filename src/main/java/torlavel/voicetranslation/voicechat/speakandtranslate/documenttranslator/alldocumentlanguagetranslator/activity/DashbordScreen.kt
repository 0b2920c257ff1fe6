package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ads.ui.HomeFragment
import app.translation.history.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * The main screen after the splash: the translator's tabs, through TabPagerAdapter.
 */
class DashbordScreen : AppCompatActivity() {

    /** The Home tab, page 2. */
    val homeFragment = HomeFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashbord)
        val pager = findViewById<ViewPager>(R.id.viewPager)
        // TODO(tabs): pages 0 (Conversation) and 1 (Saved chat) are plain Fragment()s that only
        // keep Home at its title's position; the tabs work replaces them and adds pages 3 and 4.
        pager.adapter = TabPagerAdapter(supportFragmentManager, listOf<Fragment>(Fragment(), Fragment(), homeFragment))
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
        pager.currentItem = 2
    }

    /** Shows the Home tab with the history or favourite item the intent carries. */
    fun forwardIntentToHome(intent: Intent) {
        findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        homeFragment.loadTranslationFromIntent(intent)
    }
}

package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.translation.history.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * The main screen after the splash: the translator's tabs, through TabPagerAdapter.
 */
class DashbordScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashbord)
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = TabPagerAdapter(supportFragmentManager, listOf<Fragment>())
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
    }
}

/*
 * Sets up the home screen as a two-tab TabLayout over a ViewPager2 fed by ChatPagerAdapter, with
 * two listeners keeping tab and page selection in step both ways.
 */
package ozone.voice.translater

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import app.chat.translator.ChatPagerAdapter

class HomeScreen : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)
        var mAdapter =
            ChatPagerAdapter(supportFragmentManager, lifecycle)
        var pager = findViewById<ViewPager2>(R.id.viewPager2)
        pager.adapter = mAdapter
        var layout = findViewById<TabLayout>(R.id.tab_layout)
        // Tabs are added by hand, and tab positions map directly to pager positions, so their
        // count and order must match the adapter's pages.
        layout.addTab(layout.newTab().setText("Translator"))
        layout.addTab(layout.newTab().setText("Chat Translator"))
        // Tab selection drives the pager, and page changes drive the tab selection.
        layout.addOnTabSelectedListener(TabToPagerListener(pager))
        pager.registerOnPageChangeCallback(PagerToTabListener(layout))
    }
}

/*
 * Hosts five pages in a ViewPager in the order Conversation 0, Saved chat 1, Home 2, Favourite 3,
 * History 4, opens on Home, and keeps the options menu in step with the page shown. The page
 * fragments reach back through the public methods to switch page, hide menu items or the up
 * button, and hand Home an item to load.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.viewpager.widget.ViewPager
import app.ads.ui.HomeFragment
import app.ads.ui.ConversationFragment
import app.ads.ui.FavoriteFragment
import app.ads.ui.HistoryFragment
import app.ads.ui.SavedChatFragment
import app.notification.TinyDB
import app.notification.UpdateNotifier
import app.translate.viewmodel.ChatViewModel
import app.translation.history.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * The main screen after the splash: the translator's tabs, through TabPagerAdapter. Its pages share
 * one ChatViewModel, translatorViewModel.
 */
class DashbordScreen : AppCompatActivity() {

    /** The Home tab, page 2. */
    val homeFragment = HomeFragment()

    companion object {
        /** The contextual action bar of the list that started one (History, Favourite, Saved chat, Conversation). */
        var actionMode: ActionMode? = null
    }

    /**
     * Koin's viewModel delegate creates it on first access and keeps it across rotation.
     */
    val translatorViewModel: ChatViewModel by viewModel()

    private lateinit var pager: ViewPager
    /**
     * Null until onCreateOptionsMenu runs; the menu code checks for that.
     */
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashbord)
        pager = findViewById(R.id.viewPager)
        // The pages at their titles' positions.
        val fragments = listOf(ConversationFragment(), SavedChatFragment(), homeFragment, FavoriteFragment(), HistoryFragment())
        // The adapter's page indices are this list's; the menu logic and showPage rely on this
        // order.
        pager.adapter = TabPagerAdapter(supportFragmentManager, fragments)
        // All five pages keep their views, for the translations and ads that answer into them later.
        pager.offscreenPageLimit = 4
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Every page change reruns the menu visibility, undoing any earlier hideMenuItem.
            override fun onPageSelected(position: Int) = showMenuItems()
        })
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
        pager.currentItem = 2
        // Runs on every creation; nothing here clears update_msg, so the dialog appears again
        // after a rotation while it is saved.
        showUpdateMessage()
    }

    /** The update message a push saved (UpdateNotifier.saveUpdateConfig), whose button opens the app's page. */
    private fun showUpdateMessage() {
        val tinyDB = TinyDB.getInstance(this)
        val message = tinyDB.getString("update_msg")
        // An empty update_msg shows nothing.
        if (message.isEmpty()) return
        // The cancelable flag and the link come from the same store as the message; the button
        // opens app_url.
        UpdateNotifier.showUpdateDialog(this, UpdateNotifier.getAppName(this), message, tinyDB.getBoolean("is_cancelable")) {
            UpdateNotifier.openUrl(this, tinyDB.getString("app_url"))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashbord_menu, menu)
        this.menu = menu
        // Applied at once, as the page may have changed before the menu existed.
        showMenuItems()
        return true
    }

    /** Save belongs to the Conversation page, clear all to the lists; a list hides it while empty. */
    private fun showMenuItems() {
        // Example: page 0 shows Save and hides clear all, page 2 (Home) shows neither, and pages
        // 1, 3 and 4 show clear all only.
        menu?.findItem(R.id.save)?.isVisible = pager.currentItem == 0
        menu?.findItem(R.id.del)?.isVisible = pager.currentItem == 1 || pager.currentItem >= 3
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the page shown is resumed (TabPagerAdapter).
        val page = supportFragmentManager.fragments.firstOrNull { it.isResumed }
        when (item.itemId) {
            // On any other page nothing happens, and the click still counts as handled.
            R.id.save -> (page as? ConversationFragment)?.saveConversation()
            // On Home, or with no resumed page, no branch runs.
            R.id.del -> when (page) {
                is SavedChatFragment -> page.clearHistory()
                is FavoriteFragment -> page.clearHistory()
                is HistoryFragment -> page.clearHistory()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun hideMenuItem(id: Int) {
        // Stays hidden only until showMenuItems runs again, on the next page change or menu
        // creation.
        menu?.findItem(id)?.isVisible = false
    }

    /** While a list's contextual action bar is up. */
    fun collapseActionBar() {
        supportActionBar?.collapseActionView()
    }

    /** When a list's contextual action bar is gone. */
    fun hideHomeAsUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /** Shows the page at position (0: the conversation that Saved chat has just loaded). */
    fun showPage(position: Int) {
        // Changing the page fires onPageSelected, which updates the menu.
        pager.currentItem = position
    }

    /** Shows Home (2) with the item opened in History or Favourite. */
    fun forwardIntentToHome(intent: Intent) {
        pager.currentItem = 2
        // After a recreation the pager shows the Home page that the fragment manager restored.
        supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().loadTranslationFromIntent(intent)
    }
}

/*
 * Drives DashbordScreen under Robolectric against a translate server that runs once for the whole
 * class, then checks what its tab pages list after real translations. Tabs are picked by index: 0
 * Conversation, 1 Saved chat, 2 Home, 3 Favourite, 4 History. Rows are read from the list of
 * whichever fragment is resumed. The database, the server and the ads answer later on the main
 * looper, so every read goes through waitFor, which keeps running that looper until a check gives
 * non-null. Koin's global context is stopped after each test, so none of it carries into the next
 * one.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.callback.ItemsCallback
import app.core.model.ResourceIds
import app.net.TranslateServerProcess
import app.translate.adapter.TranslationItem
import app.translate.adapter.api.request.TranslationRequest
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import java.time.Duration

/** DashbordScreen's History, Favourite, Saved chat and Conversation tabs, on real translations. */
@RunWith(RobolectricTestRunner::class)
class DashbordTabsTest {
    companion object {
        /**
         * As a ClassRule the server starts before the first test and stops after the last;
         * JvmField makes it the public static field JUnit looks for.
         */
        @JvmField @ClassRule val server = TranslateServerProcess()
    }

    @After
    fun stop() = stopKoin()

    private fun launch() = Robolectric.buildActivity(DashbordScreen::class.java).setup().get()

    /** Runs the main looper (where the database, the server and the ads answer) until check holds. */
    private fun <T> waitFor(check: () -> T?): T {
        // Polls for at most 30 s of wall time: each round lets 20 ms of looper time pass, then
        // sleeps 10 ms so other threads can go on. A check answers null for "not yet"; an
        // exception it throws is not retried but leaves waitFor at once.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            check()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not within 30 s")
    }

    /** A translation as Home makes it: through the view model, into the history. */
    private fun DashbordScreen.translate(text: String) {
        var done = false
        translatorViewModel.postTranslation(TranslationRequest("en", "es", text, false, "en", "es"), object : ItemsCallback {
            override fun onSuccess(translations: List<TranslationItem>?) { done = true }
            override fun onError(message: String?) = throw AssertionError(message)
        })
        // done.takeIf { it } is null while done is false, so this waits until onSuccess has run.
        waitFor { done.takeIf { it } }
    }

    /**
     * A position outside the TabLayout makes getTabAt give null, and !! then throws.
     */
    private fun DashbordScreen.showTab(position: Int) = findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()

    /** The rows on the shown page's list, once there are count of them, as (row, its first text). */
    private fun DashbordScreen.rows(count: Int, list: Int = ResourceIds.list_content, text: Int = ResourceIds.inputlangTV) = waitFor {
        // Takes the first resumed fragment as the shown page. Children without the text view are
        // left out, and the size must equal count exactly, so rows(0) waits until the list is
        // empty.
        val shown = supportFragmentManager.fragments.first { it.isResumed }.requireView().findViewById<RecyclerView>(list)
        (0 until shown.childCount).map { shown.getChildAt(it) }.filter { it.findViewById<TextView>(text) != null }
            .takeIf { it.size == count }?.map { it to it.findViewById<TextView>(text).text.toString() }
    }

    @Test
    fun historyListsTranslationsAndDeletesTheSelectedOne() {
        val screen = launch()
        screen.translate("Good morning")
        screen.translate("Good night")

        screen.showTab(4)
        val rows = screen.rows(2)
        // History lists the newest first.
        assertEquals(listOf("Good night", "Good morning"), rows.map { it.second })
        assertEquals("Buenos días", rows[1].first.findViewById<TextView>(ResourceIds.outputlangTV).text)

        // A long press starts the selection bar, kept in the static DashbordScreen.actionMode.
        rows[1].first.performLongClick()
        assertEquals("1 selected", DashbordScreen.actionMode!!.title)
        DashbordScreen.actionMode!!.menu.performIdentifierAction(R.id.action_delete, 0)

        assertEquals(listOf("Good night"), screen.rows(1).map { it.second })

        // Clear all empties it.
        shadowOf(screen).clickMenuItem(R.id.del)
        // left stays null until loadTranslations calls back, so waitFor goes on until the database
        // has answered.
        var left: Int? = null
        screen.translatorViewModel.loadTranslations { left = it.size }
        assertEquals(0, waitFor { left })
        screen.rows(0)
    }

    @Test
    fun theSelectionCountFollowsAReload() {
        val controller = Robolectric.buildActivity(DashbordScreen::class.java).setup()
        val screen = controller.get()
        screen.translate("Good morning")
        screen.translate("Good night")
        screen.showTab(4)
        screen.rows(2)[1].first.performLongClick()

        // Back from another app, History loads its rows again, none selected; a tap selects one.
        controller.pause().resume()
        // The inner rows call waits for two rows; the outer waitFor then waits until row 1's fav
        // icon no longer shows ic_select, the selection mark it had.
        val rows = waitFor { screen.rows(2).takeIf { shadowOf(it[1].first.findViewById<ImageView>(ResourceIds.fav).drawable).createdFromResId != R.drawable.ic_select } }
        rows[0].first.performClick()
        // Had the reload kept the earlier selection, this tap would make "2 selected".
        assertEquals("1 selected", DashbordScreen.actionMode!!.title)
    }

    @Test
    fun aHistoryItemOpensAgainOnHomeAfterARecreation() {
        val controller = Robolectric.buildActivity(DashbordScreen::class.java).setup()
        controller.get().translate("Good night")
        // recreate gives a new DashbordScreen, so the later calls use it and not the first one.
        val screen = controller.recreate().get()
        screen.showTab(4)
        val row = screen.rows(1)[0].first
        // Kept to compare with what Home shows after the click.
        val translated = row.findViewById<TextView>(ResourceIds.outputlangTV).text.toString()
        row.performClick()

        waitFor { screen.findViewById<EditText>(R.id.etLanguage).takeIf { it.text.toString() == "Good night" } }
        assertEquals(2, screen.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // A blank result becomes null, so the wait goes on until the translation has arrived.
        assertEquals(translated, waitFor { screen.findViewById<TextView>(R.id.result).text.toString().trim().ifEmpty { null } })
    }

    @Test
    fun aFavouriteStarredInHistoryShowsInFavouriteAndClearingItUnstarsHistory() {
        val screen = launch()
        screen.translate("Good morning")
        screen.translate("Good night")
        screen.showTab(4)
        // Row 0 is the newer translation, Good night; tapping its fav icon stars it.
        screen.rows(2)[0].first.findViewById<ImageView>(ResourceIds.fav).performClick()

        screen.showTab(3)
        assertEquals(listOf("Good night"), screen.rows(1).map { it.second })
        shadowOf(screen).clickMenuItem(R.id.del)
        screen.rows(0)

        screen.showTab(4)
        // Its History row must go back to the grey star.
        waitFor { screen.rows(2)[0].first.findViewById<ImageView>(ResourceIds.fav).takeIf { shadowOf(it.drawable).createdFromResId == R.drawable.ic_star_gray_24dp } }
    }

    @Test
    fun leavingTheListsBeforeTheirBottomAdsComeIsNoCrash() {
        val screen = launch()
        // Each list asks for its bottom ad when shown; the ad comes when the list is two pages away
        // (here without the scroll, which keeps the pages it passes until it ends).
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        // The rounds show pages 1 and 3, then 4, 3 and 1, each switch without scrolling. A second
        // of looper time then lets the ads arrive after their lists are gone. There is no
        // assertion: the test fails only if something throws.
        for (pages in listOf(listOf(1, 3), listOf(4, 3, 1))) {
            pages.forEach { pager.setCurrentItem(it, false) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    fun aConversationSavedOnTab0ShowsInSavedChatOpensThereAgainAndDeletesSelectedBubbles() {
        val screen = launch()
        screen.showTab(0)
        // Types text into one side's input, taps its send button and waits until the conversation
        // list shows count bubbles.
        fun DashbordScreen.say(input: Int, send: Int, text: String, count: Int) {
            findViewById<EditText>(input).setText(text)
            findViewById<View>(send).performClick()
            rows(count, R.id.conversationList, R.id.txtMessage)
        }
        screen.say(R.id.leftInput, R.id.leftSend, "Good morning", 1)
        screen.say(R.id.rightInput, R.id.rightSend, "Buenos días", 2)
        shadowOf(screen).clickMenuItem(R.id.save)
        // A second conversation that begins with the same words is saved as one of its own.
        launch().apply { showTab(0); say(R.id.leftInput, R.id.leftSend, "Good morning", 1); shadowOf(this).clickMenuItem(R.id.save) }

        // A new dashboard starts with no conversation; Saved chat lists the saved ones.
        val again = launch()
        again.showTab(1)
        val rows = again.rows(2)
        // Saved conversations are named by number, in the order they were saved.
        assertEquals(listOf("Conversation 1", "Conversation 2"), rows.map { it.second })
        val row = rows[0].first
        // Total counts the first conversation's two bubbles.
        assertEquals("Total : 2", row.findViewById<TextView>(ResourceIds.outputlangTV).text)

        row.performClick()
        assertEquals(0, again.findViewById<ViewPager>(R.id.viewPager).currentItem)
        val bubbles = again.rows(2, R.id.conversationList, R.id.txtMessage)
        assertEquals(listOf("Good morning", "Buenos días"), bubbles.map { it.second })
        // targetTrans holds each bubble's translation, which is the other bubble's text in the
        // other language.
        assertEquals(listOf("Buenos días", "Good morning"), bubbles.map { it.first.findViewById<TextView>(R.id.targetTrans).text.toString() })

        // A long-press selects a bubble and closing the bar clears it; a tap while selecting toggles.
        bubbles[1].first.performLongClick()
        DashbordScreen.actionMode!!.finish()
        bubbles[0].first.performLongClick()
        bubbles[1].first.performClick()
        // Bubble 0 by long press plus bubble 1 by tap makes 2; tapping bubble 1 again brings it
        // back to 1.
        assertEquals("2 selected", DashbordScreen.actionMode!!.title)
        bubbles[1].first.performClick()
        assertEquals("1 selected", DashbordScreen.actionMode!!.title)
        DashbordScreen.actionMode!!.menu.performIdentifierAction(R.id.action_delete, 0)
        // Bubble 0 was the selected one, so only the reply is left.
        assertEquals(listOf("Buenos días"), again.rows(1, R.id.conversationList, R.id.txtMessage).map { it.second })
    }
}

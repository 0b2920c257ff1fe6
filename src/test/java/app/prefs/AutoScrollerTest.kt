/*
 * Checks AutoScroller against a RecyclerView that records the positions passed to
 * smoothScrollToPosition instead of scrolling. Starting twice on one list must leave a single
 * schedule running, and removing the list from the window must stop it; the main looper's virtual
 * clock is advanced to run the scheduled steps.
 */
package app.prefs

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ad list's auto scroll, as ConversationWindow starts it on a shown window. */
@RunWith(RobolectricTestRunner::class)
class AutoScrollerTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun aSecondStartReplacesTheFirstAndAClosedListStops() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val scrolled = mutableListOf<Int>()
        // Recording instead of scrolling makes each scheduled step visible as one entry.
        val list = object : RecyclerView(activity) {
            override fun smoothScrollToPosition(position: Int) { scrolled += position }
        }
        // The list must be attached to a window, as ConversationWindow's is, before scrolling
        // starts.
        activity.setContentView(list)
        AutoScroller.startAutoScroll(list, 3)
        AutoScroller.startAutoScroll(list, 3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Ten virtual seconds give exactly 0 then 1; a first schedule still running would add
        // repeated positions.
        assertEquals(listOf(0, 1), scrolled)

        (list.parent as ViewGroup).removeView(list)
        // Twenty more virtual seconds add nothing once the list is detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(listOf(0, 1), scrolled)
    }
}

/*
 * Drives the process lifecycle by hand to check that the app-open ad manager decides to show its
 * ad when the app returns to the foreground. comeToForeground clears the log, sends ON_STOP then
 * ON_START to ProcessLifecycleOwner's registry and runs the main looper. It then returns the
 * second-to-last message logged under the AppOpenManager tag. The test returns to the foreground
 * twice and checks only the second message.
 */
package ozone.voice.translater

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** ApplicationClass's AppOpenManager, told of the foreground as ProcessLifecycleOwner tells it. */
@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {
    @After
    fun stop() = stopKoin()

    /** The app goes to the background and comes back; what this app's manager logged on it. */
    private fun comeToForeground(): String {
        ShadowLog.clear()
        // The cast holds because ProcessLifecycleOwner's lifecycle is a LifecycleRegistry. Sending
        // events to it directly plays the part of the app's activities stopping and starting.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        shadowOf(Looper.getMainLooper()).idle()
        // Observers hear it in the order they were added: this app's manager, the newest, last.
        val logs = ShadowLog.getLogsForTag("AppOpenManager")
        // At least two entries must be logged under the tag after the clear, or this index is out
        // of range.
        return logs[logs.size - 2].msg
    }

    @Test
    fun theAppOpenAdShowsWhenTheAppComesToTheForeground() {
        Robolectric.buildActivity(HomeScreen::class.java).setup()
        // Work that HomeScreen posted during setup runs here, before the first lifecycle events
        // are sent.
        shadowOf(Looper.getMainLooper()).idle()
        // The message from the first return to the foreground is not checked. Only the one after
        // it must report that the ad will show.
        comeToForeground()
        assertEquals("Will show ad.", comeToForeground())
    }
}

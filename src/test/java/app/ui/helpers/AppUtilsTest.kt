/*
 * Checks that AppUtils keeps only one progress dialog on screen. A second showProgress hides the
 * first dialog, and a single dismissProgress then leaves no dialog showing.
 * ShadowDialog.getLatestDialog returns each dialog right after it is shown.
 */
package app.ui.helpers

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The progress dialog ProcessOcrActivity shows while it reads a picture. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    /**
     * stopKoin ends the global Koin context that the Robolectric application started, so the next
     * test's application can start its own.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun aSecondProgressTakesTheFirstOffTheScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.showProgress(activity)
        val first = ShadowDialog.getLatestDialog()
        AppUtils.showProgress(activity)
        AppUtils.dismissProgress(activity)
        // If the second showProgress left the first dialog up, dismissProgress would close only
        // the latest one and this check would fail.
        assertFalse(first.isShowing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}

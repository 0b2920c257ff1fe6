/*
 * Checks MenuActivity's two bottom sheets. The modal-fragment button must add exactly one
 * NativeAdBottomSheet with its dialog showing. That sheet's nativeContainer must hold the inflated
 * native ad, carrying StandIn.CALL_TO_ACTION on its call-to-action view. The persistent button
 * must expand the sheet placed in the activity's layout. The main looper is run after each click
 * so fragment transactions and sheet state changes have settled.
 */
package ozone.voice.translater

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.translator.NativeAdBottomSheet
import com.google.android.gms.ads.StandIn
import com.google.android.material.bottomsheet.BottomSheetBehavior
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
class MenuActivityTest {
    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theFragmentSheetShowsTheNativeAdAndThePersistentSheetOpens() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()

        menu.findViewById<Button>(R.id.btnModalFragment).performClick()
        idle()
        // single() fails if the click added no NativeAdBottomSheet or more than one.
        val sheet = menu.supportFragmentManager.fragments.filterIsInstance<NativeAdBottomSheet>().single()
        assertTrue(sheet.dialog!!.isShowing)
        // The ad view is expected as the container's first child. getChildAt returns null when
        // nothing was added, and the lookup on the next line would then throw.
        val ad = sheet.requireView().findViewById<FrameLayout>(R.id.nativeContainer).getChildAt(0)
        assertEquals(StandIn.CALL_TO_ACTION, ad.findViewById<TextView>(R.id.btnFbAdCallToAction).text)

        menu.findViewById<Button>(R.id.btnPersistent).performClick()
        idle()
        // BottomSheetBehavior.from reads the behavior set on persistentSheet's layout params. It
        // throws if the view has no BottomSheetBehavior.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.from(menu.findViewById<View>(R.id.persistentSheet)).state)
    }
}

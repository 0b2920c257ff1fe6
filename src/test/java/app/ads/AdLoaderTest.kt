/*
 * Exercises loadNativeAd and loadAd over the StandIn ad classes, whose static fill flag decides
 * whether a load succeeds. Each test calls a loader with a priority (0 AdMob only, 1 Facebook
 * only, 2 AdMob then Facebook), idles the main looper where results arrive, and then checks the
 * bound views, the closed callback or the log. The @After step restores fill, removes Timber trees
 * and stops Koin, so no state carries into the next test.
 */
package app.ads

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.StandIn
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import org.koin.core.context.stopKoin

/** The app's native-ad loader (AdLoader.kt) over the ad stand-ins, filling and not. */
@RunWith(RobolectricTestRunner::class)
class AdLoaderTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // StandIn.fill is static, so a test that turns it off would otherwise leave every later
        // test without ads.
        StandIn.fill = true
        Timber.uprootAll()
        stopKoin()
    }

    @Test
    fun placeholderAdsAreBoundIntoTheAppsAdViews() {
        // Priority 0: AdMob only, bound as HomeFragment binds it.
        val admobContainer = FrameLayout(context)
        // populateAdmobNativeView is expected to place the inflated NativeAdView in
        // admobContainer; the assertions read it back as child 0.
        loadNativeAd(context, 0, "AdLoaderTest", "admob-unit", "fb-placement", 0, onResult = { ad ->
            val adView = LayoutInflater.from(context)
                .inflate(R.layout.admob_native_inside_translation, null) as NativeAdView
            populateAdmobNativeView(ad as NativeAd, adView, admobContainer)
        }, onAdClicked = {})
        // Priority 1: Facebook only.
        val fbContainer = FrameLayout(context)
        // The container is passed only for layout params (attach false);
        // populateFacebookNativeView is expected to add the layout to it.
        loadNativeAd(context, 0, "AdLoaderTest", "admob-unit", "fb-placement", 1, onResult = { ad ->
            val adLayout = LayoutInflater.from(context)
                .inflate(R.layout.fb__inide_translation_native, fbContainer, false) as NativeAdLayout
            populateFacebookNativeView(adLayout, ad as com.facebook.ads.NativeAd, fbContainer)
        }, onAdClicked = {})
        // Both loads deliver through the main looper, so nothing is bound until this idle runs.
        shadowOf(Looper.getMainLooper()).idle()

        val adView = admobContainer.getChildAt(0) as NativeAdView
        assertEquals(StandIn.HEADLINE, adView.findViewById<TextView>(R.id.tvAdmobTitle).text)
        // The body stays when the ad names no advertiser.
        assertEquals(View.VISIBLE, adView.findViewById<TextView>(R.id.ad_body).visibility)
        assertEquals(StandIn.BODY, adView.findViewById<TextView>(R.id.ad_body).text)
        assertEquals(StandIn.CALL_TO_ACTION, adView.findViewById<TextView>(R.id.ad_call_to_action).text)
        // A drawable shows the icon was bound as well as the text fields.
        assertNotNull(adView.findViewById<ImageView>(R.id.ad_app_icon).drawable)
        val adLayout = fbContainer.getChildAt(0) as NativeAdLayout
        assertEquals(StandIn.HEADLINE, adLayout.findViewById<TextView>(R.id.tvFbAdTitle).text)
        assertEquals(StandIn.CALL_TO_ACTION, adLayout.findViewById<Button>(R.id.btnFbAdCallToAction).text)
    }

    @Test
    fun anInterstitialThatFailsToShowCountsAsClosed() {
        var ad: InterstitialAd? = null
        val closed = mutableListOf<Any>()
        // Priority 0: AdMob only; its show callback as the SDK would call it on a failed show.
        loadAd(context, "AdLoaderTest", "admob-unit", "fb-placement", 0,
            onResult = { ad = it as InterstitialAd }, onAdClosed = { closed += it }, onAdClicked = {})
        shadowOf(Looper.getMainLooper()).idle()
        // Calls the callback the loader installed on the ad; the assertion then expects onAdClosed
        // to have received that same ad exactly once.
        ad!!.fullScreenContentCallback.onAdFailedToShowFullScreenContent(AdError(0, "Ad failed to show.", "com.google.android.gms.ads"))

        assertEquals(listOf<Any>(ad!!), closed)
    }

    @Test
    fun noFillFallsBackFromAdmobToFacebookAndDeliversNothing() {
        StandIn.fill = false
        // DebugTree writes through android.util.Log, which ShadowLog records, so the loader's
        // messages can be read back by tag.
        Timber.plant(Timber.DebugTree())
        val results = mutableListOf<Any?>()
        // Priority 2: AdMob, and Facebook once AdMob fails.
        loadNativeAd(context, 0, "AdLoaderTest", "admob-unit", "fb-placement", 2,
            onResult = { results += it }, onAdClicked = {})
        shadowOf(Looper.getMainLooper()).idle()

        // On no fill onResult is never called, not even with null.
        assertTrue(results.isEmpty())
        // Exactly one line is expected under the tag: the AdMob failure that triggered the
        // fallback logs nothing here.
        assertEquals(listOf("FB Native Failed 1001 Periority = 2"),
            ShadowLog.getLogsForTag("AdLoaderTest").map { it.msg })
    }
}

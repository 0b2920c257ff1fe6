/*
 * Starts the manifest's launcher, SplashScreen, with the stub ad SDKs and checks where it goes
 * next. Whether the policy was accepted is read from TinyDB's agreedToTerms flag, which each test
 * sets before launching. Time passes only by idling the main looper, and the stubs' ads answer
 * there. StandIn.fill is static, so it must be restored after the test that turns ads off.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.translator.AdConfig
import app.chat.translator.AdsConfig
import app.chat.translator.RemoteConfig
import app.core.model.ResourceIds
import app.notification.TinyDB
import com.google.android.gms.ads.StandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import java.time.Duration

/** The app's start: the manifest's Application, then its launcher, SplashScreen. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // Put back for the next test: fill is shared by every stub, and
        // withNoAdsTheSplashStillMovesOn clears it.
        StandIn.fill = true
        stopKoin()
    }

    private fun launch() = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun SplashScreen.after(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Robolectric hands out each started activity once, so a second call gives the next one or
     * null.
     */
    private fun SplashScreen.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun firstRunAcceptsThePolicyAndOpensTheDashboard() {
        val splash = launch()
        assertEquals(View.VISIBLE, splash.findViewById<TextView>(ResourceIds.tvPolicy).visibility)
        assertTrue(splash.findViewById<TextView>(ResourceIds.tvPolicy).text.contains("Privacy Policy"))
        splash.after(10)
        assertNull("nothing moves on before the policy is accepted", splash.started())

        splash.findViewById<Button>(ResourceIds.btnLetsStart).performClick()

        assertEquals(DashbordScreen::class.java.name, splash.started())
        assertTrue(splash.isFinishing)
        assertTrue(TinyDB(app).getBoolean("agreedToTerms"))
    }

    @Test
    fun laterRunsWaitShowTheAdsThenOpenTheDashboardAndCountTheLaunch() {
        // Set before launch, so the splash skips the policy.
        TinyDB(app).putBoolean("agreedToTerms", true)
        val splash = launch()
        assertEquals(View.GONE, splash.findViewById<Button>(ResourceIds.btnLetsStart).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<FrameLayout>(ResourceIds.layoutNativeContainer).visibility)
        assertEquals(4, TinyDB(app).getInt("appOpenCounter", 0))

        // Seven seconds are not yet enough; two more, nine in all, are.
        splash.after(7)
        assertNull(splash.started())
        // The wait restarted when the native ad came; at its end the interstitial shows and closes.
        splash.after(2)
        assertEquals(DashbordScreen::class.java.name, splash.started())
    }

    @Test
    fun anAdMobNativeAdShowsItsBody() {
        // Priority 0 asks AdMob alone for the splash's native ad; the ad has a body and no advertiser.
        GlobalContext.get().get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf(RemoteConfig.remoteKey to Gson().toJson(AdsConfig(splashScreenNative = AdConfig(priority = 0)))))
        TinyDB(app).putBoolean("agreedToTerms", true)
        val body = launch().findViewById<TextView>(R.id.ad_body)
        // Visibility and text are compared as one pair.
        assertEquals(View.VISIBLE to StandIn.BODY, body.visibility to body.text)
    }

    @Test
    fun withNoAdsTheSplashStillMovesOn() {
        // Every stub ad load now fails with no fill.
        StandIn.fill = false
        TinyDB(app).putBoolean("agreedToTerms", true)
        val splash = launch()
        // With no native ad the container is hidden but keeps its space.
        assertEquals(View.INVISIBLE, splash.findViewById<FrameLayout>(ResourceIds.layoutNativeContainer).visibility)

        splash.after(9)
        assertEquals(DashbordScreen::class.java.name, splash.started())
    }
}

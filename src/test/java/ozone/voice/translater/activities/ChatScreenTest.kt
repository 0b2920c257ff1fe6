/*
 * Drives ChatScreen's service switch through Robolectric's shadows of Settings, ActivityManager
 * and the application. grantPermissions sets the overlay flag and lists WhatsappChatService as an
 * enabled accessibility service. setRunning fills the running-service list, and openChatScreen
 * builds the activity and runs the main looper. One test taps with permissions granted and follows
 * ForegroundService being started and stopped along with the ON/OFF label. The other taps without
 * permissions and follows PermissionScreen until it starts the service.
 */
package ozone.voice.translater.activities

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import ozone.voice.translater.whatsapp_integration.foreground.ForegroundService
import ozone.voice.translater.whatsapp_integration.services.WhatsappChatService
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * The chat translator's switch. Nothing in the built app starts ChatScreen yet (HomeFragment's
 * switch is to), so the tests open it directly.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the component the start and stop checks compare against, and the one setRunning
     * reports as running.
     */
    private val serviceName = ComponentName(app, ForegroundService::class.java)

    @After
    fun stop() = stopKoin()

    /** As the user grants them in Settings: overlay, and the accessibility service switched on. */
    private fun grantPermissions() {
        ShadowSettings.setCanDrawOverlays(true)
        // Both secure settings are needed: the global accessibility flag, and the list of enabled
        // services whose entry has the package/class form built below.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${app.packageName}/${WhatsappChatService::class.java.canonicalName}")
    }

    /** The system's list of running services, which the screens read for the switch's state. */
    private fun setRunning(running: Boolean) = shadowOf(app.getSystemService(ActivityManager::class.java))
        .setServices(if (running) listOf(ActivityManager.RunningServiceInfo().apply { service = serviceName }) else listOf())

    private fun openChatScreen() = Robolectric.buildActivity(ChatScreen::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun switchStartsAndStopsTheForegroundService() {
        grantPermissions()
        val screen = openChatScreen()
        val toggle = screen.findViewById<Button>(R.id.toggleButton)
        val switch = screen.findViewById<CompoundButton>(R.id.serviceSwitch)
        // A native ad must already sit in adsContainer before any tap, with its body text set and
        // visible.
        assertEquals("native ad shown", 1, screen.findViewById<FrameLayout>(R.id.adsContainer).childCount)
        val body = screen.findViewById<TextView>(R.id.ad_body)
        assertEquals(StandIn.BODY, body.text.toString())
        assertTrue("ad body shown", body.isShown)
        assertEquals("ON", toggle.text)

        toggle.performClick()
        // nextStartedService returns the oldest service start the shadow application recorded and
        // removes it, so each check uses up one start.
        assertEquals(serviceName, shadowOf(app).nextStartedService.component)
        // The started service is listed as running before the switch is read, as the system would
        // list it.
        setRunning(true)
        assertTrue(switch.isChecked)
        // The label after the tap is the one the screen shows for that state when opened.
        assertEquals("OFF", toggle.text)
        assertEquals("OFF", openChatScreen().findViewById<Button>(R.id.toggleButton).text)

        toggle.performClick()
        // nextStoppedService likewise returns the oldest recorded stop request and removes it.
        assertEquals(serviceName, shadowOf(app).nextStoppedService.component)
        setRunning(false)
        assertFalse(switch.isChecked)
        assertEquals("ON", toggle.text)
    }

    @Test
    fun withoutPermissionsTheSwitchLeadsToPermissionScreenWhichStartsTheService() {
        // No grantPermissions here, so Robolectric's fresh settings leave overlay and
        // accessibility off.
        openChatScreen().findViewById<Button>(R.id.toggleButton).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PermissionScreen::class.java.name, next.component!!.className)
        // Null means the tap started no service while permissions were missing.
        assertNull(shadowOf(app).nextStartedService)

        // The user grants both in Settings and comes back: the service starts.
        grantPermissions()
        // PermissionScreen is built from the exact intent ChatScreen sent, so it sees the same
        // extras. The service start must happen during its setup.
        val permissions = Robolectric.buildActivity(PermissionScreen::class.java, next).setup()
        assertEquals(serviceName, shadowOf(app).nextStartedService.component)
        setRunning(true)
        // Back once more from a settings screen, the running service stays on.
        permissions.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Null means the shadow application recorded no stop request during that round trip.
        assertNull(shadowOf(app).nextStoppedService)
    }
}

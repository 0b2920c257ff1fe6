/*
 * Checks how MyFirebaseInstanceIDService handles data messages. A promo with icon and feature
 * image URLs must post one notification using the notification_app layout and fetch both images. A
 * promo for an installed package, or for a premium user, must post nothing. An update message must
 * be saved to TinyDB and shown as a dialog when DashbordScreen opens. Images come from an
 * HttpServer on a loopback port, which records each requested path in a queue the test polls.
 * Before each test the manifest's content providers are created; after it the server stops and the
 * Koin context ends.
 */
package ozone.voice.translater.whatsapp_integration.services

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import app.notification.TinyDB
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.DashbordScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Push messages delivered as the push host delivers them: to the manifest's messaging service. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseInstanceIDServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow NotificationManager records every posted notification, so the tests can count
     * them and read their views.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The promo's images, served on this machine: a 1x1 PNG under any path. */
    private val requested = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back through images.address.port. A
     * backlog of 0 leaves the default.
     */
    private val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
        // The handler runs on the server's own thread for every path. LinkedBlockingQueue lets the
        // test thread wait for the paths with a timed poll.
        createContext("/") { exchange ->
            requested.add(exchange.requestURI.path)
            // The exact body length is sent before the body, so the response carries a fixed
            // Content-Length instead of chunked encoding.
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        start()
    }

    /** The phone's system creates the manifest's providers (Picasso's among them) at process start. */
    @Before
    fun startProviders() {
        // GET_PROVIDERS fills providers from the manifest. Acquiring a client for each authority
        // makes Robolectric create that provider, and close releases the client. The !! fails the
        // test if an authority does not resolve.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority)!!.close() }
    }

    @After
    fun stop() {
        // A delay of 0 stops the server at once, freeing its port and thread before the next test
        // builds a new one.
        images.stop(0)
        stopKoin()
    }

    private fun deliver(vararg data: Pair<String, String>) {
        // Each pair becomes one data entry of the message, the same shape the service reads from a
        // data push.
        val message = RemoteMessage.Builder("app").apply { data.forEach { addData(it.first, it.second) } }.build()
        // setupService takes the service through its creation first, so its context exists when
        // onMessageReceived is called directly.
        Robolectric.setupService(MyFirebaseInstanceIDService::class.java).onMessageReceived(message)
        // Anything the service posted to the main thread runs here, before the checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun deliverPromo(packageName: String) {
        // The image URLs point at the local server's chosen port. The handler answers every path
        // with the same image.
        val url = "http://127.0.0.1:${images.address.port}"
        deliver("icon" to "$url/icon.png", "feature" to "$url/feature.png", "title" to "Try our app",
            "short_desc" to "A new app", "app_url" to "https://play.google.com/store/apps/details?id=$packageName")
    }

    @Test
    fun aPromoMessagePostsItsNotificationWithItsImages() {
        deliverPromo("com.example.promo")

        // single() fails unless exactly one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals(R.layout.notification_app, posted.contentView.layoutId)
        // The images are fetched on other threads, so each poll waits up to 20 seconds. A timeout
        // gives null, and the set then cannot match. A set is compared because the two fetches may
        // arrive in either order.
        val paths = setOf(requested.poll(20, TimeUnit.SECONDS), requested.poll(20, TimeUnit.SECONDS))
        assertEquals(setOf("/icon.png", "/feature.png"), paths)
    }

    @Test
    fun noPromoForAnInstalledAppOrAPremiumUser() {
        // Installing the package in the shadow PackageManager makes it visible as installed, so a
        // promo naming it must post nothing.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.installed"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.installed"; enabled = true }
        })
        deliverPromo("com.example.installed")
        assertEquals(0, notifications.size())

        // With is_premium set in TinyDB, even a promo for a package that is not installed posts
        // nothing.
        TinyDB(app).putBoolean("is_premium", true)
        deliverPromo("com.example.promo")
        assertEquals(0, notifications.size())
    }

    @Test
    fun anUpdateMessageIsSavedAndShownOnTheDashboard() {
        // is_cancelable arrives as the string "true" and must be stored as a boolean, which
        // getBoolean reads back.
        deliver("update_msg" to "Please update", "app_url" to "https://play.google.com/store/apps/details?id=x", "is_cancelable" to "true")

        val saved = TinyDB(app)
        assertEquals("Please update", saved.getString("update_msg"))
        assertTrue(saved.getBoolean("is_cancelable"))

        // The dashboard must show the saved update message as a dialog during setup.
        // getLatestDialog returns the most recent dialog created.
        Robolectric.buildActivity(DashbordScreen::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Please update", dialog.findViewById<TextView>(R.id.msg).text.toString())
    }
}

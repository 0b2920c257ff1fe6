/*
 * Walks the app through up to five screens in a row under Robolectric, starting from the launcher
 * intent or from the activity named by the app.activity property, and saves each as a numbered
 * PNG. After a screen is set up, the main looper advances one virtual second at a time for up to
 * fifteen seconds. The first activity that screen starts becomes the next one built, so a chain of
 * screens is followed until one starts nothing.
 */
package app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.net.TranslateServerProcess
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Not a test: the host's part of starting the app as a phone would (tools/run.sh). Robolectric
 * creates the manifest's Application; this launches the launcher activity (or the one named by
 * -Dapp.activity), lets the main looper run, follows each activity a screen starts and saves a
 * PNG of every screen it reaches under target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRunner {
    companion object {
        /**
         * The class rule starts the server before run(), so the URL property is already set when
         * app code first reads it.
         */
        @JvmField @ClassRule val server = TranslateServerProcess()
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val named = System.getProperty("app.activity").orEmpty()
        var next: Intent? = if (named.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
        } else {
            val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities
            // A name matches exactly or as the last dotted segment, so -Dapp.activity=ChatScreen
            // finds the fully qualified entry. first throws NoSuchElementException when no
            // declared activity matches.
            Intent().setClassName(app, declared.first { it.name == named || it.name.endsWith(".$named") }.name)
        }
        val out = File("target/screenshots").apply { mkdirs() }
        var screens = 0
        // The cap of five ends the walk even when screens keep starting one another in a loop.
        while (next != null && screens < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // Files are numbered from 1 in visit order, e.g. a ChatScreen reached second is saved
            // as 2-ChatScreen.png.
            save(activity, File(out, "${++screens}-${type.simpleName}.png"))
            // The screen's own timers run (the splash waits up to 8 s); follow where it goes.
            next = null
            for (second in 1..15) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                // The short wall-clock pause gives work on other threads time to post back to the
                // main looper.
                Thread.sleep(50)
                // Intents without a component are skipped because the next pass needs a class
                // name. continue keeps waiting while nothing was started and break stops at the
                // first start; after fifteen seconds with none, next stays null and the outer loop
                // ends.
                next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: continue
                break
            }
        }
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        // The decor view must already be laid out, since createBitmap throws on a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }
}

/*
 * Walks CameraActivity's gallery path end to end with real text recognition. galleryImage draws a
 * picture into the cache dir. toLanguageScreen picks it through the chooser and runs
 * UCropActivity. recognise presses processDocument and runs ProcessOcrActivity with a callback
 * that acts inside it. runStarted joins the steps: it builds each activity CameraActivity started
 * for a result, then feeds that activity's result code and intent back to CameraActivity.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.core.model.OcrAction
import app.core.model.OcrFailedDialog
import app.testing.ShadowImageDecoderFd
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ozone.voice.translater.activities.ProcessOcrActivity
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The camera/OCR input as HomeFragment starts it: a gallery image goes through the crop, the OCR
 * language and ProcessOcrActivity (Debian's tesseract behind the ML Vision stand-in), and the text
 * comes back to the caller under "102"; Retake there shows the camera again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowImageDecoderFd::class])
class CameraActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Real time passes between looper runs so work on other threads can finish. After 60 s the
     * assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertTrue("not reached within 60 s", done())
    }

    /** A white picture, with the text printed large and black if given, as the gallery file. */
    private fun galleryImage(text: String?): Uri {
        // A 900 by 240 picture leaves room for 80-point bold text drawn from x 40 on baseline 150.
        val image = BufferedImage(900, 240, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        // With null the picture stays plain white, giving recognition no text to find.
        if (text != null) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
            g.color = Color.BLACK
            g.font = Font(Font.SANS_SERIF, Font.BOLD, 80)
            g.drawString(text, 40, 150)
        }
        g.dispose()
        // The same file name is used every time, so a second call replaces the first picture.
        val file = File(app.cacheDir, "gallery.png")
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file)
    }

    /** Runs the activity that [from] started for a result and hands its result back to [from]. */
    private fun <T : Activity> runStarted(from: Activity, type: Class<T>, use: (T) -> Unit = {}) {
        // nextStartedActivityForResult returns the oldest start-for-result and removes it. The
        // class check fails if a different activity was started next.
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component?.className)
        // The child is built from the exact intent sent, so it gets the extras the caller put in.
        val activity = Robolectric.buildActivity(type, started.intent).setup().get()
        idle()
        use(activity)
        // receiveResult passes the child's result code and intent to the caller's onActivityResult
        // for that request, as if the child had finished.
        shadowOf(from).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        idle()
    }

    /** CameraActivity as HomeFragment starts it. */
    private fun start(): CameraActivity {
        // actionType carries OcrAction.OPEN_CAMERA in its string form.
        val intent = Intent(app, CameraActivity::class.java).putExtra("actionType", OcrAction.OPEN_CAMERA.toString())
        return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
    }

    /** The picked image through the crop to the language screen. */
    private fun toLanguageScreen(text: String?, camera: CameraActivity = start()): CameraActivity {
        camera.findViewById<View>(R.id.ivGalleryPicker).performClick()
        val pick = shadowOf(camera).nextStartedActivityForResult
        // The gallery button must start a chooser intent for a result.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        // RESULT_OK with the picture's Uri as data, as a gallery app returns a pick.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(galleryImage(text)))
        idle()
        // Nothing is done inside the crop screen. Its result goes straight back to CameraActivity,
        // which then shows its language screen.
        runStarted(camera, UCropActivity::class.java)
        return camera
    }

    /** The picked image through crop and language to ProcessOcrActivity. */
    private fun recognise(text: String?, camera: CameraActivity = start(), inOcr: (ProcessOcrActivity) -> Unit): CameraActivity {
        toLanguageScreen(text, camera)
        // processDocument is on CameraActivity's own language screen, reached after the crop
        // result.
        camera.findViewById<View>(R.id.processDocument).performClick()
        runStarted(camera, ProcessOcrActivity::class.java, inOcr)
        return camera
    }

    @Test
    fun afterRetakeTheNewPicturesWordsComeBackUnder102() {
        // First round: once text is recognised, Retake opens the OcrRetakeDialogue fragment and
        // its retake button is pressed. The result of that round brings the same CameraActivity
        // back to its camera.
        val first = recognise("RETAKE") { ocr ->
            idleUntil { ocr.findViewById<EditText>(R.id.etRecognizedTextView).text.isNotBlank() }
            ocr.findViewById<View>(R.id.fabRetake).performClick()
            idle()
            ocr.supportFragmentManager.findFragmentByTag("OcrRetakeDialogue")!!.requireView().findViewById<View>(R.id.btnRetake).performClick()
        }
        // Second round on the same CameraActivity with a new picture. Its words must be what
        // finally comes back.
        val camera = recognise("annulled", first) { ocr ->
            val text = ocr.findViewById<EditText>(R.id.etRecognizedTextView)
            idleUntil { text.text.isNotBlank() }
            // Copy, then back, ends ProcessOcrActivity. CameraActivity must then finish with
            // RESULT_OK and the second picture's text under 102.
            ocr.findViewById<View>(R.id.fabViewCopy).performClick()
            ocr.onBackPressed()
        }
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        assertEquals("annulled", shadowOf(camera).resultIntent.getStringExtra("102"))
    }

    @Test
    fun languageScreensBackFinishesCamera() {
        val camera = toLanguageScreen("BACK")
        // Back on the language screen must finish CameraActivity itself, not only that screen.
        camera.findViewById<View>(R.id.btnBack).performClick()
        idle()
        assertTrue(camera.isFinishing)
    }

    @Test
    fun pictureWithoutTextShowsOcrFailedAndBackReturnsNoText() {
        // A blank picture must make ProcessOcrActivity show the OcrFailedDialogue fragment. The
        // loop waits until it is there.
        recognise(null) { ocr ->
            idleUntil { ocr.supportFragmentManager.findFragmentByTag("OcrFailedDialogue") is OcrFailedDialog }
            (ocr.supportFragmentManager.findFragmentByTag("OcrFailedDialogue") as OcrFailedDialog)
                .requireView().findViewById<View>(R.id.btnClose).performClick()
            idle()
            // After the dialog is closed, back must finish ProcessOcrActivity with
            // RESULT_CANCELED, returning no text.
            ocr.onBackPressed()
            assertTrue(ocr.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(ocr).resultCode)
        }
    }
}

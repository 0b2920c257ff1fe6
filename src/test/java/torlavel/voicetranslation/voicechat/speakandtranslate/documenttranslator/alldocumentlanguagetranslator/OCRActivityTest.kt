/*
 * Checks that OCRActivity passes the spinner's chosen language to ProcessOcrActivity. The test
 * selects position 1, runs the main looper so the selection is handled, and taps processDocument.
 * ProcessOcrActivity must then start with langCode es and a serialized LanguageItem named Spanish.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import app.core.model.LanguageItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ozone.voice.translater.activities.ProcessOcrActivity

/** OCRActivity, the activity form of the OCR language choice, hands the chosen language to ProcessOcrActivity. */
@RunWith(RobolectricTestRunner::class)
class OCRActivityTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun chosenLanguageGoesToProcessOcr() {
        val activity = Robolectric.buildActivity(OCRActivity::class.java).setup().get()
        // Position 1 must be Spanish in the spinner's list. Reordering the list would change both
        // extras checked below.
        activity.findViewById<AppCompatSpinner>(R.id.languageSpinner).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.processDocument).performClick()

        // nextStartedActivity returns the oldest activity start the shadow recorded and removes
        // it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessOcrActivity::class.java.name, started.component?.className)
        assertEquals("es", started.getStringExtra("langCode"))
        assertEquals("Spanish", (started.getSerializableExtra("language") as LanguageItem).name)
    }
}

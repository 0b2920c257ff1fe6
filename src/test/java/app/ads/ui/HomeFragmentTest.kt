/*
 * Drives the Home fragment of DashbordScreen through its views: translating, the input limit,
 * swapping languages, auto-detect with and without premium, speech, the chat translator switch and
 * the camera permission flow. open() builds a fresh activity for each test, view() finds widgets
 * in the fragment's view, and translate() with awaitResult() pump the main looper until the
 * server's answer changes the result text. Koin is stopped after each test so the next activity's
 * Application can start it again.
 */
package app.ads.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.chat.translator.ActivityHolder
import app.chat.translator.PermissionBottomSheet
import app.net.TranslateServerProcess
import app.notification.TinyDB
import app.translate.viewmodel.ChatViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import ozone.voice.translater.activities.ChatScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.CameraActivity
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.DashbordScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.TrailScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.customViews.HMySpinner
import java.time.Duration
import java.util.Locale

/** The Home tab as SplashScreen opens it: DashbordScreen, page 2, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    companion object {
        /**
         * Started before any activity, so the URL property is set when the app first reads it.
         */
        @JvmField @ClassRule val server = TranslateServerProcess()
    }

    private lateinit var home: HomeFragment
    /**
     * Read through the fragment on every use, so it is always the instance the fragment itself
     * holds.
     */
    private val viewModel: ChatViewModel get() = home.viewModel
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun open() {
        val app = RuntimeEnvironment.getApplication()
        // setup runs the activity through create, start and resume; the idle then lets pending
        // fragment work settle before homeFragment is read.
        val screen = Robolectric.buildActivity(DashbordScreen::class.java, Intent(app, DashbordScreen::class.java)).setup().get()
        looper.idle()
        home = screen.homeFragment
    }

    @After
    fun stop() = stopKoin()

    /**
     * The !! makes a missing id fail at once with a NullPointerException.
     */
    private fun <T : View> view(id: Int): T = home.requireView().findViewById<T>(id)!!
    private val input get() = view<EditText>(R.id.etLanguage)
    private val result get() = view<TextView>(R.id.result)

    /** Types the text and taps Translate, then runs the main looper until the result shows. */
    private fun translate(text: String) {
        input.setText(text)
        view<Button>(R.id.btnTranslate).performClick()
        awaitResult()
    }

    private fun awaitResult() {
        // The wait ends when the text differs from what it showed before, so it only notices a
        // result that changes the view; after 30 s it returns without failing and leaves the next
        // assertion to report.
        val before = result.text.toString()
        // Half a second of virtual time runs delayed posts before the wall-clock loop starts.
        looper.idleFor(Duration.ofMillis(500))
        val deadline = System.currentTimeMillis() + 30_000
        // A wall-clock deadline is used because the answer comes from another process through
        // another thread, not from virtual time alone.
        while (result.text.toString() == before && System.currentTimeMillis() < deadline) {
            looper.idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun translatesEnglishToSpanishAndKeepsItInHistory() {
        // The source spinner starts on English.
        assertEquals("English (En)", view<HMySpinner>(R.id.spinnerfromIn).selectedView!!.findViewById<TextView>(R.id.textLangTitle).text)
        translate("Good morning")

        assertEquals("Buenos días", result.text.toString().trim())
        assertEquals(View.VISIBLE, view<View>(R.id.cvTranslationResult).visibility)
        var history: List<String>? = null
        // loadTranslations answers through a callback; the loop below waits for it with no
        // deadline.
        viewModel.loadTranslations { rows -> history = rows.map { it.inputText + " -> " + it.outputText } }
        while (history == null) { looper.idle(); Thread.sleep(10) }
        assertEquals(listOf("Good morning -> Buenos días"), history)
    }

    @Test
    fun emptyInputAsksForText() {
        view<Button>(R.id.btnTranslate).performClick()

        assertEquals("Enter text to translate", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, view<Button>(R.id.btnTranslate).visibility)
    }

    @Test
    fun sixThousandCharactersAreTheLimitAndStillTranslate() {
        // 6001 characters go in and 6000 stay, so the field holds at most 6000.
        input.setText("a".repeat(6001))

        assertEquals(6000, input.text.length)
        assertEquals("0/6000", view<TextView>(R.id.edTextCount).text)
        // The button hiding and the progress bar showing mean a request was sent for the full 6000
        // characters.
        view<Button>(R.id.btnTranslate).performClick()
        assertEquals(View.GONE, view<Button>(R.id.btnTranslate).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.fbProgressBar).visibility)
    }

    @Test
    fun swapExchangesTheLanguagesSavesThemAndTranslatesBack() {
        translate("Good morning")
        // Positions are looked up by code so the saved spinner positions can be compared whatever
        // the list order is.
        val english = viewModel.getLanguagePosition("en")
        val spanish = viewModel.getLanguagePosition("es")

        // The ibCamera1 control swaps: the result moves into the input, the languages exchange and
        // are saved as lastSourcePos and lastDestPos, and a new translation starts.
        view<View>(R.id.ibCamera1).performClick()
        assertEquals("Buenos días", input.text.toString().trim())
        assertEquals(spanish, viewModel.lastSourcePos)
        assertEquals(english, viewModel.lastDestPos)
        // before is the old Spanish result here, so the wait ends when the English answer replaces
        // it.
        awaitResult()
        assertEquals("Good morning", result.text.toString().trim())
    }

    @Test
    fun autoDetectSendsTheUnpaidToTrailScreenAndDetectsForThePaid() {
        val source = view<HMySpinner>(R.id.spinnerfromIn)
        // Position 0 is auto-detect; without premium, choosing it starts TrailScreen.
        source.setSelection(0)
        assertEquals(TrailScreen::class.java.name, shadowOf(home.requireActivity()).nextStartedActivity.component!!.className)
        // Moving off 0 first matters because a Spinner raises no selection event for the position
        // it already shows, so the later setSelection(0) would go unnoticed.
        source.setSelection(viewModel.getLanguagePosition("en"))

        // A purchase is the only writer of the premium pref; the repository then publishes it.
        TinyDB(home.requireContext()).putBoolean("is_premium", true)
        // The idle after flushPending delivers the premium state on the main thread before
        // auto-detect is chosen again.
        viewModel.flushPending()
        looper.idle()
        source.setSelection(0)
        view<HMySpinner>(R.id.spinnerfromTo).setSelection(viewModel.getLanguagePosition("en"))
        // With auto-detect as source and English as target, the Spanish input must be detected for
        // the answer to come back as Good morning.
        translate("Buenos días")
        assertEquals("Good morning", result.text.toString().trim())
    }

    @Test
    fun speaksTheInputInTheSourceLanguageAndTheResultInTheTarget() {
        // ShadowTextToSpeech reports only the languages added here as available, and the engine
        // counts as ready only once onInit is called with SUCCESS by hand.
        ShadowTextToSpeech.addLanguageAvailability(Locale("en"))
        ShadowTextToSpeech.addLanguageAvailability(Locale("es"))
        // The last instance is the engine created while the activity was set up.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        translate("Good morning")

        // ibSpeaker speaks the input in the source language and speakerIv2 the result in the
        // target; each click switches the engine's language.
        view<View>(R.id.ibSpeaker).performClick()
        assertEquals("Good morning", engine.lastSpokenText)
        assertEquals(Locale("en"), engine.currentLanguage)
        view<View>(R.id.speakerIv2).performClick()
        assertEquals("Buenos días", engine.lastSpokenText.trim())
        assertEquals(Locale("es"), engine.currentLanguage)
    }

    @Test
    fun theChatTranslatorSwitchOpensChatScreen() {
        val switch = view<SwitchCompat>(R.id.chatTranslatorSwitch)
        assertEquals("Enable Chat Translator", switch.text)

        // The click would check the switch, yet the assertion expects it unchecked once ChatScreen
        // has been started.
        switch.performClick()
        assertEquals(ChatScreen::class.java.name, shadowOf(home.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(false, switch.isChecked)
    }

    @Test
    fun theCameraAsksForItsPermissionThenItsTextLandsInTheInput() {
        // The click shows PermissionBottomSheet as the fragment's only child; single() fails if
        // there is none or more than one.
        view<View>(R.id.ibCamera).performClick()
        looper.idle()
        val sheet = home.childFragmentManager.fragments.single() as PermissionBottomSheet
        sheet.requireView().findViewById<Button>(R.id.btnContinue).performClick()
        looper.idle()

        // The system's answer: granted.
        val screen = shadowOf(home.requireActivity())
        val asked = screen.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Granting in the shadow application does not call the app back, so the result is
        // delivered to the activity by hand with the request's own code and permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        home.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        looper.idle()

        val camera = screen.nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        assertEquals("OPEN_CAMERA", camera.intent.getStringExtra("actionType"))
        // Answers CameraActivity with RESULT_OK and the text under the extra key "102", which the
        // fragment puts into the input.
        screen.receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("102", "Text from a photo"))
        // Half a second of virtual time lets the result handling post its update.
        looper.idleFor(Duration.ofMillis(500))
        assertEquals("Text from a photo", input.text.toString())
    }

    @Test
    fun thePermissionSheetHoldsTheActivityItIsShownOnNotAnEarlierOne() {
        // A second DashbordScreen is built while the one from open() still exists; ActivityHolder
        // must then point at the activity whose fragment asked for the permission.
        val again = Robolectric.buildActivity(DashbordScreen::class.java).setup().get()
        looper.idle()
        again.homeFragment.requestCameraPermission()
        looper.idle()
        assertSame(again, ActivityHolder.instance.activity.get())
    }
}

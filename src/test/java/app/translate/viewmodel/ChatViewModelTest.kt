/*
 * Tests ChatViewModel taken from the running Koin graph against the translation server and the
 * app's database: translation both ways and its error path, history and favourites, speech output
 * and recogniser tags. Every callback-style call goes through await, which pumps the main looper
 * until the callback fires, so answers delivered from background threads are seen before the
 * assertions. Koin stops after each test so the next test's Application starts it afresh.
 */
package app.translate.viewmodel

import android.os.Looper
import android.speech.tts.TextToSpeech
import app.ads.callback.ItemsCallback
import app.net.TranslateServerProcess
import app.translate.adapter.TranslationItem
import app.translate.adapter.api.request.TranslationRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** The view model as the app's Koin graph builds it, over the repository, the database and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    companion object {
        @JvmField @ClassRule val server = TranslateServerProcess()
    }

    private lateinit var viewModel: ChatViewModel

    @Before
    fun start() {
        // ApplicationClass, the manifest's Application, has started Koin with AppModule.
        viewModel = GlobalContext.get().get()
    }

    @After
    fun stop() = stopKoin()

    /** Runs the main looper, where the repository answers, until the answer comes. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        // The callback may fire during this call or later. A null result cannot be told from no
        // answer, so a callback that returns null waits the full 30 s and then fails.
        call { result = it }
        val deadline = System.currentTimeMillis() + 30_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result ?: throw AssertionError("no answer within 30 s")
    }

    /**
     * Turns the two callbacks into one pair: items on success with a null message, or null items
     * with the message on error.
     */
    private fun translate(from: String, to: String, text: String): Pair<List<TranslationItem>?, String?> = await { done ->
        viewModel.postTranslation(TranslationRequest(from, to, text, false, from, to), object : ItemsCallback {
            override fun onSuccess(translations: List<TranslationItem>?) = done(translations to null)
            override fun onError(message: String?) = done(null to message)
        })
    }

    @Test
    fun translatesBothWaysAndKeepsHistory() {
        val spanish = translate("en", "es", "Good morning").first!!
        assertEquals("Buenos días", spanish.single().translatedText)
        val english = translate("es", "en", "Buenos días").first!!
        assertEquals("Good morning", english.single().translatedText)

        val history = await { viewModel.loadTranslations(it) }
        // Rows come back oldest first, in the order the translations were made.
        assertEquals(listOf("Good morning", "Buenos días"), history.map { it.inputText })
        assertEquals(listOf("es", "en"), history.map { it.outputLanguage })
    }

    @Test
    fun aRefusedPairReachesTheErrorBranch() {
        val (items, error) = translate("en", "fr", "Good morning")
        assertEquals(null, items)
        // The server refuses en|fr, and its message reaches onError unchanged with no items.
        assertEquals("Bad language pair: en|fr", error)
    }

    @Test
    fun speaksInTheChosenLanguage() {
        ShadowTextToSpeech.addLanguageAvailability(Locale("es"))
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)

        // Position and code round-trip, so "es" comes back as the code the engine is switched to.
        viewModel.speak(viewModel.getLanguageCode(viewModel.getLanguagePosition("es"))!!, "Buenos días")

        assertEquals("Buenos días", engine.lastSpokenText)
        assertEquals(Locale("es"), engine.currentLanguage)
    }

    @Test
    fun speechInputAsksForTheChosenLanguage() {
        // The tag Home's and Conversation's microphones hand the recogniser.
        val tags = listOf("sq", "be", "zh-CN", "zh-TW").map { viewModel.getLanguageVoice(viewModel.getLanguagePosition(it)) }
        // Plain codes gain a region (sq becomes sq-AL) and the two Chinese codes become script
        // tags (zh-CN becomes zh-Hans, zh-TW becomes zh-Hant).
        assertEquals(listOf("sq-AL", "be-BY", "zh-Hans", "zh-Hant"), tags)
    }

    @Test
    fun favouritesFollowTheStarAndHistoryDeletes() {
        translate("en", "es", "Good morning")
        val row = await { viewModel.loadTranslations(it) }.single()

        // The same row is changed and saved again, so the favourite flag is expected to update
        // that row, not add another.
        row.favorite = true
        viewModel.saveTranslation(row)
        val favourite = await { viewModel.loadFavorites(it) }.single()
        assertEquals("Buenos días", favourite.outputText)
        // loadTranslation takes the id as a string.
        assertTrue(await { viewModel.loadTranslation(row.id.toString(), it) }.favorite)

        row.favorite = false
        viewModel.saveTranslation(row)
        assertTrue(await { viewModel.loadFavorites(it) }.isEmpty())

        // Unit is given as the type because the callback carries no value; Unit is non-null, so
        // await stops as soon as it fires.
        await<Unit> { done -> viewModel.deleteTranslations(listOf(row)) { done(Unit) } }
        assertFalse(await { viewModel.loadTranslations(it) }.any { it.id == row.id })
    }
}

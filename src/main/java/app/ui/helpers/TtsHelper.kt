/*
 * Wraps one TextToSpeech engine built in the constructor; its init callback sets ready and
 * defaults the voice to English at rate 0.7. speak and stop do nothing before ready is set. speak
 * switches to the requested locale on each call and flushes queued speech, or shows a toast when
 * that locale is unsupported or lacks data.
 */
package app.ui.helpers

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.Toast

import java.util.Locale

class TtsHelper(context: Context) {

    private val context: Context = context
    private var tts: TextToSpeech? = null
    private var ready = false

    init {
        initTts()
    }

    private fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            try {
                // ready is set first, so it stays true even if setting the language or rate
                // throws.
                ready = true
                tts!!.language = Locale.ENGLISH
                tts!!.setSpeechRate(0.7f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initTts() {
        try {
            tts = TextToSpeech(context) { status -> onInit(status) }
        }catch (e: Exception){e.printStackTrace()}
    }

    fun isLanguageAvailable(language: String?): Boolean{
        val loc = Locale(language)
        // Throws if the engine was never created, since initTts swallows construction failures;
        // missing voice data still counts as available here.
        val res = tts!!.isLanguageAvailable(loc)
        if (res == TextToSpeech.LANG_NOT_SUPPORTED) {
            return false
        }
        return true
    }

    fun speak(language: String, text: String?){
        if (tts != null && ready) {
            val loc = Locale(language)
            val res = tts?.setLanguage(loc)
            tts?.setSpeechRate(0.7f)
            if (res != TextToSpeech.LANG_NOT_SUPPORTED && res != TextToSpeech.LANG_MISSING_DATA) {
                tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
            } else {
                context?.let {
                    Toast.makeText(it, "Audio not available", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    fun setProgressListener(listener: UtteranceProgressListener){
        if(tts != null){
            tts?.setOnUtteranceProgressListener(listener)
        }
    }

    fun stop(){
        if (tts != null && ready) {
            if (tts!!.isSpeaking) {
                tts!!.stop()
            }
        }
    }
}

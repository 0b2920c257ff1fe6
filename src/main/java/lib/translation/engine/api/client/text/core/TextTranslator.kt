/*
 * Sends one text to the translate endpoint with an empty source parameter, reads the first
 * translation of the answer, and hands either the result or the failure to a single listener.
 * Every outcome goes through deliver, which posts to the main looper.
 */
package lib.translation.engine.api.client.text.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.net.ApiClient
import app.net.TranslateApi
import app.translate.adapter.response.TranslationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder

/**
 * Translates one text through the app's translation API, the source language detected. The
 * answer reaches the listener on the main thread, so the listener may be set after translate():
 * the translation and the detected source language, or "0" and the error.
 */
class TextTranslator(context: Context) {

    fun interface OnTranslatedListener {
        fun onTranslated(translatedText: String?, details: String?)
    }

    private var listener: OnTranslatedListener? = null
    private val mainThread = Handler(Looper.getMainLooper())

    fun translate(text: String, targetLanguageCode: String) {
        // Example: text "hi there" and target "fr" give
        // "?q=hi+there&source=&target=fr&format=text", since URLEncoder writes a space as +.
        val query = "?q=" + URLEncoder.encode(text, "UTF-8") + "&source=" +
                "&target=" + URLEncoder.encode(targetLanguageCode, "UTF-8") + "&format=text"
        ApiClient.createService(TranslateApi::class.java).translate(query)
            .enqueue(object : Callback<TranslationResponse> {
                override fun onResponse(call: Call<TranslationResponse>, response: Response<TranslationResponse>) {
                    // A missing body, data or translations field, or an empty list, gives null and
                    // so leads to the failure branch.
                    val item = response.body()?.data?.translations?.firstOrNull()
                    val translated = item?.translatedText
                    if (response.isSuccessful && translated != null) {
                        deliver(translated, item.sourceLanguage)
                    } else {
                        // An HTTP error, or a success without a translation, passes the status
                        // message as details.
                        deliver(FAILED, response.message())
                    }
                }

                override fun onFailure(call: Call<TranslationResponse>, t: Throwable) = deliver(FAILED, t.message)
            })
    }

    fun setOnTranslatedListener(listener: OnTranslatedListener) {
        this.listener = listener
    }

    private fun deliver(text: String, details: String?) {
        // The listener is read when the posted block runs, not when the answer arrives; with none
        // set, the result is dropped.
        mainThread.post { listener?.onTranslated(text, details) }
    }

    private companion object {
        const val FAILED = "0"
    }
}

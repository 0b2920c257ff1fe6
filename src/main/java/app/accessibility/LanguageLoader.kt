/*
 * Reads the raw languages resource as text and parses it with Gson into a list of LanguageEntity.
 * The list is rebuilt on every call.
 */
package app.accessibility

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import ozone.voice.translater.whatsapp_integration.chat_windows.LanguageEntity

class LanguageLoader(private val context: Context) {

    fun loadLanguages(): List<LanguageEntity> {
        Log.e("load ", "loadAndParseLanguages:  notnull ", )
        val inputStream = context.resources.openRawResource(R.raw.languages)
        val json = inputStream.bufferedReader().use { it.readText() }
        // The JSON must be a top-level array; malformed JSON makes Gson throw.
        val languageArray = Gson().fromJson(json, Array<LanguageEntity>::class.java)
        return languageArray.toList()
    }
}

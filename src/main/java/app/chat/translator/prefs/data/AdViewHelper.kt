/*
 * Opens the preferences file once and passes each read straight through with the caller's default.
 */
package app.chat.translator.prefs.data

import android.content.Context
import app.prefs.PrefsUtil

/** The chat translator's stored values, read from the prefs file PrefsUtil names. */
class AdViewHelper(context: Context) {
    /**
     * Fetched once at construction, so every read goes to the same file.
     */
    private val prefs = PrefsUtil.getPrefs(context)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun getString(key: String, def: String): String? = prefs.getString(key, def)
}

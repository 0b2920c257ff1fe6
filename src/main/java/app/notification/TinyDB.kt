/*
 * Wraps one private SharedPreferences file named TinyDB, opened on the application context. The
 * typed getters give defaults for missing keys, and the putters save asynchronously through apply.
 */
package app.notification

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
class TinyDB(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("TinyDB", Context.MODE_PRIVATE)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    /**
     * A stored null or a missing key reads as an empty string.
     */
    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    /**
     * apply updates memory at once and writes to disk later, so a read right after sees the new
     * value.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    companion object {
        // Both factories build a new wrapper each time, and all of them share the same file.
        fun getInstance(context: Context) = TinyDB(context)

        fun create(context: Context) = TinyDB(context)
    }
}

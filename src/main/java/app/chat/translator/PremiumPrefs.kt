/*
 * Keeps the premium and ads-removed flags in SharedPreferences; every method catches exceptions,
 * so an unassigned sharedPreferences makes isPremium return false and the setters do nothing.
 */
package app.chat.translator

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

object PremiumPrefs {
    lateinit var sharedPreferences: SharedPreferences

    private val booleanData = MutableLiveData(false)

    fun isPremium(): Boolean = try { sharedPreferences.getBoolean("premium", false) } catch (e: Exception) { false }

    fun setAdsRemoved(value: Boolean) {
        try {
            sharedPreferences.edit().putBoolean("adsRemoved", value).apply()
        } catch (e: Exception) { }
    }

    fun setPremium(value: Boolean) {
        try {
            // Writes adsRemoved first, then premium, both with the same value, as two separate
            // apply() edits.
            setAdsRemoved(value)
            sharedPreferences.edit().putBoolean("premium", value).apply()
        } catch (e: Exception) { }
    }
}

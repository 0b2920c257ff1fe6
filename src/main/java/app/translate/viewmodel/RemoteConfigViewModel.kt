/*
 * Keeps the ad settings model. remoteConfigModel starts as the repository's settings and is
 * replaced once a Firebase Remote Config fetch completes, by parsing one JSON string into
 * AdsConfig. The other members read or write DataRepository flags, including the terms flag and
 * the isSubscribed flag that ChatViewModel also uses.
 */
package app.translate.viewmodel

import android.app.Activity

import app.chat.translator.AdConfig
import app.chat.translator.AdsConfig
import ads.remote.config.Constants
import app.net.DataRepository

import com.google.gson.Gson

import androidx.lifecycle.ViewModel

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigViewModel(
    private val dataRepositry: DataRepository,
    val remoteConfig: FirebaseRemoteConfig

) : ViewModel() {
   var remoteConfigModel= dataRepositry.getSettings()
    val defaultAdConfig=AdConfig()

    fun fetchRemoteConfig(activity: Activity) {
        // The listener runs on completion whether or not the fetch succeeded. Tying it to the
        // activity removes it when that activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) {
            val gson = Gson()
            remoteConfigModel=gson.fromJson(
                remoteConfig.getString(Constants.remoteValuesForTranslator()),
                AdsConfig::class.java
            )
        }
    }

    val isOffline get() = dataRepositry.isSubscribed
    fun setAutoPlay(isChecked: Boolean) {
        dataRepositry.isSubscribed = isChecked
    }
    fun reloadData() {
         dataRepositry.flushPending()
    }

    fun setAgreedToTerms() {
        // Sets the flag that hasAgreedToTerms reads.
        dataRepositry.setAgreedToTerms()
    }

    val hasAgreedToTerms: Boolean
        get() = dataRepositry.hasAgreedToTerms()

    /**
     * Reads the repository's settings, not remoteConfigModel, so a completed fetch does not change
     * this value.
     */
    val premiumScreenData get() = dataRepositry.getSettings().premiumScreenData


}

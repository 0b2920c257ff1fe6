package app.translate.viewmodel

import android.app.Activity

import app.chat.translator.AdConfig
import ads.remote.config.Constants
import ads.remote.config.RemoteConfigModel
import app.net.DataRepository

import com.google.gson.Gson

import app.lifecycle.ext.d0

import g.g.d.e0.g_2

class RemoteConfigViewModel(
    private val dataRepositry: DataRepository,
    val remoteConfig: g_2

) : d0() {
   /**
    * Holds the repository settings from construction until the fetch callback replaces it.
    */
   var remoteConfigModel= dataRepositry.getSettings()
    val configFlow=AdConfig()

    fun fetchRemoteConfig(activity: Activity) {
        // The assignment runs only inside the callback, so reads made before it fires still see
        // the construction-time settings.
        remoteConfig.d().b(activity) {
            val gson = Gson()
            remoteConfigModel=gson.fromJson(
                remoteConfig.g(Constants.remoteValuesForTranslator()),
                RemoteConfigModel::class.java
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

    fun resetSession() {
        // Sets the flag that isReady reads through hasAgreedToTerms.
        dataRepositry.setAgreedToTerms()
    }

    val isReady: Boolean
        get() = dataRepositry.hasAgreedToTerms()

    /**
     * Reads the repository's settings, not remoteConfigModel, so a completed fetch does not change
     * it.
     */
    val sessionFlow get() = dataRepositry.getSettings().sessionConfig


}

/*
 * Sets up the Firebase Remote Config singleton with a 1800-second (30 × 60) minimum fetch
 * interval. It also sets a default for RemoteConfig.remoteKey that holds the JSON of a default
 * AdsConfig.
 */
package p.a.a.remoteconfig

import app.chat.translator.AdsConfig
import app.chat.translator.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

class RemoteConfigHolder {

    /**
     * Set only by createRemoteConfig; reading it before that call throws.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    fun createRemoteConfig(): FirebaseRemoteConfig {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(30 * 60)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)
        val jsonString = Gson().toJson(AdsConfig())
        remoteConfig.setDefaultsAsync(mapOf(RemoteConfig.remoteKey to jsonString))
        return remoteConfig
    }
}

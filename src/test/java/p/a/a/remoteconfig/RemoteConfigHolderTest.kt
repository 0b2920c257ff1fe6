/*
 * Checks that the Remote Config built by RemoteConfigHolder returns, after fetchAndActivate, a
 * JSON string under the key from Constants.remoteValuesForTranslator. Gson must parse that string
 * to an AdsConfig equal to a default-constructed one.
 */
package p.a.a.remoteconfig

import ads.remote.config.Constants
import app.chat.translator.AdsConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class RemoteConfigHolderTest {
    @Test
    fun defaultsAreReadBackAsAdsConfigUnderTheConstantsKey() {
        val remoteConfig = RemoteConfigHolder().createRemoteConfig()
        remoteConfig.fetchAndActivate()

        val json = remoteConfig.getString(Constants.remoteValuesForTranslator())

        assertEquals(AdsConfig(), Gson().fromJson(json, AdsConfig::class.java))
    }
}

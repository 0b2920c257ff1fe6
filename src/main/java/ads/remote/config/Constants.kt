/*
 * Exposes the Remote Config key that holds the translator's ad settings.
 */
package ads.remote.config

import app.chat.translator.RemoteConfig

object Constants {
    /**
     * The same key RemoteConfigHolder writes the defaults under, so reads find them.
     */
    fun remoteValuesForTranslator(): String = RemoteConfig.remoteKey
}

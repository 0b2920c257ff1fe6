/*
 * Holds two fixed names used across the app: a notification channel id and the Remote Config key
 * for the ad settings.
 */
package app.chat.translator

object RemoteConfig {
    /**
     * The id of the app's notification channel (ApplicationClass).
     */
    const val moduleName: String = "chat_translator"

    /**
     * The Remote Config key holding the ad settings as AdsConfig JSON: the defaults are written
     * under it, and it is read back through ads.remote.config.Constants.
     */
    const val remoteKey: String = "remote_values_for_translator"
}

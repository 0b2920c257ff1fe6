/*
 * A single-method interface for work to run later, taking no arguments and returning nothing.
 */
package app.chat.translator.prefs.callback

/** A deferred action: DeviceUtils.postDelayedAction runs it through ActionRunnable. */
interface ActionCallback {
    fun perform()
}

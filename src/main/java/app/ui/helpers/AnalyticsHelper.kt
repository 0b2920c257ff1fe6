/*
 * Sends one Firebase Analytics event carrying a single "message" string parameter.
 */
package app.ui.helpers

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHelper {
    /** One analytics event a log line: the tag names the event, the message goes with it. */
    fun logEvent(analytics: FirebaseAnalytics, tag: String?, message: String) {
        // A null tag falls back to the event name "log".
        analytics.logEvent(tag ?: "log", Bundle().apply { putString("message", message) })
    }
}

/*
 * Acts as a Timber tree that hands each log call's tag and message to AnalyticsHelper.logEvent
 * with Koin-injected FirebaseAnalytics, ignoring priority and throwable.
 */
package app.ui.helpers

import com.google.firebase.analytics.FirebaseAnalytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class AnalyticsLogger : Timber.Tree(), KoinComponent {

    val analytics: FirebaseAnalytics by inject()

    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        AnalyticsHelper.logEvent(analytics,tag,message)
    }
}

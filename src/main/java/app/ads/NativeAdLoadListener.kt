/*
 * Facebook native ad listener used as the second step of the priority-2 native load in AdLoader. A
 * loaded ad is passed to onAdLoad and logged. An error is only logged, so onAdLoad never receives
 * null from this listener.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.ui.helpers.AppUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener

class NativeAdLoadListener(
    val onAdLoad: (Any?) -> Unit,
    val context: Context,
    val tag: String,
    val priority: Int
) : NativeAdListener {
    override fun onMediaDownloaded(ad: Ad?) {
    }

    override fun onAdLoaded(ad: Ad?) {
        onAdLoad(ad)
        AppUtils.logMessage(context, tag, "Admob Native AdLoaded Periority = $priority")
    }

    override fun onAdClicked(ad: Ad?) {

    }

    override fun onError(ad: Ad?, error: AdError?) {
        Log.e("error", error.toString())
        AppUtils.logMessage(
            context,
            tag,
            "FB Native Failed ${error?.errorCode} Periority = $priority"
        )
    }

    override fun onLoggingImpression(ad: Ad?) {
    }
}

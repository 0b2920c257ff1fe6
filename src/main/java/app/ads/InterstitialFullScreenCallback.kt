package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Show callback for AdMob interstitials without a fallback. It reports dismissal, and a failed
 * show as one, passing back the same ad.
 */
class InterstitialFullScreenCallback(
    val tag: String, val onAdClosed: (Any) -> Unit, val interstitialAd: InterstitialAd
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(tag, "Ad was dismissed.")
        onAdClosed(interstitialAd)
    }

    /**
     * A failed show ends like a dismissal: onAdClosed fires, so a caller waiting for close goes on.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
        // Called when fullscreen content failed to show.
        Log.d(tag, "Ad failed to show.")
        onAdClosed(interstitialAd)
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d(tag, "Ad showed fullscreen content.")
    }
}

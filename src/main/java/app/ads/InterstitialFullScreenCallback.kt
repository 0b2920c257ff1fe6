package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Show callback for AdMob interstitials without a fallback. It reports only dismissal, passing
 * back the same ad.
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
     * A failed show is only logged. onAdClosed never fires, so a caller waiting for close is not
     * notified.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
        // Called when fullscreen content failed to show.
        Log.d(tag, "Ad failed to show.")
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d(tag, "Ad showed fullscreen content.")
    }
}

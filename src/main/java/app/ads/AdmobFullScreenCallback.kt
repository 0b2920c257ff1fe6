package app.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Show callback for the AdMob-first interstitial. If a show fails, it hands off to a Facebook load
 * that reports through the same callbacks.
 */
class AdmobFullScreenCallback(
    val tag: String,
    val onAdClosed: (Any) -> Unit,
    val interstitialAd: InterstitialAd,
    val context: Context,
    val fbId: String,
    val onAdLoad: (Any) -> Unit
) : FullScreenContentCallback() {

  override fun onAdDismissedFullScreenContent() {
    // Called when fullscreen content is dismissed.
    Log.d(tag, "Ad was dismissed.")
    onAdClosed(interstitialAd)
  }

  /**
   * onAdClosed is not called here. The caller is notified again only if the Facebook ad loads,
   * through onAdLoad.
   */
  override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
    // Called when fullscreen content failed to show.
    Log.d(tag, "Ad failed to show.")
    loadFacebookInterstitial(context, fbId, tag, onAdClosed, onAdLoad)
  }

  override fun onAdShowedFullScreenContent() {
    // Called when fullscreen content is shown.
    Log.d(tag, "Ad showed fullscreen content.")
  }
}

/*
 * Requests native ads from Google Mobile Ads through AdLoader. Both functions build a loader for
 * the given ad unit ID, send each loaded NativeAd to the caller's listener, and ask for landscape
 * media with the AdChoices corner the caller picks. loadAd attaches its own AdListener, which only
 * calls super, so load failures and clicks never reach the caller. loadAdWithListeners passes the
 * caller's AdListener instead.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object NativeAdLoader {

    @JvmStatic
    fun loadAd(context: Context, numAds: Int, adId: String, adChoicePlacement: Int, listener: NativeAd.OnNativeAdLoadedListener) {

        val builder = AdLoader.Builder(context, adId)
        builder.forNativeAd(listener)

        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked()
            }
        })

        builder.withNativeAdOptions(NativeAdOptions.Builder().build())

        builder.withNativeAdOptions(
            NativeAdOptions.Builder().run {
                setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                setAdChoicesPlacement(adChoicePlacement)
                build()
            }
        )
        // One request asks for numAds ads, and the listener is invoked separately for each ad that
        // loads.
        builder.build().loadAds(AdRequest.Builder().build(), numAds)

    }

    fun loadAdWithListeners(context: Context, numAds: Int, nativeAdId: String, adChoicePlacement: Int, adListener: AdListener, onNativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener) {

        val builder = AdLoader.Builder(context, nativeAdId)
        builder.forNativeAd(onNativeAdLoadedListener)

        builder.withAdListener(adListener)

        builder.withNativeAdOptions(
            NativeAdOptions.Builder().run {
                setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                setAdChoicesPlacement(adChoicePlacement)
                build()
            }
        )

        builder.build().loadAds(AdRequest.Builder().build(), numAds)

    }
    
}

/*
 * Loads interstitial and native ads from AdMob and Facebook Audience Network, and fills native ad
 * layouts with them. The priority number sets the network order: 0 is AdMob only, 1 is Facebook
 * only, 2 tries AdMob then Facebook, and 3 tries Facebook then AdMob. A loaded ad reaches the
 * caller through onResult typed as Any, so callers must check its runtime type. Interstitial close
 * events arrive through onAdClosed, from the listener or full-screen callback attached at load
 * time. showNativeAd uses these pieces: it requests a native ad, hides the shimmer placeholder,
 * and sends the ad to the populate function that matches its type.
 */
package app.ads

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.helpers.AppUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import p.a.a.servicecheck.ServiceUtils
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import java.util.ArrayList

/**
 * Starts one interstitial load and returns at once, and results arrive later through the SDK
 * callbacks. onResult receives the loaded object, either an AdMob or a Facebook InterstitialAd,
 * and onAdClosed receives that same object when it is dismissed. No branch here calls onAdClicked.
 */
fun loadAd(
    context: Context,
    tag: String,
    admobId: String,
    facebookId: String,
    priority: Int,
    onResult: (Any) -> Unit,
    onAdClosed: (Any) -> Unit,
    onAdClicked: () -> Unit
) {
  // A priority outside 0 to 3 matches no branch, so no load starts and neither callback fires.
  when (priority) {
    0 -> {
      loadAdmobInterstitial(context, admobId, tag, onAdClosed, onResult)
    }

    1 -> {
      // Facebook-only path: a load error is logged and nothing else happens, so onResult is not
      // called.
      val interstitialAd = InterstitialAd(context, facebookId)
      val interstitialAdListener: InterstitialAdListener =
          object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {}

            override fun onAdLoaded(ad: Ad?) {
              // Passes the outer interstitialAd rather than the listener's argument, so the caller
              // gets the same object that onAdClosed reports later.
              onResult(interstitialAd)
            }

            override fun onAdClicked(ad: Ad?) {}

            override fun onError(ad: Ad?, error: AdError?) {
              error?.errorMessage?.let {
                Log.e("error", it)

                return
              }
            }

            override fun onInterstitialDismissed(ad: Ad?) {
              onAdClosed(interstitialAd)
            }

            override fun onLoggingImpression(ad: Ad?) {}
          }

      val loadAdConfig =
          interstitialAd
              .buildLoadAdConfig()
              .withAdListener(interstitialAdListener)
              .build()

      interstitialAd.loadAd(loadAdConfig)
    }

    2 -> {

      val adRequest = AdRequest.Builder().build()
      // AdMob first. A load failure falls through to loadFacebookInterstitial with the same
      // callbacks, so the caller only sees whichever ad loads.
      com.google.android.gms.ads.interstitial.InterstitialAd.load(
          context, admobId, adRequest,
          object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
              Log.i("FirebaseCrashlytics", adError.message)
              loadFacebookInterstitial(context, facebookId, tag, onAdClosed, onResult)
            }

            override fun onAdLoaded(
                interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd
            ) {
              // If showing this ad fails, AdmobFullScreenCallback starts a Facebook load with the
              // same onResult. That can call onResult a second time, with a Facebook ad.
              interstitialAd.fullScreenContentCallback =
                  AdmobFullScreenCallback(tag, onAdClosed, interstitialAd, context, facebookId, onResult)
              onResult(interstitialAd) // inter Ad loaded
              Log.i("FirebaseCrashlytics", "onAdLoaded")
            }
          })
    }

    3 -> {
      // Facebook first, then AdMob. The onError below falls back every time, even when the error
      // or its message is null.
      val interstitialAd = InterstitialAd(context, facebookId)
      val interstitialAdListener: InterstitialAdListener =
          object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {}

            override fun onAdLoaded(ad: Ad?) {
              onResult(interstitialAd)
            }

            override fun onAdClicked(ad: Ad?) {}

            override fun onError(ad: Ad?, error: AdError?) {
              error?.errorMessage?.let {
                Log.e("error", it)
              }
              // The fallback has no further fallback: loadAdmobInterstitial only logs an AdMob
              // failure.
              loadAdmobInterstitial(context, admobId, tag, onAdClosed, onResult)
            }

            override fun onInterstitialDismissed(ad: Ad?) {
              onAdClosed(interstitialAd)
            }

            override fun onLoggingImpression(ad: Ad?) {}
          }

      val loadAdConfig =
          interstitialAd
              .buildLoadAdConfig()
              .withAdListener(interstitialAdListener)
              .build()

      interstitialAd.loadAd(loadAdConfig)
    }
  }
}

/**
 * Requests one native ad. onResult receives an AdMob NativeAd, a Facebook Ad, or null, depending
 * on the branch and the outcome. adChoicePlacement reaches only the AdMob loader, and onAdClicked
 * is called only on the priority-1 path.
 */
fun loadNativeAd(
    context: Context,
    adChoicePlacement: Int,
    tag: String,
    admobId: String,
    facebookId: String,
    priority: Int,
    onResult: (Any?) -> Unit,
    onAdClicked: () -> Unit
) {
  // As in loadAd, only priorities 0 to 3 start a load.
  when (priority) {
    0 -> {
      // AdMob only. Whatever NativeAdLoader passes back, null included, goes straight to onResult.
      NativeAdLoader.loadAd(
          context,
          1,
          admobId,
          adChoicePlacement
      ) { nativeAd: com.google.android.gms.ads.nativead.NativeAd? ->
        onResult(nativeAd)
      }
    }

    // A Facebook error here is logged and onResult gets null, so the caller's null branch runs.
    1 -> {
      val fbNativeAd = NativeAd(context, facebookId)
      val fbNativeAdListener: NativeAdListener =
          object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad?) {}

            override fun onAdLoaded(ad: Ad?) {
              // Passes the listener's ad argument. showNativeAd draws it with the Facebook layout
              // only if it is a NativeAd at runtime.
              onResult(ad)
              AppUtils.logMessage(context, tag, "Facebook Native Ad Loaded Periority = $priority")
            }

            override fun onAdClicked(ad: Ad?) {
              onAdClicked()
            }

            override fun onError(ad: Ad?, error: AdError?) {
              Log.e("error", error.toString())
              AppUtils.logMessage(
                  context, tag, "Facebook Native Failed ${error?.errorCode} Periority = $priority"
              )
              onResult(null)
            }

            override fun onLoggingImpression(ad: Ad?) {}
          }

      val loadAdConfig =
          fbNativeAd
              .buildLoadAdConfig()
              .withAdListener(fbNativeAdListener)
              .build()

      fbNativeAd.loadAd(loadAdConfig)
    }

    3 -> {
      val fbNativeAd = NativeAd(context, facebookId)
      val nativeAdListener: NativeAdListener =
          object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad?) {}

            override fun onAdLoaded(ad: Ad?) {
              onResult(ad)
            }

            override fun onAdClicked(ad: Ad?) {}

            override fun onError(ad: Ad?, error: AdError?) {
              // Falls back to AdMob with the same AdChoices placement and passes its result
              // straight to onResult.
              NativeAdLoader.loadAd(
                  context,
                  1,
                  admobId,
                  adChoicePlacement
              ) { nativeAd: com.google.android.gms.ads.nativead.NativeAd? ->
                onResult(nativeAd)
                // The Facebook error is logged only once AdMob answers, because the logging sits
                // inside the AdMob callback.
                AppUtils.logMessage(
                    context,
                    tag,
                    "Facebook Native Failed ${error?.errorCode} Periority = $priority"
                )
              }
            }

            override fun onLoggingImpression(ad: Ad?) {}
          }

      val nativeLoadAdConfig =
          fbNativeAd
              .buildLoadAdConfig()
              .withAdListener(nativeAdListener)
              .build()

      fbNativeAd.loadAd(nativeLoadAdConfig)
    }

    2 -> {
      // AdMob first. The AdListener here handles only failure, while a successful AdMob ad arrives
      // through the trailing lambda.
      NativeAdLoader.loadAdWithListeners(
          context, 1, admobId,
          adChoicePlacement,
          object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError?) {
              super.onAdFailedToLoad(adError)
              // A fresh Facebook NativeAd is built on each AdMob failure. NativeAdLoadListener
              // only logs a Facebook error, so onResult is not called when both networks fail.
              val fbNativeAd = NativeAd(context, facebookId)
              val nativeAdListener: NativeAdListener =
                  NativeAdLoadListener(
                      onResult,
                      context,
                      tag, priority
                  )

              val nativeLoadAdConfig =
                  fbNativeAd
                      .buildLoadAdConfig()
                      .withAdListener(nativeAdListener)
                      .build()

              fbNativeAd.loadAd(nativeLoadAdConfig)
            }
          }
      ) { nativeAd: com.google.android.gms.ads.nativead.NativeAd? ->
        onResult(nativeAd)
      }
    }
  }
}

/**
 * AdMob interstitial load with no fallback of its own. A load failure is only logged, so
 * onInterstitialLoad does not fire. Priority 0 uses it directly, and priority 3 uses it as its
 * second step.
 */
private fun loadAdmobInterstitial(
    context: Context,
    admobAdId: String,
    tag: String,
    onInterstitialClosed: (Any) -> Unit,
    onInterstitialLoad: (Any) -> Unit
) {
  val adRequest = AdRequest.Builder().build()
  com.google.android.gms.ads.interstitial.InterstitialAd.load(
      context,
      admobAdId,
      adRequest,
      object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
          Log.i("FirebaseCrashlytics", adError.message)
        }

        override fun onAdLoaded(
            interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd
        ) {
          // The plain callback reports a failed show as a dismissal. It loads no Facebook ad,
          // unlike the priority-2 path.
          interstitialAd.fullScreenContentCallback =
              InterstitialFullScreenCallback(tag, onInterstitialClosed, interstitialAd)
          onInterstitialLoad(interstitialAd)
          Log.i("FirebaseCrashlytics", "onAdLoaded")
        }
      }
  )
}

/**
 * Facebook interstitial load, used by priority 2 after an AdMob load failure and by
 * AdmobFullScreenCallback after an AdMob ad fails to show. Errors are only logged, so onResult is
 * skipped when Facebook also fails.
 */
fun loadFacebookInterstitial(
    context: Context,
    facebookId: String,
    tag: String,
    onAdClosed: (Any) -> Unit,
    onResult: (Any) -> Unit
) {
  val interstitialAd = InterstitialAd(context, facebookId)
  val interstitialAdListener: InterstitialAdListener =
      object : InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad?) {}

        override fun onAdLoaded(ad: Ad?) {
          onResult(interstitialAd)
        }

        override fun onAdClicked(ad: Ad?) {}

        override fun onError(ad: Ad?, error: AdError?) {
          error?.errorMessage?.let {
            Log.e("error", it)

            return
          }
        }

        override fun onInterstitialDismissed(ad: Ad?) {
          onAdClosed(interstitialAd)
        }

        override fun onLoggingImpression(ad: Ad?) {}
      }

  val loadAdConfig =
      interstitialAd
          .buildLoadAdConfig()
          .withAdListener(interstitialAdListener)
          .build()

  interstitialAd.loadAd(loadAdConfig)
}

/**
 * Binds an AdMob NativeAd to a NativeAdView, then makes that view the only child of
 * layoutNativeAd, and returns quietly if either view is null. An optional asset that is missing
 * (body, call to action, icon or advertiser) makes its view INVISIBLE, so the layout keeps its
 * space rather than collapsing.
 */
fun populateAdmobNativeView(
    nativeAd: com.google.android.gms.ads.nativead.NativeAd,
    adView: NativeAdView?,
    layoutNativeAd: FrameLayout?
) {
  if (adView == null || layoutNativeAd == null) return

  if (layoutNativeAd.context == null) return

  // Set the media view.
  val mediaView = adView.findViewById<MediaView>(R.id.fbMediaView)
  // Each ImageView added to the MediaView from here on is set to adjust its bounds and
  // center-crop. Exceptions are swallowed, so a styling error does not stop the ad from binding.
  mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
      try {
        if (child is ImageView) {
          child.setAdjustViewBounds(true)
          child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
      } catch (ignored: Exception) {
      }
    }

    override fun onChildViewRemoved(parent: View, child: View) = Unit
  })

  // Asset views are registered on the NativeAdView before setNativeAd is called at the end.
  adView.mediaView = mediaView

  adView.headlineView = adView.findViewById(R.id.tvAdmobTitle)

  adView.bodyView = adView.findViewById(R.id.ad_body)

  adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

  adView.iconView = adView.findViewById(R.id.ad_app_icon)

  adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

  (adView.headlineView as TextView).text = nativeAd.headline

  if (nativeAd.body == null) {
    adView.bodyView.visibility = View.INVISIBLE
  } else {
    adView.bodyView.visibility = View.VISIBLE
    (adView.bodyView as TextView).text = nativeAd.body
  }

  if (nativeAd.callToAction == null) {
    adView.callToActionView.visibility = View.INVISIBLE
  } else {
    adView.callToActionView.visibility = View.VISIBLE
    (adView.callToActionView as TextView).text = nativeAd.callToAction
  }

  if (nativeAd.icon == null) {
    adView.iconView.visibility = View.INVISIBLE
  } else {
    (adView.iconView as ImageView).setImageDrawable(
        (nativeAd.icon.drawable)
    )
    adView.iconView.visibility = View.VISIBLE
  }

  if (nativeAd.advertiser == null) {
    adView.advertiserView.visibility = View.INVISIBLE
  } else {
    (adView.advertiserView as TextView).text = nativeAd.advertiser
    adView.advertiserView.visibility = View.VISIBLE
  }
  // setNativeAd runs only after every asset is filled. removeAllViews drops any earlier ad, so the
  // container holds exactly one.
  adView.setNativeAd(nativeAd)
  layoutNativeAd.removeAllViews()
  layoutNativeAd.addView(adView)
}

/**
 * Shows a Facebook NativeAd inside a NativeAdLayout that becomes the container's only child.
 * unregisterView clears any earlier registration of this ad before it is registered again below.
 * Only the advertiser name and the call to action are bound as text, and the media, icon, title
 * and button are passed as clickable views.
 */
fun populateFacebookNativeView(
    nativeFbAdView: NativeAdLayout, nativeAd: NativeAd, frameLayout: FrameLayout
) {
  frameLayout.removeAllViews()
  frameLayout.addView(nativeFbAdView)
  nativeAd.unregisterView()
  // Add the AdOptionsView
  val adChoicesContainer: LinearLayout = nativeFbAdView.findViewById(R.id.llAdChoiceContainer)

  val nativeAdTitle = nativeFbAdView.findViewById<TextView>(R.id.tvFbAdTitle)
  val nativeAdMedia = nativeFbAdView.findViewById<com.facebook.ads.MediaView>(R.id.fb_ad_media)
  val nativeAdIcon = nativeFbAdView.findViewById<ImageView>(R.id.ivFbAdIcon)
  val nativeAdCallToAction = nativeFbAdView.findViewById<Button>(R.id.btnFbAdCallToAction)

  // The AdOptionsView goes in at index 0 of a container that was just cleared, so repeated calls
  // never stack more than one.
  val adOptionsView = AdOptionsView(frameLayout.context, nativeAd, nativeFbAdView)

  adChoicesContainer.removeAllViews()
  adChoicesContainer.addView(adOptionsView, 0)

  nativeAdTitle.text = nativeAd.advertiserName

  // The button text is set even when the button is GONE, and a GONE button takes no space.
  if (nativeAd.hasCallToAction()) {
    nativeAdCallToAction.visibility = View.VISIBLE
  } else {
    nativeAdCallToAction.visibility = View.GONE
  }
  nativeAdCallToAction.text = nativeAd.adCallToAction

  var clickableViews = ArrayList<View>().apply {
    add(nativeAdMedia)
    add(nativeAdIcon)
    add(nativeAdTitle)
    add(nativeAdCallToAction)
  }

  nativeAd.registerViewForInteraction(nativeFbAdView, nativeAdMedia, nativeAdIcon, clickableViews)
  nativeFbAdView.visibility = View.VISIBLE

}

/**
 * Loads a native ad and draws it into adContainer, using the AccessibilityService as the Context
 * for loading and inflating. With a null service no request is made and the shimmer is left as it
 * is. On failure both the shimmer and the container are hidden; on success only the shimmer is
 * stopped and hidden.
 */
fun showNativeAd(
    context: AccessibilityService?,
    adChoicePlacement: Int,
    tag: String,
    nativeAdId: String,
    fbNativeId: String,
    priority: Int,
    adContainer: FrameLayout,
    shimmerLayout: ShimmerFrameLayout
) {
  if (context != null) {

    loadNativeAd(
        context, adChoicePlacement, tag, nativeAdId,
        fbNativeId, priority, { ad ->
      Log.e(tag, "getNativeAdObject() Rquest sent")
      if (ad == null) { // failed request
        shimmerLayout.visibility = View.GONE
        adContainer.visibility = View.GONE
        Log.e(tag, "getNativeAdObject() Native Ads reques status = Null")
        ServiceUtils.logError(tag, "Native Ads reques status = Null")
      } else {

        Log.e(tag, "getNativeAdObject() Native Ads reques status != Null")
      }
      shimmerLayout?.stopShimmer()
      shimmerLayout?.visibility = View.GONE
      ad?.let {
        // Anything that is not a Facebook NativeAd takes the AdMob branch and is cast to an AdMob
        // NativeAd.
        when (it) {
          is NativeAd -> {
            // adContainer is passed as the parent only for layout params and the view is not
            // attached here. populateFacebookNativeView adds it after clearing the container.
            val adLayout = LayoutInflater.from(context).inflate(
                R.layout.fb__inide_translation_native, adContainer, false
            ) as NativeAdLayout


            populateFacebookNativeView(adLayout, it, adContainer)

          }

          else -> {
            // Inflated with no parent. populateAdmobNativeView attaches it to adContainer after
            // removing the container's earlier views.
            val adView = LayoutInflater.from(context).inflate(
                R.layout.admob_native_inside_translation, null
            ) as NativeAdView
            populateAdmobNativeView(
                it as com.google.android.gms.ads.nativead.NativeAd, adView, adContainer
            )
          }
        }
      }
    }) {
    }
  }
}

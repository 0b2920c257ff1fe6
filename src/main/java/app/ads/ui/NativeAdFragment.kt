/*
 * Binds native ads from AdMob and Facebook Audience Network into the given ad layouts, then shows
 * each layout as the only child of a FrameLayout container. The AdMob path finds each asset view
 * by id and registers it on the NativeAdView. It then fills or hides those views, hands the ad to
 * the view, and swaps it into the container. The Facebook path attaches the layout first, clears
 * any earlier registration, adds the ad-options control, and fills the title and button. It then
 * registers the clickable views with the ad.
 */
package app.ads.ui

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd as AdmobNativeAd
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

abstract class NativeAdFragment : Fragment() {

    /**
     * Fills the AdMob view from the ad and swaps it into adContainer; missing assets are hidden,
     * not removed.
     */
    fun bindAdMobNativeAd(
        nativeAd: AdmobNativeAd,
        adView: NativeAdView?,
        adContainer: FrameLayout?,
    ) {
        // Returning here leaves adContainer with whatever it showed before.
        if (adView == null || adContainer == null || context == null) {
            return
        }

        // Populate other views with admob nativeAd Content
        val fbMediaView: MediaView = adView.findViewById(R.id.fbMediaView)
        // The listener only fires for children added from now on, so images inside the media view
        // before this call keep their own scaling.
        fbMediaView.setOnHierarchyChangeListener(ImageChildListener())
        adView.setMediaView(fbMediaView)
        // Asset views are all registered before setNativeAd runs at the end, so the SDK can tie
        // them to this ad.
        adView.headlineView =
            adView.findViewById(R.id.tvAdmobTitle)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView =
            adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline

        // These assets may be missing, so check before trying to display them.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the view's space in the layout, so the other assets do not shift
            // when one is missing.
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
                nativeAd.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // Runs only after every asset view is filled and registered.
        adView.setNativeAd(nativeAd)

        // Clearing first leaves adView as the container's only child, replacing any earlier ad.
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }

    open fun bindFacebookNativeAd(
        nativeFbAdView: NativeAdLayout,
        nativeAd: NativeAd,
        frameLayout: FrameLayout,
    ) {
        // The layout goes into the frame before it is filled, so the frame holds only this ad
        // layout.
        frameLayout.removeAllViews()
        frameLayout.addView(nativeFbAdView)
        // Unregister last ad
        nativeAd.unregisterView()
        val adChoicesContainer =
            nativeFbAdView.findViewById<LinearLayout>(R.id.llAdChoiceContainer)
        val tvFbAdTitle = nativeFbAdView.findViewById<TextView>(R.id.tvFbAdTitle)
        val mediaView: com.facebook.ads.MediaView =
            nativeFbAdView.findViewById(R.id.fb_ad_media)
        val nativeAdIcon = nativeFbAdView.findViewById<ImageView>(R.id.ivFbAdIcon)
        val btnFbAdCallToAction = nativeFbAdView.findViewById<Button>(R.id.btnFbAdCallToAction)

        // Add the AdOptionsView
        val adOptionsView = AdOptionsView(requireActivity(), nativeAd, nativeFbAdView)
        adChoicesContainer.removeAllViews()
        // Index 0 puts the options control first in its container.
        adChoicesContainer.addView(adOptionsView, 0)

        // Set the Text.
        tvFbAdTitle.text = nativeAd.getAdvertiserName()
        if (nativeAd.hasCallToAction()) {
            btnFbAdCallToAction.visibility = View.VISIBLE
        } else {
            // GONE removes the button's space entirely, unlike the INVISIBLE used in the AdMob
            // path; its text is still set below either way.
            btnFbAdCallToAction.visibility = View.GONE
        }
        btnFbAdCallToAction.text = nativeAd.getAdCallToAction()

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // Only these four views respond to clicks; other views in the layout are not registered.
        clickableViews.add(mediaView)
        clickableViews.add(nativeAdIcon)
        clickableViews.add(tvFbAdTitle)
        clickableViews.add(btnFbAdCallToAction)

        // Register the clickable views to listen for clicks.
        nativeAd.registerViewForInteraction(
            nativeFbAdView, mediaView, nativeAdIcon, clickableViews
        )
        // Show the ad.
        nativeFbAdView.visibility = View.VISIBLE
    }

    /** Hooks a subclass may fill; nothing calls them here. */
    open fun onReleaseResources() {}
    open fun refreshNativeAd() {}
    open fun onDataRefresh() {}
}

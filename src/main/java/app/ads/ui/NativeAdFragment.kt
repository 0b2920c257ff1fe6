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
     * Fills the AdMob view from the ad and swaps it into flATAdView; missing assets are hidden,
     * not removed.
     */
    fun bindAdMobNativeAd(
        nativeAd: AdmobNativeAd,
        mAdmobNativeAdView: NativeAdView?,
        flATAdView: FrameLayout?,
    ) {
        // Returning here leaves flATAdView with whatever it showed before.
        if (mAdmobNativeAdView == null || flATAdView == null || context == null) {
            return
        }

        // Populate other views with admob nativeAd Content
        val fbMediaView: MediaView = mAdmobNativeAdView.findViewById(R.id.fbMediaView)
        // The listener must be attached before the media view adds its image children, because it
        // reacts only to added children.
        fbMediaView.setOnHierarchyChangeListener(ImageChildListener())
        mAdmobNativeAdView.setMediaView(fbMediaView)
        mAdmobNativeAdView.headlineView =
            mAdmobNativeAdView.findViewById(R.id.tvAdmobTitle)
        mAdmobNativeAdView.bodyView = mAdmobNativeAdView.findViewById(R.id.ad_body)
        mAdmobNativeAdView.callToActionView =
            mAdmobNativeAdView.findViewById(R.id.ad_call_to_action)
        mAdmobNativeAdView.iconView = mAdmobNativeAdView.findViewById(R.id.ad_app_icon)
        mAdmobNativeAdView.advertiserView = mAdmobNativeAdView.findViewById(R.id.ad_advertiser)

        (mAdmobNativeAdView.headlineView as TextView).text = nativeAd.headline

        // These assets may be missing, so check before trying to display them.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the view's space, so the layout keeps its size when an asset is
            // missing.
            mAdmobNativeAdView.bodyView.visibility = View.INVISIBLE
        } else {
            mAdmobNativeAdView.bodyView.visibility = View.VISIBLE
            (mAdmobNativeAdView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            mAdmobNativeAdView.callToActionView.visibility = View.INVISIBLE
        } else {
            mAdmobNativeAdView.callToActionView.visibility = View.VISIBLE
            (mAdmobNativeAdView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            mAdmobNativeAdView.iconView.visibility = View.INVISIBLE
        } else {
            (mAdmobNativeAdView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            mAdmobNativeAdView.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            mAdmobNativeAdView.advertiserView.visibility = View.INVISIBLE
        } else {
            (mAdmobNativeAdView.advertiserView as TextView).text = nativeAd.advertiser
            mAdmobNativeAdView.advertiserView.visibility = View.VISIBLE
        }

        // Assigned last, once every asset view is registered and filled.
        mAdmobNativeAdView.setNativeAd(nativeAd)

        // Clearing first detaches the view if it is already in this container, so addView does not
        // fail on an existing parent.
        flATAdView.removeAllViews()
        flATAdView.addView(mAdmobNativeAdView)
    }

    /**
     * Open so subclasses can override the Facebook binding. The layout is added to the container
     * before it is populated.
     */
    open fun bindFacebookNativeAd(
        nativeFbAdView: NativeAdLayout,
        nativeAd: NativeAd,
        frameLayout: FrameLayout,
    ) {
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
        // Clearing first keeps repeated binds from stacking more than one AdOptionsView.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Set the Text.
        tvFbAdTitle.text = nativeAd.getAdvertiserName()
        if (nativeAd.hasCallToAction()) {
            btnFbAdCallToAction.visibility = View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, frees the button's space.
            btnFbAdCallToAction.visibility = View.GONE
        }
        // The text is set even when the button is hidden.
        btnFbAdCallToAction.text = nativeAd.getAdCallToAction()

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // Only views in this list respond to clicks on the ad.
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

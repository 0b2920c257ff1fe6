/*
 * Shows a native ad in a list row from either of two ad networks. Each network has its own
 * container and loading indicator in the same layout. bindItem picks the path: with null data it
 * asks loadNativeAd for a new ad, reports it to the callback and fills the matching layout; with
 * non-null data it redraws the ad already held in currentAd. bindFbAd and bindAdmobAd copy the
 * headline, body, call to action and icon into views, register those views with the network's SDK
 * and start a fade-and-slide transition. setLoadingVisible switches between loader and container
 * and is called at the start of each path.
 */
package app.chat.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.MediaView as AdmobMediaView
import com.google.android.gms.ads.nativead.NativeAd as AdmobNativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.wang.avi.AVLoadingIndicatorView

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import app.ads.callback.AdResultCallback
import app.ads.loadNativeAd

class NativeAdViewHolder(
    view: View,
    nativeAdId: String,
    val callback: AdResultCallback,
    private val priority: Int
) : RecyclerView.ViewHolder(view) {

    /**
     * Holds the ad last loaded for this row. It is typed Any because it may be a Facebook NativeAd
     * or an AdMob NativeAd, and readers tell them apart with is checks. Only the Facebook branch
     * of bindItem stores into it.
     */
    private var currentAd: Any? = null

    val rootView = view

    /**
     * The container and loader views are looked up once, when the holder is built. Each network's
     * pair is switched by setLoadingVisible.
     */
    private val fbContainer = itemView.findViewById<ConstraintLayout>(R.id.topFbRlNativeAd)

    private val admobContainer = itemView.findViewById<ConstraintLayout>(R.id.topRlNativeAd)

    private val fbLoader = itemView.findViewById<AVLoadingIndicatorView>(R.id.fbProgressBar)

    private val admobLoader = itemView.findViewById<ProgressBar>(R.id.progressBar)
    /**
     * Lets outside code, such as an adapter, read or replace the held ad that bindItem redraws
     * when data is non-null.
     */
    var ad: Any?
        get() = currentAd
        set(value) {
            currentAd = value
        }

    /**
     * A null ad leaves the row unchanged. The title and button views must exist, because they are
     * asserted non-null before registration.
     */
    fun bindFbAd(ad: NativeAd?, nativeAdView: NativeAdLayout?) {
        if (ad != null) {
            setLoadingVisible(true, true)
            val ivAdIcon = nativeAdView?.findViewById<ImageView>(R.id.ivFbAdIcon)
            val flAdMediaContainer = nativeAdView?.findViewById<NativeAdLayout>(R.id.fbNativeAdView)
            val llAdChoiceContainer = nativeAdView?.findViewById<LinearLayout>(R.id.llAdChoiceContainer)
            val tvAdTitle = nativeAdView?.findViewById<TextView>(R.id.tvFbAdTitle)
            val fbMediaView = nativeAdView?.findViewById<MediaView>(R.id.fbMediaView)
            val tvAdBody = nativeAdView?.findViewById<TextView>(R.id.tvFbAdBody)
            val btnAdCallToAction = nativeAdView?.findViewById<Button>(R.id.btnFbAdCallToAction)
            // Detaches the ad from any views it was registered with before, so it can be
            // registered with this row's views.
            ad.unregisterView()
            val optionsView = AdOptionsView(rootView.context, ad, flAdMediaContainer)
            // The container is cleared before adding a new AdOptionsView, so rebinding leaves only
            // one options view.
            llAdChoiceContainer?.removeAllViews()
            llAdChoiceContainer?.addView(optionsView, 0)
            tvAdTitle?.text = ad.advertiserName
            tvAdBody?.setText(ad.adBodyText)
            if (ad.hasCallToAction()) {
                btnAdCallToAction?.visibility = View.VISIBLE
            } else {
                btnAdCallToAction?.visibility = View.GONE
            }
            btnAdCallToAction?.text = ad.adCallToAction
            // Only the title and the button count as clickable. The media view and the icon are
            // passed to registerViewForInteraction as separate arguments.
            val clickableViews: MutableList<View> = ArrayList<View>()
            clickableViews.add(tvAdTitle!!)
            clickableViews.add(btnAdCallToAction!!)
            ad.registerViewForInteraction(flAdMediaContainer, fbMediaView, ivAdIcon, clickableViews)

            val transitionSet = TransitionSet()
                .addTransition(Fade(Fade.IN))
                .addTransition(Slide())
            // The ViewGroup cast throws if nativeAdView is null or has no view with this id.
            val transitionGroup = nativeAdView?.findViewById<View>(R.id.topFbRlNativeAd) as ViewGroup
            TransitionManager.beginDelayedTransition(transitionGroup, transitionSet)
        }
    }

    /**
     * Hides the AdMob loader and shows the AdMob container before filling it. Each asset view is
     * assigned to its NativeAdView role so the SDK knows which views belong to the ad.
     */
    fun bindAdmobAd(ad: AdmobNativeAd, nativeAdView: NativeAdView) {
        setLoadingVisible(true, false)
        val mediaView = nativeAdView.findViewById<AdmobMediaView>(R.id.admobMediaView)
        nativeAdView.mediaView = mediaView
        // Images the SDK adds to the media view are cropped to fill it by AdChildListener.
        mediaView.setOnHierarchyChangeListener(AdChildListener())
        val tvAdTitle = nativeAdView.findViewById<TextView>(R.id.tvAdTitle)
        val tvAdBody = nativeAdView.findViewById<TextView>(R.id.tvAdBody)
        val btnAdCallToAction = nativeAdView.findViewById<Button>(R.id.btnAdCallToAction)
        val ivAdIcon = nativeAdView.findViewById<ImageView>(R.id.ivAdIcon)
        val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)
        nativeAdView.headlineView = tvAdTitle
        nativeAdView.callToActionView = btnAdCallToAction
        nativeAdView.iconView = ivAdIcon
        (nativeAdView.headlineView as TextView).text =
            ad.headline
        // A missing call to action is made INVISIBLE, so it keeps its space. A missing icon is
        // made GONE, so it collapses.
        if (ad.callToAction == null) {
            nativeAdView.callToActionView.visibility =
                View.INVISIBLE
        } else {
            nativeAdView.callToActionView.visibility =
                View.VISIBLE
            (nativeAdView.callToActionView as Button).text =
                ad.callToAction
        }
        if (ad.icon == null) {
            nativeAdView.iconView.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView)
                .setImageDrawable(
                    ad.icon?.drawable
                )
            nativeAdView.iconView.visibility = View.VISIBLE
        }
        if (ad.body != null) {
            tvAdBody.visibility = View.VISIBLE
            tvAdBody.text = ad.body
        } else {
            tvAdBody.visibility = View.GONE
        }
        // setNativeAd comes after every asset view is assigned, so the ad is bound to the views
        // set above.
        nativeAdView.setNativeAd(ad)
        nativeAdView.visibility = View.VISIBLE
        val transitionSet = TransitionSet()
            .addTransition(Fade(Fade.IN))
            .addTransition(Slide())
        val transitionGroup = nativeAdView.findViewById<View>(R.id.topRlNativeAd) as ViewGroup
        TransitionManager.beginDelayedTransition(transitionGroup, transitionSet)
    }


    /**
     * Shows the Facebook loader and hides the Facebook container first. The AdMob pair is left as
     * a previous bind set it.
     */
    fun bindItem(data: Any?, position: Int) {
        setLoadingVisible(false, true)

        val context = itemView.context
        if (data == null) {
            // Receives the constructor priority. The callbacks below report bindItem's position
            // parameter.
            loadNativeAd(
                itemView.context,
                0,
                "Conversation",
                context.getString(R.string.main_native_id),
                context.getString(R.string.fav_history_bottom_native),
                priority,
                { nativeAd ->
                    if (nativeAd != null) {
                        // Any result that is neither of the two ad types is ignored, and in that
                        // case the callback is not called.
                        when (nativeAd) {
                            is NativeAd -> {
                                // Storing the ad lets a later bind with non-null data redraw it
                                // without loading again.
                                currentAd = nativeAd
                                currentAd?.let { fbAD ->
                                    callback.onSuccess(fbAD, position)
                                    val view = rootView.findViewById<NativeAdLayout>(R.id.fbNativeAdView)
                                    // callBindFbAd and callBindAdmobAd only forward to this
                                    // holder's own bind methods.
                                    callBindFbAd(this, fbAD as NativeAd, view)
                                }
                            }
                            is AdmobNativeAd -> {
                                callback.onSuccess(nativeAd, position)
                                val view = rootView.findViewById<NativeAdView>(R.id.admobNativeAdView)
                                callBindAdmobAd(this, nativeAd, view)
                            }
                        }
                    }
                },
                {
                    // On failure only the position is reported. Whatever loader or container the
                    // earlier steps set stays as it is.
                    callback.onError(position)
                }
            )
        } else {
            // Rebinds the ad already held by this holder.
            currentAd?.let { nativeAd ->
                when (nativeAd) {
                    is NativeAd -> {
                        currentAd = nativeAd
                        currentAd?.let { fbAD ->
                            callback.onSuccess(fbAD, position)
                            val view = rootView.findViewById<NativeAdLayout>(R.id.fbNativeAdView)
                            bindFbAd(fbAD as NativeAd, view)
                        }
                    }
                    is AdmobNativeAd -> {
                        callback.onSuccess(nativeAd, position)
                        val view = rootView.findViewById<NativeAdView>(R.id.admobNativeAdView)
                        bindAdmobAd(nativeAd, view)
                    }
                    else -> {}
                }
            }

        }
    }

    /**
     * When isVisible is true, the chosen network's container is shown and its loader hidden; when
     * false, the reverse. For example, (false, true) makes fbContainer GONE and fbLoader VISIBLE,
     * and the other network's views do not change.
     */
    fun setLoadingVisible(isVisible: Boolean, isFbAd: Boolean) {
        if (isFbAd) {
            fbContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
            fbLoader.visibility = if (isVisible) View.GONE else View.VISIBLE
        } else {
            admobContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
            admobLoader.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Watches the AdMob media view. Each ImageView the SDK inserts gets adjustViewBounds and
     * CENTER_CROP, and any exception is ignored.
     */
    private class AdChildListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            try {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                    child.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            } catch (ex: Exception) {
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {

        }
    }

    /**
     * Static helpers that take the holder explicitly and call its bindFbAd or bindAdmobAd.
     */
    companion object {
        private fun callBindFbAd(
            holder: NativeAdViewHolder,
            ad: NativeAd,
            nativeAdView: NativeAdLayout
        ) {
            holder.bindFbAd(ad, nativeAdView)
        }

        private fun callBindAdmobAd(
            holder: NativeAdViewHolder,
            ad: AdmobNativeAd,
            nativeAdView: NativeAdView
        ) {
            holder.bindAdmobAd(ad, nativeAdView)
        }
    }
}

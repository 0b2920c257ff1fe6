/*
 * Shows a native ad in a list row from either the Facebook or the AdMob SDK, keeping one layout
 * per SDK and showing only the one that holds the ad. loadAd drives the flow. With null data it
 * hides both layouts, shows the spinner and requests an ad, then stores the result through
 * setNativeAd, reports it to callback and fills the matching layout. With non-null data it refills
 * a layout from the ad stored earlier. fillFbAd and fillAdmobAd copy the ad's assets into the
 * views and register them with the SDK, and each posts a 300 ms delayed step that reveals or
 * animates the layout.
 */
package app.chat.viewholder

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import app.ads.callback.AdResultCallback
import app.ads.loadNativeAd
import app.core.model.ResourceIds

import android.os.Handler
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.wang.avi.AVLoadingIndicatorView

import de.hdodenhof.circleimageview.CircleImageView

public class NativeAdHolder(
        private val rootView: View,
        private val nativeAdId: String,
        private val priority: Int,
val callback: AdResultCallback
) :RecyclerView.ViewHolder(rootView){

    /**
     * Typed Any? because it holds an ad from either SDK; loadAd picks the layout by checking its
     * runtime type.
     */
    private var nativeAd: Any? = null
    /**
     * These three views are looked up once at construction and reused for every later bind of this
     * holder.
     */
    val fbNativeAdLayout = rootView.findViewById<NativeAdLayout>(R.id.fbNativeAdView)
    val admobNativeAdView = rootView.findViewById<NativeAdView>(R.id.admobNativeAdView)
    val loadingIndicator = rootView.findViewById<AVLoadingIndicatorView>(R.id.fbProgressBar)


    /**
     * Populates the Facebook [NativeAdLayout] with the given [NativeAd].
     *
     * @param nativeAd the ad whose assets are shown
     * @param view the view containing the ad's asset views
     */
    fun fillFbAd(nativeAd: NativeAd?, view: View?) {
        if (nativeAd == null)
            return
        // Clears any earlier registration of this ad before it is registered again below, so a
        // rebind does not keep the old view binding.
        nativeAd.unregisterView()
        val adOptionsView = AdOptionsView(view?.context, nativeAd, view?.findViewById(ResourceIds.fbNativeAdView))
        // Add the AdOptionsView
        view?.findViewById<LinearLayout>(ResourceIds.llAdChoiceContainer)?.removeAllViews()
        view?.findViewById<LinearLayout>(ResourceIds.llAdChoiceContainer)?.addView(adOptionsView, 0)
        // Set the Text.
        val nativeAdMedia = view?.findViewById<MediaView>(ResourceIds.fbMediaView)

        view?.findViewById<TextView>(ResourceIds.tvFbAdTitle)?.text = nativeAd.advertiserName
        view?.findViewById<TextView>(ResourceIds.tvFbAdBody)?.text = nativeAd.adBodyText

        if (nativeAd.hasCallToAction()) {
            view?.findViewById<Button>(ResourceIds.btnFbAdCallToAction)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<Button>(ResourceIds.btnFbAdCallToAction)?.visibility = View.GONE
        }
        // The call-to-action text is written even when the button is hidden.
        view?.findViewById<Button>(ResourceIds.btnFbAdCallToAction)?.text = nativeAd.adCallToAction

        if (view != null) {
            // Create a list of clickable views
            val clickableViews = ArrayList<View>()
            // Only the title and the call-to-action button go into the clickable list handed to
            // the SDK below.
            clickableViews.add(view.findViewById<TextView>(ResourceIds.tvFbAdTitle))
            clickableViews.add(view.findViewById<Button>(ResourceIds.btnFbAdCallToAction))

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                    view.findViewById(ResourceIds.fbNativeAdView),
                    nativeAdMedia,
                    view.findViewById<CircleImageView>(ResourceIds.ivFbAdIcon),
                    clickableViews
            )
        }
        // Shows the ad layout 300 ms later through a Handler on the current thread's Looper, after
        // the assets above have been set.
        Handler().postDelayed({ showFbLayout(view) }, 300)
    }

    /**
     * Populates a [NativeAdView] object with data from a given
     * AdMob native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    fun fillAdmobAd(
        nativeAd: com.google.android.gms.ads.nativead.NativeAd,
        adView: NativeAdView
    ) {

        val mediaView: com.google.android.gms.ads.nativead.MediaView =
            adView.findViewById(R.id.admobMediaView)

        // Set other ad assets.
        adView.mediaView = mediaView
        // Images the SDK inserts into the media view get center-crop scaling through
        // NativeAdHierarchyListener.
        mediaView.setOnHierarchyChangeListener(NativeAdHierarchyListener())
        // Each asset view is assigned to the NativeAdView before setNativeAd is called at the end,
        // so the SDK knows which views belong to which asset.
        adView.headlineView = adView.findViewById(R.id.tvAdTitle)
        adView.callToActionView = adView.findViewById(R.id.btnAdCallToAction)
        adView.iconView = adView.findViewById(R.id.ivAdIcon)

        (adView.headlineView as TextView).setText(nativeAd.getHeadline())

        // A missing call-to-action hides the button with INVISIBLE, which keeps its space, whereas
        // a missing icon or body uses GONE and collapses it.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            (adView.getCallToActionView() as Button).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            (adView.getIconView() as ImageView).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getBody() != null) {
            adView.findViewById<TextView>(ResourceIds.tvAdBody).setVisibility(View.VISIBLE)
            adView.findViewById<TextView>(ResourceIds.tvAdBody)
                    .setText(nativeAd.getBody())
        } else {
            adView.findViewById<TextView>(ResourceIds.tvAdBody).setVisibility(View.GONE)
        }

        // Called last, after every asset view is assigned and filled.
        adView.setNativeAd(nativeAd)

        // The fade-and-slide transition starts 300 ms later, while the spinner is hidden right
        // away on the next line.
        Handler().postDelayed({ animateLayout() }, 300)



        loadingIndicator.visibility=View.GONE

    }


    /**
     * With null data a new ad is requested and position is passed back through callback. With any
     * other value, data is only tested for null, and the ad stored in nativeAd is drawn again
     * instead.
     */
    fun loadAd(data: Any?, position: Int) {
        val ctx=itemView.context
        if (data == null) {
                    // Passing null hides both ad layouts so only the spinner shows while the
                    // request runs.
                    showOnlyAd(null)
                    loadingIndicator.visibility=View.VISIBLE
            itemView.context?.let {
                // The first lambda receives the loaded ad. The second reports failure as
                // callback.onError(position) and leaves the spinner as it is.
                loadNativeAd(it,0,"NativeAdsHolder", ctx.getString(R.string.main_native_id),nativeAdId,priority,{
                                nativeAd ->

if (nativeAd!=null){
                                // The ad is stored before binding so a later loadAd call with
                                // non-null data can redraw it without a new request.
                                this.setNativeAd(nativeAd)

                            when(nativeAd){
                                is NativeAd->{
                                    loadingIndicator.visibility=View.GONE
                                    callback.onSuccess(
                                        nativeAd,
                                        position
                                    )
                                    bindFbAd(this,nativeAd,fbNativeAdLayout)
                                    showOnlyAd(fbNativeAdLayout)

                                }

                                is com.google.android.gms.ads.nativead.NativeAd->{
                                    loadingIndicator.visibility=View.GONE
                                    callback.onSuccess(nativeAd,position)
                                    bindAdmobAd(this,nativeAd,admobNativeAdView)
                                    showOnlyAd(admobNativeAdView)

                                }


                            }

}
                            },
                            {
                                callback.onError(position)
                            }
                            )

            }
        } else {
            // If nativeAd is null or of neither SDK type, no branch runs and the views keep their
            // current state.
            when (nativeAd) {
                is NativeAd -> {
                    loadingIndicator.visibility=View.GONE
                    // The explicit cast is needed because nativeAd is a mutable property, which
                    // Kotlin does not smart-cast.
                    fillFbAd(nativeAd as NativeAd, fbNativeAdLayout)
                    showOnlyAd(fbNativeAdLayout)
                }

                is com.google.android.gms.ads.nativead.NativeAd -> {
                    loadingIndicator.visibility=View.GONE
                    fillAdmobAd(nativeAd as com.google.android.gms.ads.nativead.NativeAd, admobNativeAdView)
                    showOnlyAd(admobNativeAdView)
                }


            }
        }

    }

    fun setNativeAd(nativeAd: Any?) {
        this.nativeAd = nativeAd
    }

    fun showOnlyAd(view: View?) {
        // For example, showOnlyAd(admobNativeAdView) makes the AdMob view visible and the Facebook
        // layout GONE. A null argument, or a view outside this pair, hides both.
        listOf(admobNativeAdView, fbNativeAdLayout).forEach {
            if (view != null && view == it) {
                view.visibility = View.VISIBLE
            } else {
                it?.visibility = View.GONE
            }
        }
    }


    companion object {


        /**
         * Forwards to the holder's fillFbAd; bindAdmobAd below does the same for fillAdmobAd.
         */
        fun bindFbAd(holder:NativeAdHolder,nativeAd: NativeAd?, fbNativeAdLayout: NativeAdLayout?) {
            holder.fillFbAd(nativeAd,fbNativeAdLayout)

        }

        fun bindAdmobAd(holder:NativeAdHolder,
            ad: com.google.android.gms.ads.nativead.NativeAd,
            adView: NativeAdView,

        ) {
           holder.fillAdmobAd(ad,adView)
        }

        /**
         * Sets VISIBLE on the view inside view (or view itself) whose id is
         * ResourceIds.fbNativeAdView; a null view does nothing.
         */
        fun showFbLayout(view: View?) {
            view?.findViewById<NativeAdLayout>(ResourceIds.fbNativeAdView)?.visibility = View.VISIBLE
        }

        /**
         * Declared as an extension so it can reach itemView. beginDelayedTransition animates
         * layout changes made inside rlRootNativeAd during the next frame, using a fade-in
         * combined with a slide.
         */
        fun NativeAdHolder.animateLayout() {
            val transition = TransitionSet()
                .addTransition(
                        Fade(Fade.IN)
                ).addTransition(
                        Slide()
                )
            TransitionManager.beginDelayedTransition(itemView.findViewById<ViewGroup>(R.id.rlRootNativeAd), transition)
        }
    }



}

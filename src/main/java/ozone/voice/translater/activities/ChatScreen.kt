/*
 * Runs a screen where the user starts or stops ForegroundService with a toggle and sees a native
 * ad and an interstitial ad. The toggle works only when DeviceUtils reports the accessibility
 * service enabled and hasOverlayPermission is true; otherwise PermissionScreen opens. The native
 * ad is placed into the ResourceIds.adsContainer frame by one of two bind methods, chosen by the
 * ad's type. The loadAd callback stores an interstitial in pendingAd, and onBackPressed later
 * reads it. When an ad is shown, leaving the screen is finished by the onAdClosed callback and not
 * by onBackPressed.
 */
package ozone.voice.translater.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.interstitial.InterstitialAd as GoogleInterstitialAd
import com.google.android.gms.ads.nativead.NativeAd as GoogleNativeAd

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

import app.accessibility.DeviceUtils
import p.a.a.servicecheck.ServiceUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.core.model.ResourceIds
import app.ads.loadAd
import app.ads.loadNativeAd
import translator.voice.chat.main.shared.core.databinding.ChatScreenBinding
import app.translate.viewmodel.ChatViewModel

import ozone.voice.translater.whatsapp_integration.foreground.ForegroundService

class ChatScreen : AppCompatActivity() {
    private lateinit var binding: ChatScreenBinding
    private val viewModel by viewModel<ChatViewModel>()
    /**
     * Holds whatever loadAd's onResult delivers. onBackPressed shows it if it is a Google or
     * Facebook interstitial, and a null value lets back leave at once.
     */
    var pendingAd: Any? = null
    var interstitialShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadInterstitialAd()
        // The real service state is read at start, so the switch and the label match a service
        // that is already running.
        val serviceRunning = ServiceUtils.isServiceRunning(this, ForegroundService::class.java)
        binding.serviceSwitch.isChecked = serviceRunning
        updateToggleLabel(serviceRunning)

        binding.toggleButton.setOnClickListener {
            val isRunning = ServiceUtils.isServiceRunning(this, ForegroundService::class.java)
            // The label gets the opposite of the current state, while updateServiceState gets the
            // current state. For example, with the service running, the label becomes "ON" and the
            // service is stopped.
            if (DeviceUtils.isAccessibilityServiceEnabled(this) && hasOverlayPermission()) {
                updateToggleLabel(!isRunning)
                updateServiceState(isRunning)
            } else {
                startActivity(Intent(this, PermissionScreen::class.java))
            }
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
        loadNativeAd()
    }

    private fun hasOverlayPermission(): Boolean {
        // Below API 23, overlay permission is granted at install, so no runtime check exists.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(this) else true
    }

    private fun loadNativeAd() {
        with(this@ChatScreen) {
            // The callback ignores null. A Facebook NativeAd goes to bindFacebookNativeAd, and any
            // other result is treated as a Google native ad.
            loadNativeAd(
                this,
                0,
                "DashbordScreenBottomNative",
                getString(R.string.main_native_id),
                getString(R.string.history_screen_bottom_native),
                2,
                { ad ->
                    if (ad != null) {
                        when (ad) {
                            is NativeAd -> {
                                // The container is passed only for layout params and attachToRoot
                                // is false, because bindFacebookNativeAd adds the view itself.
                                val nativeFbAdView = LayoutInflater.from(this@ChatScreen)
                                    .inflate(
                                        R.layout.fb_dashbord_bottom_native, findViewById<FrameLayout>(
                                            ResourceIds.adsContainer
                                        ), false
                                    ) as NativeAdLayout
                                bindFacebookNativeAd(
                                    nativeFbAdView,
                                    ad,
                                    findViewById(ResourceIds.adsContainer)
                                )
                            }

                            else -> {
                                // The cast assumes every non-Facebook result is a Google NativeAd.
                                val adView = LayoutInflater.from(this@ChatScreen)
                                    .inflate(R.layout.admob_native_bottom, null) as NativeAdView
                                bindAdmobNativeAd(
                                    ad as GoogleNativeAd,
                                    adView,
                                    findViewById<FrameLayout?>(ResourceIds.adsContainer)
                                )
                            }
                        }
                    }
                },
                { }
            )

        }
    }

    /**
     * Links each asset view by id, fills or hides each optional asset, hands the ad to the view,
     * then replaces the container's content. It returns without effect if the view or the
     * container is null.
     */
    fun bindAdmobNativeAd(
        nativeAd: GoogleNativeAd,
        adView: NativeAdView?,
        flAdPlaceHolder: FrameLayout?
    ) {
        if (adView == null || flAdPlaceHolder == null) return
        val mediaView = adView.findViewById<MediaView>(R.id.fbMediaView)
        // Makes images that the SDK adds inside the media view keep their ratio and center-crop.
        mediaView.setOnHierarchyChangeListener(ImageScaleListener())
        adView.mediaView = mediaView
        adView.setHeadlineView(adView.findViewById(R.id.tvAdmobTitle))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById(R.id.ad_app_icon))
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView).setText(nativeAd.headline)
        // INVISIBLE, unlike GONE, keeps the slot's space, so the layout does not shift when an
        // asset is missing.
        if (nativeAd.body == null) {
            adView.bodyView!!.setVisibility(View.INVISIBLE)
        } else {
            adView.bodyView!!.setVisibility(View.VISIBLE)
            (adView.bodyView as TextView).setText(nativeAd.body)
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.setVisibility(View.INVISIBLE)
        } else {
            adView.callToActionView!!.setVisibility(View.VISIBLE)
            (adView.callToActionView as TextView).setText(nativeAd.callToAction)
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.setVisibility(View.INVISIBLE)
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView!!.setVisibility(View.VISIBLE)
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.setVisibility(View.INVISIBLE)
        } else {
            (adView.advertiserView as TextView).setText(nativeAd.advertiser)
            adView.advertiserView!!.setVisibility(View.VISIBLE)
        }
        // Called after every asset view is assigned, so the SDK tracks the views just set.
        adView.setNativeAd(nativeAd)
        flAdPlaceHolder.removeAllViews()
        flAdPlaceHolder.addView(adView)
    }

    /**
     * Shows the layout in the container first, then fills the ad-choices, title and call-to-action
     * views, and registers the clickable views with the ad.
     */
    fun bindFacebookNativeAd(
        nativeFbAdView: NativeAdLayout,
        nativeAd: NativeAd,
        flAdPlaceHolder: FrameLayout
    ) {
        flAdPlaceHolder.removeAllViews()
        flAdPlaceHolder.addView(nativeFbAdView)
        // Clears any earlier registration of this ad before it is registered again below.
        nativeAd.unregisterView()
        val llAdChoice =
            nativeFbAdView.findViewById<LinearLayout>(R.id.llAdChoiceContainer)
        val tvFbAdTitle = nativeFbAdView.findViewById<TextView>(R.id.tvFbAdTitle)
        val mediaView: com.facebook.ads.MediaView = nativeFbAdView.findViewById(R.id.fb_ad_media)
        val ivFbAdIcon = nativeFbAdView.findViewById<ImageView>(R.id.ivFbAdIcon)
        val btnFbAdCallToAction =
            nativeFbAdView.findViewById<Button>(R.id.btnFbAdCallToAction)
        val adOptionsView = AdOptionsView(this, nativeAd, nativeFbAdView)
        llAdChoice.removeAllViews()
        // Index 0 puts the ad-options view first in its container.
        llAdChoice.addView(adOptionsView, 0)
        // The title shows the advertiser name, not a headline.
        tvFbAdTitle.text = nativeAd.advertiserName
        if (nativeAd.hasCallToAction()) {
            btnFbAdCallToAction.visibility = View.VISIBLE
        } else {
            btnFbAdCallToAction.visibility = View.GONE
        }
        btnFbAdCallToAction.text = nativeAd.adCallToAction
        val clickableViews = ArrayList<View>()
        clickableViews.add(mediaView)
        clickableViews.add(ivFbAdIcon)
        clickableViews.add(tvFbAdTitle)
        clickableViews.add(btnFbAdCallToAction)
        // Registering the clickable View
        nativeAd.registerViewForInteraction(
            nativeFbAdView,
            mediaView,
            ivFbAdIcon,
            clickableViews
        )
        nativeFbAdView.visibility = View.VISIBLE
    }

    /**
     * The argument is the current state: false starts the service and true stops it. From API 26
     * on, a service started from here must go through startForegroundService.
     */
    fun updateServiceState(serviceRunning: Boolean) {
        if (!serviceRunning) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(Intent(this, ForegroundService::class.java))
            } else {
                startService(Intent(this, ForegroundService::class.java))
            }
            // The switch is set right away; no confirmation is read back from the service.
            binding.serviceSwitch.isChecked = true
        } else {
            binding.serviceSwitch.isChecked = false
            // The switch is turned off before the stop request, so the UI changes even if no
            // service is running.
            stopService(Intent(this, ForegroundService::class.java))
        }
    }


    /**
     * The label names the action the button will take, so a running service shows "OFF".
     */
    private fun updateToggleLabel(isRunning: Boolean) {
        if (isRunning) {
            binding.toggleButton.text = "OFF"
        } else {
            binding.toggleButton.text = "ON"
        }
    }

    /**
     * Returns at once when the view model's config disables this ad. Otherwise the config's
     * priority goes to loadAd, and closing the ad completes the back navigation that onBackPressed
     * deferred.
     */
    private fun loadInterstitialAd() {
        val config = viewModel.historyBtnClickInterstitial
        if (!config.show || interstitialShown) return

        loadAd(
            context = this@ChatScreen,
            tag = "ChatScreen_Interstitial",
            admobId = getString(R.string.main_interstitial_ad_unit_id),
            facebookId = getString(R.string.fb_interstitial_ad),
            priority = config.priority,
            onResult = { ad ->
                if (ad != null) {
                    // Only a non-null result replaces pendingAd, so a failed load leaves back
                    // navigation unaffected.
                    pendingAd = ad
                }
            },
            onAdClosed = {
                super.onBackPressed()
            },
            onAdClicked = {
            }
        )
    }

    override fun onBackPressed() {
        val ad = pendingAd
        if (ad == null) {
            super.onBackPressed()
            return
        }

        // Showing an ad defers leaving; onAdClosed in loadInterstitialAd finishes it.
        when (ad) {
            is GoogleInterstitialAd -> {
                ad.show(this@ChatScreen)
            }

            is InterstitialAd -> {
                // A Facebook interstitial that is not yet loaded is skipped, so back is not
                // blocked.
                if (ad.isAdLoaded()) {
                    ad.show()
                } else {
                    super.onBackPressed()
                }
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

}

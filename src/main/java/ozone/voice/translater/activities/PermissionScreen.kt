/*
 * Walks the user through turning on the accessibility service and the draw-over-other-apps
 * permission, and starts or stops ForegroundService to match. onCreate reads both states, styles
 * the buttons through updateAccessibilityButton and updateOverlayButton, wires the click handlers
 * and requests an interstitial and a native ad. onResume re-checks accessibility when the user
 * comes back from system settings and starts the service if it is missing. Skip, the back icon and
 * system back all go through onBackPressed, which shows a loaded interstitial before leaving.
 * Native ads arrive as either a Facebook or a Google Mobile Ads object and are bound into the ads
 * container by the matching bind method.
 */
package ozone.voice.translater.activities

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.model.ResourceIds
import app.ads.loadAd
import app.ads.loadNativeAd
import app.translate.viewmodel.ChatViewModel
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import app.accessibility.DeviceUtils
import p.a.a.servicecheck.ServiceUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import ozone.voice.translater.whatsapp_integration.foreground.ForegroundService
import java.util.ArrayList

class PermissionScreen : AppCompatActivity() {
    /**
     * Supplies historyBtnClickInterstitial, whose show flag and priority decide whether and how
     * loadInterstitialAd requests an ad.
     */
    private val viewModel: ChatViewModel by viewModel<ChatViewModel>()
    /**
     * Typed Any because it may hold a Google or a Facebook interstitial; onBackPressed checks the
     * type. It stays null until loadAd delivers a non-null ad, and while null, back leaves at
     * once.
     */
    var interstitialAd: Any? = null
    /**
     * loadInterstitialAd skips the request when this is true.
     */
    var adShown = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_screen)
        // Requested first, so the ad has time to load before the user presses back.
        loadInterstitialAd()
        val isAccessibilityEnabled = DeviceUtils.isAccessibilityServiceEnabled(this)
        val hasOverlayPermission = hasOverlayPermission()

        // Overlay permission is a runtime setting only from API 23. Below that the button is
        // hidden and hasOverlayPermission reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<Button>(ResourceIds.btnOverlay).visibility = View.VISIBLE
        } else {
            findViewById<Button>(ResourceIds.btnOverlay).visibility = View.GONE
        }
        // Sets the first button state from the values read above. onResume later refreshes only
        // the accessibility button; the overlay button is styled only here.
        updateAccessibilityButton(isAccessibilityEnabled)
        updateOverlayButton(hasOverlayPermission)
        findViewById<Button>(ResourceIds.btnOverlay).setOnClickListener {
            onOverlayButtonClick(it)
        }
        findViewById<Button>(ResourceIds.btnSkip).setOnClickListener {
            onSkipClick(it)
        }
        findViewById<ImageView>(ResourceIds.btnBack).setOnClickListener {
            onBackButtonClick(it)
        }
        findViewById<Button>(ResourceIds.btnAccessbility).setOnClickListener {
            onAccessibilityButtonClick(it)
        }

        loadNativeAd()
    }

    /**
     * Opens the overlay request only on API 23+ and only while the permission is missing.
     * Otherwise the tap has no effect.
     */
    fun onOverlayButtonClick(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                DeviceUtils.requestOverlayPermission(this)
            }
        }
    }

    /**
     * Skip and the back icon reuse onBackPressed, so they also pass through the interstitial
     * check.
     */
    fun onSkipClick(view: View) {
        onBackPressed()
    }

    fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * There are three cases. If the service is stopped and accessibility is off, system
     * accessibility settings open and onResume finishes the job on return. If it is stopped and
     * accessibility is on, the service starts. If it is running, it stops whatever the
     * accessibility state.
     */
    fun onAccessibilityButtonClick(view: View) {
        val isServiceRunning = ServiceUtils.isServiceRunning(this, ForegroundService::class.java)

        if (!isServiceRunning) {
            if (!DeviceUtils.isAccessibilityServiceEnabled(this)) {
                startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            } else {
                toggleForegroundService(isServiceRunning)
            }
        } else {
            toggleForegroundService(isServiceRunning)
        }
    }

    /**
     * Below API 23 the permission is granted at install, so true is returned.
     */
    private fun hasOverlayPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this)
        } else true
    }

    private fun loadNativeAd() {
        val admobNativeAdId = getString(R.string.main_native_id)
        val fbNativeAdId = getString(R.string.history_screen_bottom_native)

        // One callback handles both networks' ad types. A null result leaves the container
        // unchanged, and the trailing empty lambda ignores the other outcome.
        loadNativeAd(
            this,
            0,
            "PermissionScreenBottomNative",
            admobNativeAdId,
            fbNativeAdId,
            2,
            { nativeAd ->
                if (nativeAd != null) {
                    if (nativeAd is NativeAd) {
                        // Inflated against the container for its layout params but with
                        // attachToRoot false; bindFacebookNativeAd adds it to the container
                        // itself.
                        val nativeAdLayout = LayoutInflater.from(this)
                            .inflate(
                                R.layout.fb_dashbord_bottom_native,
                                findViewById<FrameLayout>(ResourceIds.adsContainer),
                                false
                            ) as NativeAdLayout
                        bindFacebookNativeAd(
                            nativeFbAdView = nativeAdLayout,
                            nativeAd = nativeAd,
                            findViewById(ResourceIds.adsContainer)
                        )
                    } else {
                        // Any non-Facebook result is treated as a Google Mobile Ads native ad and
                        // cast to that type.
                        val nativeAd = nativeAd as com.google.android.gms.ads.nativead.NativeAd

                        val nativeAdView = LayoutInflater.from(this).inflate(
                            R.layout.admob_native_bottom,
                            null
                        ) as NativeAdView
                        bindAdmobNativeAd(
                            nativeAd = nativeAd,
                            nativeAdView = nativeAdView,
                            adsFrame = findViewById(ResourceIds.adsContainer)
                        )
                    }
                }
            },
            {
            }
        )
    }

    private fun loadInterstitialAd() {
        val adsData = viewModel.historyBtnClickInterstitial
        // An interstitial is only requested when adsData allows it.
        if (adsData.show && !adShown) {
            val admobAdId = getString(R.string.main_interstitial_ad_unit_id)
            val fbAdId = getString(R.string.fb_interstitial_ad)
            // Only a non-null result is stored in interstitialAd. The second callback closes the
            // screen through onBackPressedFromAd.
            loadAd(
                this,
                "ChatPermissionScreen_Interstitial",
                admobAdId,
                fbAdId,
                adsData.priority,
                {
                    if (it != null) {
                        interstitialAd = it
                    }
                },
                {
                    onBackPressedFromAd()
                },
                {}
            )
        }
    }

    /**
     * Calls the superclass directly to skip the override. Going through onBackPressed again would
     * find the same interstitialAd and show it once more instead of closing.
     */
    private fun onBackPressedFromAd() {
        super.onBackPressed()
    }

    private fun bindAdmobNativeAd(
        nativeAd: com.google.android.gms.ads.nativead.NativeAd,
        nativeAdView: NativeAdView?,
        adsFrame: FrameLayout?
    ) {
        if (nativeAdView != null && adsFrame != null) {
            val mediaView = nativeAdView.findViewById<MediaView>(R.id.fbMediaView)
            // When the SDK adds an ImageView child for image media, it is set to center-crop with
            // adjusted bounds so the picture fills the media area.
            mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    try {
                        if (child is ImageView) {
                            child.adjustViewBounds = true
                            child.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    } catch (ex: Exception) {
                    }
                }

                override fun onChildViewRemoved(parent: View, child: View) {}
            })
            // Each asset view is registered with the NativeAdView so the SDK can attribute clicks
            // and impressions to it. This has to happen before setNativeAd below.
            nativeAdView.mediaView = mediaView
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.tvAdmobTitle)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
            nativeAdView.advertiserView = nativeAdView.findViewById(R.id.ad_advertiser)
            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            // Missing optional assets are made INVISIBLE rather than GONE, so they keep their
            // space and the layout does not shift.
            if (nativeAd.body == null) {
                nativeAdView.bodyView.visibility = View.INVISIBLE
            } else {
                nativeAdView.bodyView.visibility = View.VISIBLE
                (nativeAdView.bodyView as TextView).text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                nativeAdView.callToActionView.visibility = View.INVISIBLE
            } else {
                nativeAdView.callToActionView.visibility = View.VISIBLE
                (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                nativeAdView.iconView.visibility = View.INVISIBLE
            } else {
                (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                nativeAdView.iconView.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                nativeAdView.advertiserView.visibility = View.INVISIBLE
            } else {
                (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
                nativeAdView.advertiserView.visibility = View.VISIBLE
            }
            // The ad is attached only after every asset view is assigned. The container is then
            // cleared so the new ad replaces any earlier one.
            nativeAdView.setNativeAd(nativeAd)
            adsFrame.removeAllViews()
            adsFrame.addView(nativeAdView)
        }
    }

    private fun bindFacebookNativeAd(
        nativeFbAdView: NativeAdLayout,
        nativeAd: NativeAd,
        frameLayout: FrameLayout
    ) {
        val adChoiceContainer = nativeFbAdView.findViewById<LinearLayout>(R.id.llAdChoiceContainer)
        val nativeAdTitle = nativeFbAdView.findViewById<TextView>(R.id.tvFbAdTitle)
        val nativeAdMedia =
            nativeFbAdView.findViewById<com.facebook.ads.MediaView>(R.id.fb_ad_media)
        val nativeAdIcon = nativeFbAdView.findViewById<ImageView>(R.id.ivFbAdIcon)
        val nativeAdCallToAction = nativeFbAdView.findViewById<Button>(R.id.btnFbAdCallToAction)
        // The layout is placed in the container before the ad registers its views on it.
        frameLayout.removeAllViews()
        frameLayout.addView(nativeFbAdView)
        // Clears any earlier view registration of this ad before it registers again below.
        nativeAd.unregisterView()

        // AdOptionsView is the network's ad-options control, inserted at the front of its
        // container after any old copy is removed.
        val adOptionsView = AdOptionsView(this@PermissionScreen, nativeAd, nativeFbAdView)
        adChoiceContainer.removeAllViews()
        adChoiceContainer.addView(adOptionsView, 0)

        // The title slot shows the advertiser name, not a headline.
        nativeAdTitle.text = nativeAd.getAdvertiserName()

        if (nativeAd.hasCallToAction()) {
            nativeAdCallToAction.visibility = View.VISIBLE
        } else {
            nativeAdCallToAction.visibility = View.GONE
        }
        nativeAdCallToAction.text = nativeAd.getAdCallToAction()

        // A tap on any of these four views opens the ad. registerViewForInteraction also takes the
        // media and icon views to render those assets.
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdMedia)
        clickableViews.add(nativeAdIcon)
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        nativeAd.registerViewForInteraction(
            nativeFbAdView, nativeAdMedia, nativeAdIcon, clickableViews
        )
        nativeFbAdView.visibility = View.VISIBLE
    }


    /**
     * The argument is the current running state, and the method switches to the opposite. From API
     * 26 a service launched this way must be started with startForegroundService. The button is
     * updated at once, without waiting for the service.
     */
    private fun toggleForegroundService(isServiceRunning: Boolean) {
        if (!isServiceRunning) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(
                    Intent(
                        this, ForegroundService::class.java
                    )
                )
            } else {
                startService(
                    Intent(
                        this, ForegroundService::class.java
                    )
                )
            }
            updateAccessibilityButton(true)
        } else {
            updateAccessibilityButton(false)
            stopService(
                Intent(
                    this, ForegroundService::class.java
                )
            )
        }
    }

    /**
     * A true argument sets the skip button to "Finish", and false does not reset it. Callers pass
     * either the accessibility flag or the state the service was just toggled to.
     */
    private fun updateAccessibilityButton(isAccessibilityEnabled: Boolean) {
        if (isAccessibilityEnabled) {
            findViewById<Button>(ResourceIds.btnSkip).text = "Finish"
            findViewById<Button>(ResourceIds.btnAccessbility).setTextColor(Color.parseColor("#ffffff"))
            findViewById<Button>(ResourceIds.btnAccessbility).setBackgroundResource(R.drawable.bg_gradient_light_blue_10sdp)
            findViewById<Button>(ResourceIds.btnAccessbility).text = "Disable Accessibility"
        } else {
            findViewById<Button>(ResourceIds.btnAccessbility).setTextColor(Color.parseColor("#000000"))
            findViewById<Button>(ResourceIds.btnAccessbility).setBackgroundResource(R.drawable.bg_gray_solid_rounded)
            findViewById<Button>(ResourceIds.btnAccessbility).text = getString(R.string.enable_accessibility)
        }
    }

    /**
     * As with the accessibility button, only the enabled branch changes the skip button's text.
     */
    private fun updateOverlayButton(isOverlayEnabled: Boolean) {
        if (isOverlayEnabled) {
            findViewById<Button>(ResourceIds.btnOverlay).setTextColor(Color.parseColor("#ffffff"))
            findViewById<Button>(ResourceIds.btnOverlay).setBackgroundResource(R.drawable.bg_gradient_light_blue_10sdp)
            findViewById<Button>(ResourceIds.btnOverlay).text = "Disable Overlay permission"
            findViewById<Button>(ResourceIds.btnSkip).text = "Finish"

        } else {
            findViewById<Button>(ResourceIds.btnOverlay).setTextColor(Color.parseColor("#000000"))
            findViewById<Button>(ResourceIds.btnOverlay).setBackgroundResource(R.drawable.bg_gray_solid_rounded)
        }
    }

    // A loaded interstitial is shown instead of leaving; its dismissal closes the screen.
    override fun onBackPressed() {
        val ad = interstitialAd
        if (ad == null) {
            super.onBackPressed()
        } else {
            // The Google interstitial is shown without a loaded check, since it is stored only
            // once loaded. The Facebook one is checked with isAdLoaded, and any other type falls
            // back to a normal back.
            if (ad is com.google.android.gms.ads.interstitial.InterstitialAd) {
                ad.show(this@PermissionScreen)
            } else {
                if (ad is InterstitialAd) {
                    if (ad.isAdLoaded) {
                        ad.show()
                    } else {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers the return from accessibility settings: if accessibility is now on but the
        // service is not running, the service is started. The running check yields false here, so
        // toggleForegroundService always takes its start branch.
        if (DeviceUtils.isAccessibilityServiceEnabled(this) && !ServiceUtils.isServiceRunning(this, ForegroundService::class.java)) {
            toggleForegroundService(
                ServiceUtils.isServiceRunning(
                    this, ForegroundService::class.java
                )
            )
        }
        // Runs after any toggle, so the button ends up reflecting the accessibility setting itself
        // rather than the service state.
        updateAccessibilityButton(DeviceUtils.isAccessibilityServiceEnabled(this))
    }
}

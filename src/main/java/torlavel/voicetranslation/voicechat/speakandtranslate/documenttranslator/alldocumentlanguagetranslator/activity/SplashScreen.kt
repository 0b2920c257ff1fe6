/*
 * Runs the launch screen: it reads remote config, counts app opens, loads a native ad into a
 * container and an interstitial in the background, then moves on to DashbordScreen. Until the user
 * has agreed to the terms, the screen waits for a tap on the start button under a policy text
 * whose links open in custom tabs. After that, a coroutine waits a fixed time and then shows the
 * stored interstitial or navigates. The ad loader callbacks share state with that wait through
 * loadedAd and waitJob: a rendered native ad restarts the wait, and the interstitial callback
 * fills loadedAd for the wait to use.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.core.model.ResourceIds
import app.ads.loadAd
import app.ads.loadNativeAd
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.helpers.KeyboardUtils
import app.translate.viewmodel.RemoteConfigViewModel
import app.chat.translator.ActivityHolder
import core.ads.AdViewModel
import app.billing.data.AugmentedSkuDetails
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import app.notification.TinyDB
import com.wang.avi.AVLoadingIndicatorView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

class SplashScreen : AppCompatActivity() {
    /**
     * Supplies the remote config, the terms flag, premium screen data and the fallback ad config
     * read throughout onCreate.
     */
    val remoteConfigViewModel: RemoteConfigViewModel by viewModel()
    /**
     * Its skuDetails LiveData is observed in onCreate and feeds onSubscriptionsLoaded.
     */
    val adViewModel: AdViewModel by viewModel()
    /**
     * Delay in milliseconds used by waitForAWhile: 8000 by default, lowered to 2000 in onCreate
     * when there is no network or the config reports offline.
     */
    var waitTimeMillis = 8L * 1000
    /**
     * Checked once, when the delay ends; if true the wait skips the interstitial and goes straight
     * to the dashboard.
     */
    var waitCancelled = false
    /**
     * Holds the running wait coroutine so a native ad callback can cancel it and start a fresh
     * one; it stays null until waitForAWhile has run.
     */
    var waitJob:Job? = null
    private var tinyDB: TinyDB? = null
    // Loaded interstitial, either an AdMob or a Facebook one
    var loadedAd: Any? = null
    lateinit var mCustomTabsServiceConnection: CustomTabsServiceConnection
    lateinit var customTabsIntent: CustomTabsIntent
    var customTabsClient: CustomTabsClient? = null
    var mCustomTabsSession: CustomTabsSession? = null
    /**
     * Starts at 3 but is overwritten in onCreate with the stored open count.
     */
    private var openCount = 3
    val tag = "SplashScreenEvents"
    /**
     * Preference key under which the open count is read and written back, increased by one, on
     * each onCreate.
     */
    private var appOpenCounterKey = "appOpenCounter"

    companion object {
        /**
         * Package name passed to bindCustomTabsService when a policy link is tapped.
         */
        val CHROME_PACKAGE = "com.android.chrome"
    }

    /**
     * A null list does nothing. For each product that cannot be purchased, auto play is enabled
     * and the config reloaded, so two such products trigger two reloads.
     */
    private fun onSubscriptionsLoaded(productList: List<AugmentedSkuDetails>?) {
        productList?.forEach {
            if(!it.canPurchase){
                remoteConfigViewModel.setAutoPlay(true)
                remoteConfigViewModel.reloadData()
            }
        }
    }

    /**
     * Bound to the start button while the terms are not yet agreed; the button is made unclickable
     * first so repeated taps cannot navigate twice, and onResume makes it clickable again.
     */
    private fun onAcceptClick(view: View) {
        findViewById<Button>(ResourceIds.btnLetsStart).isClickable = false
        Timber.tag(tag).d("Disclammer accept buton clicked")
        // Records agreement before the flag is read back in the block below.
        remoteConfigViewModel.setAgreedToTerms()
        remoteConfigViewModel.apply {
            if (!hasAgreedToTerms) {
                loadedAd?.let {
                    if (it is com.google.android.gms.ads.interstitial.InterstitialAd) {
                        it.show(this@SplashScreen)
                    }else if (it is InterstitialAd) {
                        if(it.isAdLoaded)it.show()
                    }
                    // Every branch of this method ends in goToDashboard, whether or not an ad was
                    // shown.
                    goToDashboard()
                }?:run {
                    goToDashboard()
                }
            } else {
                goToDashboard()
            }
        }
    }


    // Replaces a URL span with one that opens the link in a Chrome custom tab
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        // The new span reuses the old span's start, end and flags, so the same text range stays a
        // link and only the click behaviour changes.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // A new connection is made on every tap; the callback keeps the client, warms it
                // up and opens a session, and clears the client on disconnect.
                mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
                    override fun onCustomTabsServiceConnected(
                        componentName: ComponentName,
                        client: CustomTabsClient
                    ) {
                        customTabsClient = client
                        customTabsClient!!.warmup(0L)
                        mCustomTabsSession = customTabsClient!!.newSession(null)
                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                        customTabsClient = null
                    }
                }
                try {
                    CustomTabsClient.bindCustomTabsService(this@SplashScreen, CHROME_PACKAGE, mCustomTabsServiceConnection)
                    // The builder takes whatever session is stored at this moment; the toolbar
                    // gets the app's primary colour and the page title is shown.
                    customTabsIntent = CustomTabsIntent.Builder(mCustomTabsSession).run {
                        setToolbarColor(ContextCompat.getColor(this@SplashScreen,R.color.colorPrimary))
                        setShowTitle(true)
                        build()
                    }
                    customTabsIntent.launchUrl(this@SplashScreen, Uri.parse(span.url))
                } catch (e1: Exception) {
                    // Any failure to bind or launch is only printed, so a tap that fails leaves
                    // the user on the splash screen.
                    e1.printStackTrace()
                }
            }
        }
        // The replacement is added before the URL span is removed; the range is read from the old
        // span beforehand, because removing it first would make its start and end unreadable.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Finishing the splash activity removes it from the back stack, so Back from the dashboard
     * does not return here.
     */
    private fun goToDashboard() {
        val intent = Intent(this, DashbordScreen::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Puts the inflated AdMob view into the container, replacing anything already there, binds
     * each asset view to it, fills them from the ad and registers the ad last with setNativeAd.
     */
    fun populateAdmobNativeAd(
        nativeAd: com.google.android.gms.ads.nativead.NativeAd,
        adView: NativeAdView,
        nativeContainer: FrameLayout,
    ) {
        nativeContainer.removeAllViews()
        nativeContainer.addView(adView)
        val mediaView =
            adView.findViewById<MediaView>(R.id.splashMediaView)
        // Image views that the media view adds later are set to keep their aspect ratio and to
        // centre crop; errors in that step are ignored.
        mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                try {
                    if (child is ImageView) {
                        child.adjustViewBounds = true
                        child.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                } catch (e: Exception) { }
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        adView.mediaView = mediaView
        adView.headlineView = adView.findViewById(R.id.tvAdmobTitle)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
        // Missing optional assets are made INVISIBLE rather than GONE, so the layout keeps their
        // space and the card's shape does not change.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).apply {
                text = nativeAd.body
            }

        }
        if (nativeAd.callToAction == null) {
            (adView.callToActionView).visibility = View.INVISIBLE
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
        adView.setNativeAd(nativeAd)
    }

    /**
     * Places the Facebook layout into the frame, replacing any earlier content, then fills it and
     * registers it for clicks.
     */
    fun populateFacebookNativeAd(
        nativeFbAdView: com.facebook.ads.NativeAdLayout,
        nativeAd: NativeAd, frameLayout: FrameLayout,
    ) {
        frameLayout.removeAllViews()
        frameLayout.addView(nativeFbAdView)
        // Clears any earlier view registration of this ad before it is registered again below.
        nativeAd.unregisterView()
        val adChoicesContainer =
            nativeFbAdView.findViewById<LinearLayout>(R.id.llAdChoiceContainer)
        val tvAdsTitle =
            nativeFbAdView.findViewById<TextView>(R.id.tvFbAdTitle)
        val nativeAdMedia = nativeFbAdView.findViewById<com.facebook.ads.MediaView>(R.id.splashFbMediaView)
        val nativeAdIcon =
            nativeFbAdView.findViewById<ImageView>(R.id.ivFbAdIcon)
        val tvCallToAction =
            nativeFbAdView.findViewById<Button>(R.id.btnFbAdCallToAction)
        // The ad options view is inserted at index 0 of the emptied container, so only one such
        // view is ever present.
        val adOptionsView = AdOptionsView(this, nativeAd, nativeFbAdView)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        tvAdsTitle.text = nativeAd.advertiserName
        if (nativeAd.hasCallToAction()) {
            tvCallToAction.visibility = View.VISIBLE
        } else {
            // GONE, unlike the AdMob path, lets the layout collapse the button's space when there
            // is no call to action.
            tvCallToAction.visibility = View.GONE
        }
        tvCallToAction.text = nativeAd.adCallToAction
        // Only the title and the call to action button are made clickable; the media view and icon
        // are passed separately to the registration call.
        val clickableView: MutableList<View> = ArrayList()
        clickableView.add(tvAdsTitle)
        clickableView.add(tvCallToAction)
        nativeAd.registerViewForInteraction(
            nativeFbAdView,
            nativeAdMedia, nativeAdIcon, clickableView
        )
        nativeFbAdView.visibility = View.VISIBLE
    }

    /**
     * Parses the HTML string, swaps every URL span for a custom tab span and sets the result on
     * the view.
     */
    private fun setHtmlText(view: TextView, htmlText: String?) {
        // On API 24 and above the flagged overload is used; older versions have only the
        // single-argument form.
        val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(htmlText)
        }

        val strBuilder: SpannableStringBuilder = SpannableStringBuilder(html)
        // The spans are collected over the whole text into an array first, so changing spans
        // inside the loop does not affect which spans are visited.
        val spans: Array<URLSpan> = strBuilder.getSpans(0, html.length, URLSpan::class.java)

        for (span in spans) {
            makeLinkClickable(strBuilder, span)
        }
        view.text = strBuilder
        // Without a LinkMovementMethod the TextView does not pass taps to the clickable spans.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    // After the delay, shows the loaded interstitial or continues to the dashboard
    private fun waitForAWhile() {
         // The job runs in lifecycleScope, so it is cancelled if the activity is destroyed before
         // the delay ends.
         waitJob = lifecycleScope.launch {
            delay(waitTimeMillis)
            if(!waitCancelled){
                loadedAd?.let {
                    if (it is com.google.android.gms.ads.interstitial.InterstitialAd) {
                        // This branch shows the AdMob interstitial and does not navigate on its
                        // own.
                        it.show(this@SplashScreen)
                    }else if (it is InterstitialAd) {
                        // A Facebook interstitial that has not finished loading is skipped and the
                        // user goes straight to the dashboard.
                        if(it.isAdLoaded)it.show()
                        else goToDashboard()
                    }else{
                        goToDashboard()
                    }
                }?:run {
                    goToDashboard()
                }
            }else{
                goToDashboard()
            }
        }
    }

    /**
     * The order matters: the content view is set before any findViewById, and remote config is
     * fetched before isOffline and the ad configs are read from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_splash)
        Timber.tag(tag).d("Splash activity onCreate method")
        // Observing with the activity as owner delivers product details only while the screen is
        // at least started.
        adViewModel.skuDetails.observe(this) { skuDetails ->
            onSubscriptionsLoaded(skuDetails)
        }
        tinyDB = TinyDB(this)
        // With nothing stored the read gives 3, so the first launch writes 4.
        openCount = tinyDB!!.getInt(appOpenCounterKey, 3)
        tinyDB?.putInt(appOpenCounterKey, openCount + 1)
        ActivityHolder.getInstance(this)
        remoteConfigViewModel.fetchRemoteConfig(this)
        // Without a network the wait drops to 2000 ms, since no ad can arrive to fill a longer
        // one.
        if(!KeyboardUtils.isNetworkConnected(this))waitTimeMillis = 2000
        val isOffline = remoteConfigViewModel.isOffline
        onOfflineState(isOffline)
        if (!isOffline) {
            // If the remote config has no native ad section, defaultAdConfig supplies show and
            // priority.
            val nativeAdConfig = remoteConfigViewModel.remoteConfigModel.splashScreenNative?:remoteConfigViewModel.defaultAdConfig
            if (nativeAdConfig.show&& KeyboardUtils.isNetworkConnected(this)) {
                Log.d("native_adPrioirty","Splash priority ${nativeAdConfig.priority}")
                Timber.tag(tag).d("SplashScreen Native Requeste sent and Priotiry is ${nativeAdConfig.priority}")
                val mainNativeAdUnitId = getString(R.string.main_native_id)
                val mainFacebookNativeAd = getString(R.string.history_screen_bottom_native)
                // The result lambda receives either a Facebook or an AdMob native ad; a null
                // result leaves the container unchanged, and the failure lambda does nothing.
                loadNativeAd(
                    this,
                    0,
                    tag = "SplashScreenNative",
                    admobId = mainNativeAdUnitId,
                    facebookId = mainFacebookNativeAd,
                    priority = nativeAdConfig.priority,
                    {
                        it?.let {
                            when (it) {
                                is com.facebook.ads.NativeAd -> {
                                    populateFacebookNativeAd(
                                        LayoutInflater.from(applicationContext)
                                            .inflate(
                                                R.layout.fb_native_splash,
                                                findViewById<FrameLayout>(ResourceIds.layoutNativeContainer),
                                                false
                                            ) as NativeAdLayout,
                                        it,
                                        findViewById<FrameLayout>(ResourceIds.layoutNativeContainer)
                                    )

                                    findViewById<FrameLayout>(ResourceIds.layoutNativeContainer).visibility =
                                        View.VISIBLE
                                    // Once a native ad is shown, a wait that has already started
                                    // is cancelled and started over, so an ad rendered 3 s into an
                                    // 8 s wait keeps the screen up for about 11 s in all.
                                    if(waitJob != null){
                                        waitJob?.cancel()
                                        waitForAWhile()
                                    }
                                }
                                else -> {
                                    // Inflated without a parent, then added to the container
                                    // inside populateAdmobNativeAd.
                                    val adView: NativeAdView =
                                        LayoutInflater.from(applicationContext)
                                            .inflate(
                                                R.layout.admob__native_splash,
                                                null
                                            ) as NativeAdView
                                    populateAdmobNativeAd(
                                        it as com.google.android.gms.ads.nativead.NativeAd,
                                        adView,
                                        findViewById<FrameLayout>(ResourceIds.layoutNativeContainer)
                                    )

                                    findViewById<FrameLayout>(ResourceIds.layoutNativeContainer).visibility =
                                        View.VISIBLE
                                    if(waitJob != null){
                                        waitJob?.cancel()
                                        waitForAWhile()
                                    }
                                }
                            }
                        }
                    },
                    {}
                )
            }

            // The interstitial uses the same fallback config as the native ad when its own section
            // is missing.
            val interstitialAdConfig = remoteConfigViewModel.remoteConfigModel.splashCloseInterstitial?:remoteConfigViewModel.defaultAdConfig
            // The first callback stores the loaded ad for waitForAWhile to show; the second
            // navigates to the dashboard. No request is made without a network, so loadedAd stays
            // null.
            if(KeyboardUtils.isNetworkConnected(this))loadAd(this,tag = "SplashScreenInterstitial",getString(R.string.main_interstitial_ad_unit_id),getString(R.string.fb_interstitial_ad),interstitialAdConfig.priority,{
                it?.let {
                    loadedAd = it
                }
            },{
                goToDashboard()
            },
             {})
        }else{
            // Offline, no ads are requested and the wait is shortened to 2000 ms.
            waitTimeMillis = 2000
        }
        // The premium screen flag and count are handed to onSubscriptionScreenFlag and
        // onSubscriptionScreenCount.
        val sessionConfig = remoteConfigViewModel.premiumScreenData
        onSubscriptionScreenFlag(sessionConfig.showSubscriptionScreen)
        onSubscriptionScreenCount(sessionConfig.showSubscriptionScreenAfterCount)
        remoteConfigViewModel.apply {
            // Until the terms are agreed to, the user must tap the start button under the policy
            // text. Once agreed, the timed wait runs behind a progress indicator.
            if(!hasAgreedToTerms){
                findViewById<AVLoadingIndicatorView>(ResourceIds.fbProgressBar).visibility = View.GONE
                findViewById<Button>(ResourceIds.btnLetsStart).visibility = View.VISIBLE
                findViewById<TextView>(ResourceIds.tvPolicy).visibility = View.VISIBLE
                try {
                    findViewById<Button>(ResourceIds.btnLetsStart).isClickable = true
                    val htmlLink = resources.getString(R.string.agree_policy_link)
                   // A parse failure is ignored so the start button still gets its listener below.
                   try {
                       setHtmlText(findViewById(ResourceIds.tvPolicy),htmlLink)
                   }catch (e: Exception){

                   }
                    findViewById<Button>(ResourceIds.btnLetsStart).setOnClickListener {
                        onAcceptClick(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else{
                // The wait starts here, before any native ad callback, so waitJob is already set
                // when an ad arrives and the ad can restart the wait.
                waitForAWhile()
                findViewById<Button>(ResourceIds.btnLetsStart).visibility = View.GONE
                findViewById<TextView>(ResourceIds.tvPolicy).visibility = View.GONE
                findViewById<AVLoadingIndicatorView>(ResourceIds.fbProgressBar).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs again after the user returns from a custom tab, so the start button is clickable again
     * and a wait started after this is not treated as cancelled.
     */
    override fun onResume() {
        super.onResume()
        findViewById<Button>(ResourceIds.btnLetsStart).isClickable = true
        waitCancelled = false
    }

    private fun onOfflineState(isOffline: Boolean) {

    }

    private fun onSubscriptionScreenCount(count: Int) {

    }

    private fun onSubscriptionScreenFlag(flag: Boolean) {

    }
}

package ozone.voice.translater

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

import java.util.Date

import org.koin.core.component.KoinComponent

/**
 * Shows an app open ad, if one is available, when the app starts.
 */
class AppOpenManager(private val myApplication: Application) : LifecycleObserver, Application.ActivityLifecycleCallbacks, KoinComponent {

    private var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null

    private var isShowingAd = false

    /** Time the ad was loaded; used to tell whether it has expired. */
    private var loadTime: Long = 0

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Returns early when an ad is already available; otherwise requests one, kept with its load time.
     */
    fun loadAd() {

        if (isAdAvailable()) {
            return
        }
        AppOpenAd.load(myApplication, myApplication.getString(R.string.app_open_ad_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = Date().time
                }
            })
    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        // Both an ad object and a load time under four hours old are required.
        return appOpenAd != null && isLoadedWithin(4)
    }

    fun showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.")

            // currentActivity is whichever activity most recently started or resumed.
            appOpenAd?.show(currentActivity)

        } else {
            Log.d("AppOpenManager", "Can not show ad.")

            // When showing is refused, loadAd is called instead.
            loadAd()
        }
    }

    /** Lifecycle observer methods. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
        Log.d("AppOpenManager", "onStart")
    }

    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Tracks the latest started activity so there is a host to show the ad in.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared on destroy so a destroyed activity is not kept referenced.
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * Check if the ad was loaded less than [numHours] hours ago.
     */
    private fun isLoadedWithin(numHours: Long): Boolean {
        // While loadTime is still 0 this difference is the whole epoch time, so the check fails.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // For 4 hours the limit is 3,600,000 × 4 = 14,400,000 ms; a difference of exactly that
        // fails.
        return dateDifference < numMilliSecondsPerHour * numHours
    }
}

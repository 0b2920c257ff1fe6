/*
 * Sets up app-wide state once, when the process starts and before any activity runs. It forces the
 * light theme, starts Koin with the single app module, and plants an AnalyticsLogger tree so that
 * Timber calls across the app reach it. It then starts the Mobile Ads SDK, whose callback arrives
 * later and only logs each adapter's status. Last, on Android 8.0 and above, it registers a
 * minimal-importance notification channel whose id comes from RemoteConfig.moduleName.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import app.chat.translator.RemoteConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import app.di.AppModule
import app.ui.helpers.AnalyticsLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ozone.voice.translater.AppOpenManager
import timber.log.Timber

class ApplicationClass : Application() {


    override fun onCreate() {
        super.onCreate()

        // Forced light mode applies to every activity created afterwards, so it is set before
        // anything can inflate a layout.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Koin starts here, before any activity exists, so the by viewModel() in BaseActivity can
        // resolve ChatViewModel from AppModule.koinModule.
        startKoin {
            androidContext(this@ApplicationClass)
            modules(listOf(AppModule.koinModule))
        }
        val appOpenManager = AppOpenManager(this)
        Timber.plant(AnalyticsLogger())
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Log the initialization status of each ad adapter.
        MobileAds.initialize(this@ApplicationClass) {
            logAdapterStatuses(it)
        }
        createNotificationChannel()

    }

    @SuppressLint("WrongConstant")
    fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "whatapp translator"
            val moduleName = RemoteConfig.moduleName
            val importance = NotificationManager.IMPORTANCE_MIN
            // The channel id is RemoteConfig.moduleName, so notifications posted elsewhere must
            // use that same id to land in this channel; creating an existing channel again on each
            // launch does not change its importance.
            val channel = NotificationChannel(moduleName,name,importance)
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {



        fun logAdapterStatuses(initializationStatus: InitializationStatus) {
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                // The key comes from the map's own key set, so this lookup finds a value and the
                // !! below does not throw.
                val status = statusMap[adapterClass]
                Log.d(
                    "MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status!!.description, status.latency
                    )
                )
            }
        }
    }
}

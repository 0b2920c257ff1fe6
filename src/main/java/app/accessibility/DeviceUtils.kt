/*
 * Static device and app checks, callable from Java and Kotlin. They open the overlay permission
 * screen, schedule a callback for purchased users, read secure settings for the
 * WhatsappChatService accessibility service, and check connectivity and running services. No state
 * is kept: each call reads fresh system state. postDelayedAction depends on isPurchased, which
 * reads the KEY_IS_PURCHASED flag through AdViewHelper.
 */
package app.accessibility

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.chat.translator.prefs.callback.ActionCallback
import app.chat.translator.prefs.data.AdViewHelper
import ozone.voice.translater.whatsapp_integration.services.WhatsappChatService

object DeviceUtils {
@JvmStatic
fun requestOverlayPermission(activity: Activity) { val overlayPermissionIntent =
    Intent(
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Uri.parse("package:${activity.packageName}")
    )

    // The result comes back to the activity's onActivityResult with request code 102, so the
    // caller must check for that same code.
    activity.startActivityForResult(overlayPermissionIntent, 102)
}

@JvmStatic
fun postDelayedAction(context: Context, callback: ActionCallback) {
    // The callback runs 500 ms later only when isPurchased is true; otherwise nothing is scheduled
    // and the callback is never invoked. Looper.myLooper()!! throws when called on a thread that
    // has no looper.
    when(isPurchased(context)) {
        true-> Handler(Looper.myLooper()!!).postDelayed(ActionRunnable(
            callback), 500)
        false-> {

        }
    }
}



@SuppressLint("ServiceCast")
@JvmStatic
fun isAccessibilityServiceEnabled(context: Context): Boolean {
    // Built as package name, a slash, then the canonical class name, for example "pkg/a.B", which
    // is the form compared against each enabled-service entry below.
    val serviceName: String = context.packageName + "/" + WhatsappChatService::class.java.canonicalName
    var accessibilityEnabled = 0
    try {
        // If the setting is missing, the exception is logged and the value stays 0, so the method
        // ends up returning false.
        accessibilityEnabled = Settings.Secure.getInt(context.applicationContext.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED)
    } catch (e: Settings.SettingNotFoundException) {
        Log.e("TAG", "isAccessibilitySettingsOn: Exception  $e" )

    }
    val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')
    Log.e("TAG", "isAccessibilitySettingsOn: $accessibilityEnabled")
    if (accessibilityEnabled ==1) {
        val settingValue = Settings.Secure.getString(
            context.applicationContext.getContentResolver(),
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
        if (settingValue != null) {
            mStringColonSplitter.setString(settingValue)
            // The setting is colon-separated, so "p/x.A:p/x.B" yields two entries, each compared
            // to serviceName ignoring case.
            while (mStringColonSplitter.hasNext()) {
                val accessibilityService = mStringColonSplitter.next()
                if (accessibilityService.equals(serviceName, ignoreCase = true)) {
                    return true
                }
            }
        }
    }
    return false
}



@JvmStatic
fun isPurchased(context: Context): Boolean {
    return AdViewHelper(context).getBoolean("KEY_IS_PURCHASED", false)
}

@JvmStatic
fun isAndroidOreo(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

@SuppressLint("WrongConstant")
@JvmStatic
fun isInternetConnected(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and up, a network counts only if it exists, has capabilities and uses Wi-Fi,
        // cellular or Ethernet transport. Older versions use isConnectedOrConnecting instead.
        val nw = cm.activeNetwork ?: return false
        val actNw = cm.getNetworkCapabilities(nw) ?: return false
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR
        ) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } else {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        ni?.isConnectedOrConnecting ?: false
    }
}

@JvmStatic
fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Matches the fully qualified class name against each service the ActivityManager reports.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}
}

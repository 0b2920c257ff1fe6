/*
 * Checks whether a service class is among the services the ActivityManager reports as running, and
 * passes error messages to Log.e.
 */
package p.a.a.servicecheck

import android.app.ActivityManager
import android.content.Context
import android.util.Log

object ServiceUtils {
    @JvmStatic
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val services = manager.getRunningServices(Int.MAX_VALUE)
        // Compares fully qualified class names.
        return services.any { it.service.className == serviceClass.name }
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }
}

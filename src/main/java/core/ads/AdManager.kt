/*
 * Keeps only the application context of the context it is given.
 */
package core.ads

import android.content.Context

/**
 * Registered as a Koin single (AppModule) and handed to AdViewModel; no member of it is called
 * anywhere yet.
 */
class AdManager(context: Context) {
    val context: Context = context.applicationContext
}

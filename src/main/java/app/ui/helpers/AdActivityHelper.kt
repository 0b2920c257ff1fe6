/*
 * Thin static wrappers over KeyboardUtils that accept a null activity or context and then do
 * nothing or report no network. The three list flags are the same network check under different
 * names, so each costs one connectivity lookup.
 */
package app.ui.helpers

import android.app.Activity
import android.content.Context
import android.os.Build
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.helpers.KeyboardUtils

/**
 * What the screens ask of their activity: ripple support, the soft keyboard and the network. The
 * lists' "ads may go in the list" flag (hasAdView for favourites, isEnabled for history,
 * isSaveChatClick for saved chats) is the network's: an in-list ad can only load while it is up.
 */
object AdActivityHelper {
    /** Ripple backgrounds exist from Lollipop on. */
    @JvmStatic
    fun isRippleSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    @JvmStatic
    fun dismissKeyboard(activity: Activity?) {
        // A null activity is skipped instead of reaching KeyboardUtils.
        activity?.let { KeyboardUtils.hideKeyboard(it) }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) = dismissKeyboard(activity)

    /**
     * A null context gives false without asking the system.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean =
        context != null && KeyboardUtils.isNetworkAvailable(context)

    fun hasAdView(context: Context?): Boolean = isNetworkAvailable(context)

    fun isEnabled(context: Context?): Boolean = isNetworkAvailable(context)

    fun isSaveChatClick(context: Context?): Boolean = isNetworkAvailable(context)
}

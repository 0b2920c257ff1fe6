package app.ui.helpers

import android.content.Context
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.helpers.KeyboardUtils

/**
 * The lists' "ads may go in the list" flag (hasAdView for favourites, isEnabled for history,
 * isSaveChatClick for saved chats): an in-list ad can only load while the network is up.
 */
object AdActivityHelper {

    fun isNetworkAvailable(context: Context?): Boolean =
        context != null && KeyboardUtils.isNetworkAvailable(context)

    fun hasAdView(context: Context?): Boolean = isNetworkAvailable(context)

    fun isEnabled(context: Context?): Boolean = isNetworkAvailable(context)

    fun isSaveChatClick(context: Context?): Boolean = isNetworkAvailable(context)
}

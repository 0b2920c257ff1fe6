/*
 * Exposes the camera permission's request code to Kotlin and Java callers, reading
 * AdRemovalConfig.requestCode on every call.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.permissions

import app.ads.removal.AdRemovalConfig

/**
 * Request codes of the runtime permissions; the camera's is the one PermissionBottomSheet asks with.
 */
object PermissionCodes {
    @JvmStatic
    fun getCameraRequestCode(): Int = AdRemovalConfig.requestCode
}

/*
 * Process-wide mutable settings: request code, pending and original URIs, remove-ads key.
 */
package app.ads.removal

import android.net.Uri

object AdRemovalConfig {

    var requestCode: Int = 908

    var pendingUri: Uri? = null
    var originalUri: Uri? = null

    val removeAdsKey: String = "remove_ads"

}

package app.ads

import android.accessibilityservice.AccessibilityService
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout

/*
 * Build seam, not app code: ConversationWindow calls showNativeAd of src/main/java/app/ads/AdLoader.kt,
 * which needs the ad SDK stand-ins and is still left out of the build. Until it comes in, this
 * answers as AdLoader's failed request does (no ad: shimmer and container hidden). Delete this file
 * and its source root in tools/app/pom.xml when AdLoader.kt enters the build.
 */
fun showNativeAd(
    context: AccessibilityService?,
    refreshRate: Int,
    tag: String,
    nativeAdId: String,
    fbNativeId: String,
    priority: Int,
    adContainer: FrameLayout,
    shimmerLayout: ShimmerFrameLayout
) {
    shimmerLayout.visibility = View.GONE
    adContainer.visibility = View.GONE
}

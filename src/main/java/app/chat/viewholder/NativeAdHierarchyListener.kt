/*
 * Makes every ImageView added to a watched parent keep its aspect ratio and fill its bounds by
 * cropping; NativeAdHolder attaches it to the AdMob media view.
 */
package app.chat.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class NativeAdHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        try {
            if (child is ImageView) {
                child.adjustViewBounds = true
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}

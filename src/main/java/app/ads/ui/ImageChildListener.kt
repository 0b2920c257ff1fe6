/*
 * Makes each ImageView later added to the watched ViewGroup keep its aspect ratio and fill with
 * CENTER_CROP; removals and other view types are ignored.
 */
package app.ads.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageChildListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        try {
            if (child is ImageView) {
                child.adjustViewBounds = true
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        } catch (ignore: Exception) {
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}

/*
 * Makes each ImageView added as a direct child of the watched group keep its aspect ratio and
 * center-crop, and ignores other children and removals.
 */
package ozone.voice.translater.activities

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageScaleListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        try {
            if (child is ImageView) {
                child.adjustViewBounds = true
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        } catch (e: Exception) {

        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {

    }

}

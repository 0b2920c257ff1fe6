package app.core.model

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Detects if soft keyboard is currently visible or not.
 */
class KeyboardVisibilityDetector private constructor(activity: Activity, listener: KeyboardVisibilityDetector.OnKeyboardVisibilityListener?) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private val density: Float
    private val contentView: View
    private var lastKeyboardOpen: Boolean? = null
    var listener: KeyboardVisibilityDetector.OnKeyboardVisibilityListener? = null
    /**
     * Listens to changes of keyboard visibility.
     */
    interface OnKeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(isOpen: Boolean)
    }

    /**
     * Unregister this [KeyboardVisibilityDetector] with the given [OnKeyboardVisibilityListener]
     * so the [OnKeyboardVisibilityListener] will not to listen to any layout changes anymore.
     *
     * If you used [.register],
     * you have to use [.unregister] to prevent memory leaks!
     */
    private fun unregisterLayoutListener() {
        // With listener cleared, a layout pass already queued does nothing.
        this.listener = null
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        this.contentView.getWindowVisibleDisplayFrame(r)
        // Height hidden from the window. For example, a 2400 px root with a 1500 px visible frame
        // gives 900 px.
        val heightDiff: Int = this.contentView.getRootView().getHeight() - (r.bottom - r.top)
        // The keyboard counts as open when the hidden height exceeds 200dp
        val isOpen: Boolean = (heightDiff / this.density > 200.toFloat())
        // Reports only changes. The first pass always reports, because lastKeyboardOpen starts as
        // null.
        if (this.listener != null && (this.lastKeyboardOpen == null || this.lastKeyboardOpen != isOpen)) {
            this.lastKeyboardOpen = isOpen
            this.listener!!.onKeyboardVisibilityChanged(isOpen)
        }
    }

    companion object {
        /**
         * Keyed by listener, so each listener has at most one detector. The map holds both
         * strongly until unregister.
         */
        private val detectors: MutableMap<KeyboardVisibilityDetector.OnKeyboardVisibilityListener?, KeyboardVisibilityDetector?> = HashMap()
        /**
         * Registers the given [OnKeyboardVisibilityListener] for keyboard visibility detection.
         *
         * If the given [OnKeyboardVisibilityListener] was already registered before, it will be unregistered and registered again.
         *
         * If you use this method, you have to use [.unregister]
         * to prevent memory leaks!
         */
        fun register(act: Activity, listener: KeyboardVisibilityDetector.OnKeyboardVisibilityListener) {
            // Removes any earlier detector first, so a listener is never called twice for one
            // change.
            unregister(listener)
            val detector: KeyboardVisibilityDetector = KeyboardVisibilityDetector(act, listener)
            detectors.put(listener, detector)
        }

        /**
         * Unregisters the given [OnKeyboardVisibilityListener] from keyboard visibility detection.
         *
         * If the the given [OnKeyboardVisibilityListener] was not registered before, nothing is done.
         *
         * You should always use this method when you registered an [OnKeyboardVisibilityListener]
         * instance to prevent memory leak.
         */
        fun unregister(listener: KeyboardVisibilityDetector.OnKeyboardVisibilityListener) {
            // A listener that is not registered is ignored.
            if (detectors.containsKey(listener)) {
                val detector: KeyboardVisibilityDetector? = detectors.get(listener)
                detector!!.unregisterLayoutListener()
                detectors.remove(listener)
            }
        }
    }

    init {
        this.listener = listener
        // Watches the first child of the content frame, so the activity's content view must be set
        // before register.
        contentView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        density = activity.resources.displayMetrics.density
    }
}

package app.ads.callback

import android.view.View

interface ViewEventListener {

    /**
     * view may be null, so check it before use.
     */
    fun onViewBound(view: View?, position: Int)
    fun onEvent(adPosition: Int, viewId: String)

}

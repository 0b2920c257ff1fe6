/*
 * Listener for item long clicks and item events, each carrying a position.
 */
package app.ads.callback

import android.view.View

interface ViewEventListener {

    fun onItemLongClick(view: View?, position: Int)
    fun onEvent(position: Int, itemId: String)

}

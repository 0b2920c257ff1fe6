/*
 * Wraps the system ConnectivityManager and InputMethodManager: one connectivity check, and showing
 * or hiding the soft keyboard for a given view or for the activity's focused view.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.helpers

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The soft keyboard and the network state, as the screens ask for them.
 */
object KeyboardUtils {

    fun isNetworkConnected(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, which reads as not connected.
        return connectivity.activeNetworkInfo?.isConnected == true
    }

    fun isNetworkAvailable(context: Context): Boolean = isNetworkConnected(context)

    fun showKeyboard(context: Context, view: View) {
        // Focus comes first, as the input method only opens for the focused view.
        view.requestFocus()
        inputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showKeyboard(activity: Activity) {
        // With nothing focused, the window's decor view stands in.
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        hideKeyboardFrom(activity, view)
    }

    fun hideKeyboardFrom(context: Context, view: View) {
        // Flags 0 hide the keyboard however it was shown.
        inputMethodManager(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/*
 * Shows a non-cancelable progress dialog with a message and dismisses it, posting both steps to
 * the UI thread of the context, which must be an AppCompatActivity.
 */
package app.core.model

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class ProgressDialogHelper(val context: Context) {
    val dialog: Dialog = Dialog(context, R.style.CustomDialogTheme)

    fun dismiss() {
        (context as AppCompatActivity).runOnUiThread {
            dialog.dismiss()
        }
    }

    fun show(msg: String) {
        // This is checked on the caller's thread, so a second show while the dialog is visible is
        // ignored and the message stays unchanged.
        if (dialog.isShowing) {
            return
        }
        (context as AppCompatActivity).runOnUiThread {
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_progress)
            dialog.findViewById<TextView>(R.id.tvMsg).text = msg
            dialog.show()
        }
    }
}

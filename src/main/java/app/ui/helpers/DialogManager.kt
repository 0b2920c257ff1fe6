/*
 * Keeps one DialogManager instance, the current Dialog and its Activity in companion state, so
 * callers chain init(activity), then createDialog(view, cancelable), then show(). init records the
 * activity and, on calls after the first, dismisses any dialog still showing. createDialog
 * replaces the stored dialog with a new one that has no title, full width and a transparent
 * background, and show and dismiss then act on it.
 */
package app.ui.helpers

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager

class DialogManager  {

    companion object{
        private var instance: DialogManager? = null
        private var dialog: Dialog? = null
        private var activity: Activity? = null

        fun getDialog(): Dialog? {
            return dialog
        }

        fun init(activity: Activity?) :DialogManager? {
            this.activity = activity
            // The first call only creates the instance, so nothing is dismissed then.
            if (instance == null) {
                instance = DialogManager()
                return instance
            } else {
                if (getDialog() != null && getDialog()!!.isShowing()) {
                    getDialog()!!.dismiss()
                }
            }
            return instance
        }
    }



    fun dismiss() {
        if (getDialog() != null && getDialog()!!.isShowing()) {
            getDialog()!!.dismiss()
        }
    }

    fun createDialog(view: View?, cancelable: Boolean): DialogManager? {
        // With no recorded activity the dialog stays null, so every safe call below is skipped,
        // including the view!! check, and show() returns null.
        dialog = activity?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog?.setContentView(view!!);
        dialog?.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog?.setCancelable(cancelable);
        val params = dialog?.getWindow()?.attributes;
        params?.windowAnimations = R.style.dialogueStyle;
        return instance
    }

    fun show(): Dialog? {
        if (dialog != null) {
            dialog!!.show();
        }
        return dialog
    }
}

/*
 * Shows a dialog fragment built from the dialogue_ocr_failed layout, with a close button and a
 * change-language button. The context saved in onAttach lets the change-language handler act on
 * the host. When the host is a ProcessOcrActivity, the handler dismisses the dialog and finishes
 * that activity; for any other host, the tap does nothing. Listeners are bound in onViewCreated,
 * and onStart sizes the window.
 */
package app.core.model

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment

import ozone.voice.translater.activities.ProcessOcrActivity

class OcrFailedDialog : AppCompatDialogFragment() {
    lateinit var hostContext: Context

    companion object {
        /**
         * The arguments bundle is empty, so the dialog takes no parameters.
         */
        fun newInstance(): OcrFailedDialog {
            val args = Bundle()
            val fragment = OcrFailedDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for onChangeLanguageClicked, which runs only after attach, so this lateinit field
        // is set by then.
        hostContext = context
    }

    /**
     * Needs a non-null view, so it must run after onCreateView, as onViewCreated does.
     */
    fun bindListeners() {
        (view?.findViewById<View>(R.id.btnClose) as ImageView).setOnClickListener {
            onCloseClicked(
                this
            )
        }
        (view?.findViewById<View>(R.id.changeLanguage) as Button).setOnClickListener {
            onChangeLanguageClicked(
                this, it
            )
        }
    }

    private fun onCloseClicked(fragment: OcrFailedDialog) {
        fragment.dismiss()
    }

    private fun onChangeLanguageClicked(fragment: OcrFailedDialog, button: View?) {
        if (fragment.hostContext is ProcessOcrActivity) {
            fragment.dismiss()
            (fragment.hostContext as ProcessOcrActivity).finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialogue_ocr_failed, container)
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // For example, a display 1080 px wide gives (1080 * 0.85).toInt() = 918 px of dialog
        // width, and the height wraps its content.
        val percentage = 0.85 // 85% of width

        val percentageWidth = (width * percentage).toInt()
        dialog?.window?.setLayout(percentageWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindListeners()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = super.onCreateDialog(savedInstanceState)
        // The enter and exit animations come from the DialogAnimation style.
        alertDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return alertDialog
    }
}

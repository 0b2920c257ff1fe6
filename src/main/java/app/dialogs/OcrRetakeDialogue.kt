/*
 * Shows a two-button dialog. Close only dismisses it; retake dismisses it and tells the hosting
 * ProcessOcrActivity to finish with RESULT_FIRST_USER and empty text.
 */
package app.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import ozone.voice.translater.activities.ProcessOcrActivity
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * ProcessOcrActivity's retake question: Retake leaves the recognised text (RESULT_FIRST_USER, no
 * text) and LanguageFragment shows the camera again; the close icon keeps it.
 */
class OcrRetakeDialogue : AppCompatDialogFragment() {

    companion object {
        /**
         * Takes no arguments, so every instance is the same.
         */
        fun newInstance(): OcrRetakeDialogue = OcrRetakeDialogue()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialogue_ocr_retake, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnClose).setOnClickListener { dismiss() }
        // The dialog is dismissed before the activity finishes. Hosted by any other activity,
        // retake only dismisses.
        view.findViewById<View>(R.id.btnRetake).setOnClickListener {
            dismiss()
            (activity as? ProcessOcrActivity)?.finishWithResult(Activity.RESULT_FIRST_USER, "")
        }
    }
}

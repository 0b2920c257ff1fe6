package app.ui.helpers

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.widget.TextView


import java.util.Locale

import org.koin.core.component.KoinComponent

import timber.log.Timber

object AppUtils : KoinComponent {

    private var progressDialog: ProgressDialog? = null

    fun copyToClipboard(copy: String, context: Context){
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text", copy)
        clipboard.setPrimaryClip(clip)
    }

    fun shareApp(appLink: String, context: Context) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareSub = context.getString(R.string.app_name)
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, appLink)
        context.startActivity(Intent.createChooser(sharingIntent, "Share"))
    }

    @Synchronized
    fun showProgress(activity: Activity, msg: String = "Please Wait") {
        // Each call replaces the stored dialog, so dismissProgress only reaches the most recent
        // one; the one it replaces is dismissed below if still on screen. One whose activity is
        // gone still reads isShowing, but its window went with the activity (its decor has no
        // parent), and dismissing it would throw.
        val shown = progressDialog
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setMessage(msg)
        progressDialog!!.setCancelable(false)
        // Nothing is shown while the activity is finishing.
        if (progressDialog != null && !activity.isFinishing()) {
            if (shown != null && shown.isShowing && shown.window?.decorView?.parent != null) {
                shown.dismiss()
            }
            progressDialog!!.show()
        }
    }

    @Synchronized
    fun dismissProgress(activity: Activity) {
        if (progressDialog != null && !activity.isFinishing()) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Logs an ad loader's message under its tag through Timber, whose planted tree
     * (AnalyticsLogger) turns it into an analytics event like the app's other logs.
     */
    fun logMessage(context: Context, tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    fun highlightText(tv: TextView, textToHighlight: String) {
        // Matching ignores case: both strings are lowercased with Locale.ROOT, and offsets found
        // in the copy are applied to the original text.
        val lowerText = tv.getText().toString().lowercase(Locale.ROOT)
        var matchStart = lowerText.indexOf(
            textToHighlight.lowercase(
                Locale.ROOT
            ), 0
        )
        val wordToSpan: Spannable = SpannableString(tv.getText())
        var searchFrom = 0
        while (searchFrom < lowerText.length && matchStart != -1) {
            matchStart = lowerText.indexOf(
                textToHighlight.lowercase(
                    Locale.ROOT
                ), searchFrom
            )
            if (matchStart == -1) break else {
                // set color here
                wordToSpan.setSpan(
                    BackgroundColorSpan(Color.YELLOW),
                    matchStart,
                    matchStart + textToHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.setText(wordToSpan, TextView.BufferType.SPANNABLE)
            }
            // Advancing one past the match start allows overlaps. For text "aaa" and target "aa",
            // spans cover 0 to 2 and 1 to 3. An empty target matches at every index and adds
            // zero-length spans.
            searchFrom = matchStart + 1
        }
    }
}

/*
 * Shows one text passed in its starting intent in a single text view, with nothing to edit or
 * save.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * The full-screen view of a translation: the text HomeFragment sends under "translatedTxt"
 * (source and result), its root the shared element "fullscreen".
 */
class PreviewScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        // A missing extra gives null, which leaves the text view empty.
        findViewById<TextView>(R.id.previewText).text = intent.getStringExtra("translatedTxt")
    }
}

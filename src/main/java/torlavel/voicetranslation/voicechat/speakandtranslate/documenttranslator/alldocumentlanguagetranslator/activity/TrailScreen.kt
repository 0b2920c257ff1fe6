/*
 * Shows a fixed layout whose close button ends the screen; it reads and writes no state.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * Shown to a user who has not paid when they pick Auto Detect, a premium feature. Premium comes
 * only from a purchase (the "is_premium" pref); this screen grants nothing and just closes.
 */
class TrailScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trail)
        // Closes without setting a result, so a caller waiting for one gets RESULT_CANCELED.
        findViewById<Button>(R.id.btnClose).setOnClickListener { finish() }
    }
}

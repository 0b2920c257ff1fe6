/*
 * Shows the language screen and, from a click handler, opens the Google Mobile Ads mediation test
 * suite.
 */
package ozone.voice.translater

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.ads.mediationtestsuite.MediationTestSuite

class LanguageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
    }

    /**
     * Takes a View so it can be bound as a layout onClick handler; the view itself is unused.
     */
    fun showAdClicked(view: View) {
        MediationTestSuite.launch(this)
    }
}

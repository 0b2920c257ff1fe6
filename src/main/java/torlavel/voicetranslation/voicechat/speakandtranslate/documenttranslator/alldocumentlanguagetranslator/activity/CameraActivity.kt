/*
 * Hosts one fragment at a time in cameraContainer and returns the recognised text to the caller as
 * the activity result.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ads.ui.CameraFragment
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

/**
 * The camera and OCR flow: CameraFragment takes or picks the picture, LanguageFragment chooses the
 * OCR language, and the recognised text goes back to the caller under "102".
 */
class CameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        // Only on first creation; after a recreation the fragment manager restores the shown
        // fragment itself.
        if (savedInstanceState == null) showFragment(CameraFragment())
    }

    fun showFragment(fragment: Fragment) {
        // replace without a back stack, so Back leaves the activity rather than returning to the
        // previous fragment.
        supportFragmentManager.beginTransaction().replace(R.id.cameraContainer, fragment).commit()
    }

    fun finishWithResult(resultCode: Int, text: String) {
        setResult(resultCode, Intent().putExtra("102", text))
        finish()
    }
}

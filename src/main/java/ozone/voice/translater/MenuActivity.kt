/*
 * Shows three kinds of bottom sheet: a modal dialog built from an inflated layout, a
 * NativeAdBottomSheet fragment, and a persistent sheet that is part of the activity's layout. The
 * activity is the click listener for all three buttons, and its single onClick tells them apart by
 * view id.
 */
package ozone.voice.translater

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.BaseActivity
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.chat.translator.NativeAdBottomSheet

class MenuActivity : BaseActivity(), View.OnClickListener {

    override val layoutId: Int = R.layout.activity_bottom_sheet
    /**
     * These are set in initViews, and reading any of them before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var modalFragmentButton: Button
    private lateinit var modalButton: Button
    private lateinit var persistentButton: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findViewById needs the layout in place first; before that it yields null and the
        // assignments throw.
        initViews()
    }

    private fun initViews() {
        // Each assignment throws if its id is missing from the layout or is not a Button.
        modalFragmentButton = findViewById(R.id.btnModalFragment)
        modalButton = findViewById(R.id.btnModal)
        persistentButton = findViewById(R.id.btnPersistent)

        persistentButton.setOnClickListener(this)
        modalButton.setOnClickListener(this)
        modalFragmentButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // A click from any view without one of these three ids does nothing.
        when (view.id) {
            R.id.btnModal -> {
                // Inflating with no parent drops the sheet root's layout params, and the dialog
                // then becomes the view's container.
                val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
                // A new dialog and view are built on each click, and no reference to them is kept
                // after show.
                val bottomSheetDialog = BottomSheetDialog(this)
                bottomSheetDialog.setContentView(sheetView)
                bottomSheetDialog.show()
            }
            R.id.btnModalFragment -> {
                val nativeAdBottomSheet = NativeAdBottomSheet()
                // Showing the sheet through the fragment manager lets the fragment manager restore
                // it together with the activity.
                nativeAdBottomSheet.show(
                    supportFragmentManager,
                    nativeAdBottomSheet.tag
                )
            }
            R.id.btnPersistent -> {
                // The persistent sheet stays in the layout; the button opens or closes it.
                val behavior = BottomSheetBehavior.from(findViewById<View>(R.id.persistentSheet))
                // Any state other than expanded, such as collapsed or hidden, leads to the sheet
                // being expanded.
                behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
                    BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}

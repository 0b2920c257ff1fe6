/*
 * Lets the user pick a language for text recognition, then opens ProcessOcrActivity with it.
 * setupViews builds LanguageItem entries from three parallel string arrays and hands them to a
 * LanguageSpinnerAdapter. It then selects the entry whose name matches the one saved in TinyDB
 * under SELECTED_LANGUAGE. After layout, the spinner listener restyles the selected row and
 * records the item in selectedLanguage and its code in languageCode. The process button passes
 * these two values, along with the single-column flag, as intent extras.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import app.core.model.LanguageItem
import app.core.model.LanguageSpinnerAdapter
import app.core.model.ResourceIds
import app.ads.removal.AdRemovalConfig
import ozone.voice.translater.activities.ProcessOcrActivity
import app.notification.TinyDB
import timber.log.Timber

class OCRActivity : AppCompatActivity() {
    lateinit var customSpinnerAdapter: LanguageSpinnerAdapter
    var selectedLanguage: LanguageItem? = null
    val oneColumnSelected = true
    var languageCode = "en"
    val ANALYTICS_TAG = "OCRScreen_Language_Event"
    private val selectedLanguageKey = "SELECTED_LANGUAGE"
    private val languageItems = ArrayList<LanguageItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears any fullscreen flag so this screen shows the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lang_fragment)
        Timber.tag(ANALYTICS_TAG).d("OCR Language selection screen displayed")
        setupViews()
        checkStoragePermission()
    }

    override fun onResume() {
        super.onResume()
    }

    private val isPermissionGranted: Boolean
        /**
         * Reads the boolean stored in TinyDB under AdRemovalConfig.removeAdsKey anew on every
         * access; it is not cached.
         */
        private get() = TinyDB.getInstance(this).getBoolean(AdRemovalConfig.removeAdsKey)

    fun checkStoragePermission() {
        if (!isPermissionGranted) {
            onPermissionDenied()

        }
    }

    fun onPermissionDenied() {
    }

    /*For setup UI views*/
    fun setupViews() {
        val btnBack = findViewById<ImageView>(ResourceIds.btnBack)
        btnBack.setOnClickListener { super@OCRActivity.onBackPressed() }
        val btnProcess = findViewById<Button>(ResourceIds.processDocument)
        btnProcess.setOnClickListener {
            Timber.tag(ANALYTICS_TAG).d("on Process Document is clicked")
            if (selectedLanguage == null) {
                // The fallback to the first item runs only when nothing is selected and
                // languageCode is empty. languageCode starts as "en", so a tap before any
                // selection arrives sends "en" with a null language extra.
                if (languageCode.isEmpty()) {
                    this.selectedLanguage = customSpinnerAdapter.getLanguageItem(0)
                    languageCode = "en"
                }
            }

            val processOcrActivity = Intent(this@OCRActivity, ProcessOcrActivity::class.java)
            processOcrActivity.putExtra("oneColumnSelected", oneColumnSelected)
            processOcrActivity.putExtra("langCode", languageCode)
            processOcrActivity.putExtra("language", selectedLanguage)
            startActivity(processOcrActivity)
        }

        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.lang_names,
            R.layout.item_spinner
        )
        adapter.setDropDownViewResource(R.layout.item_spinner)

        customSpinnerAdapter = LanguageSpinnerAdapter()

        val langNames = this.resources.getStringArray(R.array.lang_names1)
        val langCodes = this.resources.getStringArray(R.array.lang_code1)
        val langStatuses = this.resources.getStringArray(R.array.lang_status)
        var keyPos = 0
        // The three arrays are read at the same index, so lang_code1 and lang_status must have at
        // least as many entries as lang_names1 or this loop throws.
        for (i in 0..langNames.size - 1) {
            languageItems.add(LanguageItem(langNames[i], langCodes[i], langStatuses[i]))
            // If several names match the saved one, the last match wins; if none match, keyPos
            // stays 0 and the first language is selected. This class only reads that key.
            if (TinyDB.getInstance(this).getString(selectedLanguageKey) == langNames[i]) keyPos = i
        }
        customSpinnerAdapter.setLanguageItems(languageItems)

        //    setting spinner adapter from custom
        setupSpinnerListener()
        findViewById<AppCompatSpinner>(ResourceIds.languageSpinner).setAdapter(
            customSpinnerAdapter
        )
        // Setting the selection makes onItemSelected fire once the spinner lays out, so
        // selectedLanguage and languageCode reflect the saved language without a user tap.
        findViewById<AppCompatSpinner>(ResourceIds.languageSpinner).setSelection(
            keyPos
        )
    }

    /*
  For setup Listener of the spinner*/
    fun setupSpinnerListener() {
        val listener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // With no view, the selection is ignored and selectedLanguage keeps its earlier
                // value.
                if (view != null) {
                    // Posting defers the restyle until the row view is attached. The casts assume
                    // the row is a RelativeLayout with a TextView at index 0, an ImageView at
                    // index 1 and a play icon at index 2.
                    view.post(Runnable {
                        val spinnerRow = parent?.getChildAt(0) as RelativeLayout
                        val textView = spinnerRow.getChildAt(0) as TextView
                        textView.setTextColor(
                            this@OCRActivity.resources.getColor(R.color.colorAccent)
                        )
                        val ivPlay = spinnerRow.getChildAt(2)
                        ivPlay.setVisibility(View.GONE)
                        val imageView = spinnerRow.getChildAt(1) as ImageView
                        imageView.setImageResource(R.drawable.drop_down)
                        // Only the padding step is guarded; a failure here is logged, and the
                        // selection below is still recorded.
                        try {
                            (parent?.getChildAt(0) as RelativeLayout).setPadding(
                                this@OCRActivity.resources.getDimension(R.dimen._13sdp).toInt(),
                                0,
                                this@OCRActivity.resources.getDimension(R.dimen._3sdp).toInt(),
                                0
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        selectedLanguage = this@OCRActivity.customSpinnerAdapter.getLanguageItem(position)
                        // If the item or its code is null, languageCode becomes the text "null",
                        // not an empty string.
                        languageCode = selectedLanguage?.code.toString()
                        Timber.tag(ANALYTICS_TAG).d(selectedLanguage?.name + " is selected")
                    })
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        findViewById<AppCompatSpinner>(ResourceIds.languageSpinner).setOnItemSelectedListener(listener)
    }
}

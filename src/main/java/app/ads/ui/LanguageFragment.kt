/*
 * Shows a language picker inside the host camera activity, launches the OCR processing screen with
 * the chosen language, and passes its result back to that activity. Setup runs in onViewCreated:
 * the ad container is shown or hidden, a native ad is loaded and bound by its network type, and
 * then setupViews wires the buttons and fills the spinner. The spinner listener writes
 * selectedLanguage and languageCode, and the process button reads both when it starts the OCR
 * activity with request code 1001. onActivityResult handles that request and either finishes the
 * camera activity, returns to the camera fragment or shows a toast.
 */
package app.ads.ui

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.CameraActivity
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import app.ads.loadNativeAd
import app.core.model.LanguageItem
import app.core.model.LanguageSpinnerAdapter
import app.core.model.ResourceIds
import app.notification.TinyDB
import app.translate.viewmodel.ChatViewModel
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ozone.voice.translater.activities.ProcessOcrActivity
import timber.log.Timber

class LanguageFragment: NativeAdFragment() {
    /**
     * Written together with languageCode by the spinner listener and sent as an extra when the
     * process button is pressed.
     */
    var selectedLanguage: LanguageItem? = null
    /**
     * Set from the view model's isLoading flag in onViewCreated; when true, updateAdVisibility
     * always hides the ad container.
     */
    var adsRemoved = false
    val viewModel: ChatViewModel by sharedViewModel()
    /**
     * Only read by updateAdVisibility, where more than two entries hide the ad container and null
     * counts as not more than two.
     */
    private var translationHistory: ArrayList<TranslationTable?>? = null
    lateinit var customSpinnerAdapter: LanguageSpinnerAdapter

    /**
     * Sent unchanged as the "oneColumnSelected" extra to the OCR activity.
     */
    val oneColumnSelected = true
    /**
     * Filled in setupViews from three string arrays that are read at the same index, so they must
     * have matching lengths.
     */
    private val languages = ArrayList<LanguageItem>()
    /**
     * Starts as "en" and becomes the selected item's code each time the spinner listener runs.
     */
    var languageCode = "en"


    val screenEventName = "OCRScreen_Language_Event"
    /**
     * TinyDB key whose stored value is compared with language display names, not codes, to restore
     * the spinner position.
     */
    private  val selectedLanguageKey = "SELECTED_LANGUAGE"


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used when the process button starts the OCR activity;
        // RESULT_FIRST_USER sends the user back to a new camera fragment.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d(
                    "camera_result",
                    "LanguageFragment: Resuilt is $resultCode and message is = ${
                        data!!.getStringExtra(
                            "Result"
                        )
                    }"
                )
                // If the "Result" extra is missing, result!! throws inside the try below, and the
                // exception is printed instead of the activity being finished.
                val result = data.getStringExtra("Result")
                try {
                    (activity as CameraActivity).finishWithResult(
                        Activity.RESULT_OK,
                        result!!
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                (activity as CameraActivity).showFragment(CameraFragment())
            } else {
                // Covers every other result code, including a cancelled OCR screen.
                Toast.makeText(requireContext(), "No Picture Selected", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning no view when the host is missing or finishing means onViewCreated and the ad
        // and spinner setup do not run.
        return if (activity == null || requireActivity().isFinishing) {
            null
        } else {
            inflater.inflate(R.layout.translanguage_fragment, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenId = getString(R.string.history_screen_bottom_native)
        val placementId = getString(R.string.adMobFav_history_bottom_native)
        // This must be set before the first updateAdVisibility call, because that call decides
        // visibility from it.
        adsRemoved = viewModel.isLoading
        updateAdVisibility()

        val adConfig = viewModel.languageScreenBottomNative
        // A native ad is requested only when ads are not removed and the view model's config for
        // this screen allows it; otherwise the container is hidden.
        if (!adsRemoved && adConfig.show) {

            activity?.let { context ->
                val primaryId: String = getString(R.string.main_native_id)
                val fallbackId: String = getString(R.string.history_screen_bottom_native)

                // The AdMob ID comes from the main native string and the Facebook ID from the
                // history-screen string; the callback receives whichever network's ad loaded, or
                // null.
                loadNativeAd(
                    context, 0,
                    priority = adConfig.priority,
                    tag = "TransLanguageScreenNative",
                    admobId = primaryId,
                    facebookId = fallbackId,
                    onResult = { nativeAd ->
                        if (nativeAd != null) {
                            // The result type decides the binding: a Facebook NativeAd gets the
                            // Facebook layout, and anything else is cast to an AdMob native ad.
                            if (nativeAd is NativeAd) {
                                // The ad can arrive after the fragment's view is gone, so binding
                                // only happens while a view exists to supply the container.
                                activity?.takeIf { this@LanguageFragment.view != null }?.let {
                                    bindFacebookNativeAd(
                                        nativeFbAdView = (LayoutInflater.from(it)
                                            .inflate(
                                                R.layout.language_screen_fb_native,
                                                this@LanguageFragment.view?.findViewById<ViewGroup>(
                                                    ResourceIds.layoutAdContainer
                                                ),
                                                false
                                            )) as NativeAdLayout,
                                        nativeAd = nativeAd,
                                        frameLayout = this@LanguageFragment.view?.findViewById<FrameLayout>(
                                            ResourceIds.layoutAdContainer
                                        )!!
                                    )
                                }
                            } else {
                                // The AdMob layout is inflated without a parent and the container
                                // is passed as nullable, unlike the Facebook branch.
                                activity?.let {
                                    bindAdMobNativeAd(
                                        (nativeAd as com.google.android.gms.ads.nativead.NativeAd),
                                        LayoutInflater.from(it)
                                            .inflate(R.layout.language_screen_admob_native, null) as NativeAdView,
                                        this@LanguageFragment.view?.findViewById<FrameLayout>(
                                            ResourceIds.layoutAdContainer
                                        )
                                    )
                                }
                            }
                        }
                    },
                    onAdClicked = {
                    }
                )
            }

            // Runs right after the request is started, not when the ad arrives, so it applies the
            // ads-removed and history rules again.
            updateAdVisibility()

        } else {
            val bannerContainer =
                requireView().findViewById<FrameLayout>(ResourceIds.layoutAdContainer)
            bannerContainer?.visibility = View.GONE
        }

        val trashConfig = viewModel.languageScreenBanner
        if (!adsRemoved && trashConfig.show) {
        }

        setupViews()
    }


    /**
     * The container is GONE when ads are removed or the history holds more than two entries; for
     * example, 3 entries hide it and 2 or null show it. If the container view is missing, the
     * method returns without doing anything.
     */
    fun updateAdVisibility() {
        if (!adsRemoved) {
            if (translationHistory != null && translationHistory!!.size > 2) {
                val frameLayout = requireView().findViewById<FrameLayout?>(ResourceIds.layoutAdContainer)
                    ?: return
                frameLayout.visibility = View.GONE
            } else {
                val frameLayout = requireView().findViewById<FrameLayout?>(ResourceIds.layoutAdContainer)
                    ?: return
                frameLayout.visibility = View.VISIBLE
            }
        } else {
            val frameLayout = requireView().findViewById<FrameLayout?>(ResourceIds.layoutAdContainer)
                ?: return
            frameLayout.visibility = View.GONE
        }
    }

    fun setupViews() {
        requireView().findViewById<ImageView>(ResourceIds.btnBack).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        requireView().findViewById<Button>(ResourceIds.processDocument).setOnClickListener {
            Timber.tag(screenEventName).d("on Process Document is clicked")
            // The fallback to the first adapter item applies only when nothing was selected and
            // the code is empty; it also needs customSpinnerAdapter, which is assigned later in
            // this method, so it works only after setup has finished.
            if (selectedLanguage == null && languageCode.isEmpty()) {
                selectedLanguage =  customSpinnerAdapter.getItem(0)
                languageCode = "en"
            }
            val ocrIntent = Intent(requireContext(), ProcessOcrActivity::class.java)
            ocrIntent.putExtra("oneColumnSelected", oneColumnSelected)
            ocrIntent.putExtra("langCode", languageCode)
            ocrIntent.putExtra("language", selectedLanguage)
            // The result comes back to onActivityResult with request code 1001.
            startActivityForResult(ocrIntent,1001)
        }

        // Setup spinner
        val adapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.lang_names,
            R.layout.item_spinner
        )
        adapter.setDropDownViewResource(R.layout.item_spinner)

        // Create the custom adapter
        customSpinnerAdapter = LanguageSpinnerAdapter()

        // Get the language data arrays
        val languageNames = resources.getStringArray(R.array.lang_names1)
        val languageCodes = resources.getStringArray(R.array.lang_code1)
        val languageStatuses = resources.getStringArray(R.array.lang_status)

        // Populate the languages list
        var lastSelectedIndex = 0
        // If the stored name matches no entry, the index stays at 0, which selects the first
        // language. If a name appears twice, the later index wins.
        for (i in languageNames.indices) {
            languages.add(LanguageItem(languageNames[i], languageCodes[i], languageStatuses[i]))

            // Find the index of the already selected language
            val selectedStoredLanguage = TinyDB.getInstance(requireContext()).getString(selectedLanguageKey)
            if (selectedStoredLanguage == languageNames[i]) {
                lastSelectedIndex = i
            }
        }

        // Set data to the adapter
        customSpinnerAdapter.setItems(languages)
        // The listener is attached only after customSpinnerAdapter holds its items, because the
        // listener reads from that adapter.
        setupLanguageSpinner()

        val languageSpinner = requireView().findViewById<AppCompatSpinner>(ResourceIds.languageSpinner)
        languageSpinner.adapter = customSpinnerAdapter
        // Setting the selection makes the listener run, which fills selectedLanguage and
        // languageCode before any click on the process button.
        requireView().findViewById<AppCompatSpinner>(ResourceIds.languageSpinner).setSelection(lastSelectedIndex)
    }

    fun setupLanguageSpinner() {
        val listener = object : AdapterView.OnItemSelectedListener {

            // Restyling is posted to the selected view so that it runs after the spinner has laid
            // out its displayed child.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                view?.post {
                    highlightSelectedItem(parent, this@LanguageFragment, position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // Expects the spinner's displayed child to be a RelativeLayout with a TextView at
            // index 0, an ImageView at index 1 and a third view at index 2. Any other shape throws
            // a cast error here, before the selection is recorded.
            private fun highlightSelectedItem(parent: AdapterView<*>?, fragment: LanguageFragment, position: Int) {
                (parent?.getChildAt(0) as RelativeLayout).run {
                    (getChildAt(0) as TextView).setTextColor(fragment.resources.getColor(R.color.colorAccent))
                    // Hides the third child and switches the icon to the drop-down arrow, so the
                    // closed spinner shows the chosen name in the accent color.
                    getChildAt(2).visibility = View.GONE
                    (getChildAt(1) as ImageView).setImageResource(R.drawable.drop_down)
                }
                // Sets padding of 13sdp on the left, 3sdp on the right and 0 on top and bottom;
                // any exception is printed and does not stop the selection from being recorded.
                try {
                    (parent?.getChildAt(0) as RelativeLayout).apply {
                        setPadding(
                            fragment.resources.getDimension(R.dimen._13sdp).toInt(),
                            0,
                            fragment.resources.getDimension(R.dimen._3sdp).toInt(),
                            0
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A null item turns into the text "null" for languageCode, because toString is
                // called on the null-safe result.
                val lang: LanguageItem? = customSpinnerAdapter.getItem(position)
                languageCode = lang?.code.toString()
                selectedLanguage = lang
                Timber.tag(screenEventName).d(selectedLanguage?.name + " is selected")
            }
        }

        val languageSpinner = requireView().findViewById<AppCompatSpinner>(ResourceIds.languageSpinner)
        languageSpinner.onItemSelectedListener = listener
    }
}

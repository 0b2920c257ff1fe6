/*
 * Shows and edits the text read from one image. onCreate loads an interstitial and a bottom native
 * banner unless the view model is still loading, reads the language from the intent extras, and
 * then calls initViews. initViews wires the buttons and starts recognition. Recognition writes its
 * text into the EditText and sets the page count, and each later scroll updates the page counter
 * from that count. Leaving goes through an exit dialog until the text has been copied. After that
 * the stored interstitial is shown and the activity finishes with the text in a "Result" extra.
 */
package ozone.voice.translater.activities

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.model.KeyboardVisibilityDetector
import app.core.model.LanguageItem
import app.core.model.OcrFailedDialog
import app.ads.loadAd
import app.ads.loadNativeAd
import app.ads.removal.AdRemovalConfig
import app.ui.helpers.AppUtils
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.helpers.KeyboardUtils
import app.translate.viewmodel.ChatViewModel
import app.dialogs.OcrRetakeDialogue
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionCloudTextRecognizerOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Views are looked up by id on every use rather than cached, so every helper assumes
 * setContentView in onCreate has already run.
 */
class ProcessOcrActivity : AppCompatActivity() {

    companion object {
        /**
         * The same tag is used for Timber and Log calls and for the keyboard and failure events.
         */
        var TAG = "PrcssOcrActvty_Event"
    }

    /**
     * Provided by Koin; supplies isLoading and the show and priority settings for both ad
     * placements.
     */
    private val viewModel: ChatViewModel by viewModel()

    /**
     * pageCount and linesPerPage are set only by updatePageCount, and currentPage only by
     * updatePageIndicator. Until recognition succeeds, linesPerPage is 0, so no page matches in
     * updatePageIndicator and currentPage stays 1.
     */
    private var pageCount = 1
    private var linesPerPage = 0
    private var currentPage = 1

    /**
     * Set by onResume and cleared by onPause; showFailedDialog shows nothing while it is false.
     */
    private var isResumed = false
    /**
     * Becomes true through copyText or the Yes button of the exit dialog, and from then on back
     * navigation skips that dialog.
     */
    private var copied = false
    /**
     * Starts as "en", is replaced by the LanguageItem code and then by a "langCode" extra, and is
     * passed to the cloud recognizer as its only language hint.
     */
    private var langCode = "en"
    private var adShown = false
    private var language: LanguageItem? = null

    /**
     * showInterstitialAd loads another ad only while this reads false.
     */
    private val isAdShown: Boolean
        get() = adShown

    /**
     * Holds either an AdMob or a Facebook interstitial, so it is typed Any and onBackPressed picks
     * the show call by runtime type.
     */
    var interstitialAd: Any? = null

    /**
     * The cleaned text from the last successful recognition, kept apart from whatever the user
     * later types into the EditText.
     */
    var recognizedText: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) // Remove fullscreen flag
        super.onCreate(savedInstanceState) // Call super after clearing the flag
        setContentView(R.layout.activity_process_ocr)
        // Read once; when the view model is loading, neither ad is requested for this screen.
        val isLoading = viewModel.isLoading
        val interstitialSettings = viewModel.processOcrScreenInterstitial
        if (!isLoading) {
            if (interstitialSettings.show) {
                // The arguments are the placement name, the AdMob unit, the Facebook unit and the
                // priority, followed by the loaded callback and two more callbacks.
                loadAd(
                    this,
                    "ProcessOcrInterstitial",
                    getString(R.string.main_interstitial_ad_unit_id),
                    getString(R.string.fb_interstitial_ad),
                    interstitialSettings.priority,
                    {
                        // A null result keeps any ad already stored. Closing or clicking the ad
                        // loads the next one through showInterstitialAd.
                        if (it != null) {
                            interstitialAd = it
                        }
                    },
                    { showInterstitialAd() },
                    { showInterstitialAd() }
                )
            }
        }
        if (!isLoading) {
            val nativeSettings = viewModel.processOcrScreenNative
            // Unlike the interstitial, this reads only the priority from the native settings and
            // has no show check.
            loadNativeAd(
                this@ProcessOcrActivity, 0, "ProcessOcrScreenNativeBanner", getString(R.string.main_native_id),
                getString(R.string.history_screen_bottom_native), nativeSettings.priority,
                {
                    it?.let {
                        // A Facebook ad is inflated against the container without attaching it,
                        // and populateFacebookNativeAd attaches it. Any other object is cast to
                        // the AdMob native ad type.
                        if (it is NativeAd) {
                            val frameLayout = findViewById<FrameLayout>(R.id.layoutBannerContainer)
                            val nativeFbAdView = LayoutInflater.from(this@ProcessOcrActivity).inflate(R.layout.fb_bottom_banner, frameLayout, false) as NativeAdLayout
                            populateFacebookNativeAd(nativeFbAdView, it, frameLayout)
                        } else {
                            val nativeAdView = LayoutInflater.from(this@ProcessOcrActivity).inflate(R.layout.admob_bottom_banner, null) as NativeAdView
                            populateAdMobNativeAd(it as com.google.android.gms.ads.nativead.NativeAd, nativeAdView, findViewById(R.id.layoutBannerContainer))
                        }
                    }
                },
                {}
            )
        }


        Timber.tag(TAG).d("Process OCR Screen Displayed")
        // The extra must be a Serializable LanguageItem with a non-null code, because both !!
        // calls throw otherwise.
        if (intent.hasExtra("language")) {
            if (intent.extras?.getSerializable("language") != null) {
                language = intent.extras!!.getSerializable("language") as LanguageItem
                langCode = language!!.code!!
            }
        }
        // Read after the LanguageItem, so it wins. For example, a language with code "fr" plus a
        // langCode extra of "de" leaves langCode as "de".
        if (intent.hasExtra("langCode")) {
            val lang = intent.extras!!.getString("langCode")
            if (lang != null) langCode = lang
        }
        if (intent.hasExtra("oneColumnSelected ")) {
            intent.extras!!.getBoolean("oneColumnSelected ", false)
        }

        // Has to run last, because recognition starts inside initViews and reads language and
        // langCode.
        initViews()
    }



    /**
     * Matches the disableEditing call in initViews, so the first tap on the modify button turns
     * editing on.
     */
    private var isEditFeatureDisabled = true // By default it is Disabled

    /**
     * Used when recognition fails or yields empty text. The copy, share, modify and search actions
     * get empty listeners and stop being clickable. Back, retake and image preview keep working.
     */
    private fun disableToolbarButtons() {
        findViewById<EditText?>(R.id.etRecognizedTextView)?.isEnabled = false
        findViewById<ImageView?>(R.id.ivSearch)?.setOnClickListener {  }
        findViewById<FloatingActionButton?>(R.id.fabViewCopy)?.setOnClickListener {  }
        findViewById<FloatingActionButton?>(R.id.fabViewShareText)?.setOnClickListener {  }
        findViewById<FloatingActionButton?>(R.id.fabViewModifyText)?.setOnClickListener {  }
        findViewById<ImageView?>(R.id.ivSearch)?.isClickable = false
        findViewById<FloatingActionButton?>(R.id.fabViewCopy)?.isClickable = false
        findViewById<FloatingActionButton?>(R.id.fabViewShareText)?.isClickable = false
        findViewById<FloatingActionButton?>(R.id.fabViewModifyText)?.isClickable = false
    }

    /**
     * Stops the soft keyboard from opening on focus, shows the page counter again and sets the
     * icon that offers editing.
     */
    private fun disableEditing(etRecognizedTextView: EditText) {
        etRecognizedTextView.setShowSoftInputOnFocus(false)
        etRecognizedTextView.isFocusable = false
        etRecognizedTextView.isEnabled = false
        etRecognizedTextView.isCursorVisible = false
        KeyboardUtils.hideKeyboard(this)
        findViewById<TextView>(R.id.tvPageCounter).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivEditText).setImageResource(R.drawable.ic_edit)

    }

    /**
     * The flag is flipped after acting. Starting from true, a tap enables editing and leaves the
     * flag false, and the next tap disables it again.
     */
    private fun toggleEditing() {
        Log.i(TAG, "isEditFeatureDisabled $isEditFeatureDisabled")
        if (isEditFeatureDisabled) {
            enableEditing(findViewById(R.id.etRecognizedTextView))
        } else {
            disableEditing(findViewById(R.id.etRecognizedTextView))
        }
        isEditFeatureDisabled = !isEditFeatureDisabled
    }

    /**
     * Focus and the keyboard are requested together so typing can start at once. The page counter
     * stays hidden until disableEditing shows it again.
     */
    private fun enableEditing(etRecognizedTextView: EditText) {
        etRecognizedTextView.isFocusable = true
        etRecognizedTextView.isEnabled = true
        etRecognizedTextView.isCursorVisible = true
        etRecognizedTextView.isFocusableInTouchMode = true
        findViewById<EditText>(R.id.etRecognizedTextView).requestFocus()
        KeyboardUtils.showKeyboard(this)
        findViewById<TextView>(R.id.tvPageCounter).visibility = View.GONE
        findViewById<ImageView>(R.id.ivEditText).setImageResource(R.drawable.ic_non_edit)

    }

    /**
     * Called only from the recognition success listener, so later edits and layout changes leave
     * pageCount and linesPerPage as they were first computed.
     */
    private fun updatePageCount() {
        val scrollViewHeight = findViewById<ScrollView?>(R.id.scrollView)?.height
        val scrollY = findViewById<ScrollView?>(R.id.scrollView)?.scrollY
        val layout = findViewById<EditText?>(R.id.etRecognizedTextView)?.layout
        linesPerPage = maxOf(layout?.getLineForVertical(scrollY!! + scrollViewHeight!!)!!, 1)
        val totalLines = findViewById<EditText?>(R.id.etRecognizedTextView)!!.lineCount
        // Page size is the line at the bottom edge of the visible area (at least one), and a last
        // partial page counts. For example, 45 lines with 20 visible gives 45 / 20 = 2.25, so 3
        // pages. This needs the EditText layout and the ScrollView size to exist already, because
        // the !! calls throw otherwise.
        pageCount = Math.ceil(totalLines.toDouble() / linesPerPage).toInt()

        // Always resets the counter to the first page, whatever the current scroll position.
        findViewById<TextView?>(R.id.tvPageCounter)?.text = "1/$pageCount"
    }

    /**
     * While the soft keyboard is open the bottom bar is GONE, which gives its space to the text
     * area.
     */
    private fun setupKeyboardListener() {
        KeyboardVisibilityDetector.register(this, object : KeyboardVisibilityDetector.OnKeyboardVisibilityListener {
            override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
                if (isOpen) {
                    findViewById<ConstraintLayout?>(R.id.bottomBar)?.setVisibility(View.GONE) // Hide bottom bar
                } else {
                    findViewById<ConstraintLayout?>(R.id.bottomBar)?.setVisibility(View.VISIBLE) // Show bottom bar
                }
            }
        })
    }

    /**
     * Nothing shows progress or text when neither stored URI is set, because the method returns
     * before the progress dialog opens.
     */
    private fun startTextRecognition() {
        Runtime.getRuntime().freeMemory()
        // A pending URI takes precedence over the original one; initViews uses the same order for
        // the preview image.
        val uri = if (AdRemovalConfig.pendingUri != null) {
            AdRemovalConfig.pendingUri
        } else if (AdRemovalConfig.originalUri != null) {
            AdRemovalConfig.originalUri
        } else {
            null
        }
        if (uri == null) return
        val inputImage = FirebaseVisionImage.fromFilePath(this, uri)

        // Initialize text recognizer options with the language hint
        val optionsBuilder = FirebaseVisionCloudTextRecognizerOptions.Builder()
        // These options reach only the cloud recognizer; the on-device recognizer is created
        // without them.
        optionsBuilder.setLanguageHints(arrayListOf(langCode))
        val options = optionsBuilder.build()

        // Show progress dialog while processing
        AppUtils.showProgress(this)
        // The cloud recognizer is used only when the language's nativeName equals "online",
        // ignoring case. For example, "Online" selects the cloud path, while no language or any
        // other value selects the on-device one. A language with a null nativeName throws at the
        // !! call.
        var mode = "offline"
        if (language != null) {
            mode = language!!.nativeName!!
        }
        val recognizer = if (mode.equals("online", true))
            FirebaseVision.getInstance().getCloudTextRecognizer(options)
        else
            FirebaseVision.getInstance().onDeviceTextRecognizer

        // Each recognized line is followed by two newlines, so lines "a" and "b" give
        // "a\n\nb\n\n", and the text always ends with blank lines.
        val builder = StringBuilder("")
        recognizer.processImage(inputImage)
            .addOnSuccessListener { visionText ->
                AppUtils.dismissProgress(this)
                // Iterate over detected blocks and append recognized text
                for (block in visionText.textBlocks) {
                    for (line in block.lines) {
                        builder.append(line.text)
                        builder.append("\n\n") // Double new line for spacing
                    }
                }
                var recognizedText = builder.toString()

                // Sanitize recognized text
                recognizedText = recognizedText.replace(Regex("(?m)^null$"), "")
                    .replace("[]", "")

                // Update UI with recognized text
                this.recognizedText = recognizedText
                findViewById<EditText?>(R.id.etRecognizedTextView)?.setText(recognizedText)
                updatePageCount()
                // Log success
                Timber.tag(TAG).d("Text extracted successfully")

                // Handle empty result
                if (recognizedText.isEmpty()) {
                    findViewById<TextView>(R.id.tvPageCounter).text = "0/0"
                    Toast.makeText(this, getString(R.string.failed_to_recognized_text_image), Toast.LENGTH_SHORT).show()
                    disableToolbarButtons()
                }
            }
            .addOnFailureListener { exception ->
                // Log failure and show error message
                Timber.tag(TAG).d("Text recognition failed")
                AppUtils.dismissProgress(this)
                // The failure dialog is shown when a network is available or the mode is on-device.
                // Only an online failure without network gets the internet-required message.
                if (KeyboardUtils.isNetworkAvailable(this) || !mode.equals("online", true))
                    showFailedDialog()
                else
                    Toast.makeText(this, getString(R.string.internet_required_for_this_language), Toast.LENGTH_SHORT).show()
                // Both failure branches end with the actions disabled and the counter at 0/0.
                disableToolbarButtons()
                findViewById<EditText?>(R.id.etRecognizedTextView)?.hint = "Sorry! Text reognation failed"
                findViewById<TextView?>(R.id.tvPageCounter)?.text = "0/0"
                Timber.tag("failed_text").e(exception.toString())
            }
    }
    /**
     * Sets up listeners, starts the asynchronous recognition, attaches the search watcher and then
     * puts the text view into read-only mode.
     */
    private fun initViews() {

        // The back arrow closes an open search bar first and otherwise runs the same exit rules as
        // onBackPressed.
        findViewById<ImageView?>(R.id.btnBack)?.setOnClickListener {
            toggleSearchBar()
        }

        findViewById<FloatingActionButton?>(R.id.fabRetake)?.setOnClickListener {
            Timber.tag(TAG).d("On Retake clicked")
            showRetakeDialog()

        }

        findViewById<FloatingActionButton?>(R.id.fabViewCopy)?.setOnClickListener {
            Timber.tag(TAG).d("on Copy Text clicked")
            copyText()
        }

        findViewById<FloatingActionButton?>(R.id.fabViewShareText)?.setOnClickListener {
            Timber.tag(TAG).d("on Share text is clicked")
            shareText()
        }

        findViewById<ImageView?>(R.id.ivSearch)?.setOnClickListener {
            Timber.tag(TAG).d("on Search Clicked")
            openSearchBar()
        }
        startTextRecognition()
        setupSearchTextWatcher()
        val etRecognizedTextView = findViewById<EditText>(R.id.etRecognizedTextView)
        disableEditing(etRecognizedTextView)
        if (AdRemovalConfig.pendingUri != null) {
            // post defers the setImageURI call to a later main-thread pass after the view is
            // attached.
            findViewById<ImageView?>(R.id.ivImagePreview)?.post {
                findViewById<ImageView?>(R.id.ivImagePreview)?.setImageURI(
                    AdRemovalConfig.pendingUri
                )
            }
        } else if (AdRemovalConfig.originalUri != null) {
            findViewById<ImageView?>(R.id.ivImagePreview)?.post {
                findViewById<ImageView?>(R.id.ivImagePreview)?.setImageURI(
                    AdRemovalConfig.originalUri
                )
            }
        }
        // Works as press-and-hold: ACTION_DOWN swaps the text for the image and ACTION_UP swaps
        // back. Returning true consumes the gesture, which is what keeps the later ACTION_UP
        // coming to this listener.
        findViewById<FloatingActionButton?>(R.id.fabShowImagePreview)?.setOnTouchListener { v, event ->
            Timber.tag(TAG).d("on Preview Image Clicked")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<ScrollView?>(R.id.scrollView)?.setVisibility(View.GONE)
                    findViewById<ImageView?>(R.id.ivImagePreview)?.setVisibility(View.VISIBLE)
                }
                MotionEvent.ACTION_UP -> {
                    findViewById<ScrollView?>(R.id.scrollView)?.setVisibility(View.VISIBLE)
                    findViewById<ImageView?>(R.id.ivImagePreview)?.setVisibility(View.GONE)
                }
            }
            true
        }

        findViewById<FloatingActionButton?>(R.id.fabViewModifyText)?.setOnClickListener {
            Timber.tag(TAG).d("onModify Text Clicked")
            toggleEditing()
        }

        // Registered on the view tree observer, so it fires on every scroll change in the window
        // and recomputes the counter each time.
        findViewById<ScrollView?>(R.id.scrollView)?.viewTreeObserver?.addOnScrollChangedListener {
            updatePageIndicator()
        }


        setupKeyboardListener()
    }

    /**
     * Runs when an interstitial is closed or clicked. Its own callbacks call it again, so each
     * close or click loads a replacement. A non-null result overwrites the stored ad.
     */
    private fun showInterstitialAd() {
        val flow = viewModel.processOcrScreenInterstitial
        if (!isAdShown && flow.show) {
            loadAd(
                this,
                "ProcessOcrInterstitial",
                getString(R.string.main_interstitial_ad_unit_id),
                getString(R.string.fb_interstitial_ad),
                flow.priority,
                { ad ->
                    if (ad != null) {
                        interstitialAd = ad
                    }
                },
                { showInterstitialAd() },
                { showInterstitialAd() })
        }
    }

    /**
     * Checked in order: an open search bar closes; non-blank text that was never copied opens the
     * exit dialog; non-blank copied text finishes with RESULT_OK and the trimmed text; blank text
     * finishes with RESULT_CANCELED. The keyboard is hidden from the search field after every
     * branch.
     */
    private fun toggleSearchBar() {
        if (findViewById<LinearLayout>(R.id.searchToolbarBar).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.normalToolbarBar).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.searchToolbarBar).setVisibility(View.GONE)
        } else if (findViewById<EditText>(R.id.etRecognizedTextView).text.toString()
                .trim().length > 0 && !copied
        ) {
            showExitDialog()
        } else if (findViewById<EditText>(R.id.etRecognizedTextView).text.toString()
                .trim().length > 0
        ) {
            finishWithResult(
                Activity.RESULT_OK,
                findViewById<EditText>(R.id.etRecognizedTextView).text.toString().trim()
            )
        } else {
            finishWithResult(Activity.RESULT_CANCELED, "")
        }
        KeyboardUtils.hideKeyboardFrom(
            this@ProcessOcrActivity,
            findViewById(R.id.etSearchTextView)
        )
    }


    /**
     * The toast appears only for non-blank text, but copied becomes true and the clipboard is
     * written even when the text is blank.
     */
    private fun copyText() {
        val charSequence: CharSequence =
            findViewById<EditText?>(R.id.etRecognizedTextView)!!.text
        if (charSequence.trim().length > 0) {
            Toast.makeText(this@ProcessOcrActivity, "Text Copied ", Toast.LENGTH_SHORT).show()
        }
        copied = true
        AppUtils.copyToClipboard(
            findViewById<EditText?>(R.id.etRecognizedTextView)!!.text.toString()
        , this)
    }

    /**
     * Removes any dialog already shown under the same tag before showing a new one. Adding the
     * transaction to the back stack lets back dismiss the dialog.
     */
    private fun showRetakeDialog() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val prev = fm.findFragmentByTag("OcrRetakeDialogue")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        val dialogFragment = OcrRetakeDialogue.newInstance()
        dialogFragment.show(ft, "OcrRetakeDialogue")
    }


    /**
     * Swaps the normal toolbar for the search bar and focuses the search field so typing goes
     * straight into the search.
     */
    private fun openSearchBar() {
        findViewById<RelativeLayout>(R.id.normalToolbarBar).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.searchToolbarBar).setVisibility(View.VISIBLE)
        KeyboardUtils.showKeyboard(this@ProcessOcrActivity)
        findViewById<EditText?>(R.id.etSearchTextView)?.requestFocus()
    }

    /**
     * Hands the current EditText contents, including edits, to AppUtils.shareApp.
     */
    private fun shareText() {
        AppUtils.shareApp(findViewById<EditText?>(R.id.etRecognizedTextView)?.text.toString(), this)
    }

    /**
     * Returns without changes when the ad view or the container is missing. The visible views are
     * bound to the ad's asset views first. Each null asset is made INVISIBLE, which keeps its
     * space in the layout. setNativeAd is called only after that, and then the container's old
     * contents are replaced by this ad.
     */
    fun populateAdMobNativeAd(
        nativeAd: com.google.android.gms.ads.nativead.NativeAd, adView: NativeAdView?,
        frameLayout: FrameLayout?
    ) {
        if (adView == null || frameLayout == null || applicationContext == null) {
            return
        }
        val mediaView = adView.findViewById<MediaView>(R.id.fbMediaView)
        // Any ImageView the media view adds later is set to CENTER_CROP with adjusted bounds, and
        // an exception there is ignored.
        mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                try {
                    if (child is ImageView) {
                        child.adjustViewBounds = true
                        child.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                } catch (exception: Exception) {
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        adView.setMediaView(mediaView)
        adView.headlineView = adView.findViewById(R.id.tvAdmobTitle)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
        frameLayout.removeAllViews()
        frameLayout.addView(adView)

    }

    /**
     * The layout is attached to the container before binding. unregisterView clears an earlier
     * registration of the same ad before registerViewForInteraction binds it again. The AdChoices
     * view goes first in its container, and the title shows the advertiser name.
     */
    fun populateFacebookNativeAd(
        nativeFbAdView: NativeAdLayout, nativeAd: NativeAd,
        frameLayout: FrameLayout
    ) {
        frameLayout.removeAllViews()
        frameLayout.addView(nativeFbAdView)
        nativeAd.unregisterView()
        val llAdChoiceContainer =
            nativeFbAdView.findViewById<LinearLayout>(R.id.llAdChoiceContainer)
        val tvTitle = nativeFbAdView.findViewById<TextView>(R.id.tvFbAdTitle)
        val mediaView =
            nativeFbAdView.findViewById<com.facebook.ads.MediaView>(R.id.fb_ad_media)
        val adIcon = nativeFbAdView.findViewById<ImageView>(R.id.ivFbAdIcon)
        val btnAdCall = nativeFbAdView.findViewById<Button>(R.id.btnFbAdCallToAction)
        val adOptionsView = AdOptionsView(this, nativeAd, nativeFbAdView)
        llAdChoiceContainer.removeAllViews()
        llAdChoiceContainer.addView(adOptionsView, 0)
        tvTitle.text = nativeAd.getAdvertiserName()
        if (nativeAd.hasCallToAction()) {
            btnAdCall.visibility = View.VISIBLE
        } else {
            btnAdCall.visibility = View.GONE
        }
        btnAdCall.text = nativeAd.getAdCallToAction()
        // Only the media view, icon, title and call-to-action button respond to clicks on the ad.
        val clickableViews: MutableList<View?> =
            mutableListOf()
        clickableViews.add(mediaView)
        clickableViews.add(adIcon)
        clickableViews.add(tvTitle)
        clickableViews.add(btnAdCall)
        nativeAd.registerViewForInteraction(nativeFbAdView, mediaView, adIcon, clickableViews)
        nativeFbAdView.visibility = View.VISIBLE
    }

    /**
     * Below API 23 the private field mCursorDrawableRes is set by reflection so the search field
     * draws the color_cursor drawable.
     */
    private fun setupSearchTextWatcher() {
        if (Build.VERSION.SDK_INT < 23) {
            val fCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            fCursorDrawableRes.isAccessible = true
            fCursorDrawableRes.set(
                findViewById<EditText>(R.id.etSearchTextView), R.drawable.color_cursor
            )
        }
        findViewById<EditText?>(R.id.etSearchTextView)?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Setting the text to its own String form drops existing spans, which clears
                // earlier highlights. A non-empty query is then highlighted again through
                // AppUtils.highlightText, so an empty query just leaves the plain text.
                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (findViewById<EditText?>(R.id.etSearchTextView)?.getText().toString()
                            .isEmpty()
                    ) {
                        findViewById<EditText?>(R.id.etRecognizedTextView)?.setText(
                            findViewById<EditText?>(R.id.etRecognizedTextView)?.getText()
                                .toString()
                        )
                    } else {
                        findViewById<EditText?>(R.id.etRecognizedTextView)?.setText(
                            findViewById<EditText?>(R.id.etRecognizedTextView)?.getText()
                                .toString()
                        )
                        AppUtils.highlightText(
                            findViewById<EditText?>(R.id.etRecognizedTextView)!!,
                            charSequence.toString()
                        )
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
    }

    /**
     * The caller receives the text under the "Result" extra; canceled results carry an empty
     * string.
     */
    fun finishWithResult(resultCode: Int, messageTxt: String) {
        Log.d(
            "camera_result",
            "ProcessOrcActivity: Resuilt is $resultCode and message is = $messageTxt"
        )
        val intent = Intent()
        intent.putExtra("Result", messageTxt)
        setResult(resultCode, intent)
        finish()
    }

    /**
     * No only closes the dialog. Yes marks the text as copied and calls onBackPressed again, which
     * then skips this dialog and finishes the activity.
     */
    private fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.custom_dialoge)
        dialog.setTitle(resources.getString(R.string.finish))
        (dialog.findViewById<TextView>(R.id.tvDialogTitle)).setText(
            resources.getString(
                R.string.are_you_sure_you_want_to_go_back_without_copying_text
            )
        )
        val btnYes: Button = dialog.findViewById(R.id.btnYes)
        val btnNo: Button = dialog.findViewById(R.id.btnNo)
        btnNo.setOnClickListener(
            View.OnClickListener {
                dialog.dismiss()
            })
        btnYes.setOnClickListener(
            View.OnClickListener {
                copied = true
                dialog.dismiss()
                onBackPressed()
            })
        dialog.show()
    }

    /**
     * Once past the exit dialog, the stored interstitial is shown and the activity finishes right
     * after. A Facebook ad is shown only when it reports itself loaded.
     */
    override fun onBackPressed() {
        if (findViewById<EditText>(R.id.etRecognizedTextView).text.toString()
                .trim().length > 0 && !copied
        ) {
            showExitDialog()
        } else {
            val ad = interstitialAd
            if (ad != null) {
                when (ad) {
                    is com.google.android.gms.ads.interstitial.InterstitialAd -> ad.show(this)
                    is InterstitialAd -> if (ad.isAdLoaded) {
                        ad.show()
                    }
                }
            }
            if (findViewById<EditText>(R.id.etRecognizedTextView).text.toString()
                    .trim().length > 0
            ) {
                finishWithResult(
                    Activity.RESULT_OK,
                    findViewById<EditText?>(R.id.etRecognizedTextView)!!.text.toString().trim()
                )
            } else {
                finishWithResult(Activity.RESULT_CANCELED, "")
            }
        }
    }


    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    /**
     * While the activity is not resumed, the transaction is never committed, so nothing is shown.
     */
    private fun showFailedDialog() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val prev = fm.findFragmentByTag("OcrFailedDialogue")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val dialogFragment = OcrFailedDialog.newInstance()
        if (isResumed) {
            applicationContext?.let { dialogFragment.show(ft, "OcrFailedDialogue") }
        }
    }


    private fun updatePageIndicator() {
        findViewById<ScrollView>(R.id.scrollView).height
        val scrollY = findViewById<ScrollView>(R.id.scrollView).scrollY
        val currentLine = findViewById<EditText>(R.id.etRecognizedTextView).layout.getLineForVertical(scrollY)
        var totalLines = 0
        for (i in 1..pageCount) {
            totalLines += linesPerPage
            if (currentLine < totalLines) {
                currentPage = i
                break
            }
        }

        findViewById<TextView>(R.id.tvPageCounter).text = "$currentPage/$pageCount"

    }

    /**
     * The toolbar's up arrow follows the same exit rules as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


}

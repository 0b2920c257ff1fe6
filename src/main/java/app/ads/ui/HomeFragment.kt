/*
 * Drives a translate screen: the user enters text by typing, by speech recognition or from the
 * camera screen, picks source and target languages in two spinners, and sends the text through
 * ChatViewModel, whose callback fills the result card. onCreateView inflates the layout and wires
 * the input views. onViewCreated then sets up the character counter, the spinners and the action
 * buttons, and starts ad loading. Shared fields carry state between these paths: the spinner
 * positions feed every language-code lookup, characterLimitExceeded blocks translation,
 * isPurchased suppresses ads, and pendingAd holds an interstitial shown before some translations
 * and before opening the camera. Speech and camera results arrive through onActivityResult after
 * short delays.
 */
package app.ads.ui

import app.core.model.OcrAction
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.CameraActivity
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.PreviewScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.TrailScreen
import app.translation.history.LanguageDropdownAdapter as SourceLanguageAdapter
import app.translation.history.LanguageSpinnerAdapter as TargetLanguageAdapter
import app.ads.loadAd
import app.ads.loadNativeAd
import app.ads.populateAdmobNativeView
import app.ads.populateFacebookNativeView
import app.translate.adapter.TranslationItem
import app.translate.adapter.api.request.TranslationRequest
import app.ads.callback.ItemsCallback
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.customViews.HMySpinner
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.permissions.PermissionCodes
import app.ui.helpers.AdActivityHelper
import app.ui.helpers.AnimationUtil
import app.ui.helpers.AppUtils
import app.ui.helpers.ClipboardUtil
import app.ui.helpers.ResultCallback
import app.ui.helpers.SnackbarUtil
import app.translate.viewmodel.ChatViewModel
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.chat.translator.AdConfig
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.helpers.KeyboardUtils
import app.chat.translator.PermissionBottomSheet
import p.a.a.servicecheck.ServiceUtils
import timber.log.Timber
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.interstitial.InterstitialAd as AdmobInterstitialAd
import com.google.android.gms.ads.nativead.NativeAd as AdmobNativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ozone.voice.translater.whatsapp_integration.foreground.ForegroundService
import ozone.voice.translater.activities.ChatScreen

/**
 * Implements View.OnClickListener for the four views registered in setupViews. loadAds and
 * clearAds override BaseFragment members.
 */
class HomeFragment: BaseFragment(), View.OnClickListener {

    /**
     * noOpStatic is the empty completion callback given to the rotation animation in
     * swapLanguages.
     */
    companion object {
        @JvmStatic
        fun noOpStatic() {}
    }
    /**
     * Starts false, and in this class only onPurchaseState sets it. Every ad path checks it, so
     * onViewCreated starts ad loading only if it is still false at that point.
     */
    var isPurchased: Boolean = false
    /**
     * Auto-detect flag sent with each request. buildTranslationRequest recomputes it on every
     * call: it is true only when the view model is connected and auto-detect is selected.
     */
    var modeEnabled: Boolean = false
    /**
     * Set to TRANSLATE when the translate button passes its checks.
     */
    var lastAction: TranslationAction? = null
    /**
     * The inflated root kept from onCreateView. Code that runs inside onCreateView, such as
     * setupViews, must use it, because the fragment's view property is set only after onCreateView
     * returns.
     */
    var fragmentView: View? = null
    /**
     * Index into viewModel.languageList, used for source language codes and the speech locale.
     * Choosing spinner position 0 stores 1 here instead, and swapLanguages writes the old target
     * position here.
     */
    var fromLanguagePos: Int = 0
    /**
     * Target index. The target spinner listener and swapLanguages write it; getTargetLanguageCode
     * and the result speaker button read it.
     */
    var toLanguagePos: Int = 0
    /**
     * True while the last edit would have made the input longer than maxCharacters. While it is
     * set, the translate button and the target spinner show the limit dialog instead of
     * translating.
     */
    var characterLimitExceeded: Boolean = false
    /**
     * Receives the limit dialog request. While it is null, showCharacterLimitDialog does nothing.
     */
    var resultCallback: ResultCallback? = null
    /**
     * Only chooses which of the two equivalent text-exchange branches in swapLanguages runs. It
     * does not track the spinners.
     */
    var isSwapped: Boolean = false
    /**
     * Context saved in onAttach and used for the network check and its toast in
     * executeTranslation.
     */
    var attachedContext: Context? = null
    var toLanguageAdapter: TargetLanguageAdapter? = null
    var fromLanguageAdapter: SourceLanguageAdapter? = null
    /**
     * The last interstitial delivered by loadInterstitialAd, either an AdMob or a Facebook
     * InterstitialAd. performTranslation and openCamera branch on its runtime type, and any other
     * type triggers a reload.
     */
    var pendingAd: Any? = null
    /**
     * Both native ad loaders read its priority, so it must be assigned before either one runs.
     * Reading a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var centerRemoteAdDetails: AdConfig
    val viewModel: ChatViewModel by sharedViewModel()
    /**
     * Gates the bottom native ad in loadAds and in resetResultLayout.
     */
    var nativeAdEnabled: Boolean = true
    /**
     * Copied from homeScreenBottomNative.show in onViewCreated. It gates the first ad load and the
     * native ad inside the translation card.
     */
    var adEnabled: Boolean = true
    /**
     * Request code for the speech recognizer, matched in onCameraResult. The camera screen uses
     * request code 1001.
     */
    val speechCode = 100
    /**
     * Starting at -1 skips the interstitial on the first translation, because Kotlin's % keeps the
     * sign, so -1 % 2 is -1. performTranslation increments after each check, so counts -1, 0, 1, 2
     * give no ad, ad, no ad, ad.
     */
    var translateClickCount: Int = -1
    /**
     * Replaced by the trimmed input each time buildTranslationRequest gets past its empty checks.
     */
    var lastTranslateText = "how are you "
    /**
     * Limit for the input filter and for the remaining-characters counter. The limit dialog text
     * states the same 6000.
     */
    var maxCharacters: Int = 6000

    /**
     * Runs after onCreateView, so the view property is set and the spinners and text watcher can
     * find their views through it. The interstitial is requested whatever adEnabled says, because
     * loadInterstitialAd checks its own config.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Boolean delivered here is treated as the purchase state.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer<Boolean> { onPurchaseState(it) })
        val configCenter = viewModel.homeScreenBottomNative
        adEnabled = configCenter.show
        // Assigned before the check: loadInsideNativeAd and loadBottomNativeAd read its priority,
        // and resetResultLayout (the error path) loads the bottom ad whatever adEnabled says.
        centerRemoteAdDetails = configCenter
        if (!isPurchased && adEnabled) {
            setCenterDetails(configCenter)
            loadAds()
        }
        loadInterstitialAd()
        setupTextWatcher()
        // A failure while building either spinner is caught, so the click listeners and ripple
        // backgrounds below are still set up.
        try {
            setupLanguageSpinners()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setupClickListeners()
        applyRippleBackgroundsIfEnabled()
    }

    /**
     * A true value hides both native ad containers. A false value only clears the flag and leaves
     * the containers as they are.
     */
    private fun onPurchaseState(purchased: Boolean) {
        isPurchased = purchased
        if (purchased) {
            view?.findViewById<FrameLayout>(R.id.layoutBottomContainer)?.visibility = View.GONE
            view?.findViewById<FrameLayout>(R.id.layoutInsideTransNativeContainer)?.visibility = View.GONE
        }
    }

    /**
     * Does anything only when isRippleSupported() returns true. The fullscreen view is
     * dereferenced with !!, so if it is absent the exception is caught after the first two
     * backgrounds are set.
     */
    fun applyRippleBackgroundsIfEnabled() {
        try {
            if (AdActivityHelper.isRippleSupported()) {
                fragmentView?.findViewById<ImageView>(R.id.speakerIv2)?.setBackgroundResource(R.drawable.ripple2)
                fragmentView?.findViewById<ImageView>(R.id.copy)?.setBackgroundResource(R.drawable.ripple2)
                fragmentView?.findViewById<ImageView>(R.id.fullscreen)!!.setBackgroundResource(R.drawable.ripple2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupViews() {
        fragmentView?.findViewById<ImageView>(R.id.ibCamera)?.setOnClickListener(this)
        fragmentView?.findViewById<ImageView>(R.id.ibCamera1)?.setOnClickListener(this)
        fragmentView?.findViewById<ImageView>(R.id.ibMic)?.setOnClickListener(this)
        fragmentView?.findViewById<ImageView>(R.id.ibSpeaker)?.setOnClickListener(this)
        // The switch shows whether the service runs (the tap's own toggle is undone); ChatScreen turns it on or off.
        fragmentView?.findViewById<SwitchCompat>(R.id.chatTranslatorSwitch)?.setOnClickListener { (it as SwitchCompat).toggle(); startActivity(Intent(activity, ChatScreen::class.java)) }
        fragmentView?.findViewById<EditText>(R.id.etLanguage)?.isFocusable = true
        fragmentView?.findViewById<EditText>(R.id.etLanguage)?.let { editText ->
            context?.let { KeyboardUtils.showKeyboard(it, editText) }
        }
        // A press checks the limit flag first, then empty input (a toast). Only then does it
        // record the action and go through performTranslation, which may show an interstitial.
        fragmentView?.findViewById<Button>(R.id.btnTranslate)?.setOnClickListener {
            Timber.tag("HomeFrg_translate_click").d("Home fragment translate button click")
            if (!characterLimitExceeded) {
                val current = view?.findViewById<EditText>(R.id.etLanguage)
                if (TextUtils.isEmpty(current?.text.toString())) {
                    Toast.makeText(activity, getString(R.string.enter_language_to_translater), Toast.LENGTH_SHORT).show()
                } else {
                    lastAction = TranslationAction.TRANSLATE
                    performTranslation()
                }
            } else showCharacterLimitDialog()
        }
    }

    /**
     * Used by the translation callback and by the startTranslation failure path to return to the
     * idle state, with the button visible and no progress bar.
     */
    fun hideProgress() {
        showTranslateButton()
        view?.findViewById<ProgressBar>(R.id.fbProgressBar)?.visibility = View.GONE
    }

    /**
     * Replaces the translate button with the progress bar. showTranslateButton does the reverse,
     * and both catch their own exceptions.
     */
    fun showProgress() {
        try {
            fragmentView?.findViewById<ProgressBar>(R.id.fbProgressBar)?.visibility = View.VISIBLE
            fragmentView?.findViewById<Button>(R.id.btnTranslate)?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showTranslateButton() {
        try {
            fragmentView?.findViewById<ProgressBar>(R.id.fbProgressBar)?.visibility = View.GONE
            fragmentView?.findViewById<Button>(R.id.btnTranslate)?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds both spinners from the same viewModel.languageList and restores the last saved
     * positions. Nothing happens while the activity is absent or finishing.
     */
    fun setupLanguageSpinners() {
        if (activity != null && !requireActivity().isFinishing) {
            fromLanguageAdapter = SourceLanguageAdapter(viewModel.languageList)
            view?.findViewById<HMySpinner>(R.id.spinnerfromIn)?.adapter = fromLanguageAdapter
            view?.findViewById<HMySpinner>(R.id.spinnerfromIn)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                    try {
                        Timber.tag("HomeFrg_src_lng_selectd").d("Home fragment source language selected for translation")
                        // Position 0 is handled apart from the rest. It turns on auto-detect,
                        // stores 1 as the source position and saves no last source position.
                        // Without a purchase it also opens TrailScreen each time it is chosen.
                        if (position == 0) {
                            if (!isPurchased) {
                                activity?.startActivity(Intent(activity, TrailScreen::class.java))
                                viewModel.enableAutoDetect()
                                fromLanguagePos = 1
                            } else {
                                viewModel.enableAutoDetect()
                                fromLanguagePos = 1
                            }
                            return
                        }
                        // Any other position turns auto-detect off and is saved in the view model,
                        // so setupLanguageSpinners restores it next time.
                        viewModel.disableAutoDetect()
                        fromLanguagePos = position
                        viewModel.setLastSourcePos(fromLanguagePos)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }
            }
            // A saved 0 is not restored; position 1 is selected instead. This keeps view creation
            // out of the position-0 branch, so TrailScreen does not open on start.
            if (viewModel.lastSourcePos == 0) {
                view?.findViewById<HMySpinner>(R.id.spinnerfromIn)?.setSelection(1)
            } else {
                view?.findViewById<HMySpinner>(R.id.spinnerfromIn)?.setSelection(viewModel.lastSourcePos)
            }

            toLanguageAdapter = TargetLanguageAdapter(viewModel.languageList)
            view?.findViewById<HMySpinner>(R.id.spinnerfromTo)?.adapter = toLanguageAdapter
            view?.findViewById<HMySpinner>(R.id.spinnerfromTo)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                    try {
                        Timber.tag("HomeFrg_trget_lng_slctd").d("Home fragment target language selected for translation")
                        // The target position is saved before the code lookup. If getLanguageCode
                        // returns null, the !! throws and the catch skips the rest of this
                        // handler.
                        toLanguagePos = position
                        viewModel.setLastDestPos(position)
                        val selectedLanguageCode = viewModel.getLanguageCode(position)!!
                        // onSwapChanged receives true when the view model reports the chosen
                        // target language as unsupported.
                        onSwapChanged(!viewModel.isLanguageSupported(selectedLanguageCode))
                        // Changing the target retranslates existing input at once. It goes through
                        // startTranslation, not performTranslation, so no interstitial is shown
                        // and translateClickCount stays the same.
                        if (!characterLimitExceeded) {
                            val text = fragmentView?.findViewById<EditText>(R.id.etLanguage)?.text
                            if (!TextUtils.isEmpty(text.toString())) {
                                startTranslation()
                                onTargetLanguageChanged(position)
                                AnimationUtil.startZoomIn(activity, fragmentView?.findViewById<Button>(R.id.btnTranslate), null)
                            }
                        } else {
                            showCharacterLimitDialog()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
            // A saved target of 0 is replaced by index 86, so target position 0 is not restored on
            // view creation.
            if (viewModel.lastDestPos == 0) {
                view?.findViewById<HMySpinner>(R.id.spinnerfromTo)?.setSelection(86)
            } else {
                view?.findViewById<HMySpinner>(R.id.spinnerfromTo)?.setSelection(viewModel.lastDestPos)
            }
        }
    }

    /**
     * Shows the progress state, then runs executeTranslation 400 ms later through a Handler. A
     * Handler made with no arguments is bound to the calling thread's looper, which here is the
     * main thread.
     */
    fun startTranslation() {
        try {
            showProgress()
            fragmentView?.findViewById<ProgressBar>(R.id.fbProgressBar)?.visibility = View.VISIBLE
            Handler().postDelayed({ executeTranslation() }, 400L)
        } catch (e: Exception) {
            hideProgress()
            e.printStackTrace()
        }
    }

    /**
     * Checks in order that the activity is present and not finishing, that a request could be
     * built, and that the network is available. A failure after the first check restores the
     * translate button. buildTranslationRequest shows its own toast for empty input.
     */
    fun executeTranslation() {
        if (activity != null && !requireActivity().isFinishing) {
            AdActivityHelper.dismissKeyboard(activity)
            val request: TranslationRequest? = try {
                buildTranslationRequest()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (request != null) {
                try {
                    if (!AdActivityHelper.isNetworkAvailable(attachedContext)) {
                        Toast.makeText(attachedContext, getString(R.string.turn_on_internet_connection), Toast.LENGTH_SHORT).show()
                        showTranslateButton()
                        return
                    }
                    view?.findViewById<ProgressBar>(R.id.fbProgressBar)?.visibility = View.VISIBLE
                    // The TranslationCallback restores the UI once the view model reports success
                    // or error.
                    viewModel.postTranslation(request, TranslationCallback())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                view?.findViewById<ProgressBar>(R.id.fbProgressBar)?.visibility = View.GONE
                showTranslateButton()
            }
        }
    }

    /**
     * Shows the loaded interstitial ad on every other translation, then translates.
     */
    fun performTranslation() {
        // Returns without translating when the fragment is not added. translateClickCount is then
        // left unchanged.
        if (!isAdded) {
            return
        }
        // Only even counts consider an ad. Odd and negative counts translate directly.
        if (translateClickCount % 2 == 0) {
            if (!isPurchased) {
                val ad = pendingAd
                if (ad == null) {
                    startTranslation()
                } else {
                    // An AdMob interstitial needs an activity to show. A Facebook interstitial is
                    // shown only if it is loaded; otherwise a new load starts. In every ad case
                    // startTranslation runs right after, so the translation goes on behind the ad.
                    if (ad is AdmobInterstitialAd) {
                        activity?.let { ad.show(it) }
                    } else if (ad is InterstitialAd) {
                        if (ad.isAdLoaded) {
                            ad.show()
                        } else {
                            loadInterstitialAd()
                        }
                    } else {
                        loadInterstitialAd()
                    }
                    startTranslation()
                }
            } else {
                startTranslation()
            }
        } else {
            startTranslation()
        }
        // The count rises on every call that gets past isAdded, including calls from purchasers.
        translateClickCount++
    }

    /**
     * Passes a title, a message, two button texts, a listener and 1 to resultCallback.
     */
    fun showCharacterLimitDialog() {
        resultCallback?.onResult("Character Limit Exceed.", "Maximum 6000 characters are allowed", "Ok", "", CharacterLimitListener(), 1)
    }

    /**
     * Empty ResultCallback.ResultPayload handed to the limit dialog.
     */
    private class CharacterLimitListener : ResultCallback.ResultPayload

    fun setupClickListeners() {
        // Reads the result text aloud in the target language, and does nothing when the result is
        // empty. A new UtteranceProgressListener is set on the view model before each speak, and
        // it reports the outcome with a toast.
        fragmentView?.findViewById<ImageView>(R.id.speakerIv2)?.setOnClickListener {
            Timber.tag("HomeFrg_audio_btn_click").d("Home fragment speaker button click to listen translated text")
            if (!TextUtils.isEmpty(view?.findViewById<TextView>(R.id.result)!!.text)) {
                viewModel.setSpeechListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String) {}
                    override fun onDone(utteranceId: String) {
                        Toast.makeText(activity, "Done Speak Success", Toast.LENGTH_SHORT).show()
                    }

                    override fun onError(utteranceId: String) {
                        Toast.makeText(activity, "Audio not available", Toast.LENGTH_SHORT).show()
                    }
                })
                viewModel.speak(viewModel.getLanguageCode(toLanguagePos)!!, view?.findViewById<TextView>(R.id.result)!!.text.toString())
            }
        }
        // Shares only non-empty result text, and only while an activity is attached.
        fragmentView?.findViewById<ImageView>(R.id.ivShare)?.setOnClickListener {
            Timber.tag("HomeFrg_Share_btn_click").d("Home fragment Share button click to Share translated text")
            if (!TextUtils.isEmpty(view?.findViewById<TextView>(R.id.result)!!.text)) {
                activity?.let {
                    AppUtils.shareApp(view?.findViewById<TextView>(R.id.result)!!.text.toString(), it)
                }
            }
        }
        // Clears the input and the result, returns to the ad layout and stops any speech. Any
        // exception is caught.
        fragmentView?.findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            try {
                AdActivityHelper.hideKeyboard(activity)
                AnimationUtil.startZoomOut(activity, view?.findViewById<View>(R.id.etLanguage), null)
                view?.findViewById<EditText>(R.id.etLanguage)!!.text.clear()
                view?.findViewById<TextView>(R.id.result)?.text = ""
                // Hidden after the clear because clearing fires the text watcher's onTextChanged,
                // which shows this icon again.
                fragmentView?.findViewById<ImageView>(R.id.closeIv)?.visibility = View.GONE
                resetResultLayout()
                viewModel.stopSpeaking()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        fragmentView?.findViewById<ImageView>(R.id.fullscreen)?.setOnClickListener {
            showFullscreen()
        }
        // Copies non-empty result text to the clipboard. A snackbar anchored on the target spinner
        // confirms the copy or reports that nothing was copied.
        fragmentView?.findViewById<ImageView>(R.id.copy)?.setOnClickListener {
            try {
                Timber.tag("HomeFrg_copy_txt_click").d("Home fragment copy  translated text button click")
                if (!TextUtils.isEmpty(view?.findViewById<TextView>(R.id.result)!!.text)) {
                    ClipboardUtil.copyText(activity, view?.findViewById<TextView>(R.id.result)!!.text.toString())
                    SnackbarUtil.showSnackbar(view?.findViewById<View>(R.id.spinnerfromTo), "Text copied")
                } else {
                    SnackbarUtil.showSnackbar(view?.findViewById<View>(R.id.spinnerfromTo), "No text copied")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any id other than the four registered in setupViews does nothing.
     */
    override fun onClick(v: View?) {
        val clickId = v?.id
        if (clickId == R.id.ibCamera1) {
            swapLanguages()
        } else if (clickId == R.id.ibCamera) {
            // If the camera permission is granted, the camera opens at once. Otherwise a
            // PermissionBottomSheet is shown in the child fragment manager.
            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                requestCameraPermission()
            }
        } else if (clickId == R.id.ibMic) {
            startSpeechRecognition()
        } else if (clickId == R.id.ibSpeaker) {
            // Input text is spoken in the source language, with errors caught. Empty input makes
            // it speak a fixed prompt in the source language, outside the try.
            if (!TextUtils.isEmpty(fragmentView?.findViewById<EditText>(R.id.etLanguage)?.text)) {
                try {
                    viewModel.speak(viewModel.getLanguageCode(fromLanguagePos)!!, view?.findViewById<EditText>(R.id.etLanguage)!!.text.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val sourceLanguageCode: String = viewModel.getLanguageCode(fromLanguagePos)!!
                viewModel.speak(sourceLanguageCode, "Please enter  text to translate.")
            }
        }
    }

    /**
     * Exchanges the spinner positions and the input and result texts. The spinners are swapped
     * only when both are found; the texts are swapped either way.
     */
    fun swapLanguages() {
        AnimationUtil.startRotation(activity, fragmentView?.findViewById<ImageView>(R.id.ibCamera1)) { noOpStatic() }
        if (view?.findViewById<View>(R.id.spinnerfromIn) != null && view?.findViewById<View>(R.id.spinnerfromTo) != null) {
            var sourcePos = view?.findViewById<HMySpinner>(R.id.spinnerfromIn)!!.selectedItemPosition
            val targetPos = view?.findViewById<HMySpinner>(R.id.spinnerfromTo)!!.selectedItemPosition
            // Source position 0 becomes 1 before the swap, so the target spinner gets 1 instead of
            // 0. Example: source 0 and target 40 end as source 40 and target 1.
            if (sourcePos == 0) {
                sourcePos = 1
            }
            fromLanguagePos = targetPos
            toLanguagePos = sourcePos
            // HMySpinner reports only through setSelection(int): both listeners save the swapped
            // positions, and the target listener may retranslate after the swap.
            view?.findViewById<HMySpinner>(R.id.spinnerfromIn)!!.setSelection(targetPos)
            view?.findViewById<HMySpinner>(R.id.spinnerfromTo)!!.setSelection(sourcePos)
        }
        // Both branches exchange the texts; isSwapped only alternates which one runs. Example:
        // input "hello" and result "hola" become input "hola" and result "hello". setText on the
        // input passes through its length filter and fires the text watcher, which updates the
        // counter.
        if (!isSwapped) {
            isSwapped = true
            val sourceText = fragmentView?.findViewById<EditText>(R.id.etLanguage)?.text.toString()
            fragmentView?.findViewById<EditText>(R.id.etLanguage)?.setText(view?.findViewById<TextView>(R.id.result)!!.text)
            fragmentView?.findViewById<TextView>(R.id.result)?.text = sourceText
        } else {
            val resultText = fragmentView?.findViewById<TextView>(R.id.result)?.text.toString()
            isSwapped = false
            fragmentView?.findViewById<TextView>(R.id.result)?.let {
                it.text = fragmentView?.findViewById<EditText>(R.id.etLanguage)?.text.toString()
            }
            fragmentView?.findViewById<EditText>(R.id.etLanguage)?.setText(resultText)
        }
    }

    /**
     * Asks the recognizer for free-form speech in the source language's voice locale. The result
     * returns through onActivityResult with speechCode. Any failure to start, such as no
     * recognizer being installed, shows a toast.
     */
    fun startSpeechRecognition() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, viewModel.getLanguageVoice(fromLanguagePos))
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
            startActivityForResult(intent, speechCode)
        } catch (e: Exception) {
            Toast.makeText(activity, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the permission bottom sheet. No runtime permission request is made from this method.
     */
    fun requestCameraPermission() {
        val permissionBottomSheet = PermissionBottomSheet()
        permissionBottomSheet.show(childFragmentManager, permissionBottomSheet.tag)
    }

    /**
     * Without a purchase, a pending interstitial is shown first, with the same type dispatch as
     * performTranslation. In both branches CameraActivity starts with OPEN_CAMERA as actionType
     * and request code 1001, and onCameraResult handles the result.
     */
    fun openCamera() {
        if (!isPurchased) {
            val ad = pendingAd
            if (ad != null) {
                if (ad is AdmobInterstitialAd) {
                    activity?.let { ad.show(it) }
                } else if (ad is InterstitialAd) {
                    if (ad.isAdLoaded) {
                        ad.show()
                    } else {
                        loadInterstitialAd()
                    }
                } else {
                    loadInterstitialAd()
                }
            }
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("actionType", OcrAction.OPEN_CAMERA.toString())
            startActivityForResult(intent, 1001)
        } else {
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("actionType", OcrAction.OPEN_CAMERA.toString())
            startActivityForResult(intent, 1001)
        }
    }

    /**
     * Loads an interstitial ad; reloads after it fails or is closed.
     */
    fun loadInterstitialAd() {
        val config = viewModel.homeScreenTranslateBtnInterstitial
        // Skipped for purchasers, when the translate-button interstitial config is off, and while
        // no activity is attached. The success callback ignores null, so a null delivery keeps any
        // earlier pendingAd.
        if (!isPurchased && config.show) {
            activity?.let { act ->
                val admobId = getString(R.string.main_interstitial_ad_unit_id)
                val facebookId = getString(R.string.fb_interstitial_ad)
                loadAd(act, "DashbordFragment", admobId, facebookId, config.priority,
                    { ad -> if (ad != null) pendingAd = ad },
                    { loadInterstitialAd() },
                    { loadInterstitialAd() })
            }
        }
    }

    /**
     * Refreshes the switch before setupViews so it reflects the service state from the start.
     * Errors from setupViews are caught, so the view is still returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.dashbord_fragment, container, false)
        updateChatTranslatorSwitch()
        val progressBar = fragmentView?.findViewById<ProgressBar>(R.id.fbProgressBar)
        progressBar?.setProgressTintList(ColorStateList.valueOf(android.graphics.Color.WHITE))
        try {
            setupViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val runtime = Runtime.getRuntime()
        runtime.freeMemory()
        return fragmentView
    }

    /**
     * Sets the switch text and checked state from whether ForegroundService is running. It is
     * called from onCreateView and onResume, so returning from ChatScreen shows the new state.
     */
    fun updateChatTranslatorSwitch() {
        // This is null when no context is attached, and then the switch is left as it was.
        val isServiceRunning = context?.let { ServiceUtils.isServiceRunning(it, ForegroundService::class.java) }
        if (isServiceRunning != null) {
            if (isServiceRunning) {
                fragmentView?.findViewById<SwitchCompat>(R.id.chatTranslatorSwitch)?.setText("Disable Chat Translator")
                fragmentView?.findViewById<SwitchCompat>(R.id.chatTranslatorSwitch)?.setChecked(isServiceRunning)
            } else {
                fragmentView?.findViewById<SwitchCompat>(R.id.chatTranslatorSwitch)?.setText("Enable Chat Translator")
                fragmentView?.findViewById<SwitchCompat>(R.id.chatTranslatorSwitch)?.setChecked(false)
            }
        }
    }

    /**
     * Keeps the context that executeTranslation uses for its network check and toast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    /**
     * True only when a context and an activity are attached and the activity is not finishing.
     */
    fun isFragmentReady(): Boolean {
        var ready = false
        if (context != null && activity != null) {
            if (requireActivity().isFinishing) {
                return false
            }
            if (context != null && activity != null && !requireActivity().isFinishing) {
                ready = true
            }
        }
        return ready
    }

    /**
     * BaseFragment hook. Here it loads only the bottom native ad, and only when the fragment is
     * ready, there is no purchase and nativeAdEnabled is true.
     */
    override fun loadAds() {
        if (isFragmentReady() && !isPurchased && nativeAdEnabled) {
            loadBottomNativeAd()
        }
    }

    override fun clearAds() {}

    fun setCenterDetails(config: AdConfig) {}

    fun onSwapChanged(isSwapped: Boolean) {}

    fun onTargetLanguageChanged(position: Int) {}

    /**
     * Connects viewModel.postTranslation back to the screen. Both methods hide the progress bar
     * and show the translate button again.
     */
    inner class TranslationCallback : ItemsCallback {
        override fun onError(message: String?) {
            resetResultLayout()
            hideProgress()
            // A message starting with "Bad language pair:" is replaced by a readable snackbar. Any
            // other message, null included, is shown as it is.
            if (message != null && message.startsWith("Bad language pair:")) {
                SnackbarUtil.showSnackbar(fragmentView!!.findViewById<View>(R.id.scrollView), "Source and target languages should not be same")
            } else {
                SnackbarUtil.showSnackbar(fragmentView!!.findViewById<View>(R.id.scrollView), message)
            }
        }

        override fun onSuccess(translations: List<TranslationItem>?) {
            hideProgress()
            // The result layout is shown only for a non-empty list, but showTranslations runs in
            // every case. For null it throws at !! and catches, leaving the result text unchanged.
            // An empty list sets the result text to a single newline.
            if (!translations.isNullOrEmpty()) {
                if (adEnabled && !isPurchased && fragmentView != null) {
                    loadInsideNativeAd()
                }
                showTranslationResultLayout()
            }
            showTranslations(translations)
        }
    }

    /**
     * Handles Text Watcher for the character limit
     */
    fun setupTextWatcher() {
        // The counter starts full at 6000/6000 before any edit. The watcher below then keeps it
        // current on each change.
        try {
            setMaxLength(view?.findViewById<TextView>(R.id.etLanguage), maxCharacters)
            fragmentView?.findViewById<TextView>(R.id.edTextCount)?.setText("$maxCharacters/$maxCharacters")
            fragmentView?.findViewById<EditText>(R.id.etLanguage)?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxCharacters)))
            fragmentView?.findViewById<EditText>(R.id.etLanguage)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // count characters are replaced by after, so newLength is the length the text
                    // will have. Typing one character into a 10-character text gives 11, shown as
                    // 5989/6000, wherever the cursor is.
                    val newLength = s.length - count + after
                    if (newLength <= maxCharacters) {
                        val remaining = maxCharacters - newLength
                        fragmentView?.findViewById<TextView>(R.id.edTextCount)?.setText("$remaining/$maxCharacters")
                        characterLimitExceeded = false
                    } else {
                        // Past 6000 characters the counter keeps its last value and translating
                        // shows the limit dialog instead. Any later edit that ends at or below 6000
                        // clears the flag.
                        characterLimitExceeded = true
                    }
                }

                // Any change, clearing included, shows the close icon.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    fragmentView?.findViewById<ImageView>(R.id.closeIv)?.setVisibility(View.VISIBLE)
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the view's input filters with a single LengthFilter built from maxCharacters.
     */
    fun setMaxLength(textView: TextView?, limit: Int) {
        textView?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxCharacters)))
    }

    /**
     * Scrolls to a y equal to the scroll view's own bottom edge. smoothScrollTo clamps to the
     * content range, so a larger value simply reaches the end.
     */
    fun scrollToResult() {
        fragmentView?.findViewById<ScrollView>(R.id.scrollViewTop)?.setSmoothScrollingEnabled(true)
        fragmentView?.findViewById<ScrollView>(R.id.scrollViewTop)?.let { scrollView ->
            val scrollViewTop = view?.findViewById<ScrollView>(R.id.scrollViewTop)!!
            scrollView.smoothScrollTo(0, scrollViewTop.bottom)
        }
    }

    /**
     * Resets Result Layout
     */
    fun resetResultLayout() {
        // Hide the result layout and show the bottom native ad
        view?.findViewById<ConstraintLayout>(R.id.cvTranslationResult)?.setVisibility(View.GONE)
        view?.findViewById<FrameLayout>(R.id.layoutBottomContainer)?.setVisibility(View.VISIBLE)
        view?.findViewById<FrameLayout>(R.id.layoutInsideTransNativeContainer)?.setVisibility(View.GONE)
        // The close button and the translation error path both call this method, so each of them
        // requests a fresh bottom ad.
        if (nativeAdEnabled && !isPurchased) {
            loadBottomNativeAd()
        }
    }

    /**
     * Shows Translation Layout on the Top Panel
     * @param translations List of Translated Items
     */
    fun showTranslations(translations: List<TranslationItem>?) {
        // Adds a newline after each item's translatedText and then one more, so ["Hola", "mundo"]
        // gives "Hola\nmundo\n\n". The source spinner is then set from the last item's
        // sourceLanguage, so a detected language replaces the spinner's shown choice.
        try {
            var result = ""
            var fromLang: String? = null
            for (item in translations!!) {
                result = result + item.translatedText + "\n"
                fromLang = item.sourceLanguage
            }

            fragmentView?.findViewById<TextView>(R.id.result)?.setText(result + "\n")
            if (fromLang != null) {
                view?.findViewById<HMySpinner>(R.id.spinnerfromIn)?.setSelection(viewModel.getLanguagePosition(fromLang))
            }
            scrollToResult()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does the reverse of resetResultLayout. The inside ad loads only while layoutBottomContainer
     * is still found, which fails once the view is gone.
     */
    fun showTranslationResultLayout() {
        view?.findViewById<ConstraintLayout>(R.id.cvTranslationResult)?.setVisibility(View.VISIBLE)
        view?.findViewById<FrameLayout>(R.id.layoutBottomContainer)?.setVisibility(View.GONE)
        view?.findViewById<FrameLayout>(R.id.layoutInsideTransNativeContainer)?.setVisibility(View.VISIBLE)
        if (adEnabled && !isPurchased && view?.findViewById<View>(R.id.layoutBottomContainer) != null) {
            loadInsideNativeAd()
        }
    }

    /**
     * Loads a native ad for the container inside the result card, using
     * centerRemoteAdDetails.priority. A Facebook NativeAd is inflated against the container for
     * layout params without being attached, then passed with the container to
     * populateFacebookNativeView. Any other ad is cast to an AdMob NativeAd and populated through
     * a detached NativeAdView. The failure callback does nothing.
     */
    fun loadInsideNativeAd() {
        Log.d("native_adPrioirty", "DashbordFragment Center Ad priority " + centerRemoteAdDetails.priority)
        val act: Activity? = activity
        if (act != null) {
            val admobId = act.getString(R.string.main_native_id)
            val facebookId = act.getString(R.string.history_screen_bottom_native)
            loadNativeAd(act, 0, "DashbordScreenNative", admobId, facebookId, centerRemoteAdDetails.priority,
                { ad ->
                    if (ad != null) {
                        if (ad is NativeAd) {
                            // The Facebook layout is built only while both the activity and the
                            // fragment's view exist, but the two hooks below run either way.
                            activity?.takeIf { view != null }?.let {
                                val adLayout = LayoutInflater.from(it)
                                    .inflate(R.layout.fb__inide_translation_native,
                                        view?.findViewById<ViewGroup>(R.id.layoutInsideTransNativeContainer),
                                        false) as NativeAdLayout
                                populateFacebookNativeView(
                                    adLayout,
                                    ad,
                                    view?.findViewById<FrameLayout>(R.id.layoutInsideTransNativeContainer)!!)
                            }
                            onNativeAdLoaded(ad)
                            onNativeAdShown(ad)
                        } else {
                            val admobAd = ad as AdmobNativeAd
                            activity?.let {
                                val adView = LayoutInflater.from(it)
                                    .inflate(R.layout.admob_native_inside_translation, null) as NativeAdView
                                populateAdmobNativeView(admobAd, adView, view?.findViewById<FrameLayout>(R.id.layoutInsideTransNativeContainer))
                            }
                        }
                    }
                },
                {})
        }
    }

    /**
     * Follows the same flow as loadInsideNativeAd, but fills the bottom container and uses the
     * bottom layouts. It uses the same ad unit ids under a different tag, and its AdMob branch
     * also calls onAdmobAdLoaded.
     */
    fun loadBottomNativeAd() {
        val act: Activity? = activity
        if (act != null) {
            val admobId = act.getString(R.string.main_native_id)
            val facebookId = act.getString(R.string.history_screen_bottom_native)
            loadNativeAd(act, 0, "DashbordScreenBottomNative", admobId, facebookId, centerRemoteAdDetails.priority,
                { ad ->
                    if (ad != null) {
                        if (ad is NativeAd) {
                            activity?.takeIf { view != null }?.let {
                                val adLayout = LayoutInflater.from(it)
                                    .inflate(
                                        R.layout.fb_dashbord_bottom_native,
                                        view?.findViewById<ViewGroup>(R.id.layoutBottomContainer),
                                        false
                                    ) as NativeAdLayout
                                populateFacebookNativeView(
                                    adLayout,
                                    ad,
                                    view?.findViewById<FrameLayout>(R.id.layoutBottomContainer)!!)
                            }
                            onNativeAdLoaded(ad)
                            onNativeAdShown(ad)
                        } else {
                            val admobAd = ad as AdmobNativeAd
                            activity?.let {
                                val adView = LayoutInflater.from(it)
                                    .inflate(
                                        R.layout.admob_native_bottom,
                                        null
                                    ) as NativeAdView
                                onAdmobAdLoaded(admobAd)
                                populateAdmobNativeView(
                                    admobAd,
                                    adView,
                                    view?.findViewById<FrameLayout>(R.id.layoutBottomContainer)
                                )
                            }
                        }
                    }
                },
                {}
            )
        }
    }

    /**
     * Null when the view model has no code for the position. The null goes into the request as it
     * is.
     */
    fun getSourceLanguageCode(): String? {
        return viewModel.getLanguageCode(fromLanguagePos)
    }

    fun getTargetLanguageCode(): String? {
        return viewModel.getLanguageCode(toLanguagePos)
    }

    /**
     * Returns null after a toast when the input is empty or holds only whitespace and control
     * characters. trim { it <= ' ' } strips those from both ends, so "  hi \n" becomes "hi". The
     * source and target codes are passed twice and may be null.
     */
    fun buildTranslationRequest(): TranslationRequest? {
        modeEnabled = if (viewModel.isConnected) viewModel.isAutoDetectSelected else false
        if (TextUtils.isEmpty(fragmentView?.findViewById<EditText>(R.id.etLanguage)?.text.toString())) {
            Toast.makeText(activity, "Enter  language to translate", Toast.LENGTH_SHORT).show()
            return null
        }
        lastTranslateText = fragmentView?.findViewById<EditText>(R.id.etLanguage)?.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(lastTranslateText)) {
            Toast.makeText(activity, "translating field should not be empty", Toast.LENGTH_SHORT).show()
            return null
        }
        return TranslationRequest(getSourceLanguageCode(), getTargetLanguageCode(), lastTranslateText, modeEnabled,
            getSourceLanguageCode(), getTargetLanguageCode())
    }

    /**
     * Fills the screen from a saved translation in the intent's "translation" extra. When
     * intentType is "favorite" that extra is a FavoriteTable, and the model and both languages are
     * read with !!. Otherwise it is an optional TranslationTable. The result layout is shown
     * afterwards in both cases, even when no TranslationTable was found.
     */
    fun loadTranslationFromIntent(intent: Intent) {
        if (intent.getStringExtra("intentType") != null && intent.getStringExtra("intentType") == "favorite") {
            val model = intent.getParcelableExtra<FavoriteTable>("translation")!!
            fragmentView?.findViewById<EditText>(R.id.etLanguage)?.setText(model.inputText)
            AnimationUtil.startZoomIn(activity, view?.findViewById<View>(R.id.etLanguage), null)
            fragmentView?.findViewById<TextView>(R.id.result)?.setText(model.outputText)
            view?.findViewById<HMySpinner>(R.id.spinnerfromIn)?.setSelection(viewModel.getLanguagePosition(model.inputLanguage!!))
            // The target is selected after the input text is set, so if the spinner reports the
            // change, its listener retranslates that input.
            view?.findViewById<HMySpinner>(R.id.spinnerfromTo)?.setSelection(viewModel.getLanguagePosition(model.outputLanguage!!))
        } else {
            val model = intent.getParcelableExtra<TranslationTable>("translation")
            if (model != null) {
                fragmentView?.findViewById<EditText>(R.id.etLanguage)?.setText(model.inputText)
                AnimationUtil.startZoomIn(activity, view?.findViewById<View>(R.id.etLanguage), null)
                fragmentView?.findViewById<TextView>(R.id.result)?.setText(model.outputText)
                view?.findViewById<HMySpinner>(R.id.spinnerfromIn)?.setSelection(viewModel.getLanguagePosition(model.inputLanguage))
                view?.findViewById<HMySpinner>(R.id.spinnerfromTo)?.setSelection(viewModel.getLanguagePosition(model.outputLanguage))
            }
        }
        runCatching {
            showTranslationResultLayout()
            AnimationUtil.startZoomIn(activity, view?.findViewById<View>(R.id.result), null)
        }.exceptionOrNull()?.printStackTrace()
    }

    /**
     * Sends the input and the result joined by a newline to PreviewScreen, or "No text available "
     * when either is empty. The transition animates rlBody as a shared element named "fullscreen".
     */
    fun showFullscreen() {
        Timber.tag("HomeFrg_full_screen_btn").d("Home fragment full screen button click")
        val builder = StringBuilder()
        val intent = Intent(activity, PreviewScreen::class.java)
        if (!TextUtils.isEmpty(view?.findViewById<TextView>(R.id.result)!!.text)) {
            if (!TextUtils.isEmpty(view?.findViewById<EditText>(R.id.etLanguage)!!.text)) {
                val withSource = builder.append(view?.findViewById<EditText>(R.id.etLanguage)!!.text.toString()).append("\n")
                intent.putExtra("translatedTxt", "" + withSource.append(view?.findViewById<TextView>(R.id.result)!!.text.toString()))
            } else {
                intent.putExtra("translatedTxt", "No text available ")
            }
        } else {
            intent.putExtra("translatedTxt", "No text available ")
        }
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
            fragmentView?.findViewById<CardView>(R.id.rlBody)!!, "fullscreen")
        startActivity(intent, options.toBundle())
    }

    fun onAdmobAdLoaded(ad: AdmobNativeAd?) {}

    fun onNativeAdLoaded(ad: NativeAd?) {}

    fun onNativeAdShown(ad: NativeAd?) {}

    /**
     * Hides the keyboard, then waits 400 ms before handling the result on the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            AdActivityHelper.hideKeyboard(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val handler = Handler()
        handler.postDelayed({ onCameraResult(requestCode, resultCode, data) }, 400L)
    }

    private fun onCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity != null && !requireActivity().isFinishing) {
            try {
                // The camera result is handled 50 ms later whatever its resultCode. With no data,
                // only the close icon appears.
                if (requestCode == 1001) {
                    Log.d("camera_result", "DashbordFragment: Resuilt is $resultCode and message is = ")
                    val handler = Handler()
                    handler.postDelayed({ onCameraImageResult(data) }, 50L)
                } else if (requestCode == speechCode && resultCode == Activity.RESULT_OK && data != null) {
                    val text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    fragmentView?.findViewById<EditText>(R.id.etLanguage)?.setText(text?.get(0))
                    fragmentView?.findViewById<ImageView>(R.id.closeIv)?.setVisibility(View.VISIBLE)
                    AnimationUtil.startZoomIn(activity, view?.findViewById<View>(R.id.etLanguage), null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onCameraImageResult(data: Intent?) {
        fragmentView?.findViewById<ImageView>(R.id.closeIv)?.setVisibility(View.VISIBLE)
        applyIntentText(data)
        AnimationUtil.startZoomIn(activity, view?.findViewById<View>(R.id.etLanguage), null)
    }

    /**
     * Uses only an extras entry under the key "102": it replaces the input and clears the old
     * result. Without data, extras or that key, nothing changes.
     */
    fun applyIntentText(data: Intent?) {
        try {
            if (data != null && data.extras != null && data.extras != null) {
                val extras = data.extras!!
                if (extras.containsKey("102")) {
                    val capturedText = data.getStringExtra("102")
                    fragmentView?.findViewById<EditText>(R.id.etLanguage)?.setText(capturedText)
                    fragmentView?.findViewById<TextView>(R.id.result)?.setText("")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the camera only for the camera request code when the first result is granted. Denials
     * and other codes do nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (grantResults.isNotEmpty() && requestCode == PermissionCodes.getCameraRequestCode() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes the switch each time the fragment resumes, for example after ChatScreen closes.
     */
    override fun onResume() {
        super.onResume()
        updateChatTranslatorSwitch()
    }

    /**
     * TRANSLATE is the only value this class assigns, through lastAction.
     */
    enum class TranslationAction {
        NONE,
        BACKPRESS,
        FAVOURITE,
        FULLSCREEN,
        CAMERA,
        HISTORY,
        TRANSLATE
    }
}

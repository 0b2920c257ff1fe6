/*
 * Shows a full-screen accessibility overlay containing a chat transcript, a message field, a
 * target-language spinner and a native ad slot. Construction builds and wires the view, showWindow
 * attaches it and loads languages and ads, and displayConversations binds the messages. Typed text
 * goes through TextTranslator to onTranslated, which hands the result, or the original text on
 * failure, to the registered OnItemClickListener. A tapped message is translated in place, and
 * retryTranslation marks it as failed. All window changes share the one layoutParams object, and
 * every translation reads outputLanguageCode, which the spinner sets, so showWindow must run
 * before any text is sent.
 */
package app.conversation.window

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.showNativeAd
import p.a.a.servicecheck.ServiceUtils.logError
import app.prefs.AutoScroller
import app.prefs.PrefsUtil
import app.accessibility.DeviceUtils
import app.accessibility.LanguageLoader
import app.accessibility.LanguageNameCollector
import app.chat.translator.prefs.data.AdViewHelper
import app.voice.translator.whatsapp.model.WhatsappMessage
import app.chat.ui.ChatAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import lib.translation.engine.api.client.text.core.TextTranslator
import ozone.voice.translater.ads_utils.cross_permotion_ads.AdModel
import ozone.voice.translater.whatsapp_integration.chat_windows.ChatWindow_SetupChatLayout
import ozone.voice.translater.whatsapp_integration.chat_windows.LanguageEntity

/**
 * Owns one overlay view for the lifetime of the object; the accessibility service passed in
 * supplies the WindowManager, input method manager, preferences and resources used throughout.
 */
class ConversationWindow(val context: AccessibilityService) :
    ChatAdapter.OnItemClickListener, TextTranslator.OnTranslatedListener {

    lateinit var chatview : ConstraintLayout
    /**
     * The list most recently passed to displayConversations; onItemClick and retryTranslation
     * index into it by adapter position and write translated text back into its items.
     */
    internal lateinit var conversationList : List<WhatsappMessage>
    internal lateinit var conversationadapter : ChatAdapter
    private var selectedLanguageIndex = 0
    /**
     * Set when the view is attached in showWindow and cleared in hideWindow, so a second
     * showWindow while attached skips addView and the setup that follows it.
     */
    var isVisible = false
    lateinit var languages : List<LanguageEntity>
    /**
     * Assigned only by the spinner's selection listener; reading it before a language is selected
     * throws UninitializedPropertyAccessException.
     */
    lateinit var outputLanguageCode : String
    /**
     * Receives the outgoing message text from onTranslated; with no listener registered the result
     * is dropped.
     */
    private var itemClickListener: OnItemClickListener? = null

   interface OnItemClickListener { fun onMessage(text: String) }




    /**
     * Callback for translations started by translateInput. The string "0" marks a failed request:
     * the untranslated pendingInput is forwarded instead and an error is set on the field. On
     * success a null result is forwarded as an empty string. Both paths clear the field and
     * restore the hint that sendMessage replaced.
     */
    override fun onTranslated(translatedText: String?, details: String?) {

        // setupListeners normally assigns the field during construction; this lookup covers the
        // case where it has not.
        if(::messageField.isInitialized.not()) messageField = chatview.findViewById<EditText>(R.id.messageField)

        messageField.hint = "Type a message"


        if(translatedText == "0") {
            messageField.setText("")
            itemClickListener?.onMessage(pendingInput)

              messageField.error = "failed to translate"

            chatview.isFocusable = true
            return
        }
        // translation code ----
        itemClickListener?.onMessage(translatedText ?: "")

        messageField.setText("")
        chatview.isFocusable = true

    }

    /**
     * Translates a tapped message in place into outputLanguageCode. Nothing happens unless the
     * list is non-empty, DeviceUtils.isPurchased holds and the rChatTranslation preference, which
     * defaults to true, is on. When offline, the item is marked failed and a retry timer starts
     * without a request being sent.
     */
    override fun onItemClick(msg: String, position: Int) {

        if(conversationList.size > 0 ) {
            // Snapshot of the tapped item's original text, used later to confirm that the
            // asynchronous result still belongs to the same message.
            val  previousMessage = conversationList[position].originalText

            val  isRemovePurchaseEnabled = PrefsUtil.getPrefs(context).getBoolean("rChatTranslation", true)
            if(DeviceUtils.isPurchased(context) && isRemovePurchaseEnabled) {

                if(DeviceUtils.isInternetConnected(context)) {

                    // Each tap creates its own translator, so concurrent taps run independent
                    // requests, and each result checks only its own position.
                    val  userInputTranslator = TextTranslator(context)
                    userInputTranslator.translate(msg, outputLanguageCode)

                    userInputTranslator.setOnTranslatedListener(object  : TextTranslator.OnTranslatedListener {
                        override fun onTranslated(translatedText: String?, details: String?) {
                            // displayConversations may replace the list while the request is
                            // pending, so the index is rechecked and must still hold the tapped
                            // message.
                            val tapped = conversationList.size > position && conversationList[position].originalText == previousMessage
                            if(translatedText == "0") {
                                if(tapped) retryTranslation(position, previousMessage)
                            } else {
                                if(tapped){
                                    conversationList[position].text = translatedText
                                    conversationadapter.refreshItem(position)
                                }

                            }


                        }

                    })
                    // Returning here keeps the offline fallback below from also running.
                    return

                }
                retryTranslation(position, previousMessage)

            }
        }





    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }




  private val logTag  = "ChatWindow"
    /**
     * One parameter object shared by every window call; changes to its flags reach the window only
     * when it is next passed to addView or updateViewLayout.
     */
    val layoutParams = WindowManager.LayoutParams()
    lateinit var windowManager : WindowManager
    var ads = mutableListOf<AdModel>()

    lateinit var adHelper : AdViewHelper
    lateinit var adsList : RecyclerView
    lateinit var shimmerLayout : ShimmerFrameLayout
    lateinit var chatListContainer : FrameLayout

    lateinit var messageField : EditText
    lateinit var sendButton : ImageView
    /**
     * Last text submitted for translation; onTranslated forwards it unchanged when translation
     * fails.
     */
    lateinit var pendingInput : String

    /**
     * The view is built eagerly, so chatview, windowManager and messageField exist before any
     * other method runs.
     */
    init {
        setupView()
    }



    /**
     * Checks the window token rather than isVisible, so calling it while the view is not attached
     * does nothing.
     */
    fun hideWindow()
    {
        if (chatview.windowToken != null) {
            windowManager.removeView(chatview)
            isVisible = false
        }
    }

    /**
     * Blank input only shows an error and starts nothing. Non-blank input is cleared from the
     * field, the hint changes to "Translating" until onTranslated resets it, and the keyboard is
     * hidden using the clicked view's window token.
     */
    fun sendMessage(view: View) {

        if (::messageField.isInitialized.not()) messageField = chatview.findViewById(R.id.messageField)
        val data = messageField.text.toString()
        pendingInput = data

        if (data.isNotBlank()) {

            messageField.setText("")
            messageField.hint = "Translating"

            translateInput(data)

            // hide keyboard
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)

        } else {
            messageField.error = "Please enter some text"

        }




        // Restores the non-focusable flag in layoutParams only; it takes effect the next time the
        // params are applied to the window.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

    }




    /**
     * Builds the overlay but does not attach it. On API 22 and above the window type is
     * TYPE_ACCESSIBILITY_OVERLAY; it starts non-focusable and fills the screen. The layout is
     * inflated into chatview, so findViewById on chatview reaches the message field, list and
     * buttons that setupListeners wires.
     */
    @SuppressLint("WrongConstant")
    fun setupView() {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        chatview = ChatWindow_SetupChatLayout(this, context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
        }
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.conversation_layout, chatview)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)

        // This local name shadows the conversationList property; only the layout manager is set
        // here, and the adapter comes from displayConversations.
        val conversationList: RecyclerView = chatview.findViewById(R.id.conversationList)
        conversationList.layoutManager = layoutManager

        adHelper = AdViewHelper(chatview.context)


        setupListeners()





    }

    private fun setupListeners() {
        // messageField click handler  ----
         messageField = chatview.findViewById(R.id.messageField)

        // Tapping the field makes the overlay focusable. Replacing the flags drops
        // FLAG_NOT_FOCUSABLE, and updateViewLayout applies that change before focus is requested
        // and the keyboard is shown.
        messageField.setOnClickListener {



            layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

            // updating window parameter with new layout params
            windowManager.updateViewLayout(chatview, layoutParams)


            chatview.isFocusable = true

            messageField.isEnabled = true
            messageField.isCursorVisible = true
            messageField.isFocusable = true
            messageField.isFocusableInTouchMode = true
            messageField.post(FocusRunnable(this))





            layoutParams.softInputMode =  WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The int overload needs API 26.
                messageField.setFocusable(View.FOCUSABLE)
            }
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)


        }

        // back navigation -----
        chatview.findViewById<View>(R.id.backNav).setOnClickListener{

            hideWindow()
        }

        // send button  ----
        sendButton = chatview.findViewById(R.id.sendButton)
        // Sends only when online; when offline the text stays in the field and an error is set.
        sendButton.setOnClickListener {
            if(DeviceUtils.isInternetConnected(context)) {
                sendMessage(it)
            } else {
                messageField.error = "no internet"
            }





        }


    }

     /**
      * Replaces the bound list and builds a fresh adapter with this window as its click listener.
      * The adapter is attached and scrolled to the last message only when the list is non-empty.
      * For an empty list the RecyclerView keeps its previous adapter while conversationList
      * already refers to the empty list, and the size check in onItemClick then ignores taps.
      */
     fun displayConversations(conversations: List<WhatsappMessage>) {
         if(DeviceUtils.isAndroidOreo(context).not()) layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
         this.conversationList = conversations
         // Set up and bind data to views
            conversationadapter = ChatAdapter(context ,conversations)
            conversationadapter.setOnItemClickListener(this)
        if(conversations.isNotEmpty()) {
            val conversationList: RecyclerView = chatview.findViewById(R.id.conversationList)
            conversationList.adapter = conversationadapter
            conversationList.smoothScrollToPosition(conversations.size -1)
        }



       if(DeviceUtils.isAndroidOreo(context).not()) layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

    }





    companion  object {

        /**
         * Shared by all instances and recreated on every showWindow call, including calls made
         * while the window is already visible.
         */
        lateinit  var languageRepository: LanguageLoader

    }

    /**
     * Attaches the overlay and runs the per-show setup: header name, spinner, ad views and ads.
     * username is also the preference key for the saved language, so each chat keeps its own
     * target language. textToSend is only logged.
     */
    fun showWindow(username : String, textToSend : String = "") {

       languageRepository = LanguageLoader(context)

        Log.e(logTag, "showConversationWindow: username  ${username}")
        Log.e(logTag, "showConversationWindow: textToSend  ${textToSend}")

        if(isVisible.not()) {
            isVisible = true
            windowManager.addView(chatview, layoutParams)
            chatview.findViewById<TextView>(R.id.userName).text = username

            populateLanguageSpinner(username)
            adsList = chatview.findViewById(R.id.ads_list)
            shimmerLayout = chatview.findViewById(R.id.shimmerLayout)
            chatListContainer = chatview.findViewById(R.id.chatListAcontainer)
            // loadAds runs after the ad views are looked up above and before the ad model list is
            // loaded on the next line.
            loadAds()
            ads =  AutoScroller.loadAdModels("native_ads_data", adHelper)?.toMutableList() ?: mutableListOf()


        }


    }





    /**
     * Overwrites the item's text with a failure message, redraws that row, and starts a
     * TranslationRetryTimer with the original text and position. position must be valid in
     * conversationList; otherwise the list access throws IndexOutOfBoundsException.
     */
    fun retryTranslation(position : Int, oldText : String) {

            conversationList[position].text = "FAILED TO TRANSLATE | PLEASE TRY AGAIN"
            conversationadapter.refreshItem(position)


            TranslationRetryTimer(this, oldText, position, 2500L, 1000L).start()

        }







    /**
     * Starts one asynchronous translation of data into outputLanguageCode and routes its result to
     * onTranslated. When offline or given empty input it sends nothing, so onTranslated never runs
     * and the field keeps the "Translating" hint set by sendMessage.
     */
    fun translateInput(data : String) {


        pendingInput = data


        val internetConnected: Boolean = DeviceUtils.isInternetConnected(context)
        if (internetConnected)
            if (data.isNotEmpty()) {


                Log.e(logTag, "userInputTranslation: code $outputLanguageCode")
                Log.e(logTag, "userInputTranslation: data $data")
                val  userInputTranslator = TextTranslator(context)


                userInputTranslator.translate(data, outputLanguageCode)

                userInputTranslator.setOnTranslatedListener(this::onTranslated)
            }




        }


    /**
     * Resets ads and, when the list is empty, requests a native ad using the two unit IDs from
     * resources, passing chatListContainer and shimmerLayout to showNativeAd.
     */
    fun loadAds() {

       Log.e(logTag, "onLoadAd: ")
        ads = mutableListOf()


       Log.e(logTag, "showConversationWindow: adsList size  ${ads.size}")
        if(ads.isNotEmpty() && ads.size > 0) {
            Log.e(logTag, "showConversationWindow:  adsList not empty ${ads.size}")
            AutoScroller.startAutoScroll(
                adsList,
                ads.size
            )
        } else {
            Log.e(logTag, "showConversationWindow:  adsList empty ${ads.size}")
            val adMobNativeId =  chatview.resources.getString(R.string.main_native_id)
            val fbNativeId =   chatview.resources.getString(R.string.history_screen_bottom_native)

            logError(
                "WhatsappChatWindow",
                """
                Request sent Native ID $adMobNativeId
                 FBNative ID = $fbNativeId
                """.trimIndent()
            )
            showNativeAd(context, 0, "WhatsappChatWindow", adMobNativeId, fbNativeId, 3, chatListContainer, shimmerLayout)


        }

    }

    /**
     * Fills the spinner from languageRepository, so showWindow must create the repository first.
     * The saved selection is stored under prefKey as a decimal string and defaults to "14" on
     * first use. The only writer here is the listener below, which stores a position, so toInt
     * receives numeric text from this code.
     */
    private fun populateLanguageSpinner(prefKey : String) {

        val languageNames: MutableList<String> = ArrayList()
         val languages =   languageRepository.loadLanguages()

        Log.e(logTag, "populateSpinner: list_size ${languages.size}")
        Log.e(logTag, "populateSpinner: list_data ${languages.toString()}")
        this.languages = languages
        languageRepository.loadLanguages()
        LanguageNameCollector.addNames(languageNames, languages.iterator())

        val adapter =   ArrayAdapter<String>(
            context,
            R.layout.spinner_item_selected,
            languageNames
        )


        val spinner : Spinner = chatview.findViewById(R.id.languageSpinner)
        spinner.adapter = adapter
        val savedIndex = PrefsUtil.getPrefs(context).getString(prefKey, "14")
        Log.e(logTag, "populateSpinner: username ${savedIndex}")
        chatview.findViewById<Spinner>(R.id.languageSpinner).setSelection(savedIndex!!.toInt())
        spinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Recolours the view shown in the closed spinner to black.
                val spinnerView: View = parent!!.getChildAt(0)
                (spinnerView as TextView).setTextColor(Color.BLACK)
                // If the position is out of range, the exception is caught and outputLanguageCode
                // and the saved index stay as they were.
                try {
                    outputLanguageCode = languages.get(position).code
                    selectedLanguageIndex = position

                    val editor = PrefsUtil.getPrefs(context).edit()
                    editor.putString(prefKey, "$position")
                    editor.apply()

                } catch (e: Exception) {
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }


}

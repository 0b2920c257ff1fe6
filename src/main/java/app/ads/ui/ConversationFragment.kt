/*
 * Sets up two language spinners, two inputs with send and mic buttons, and a RecyclerView fed by
 * the shared ChatViewModel. Typed text goes straight to send. Spoken text comes back through
 * onActivityResult, where the request code says which side spoke, and then takes the same path.
 * send asks the view model for a translation and, on success, appends a ChatMessage; the
 * chatMessages observer turns that change into a redraw. A long press opens a contextual action
 * bar whose state lives in selectionMode, the adapter's selection and DashbordScreen.actionMode,
 * and taps toggle bubbles only while that bar is up.
 */
package app.ads.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.callback.ItemsCallback
import app.ads.callback.ViewEventListener
import app.translate.adapter.TranslationItem
import app.translate.adapter.api.request.TranslationRequest
import app.translate.viewmodel.ChatViewModel
import app.translation.history.ChatAdapter
import app.ui.helpers.AdActivityHelper
import app.ui.helpers.SnackbarUtil
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.DashbordScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage

/**
 * The Conversation tab (DashbordScreen's page 0): two people, one on each side with a language,
 * type or speak; each message is translated into the other side's language and added to the
 * view model's chatMessages, shown through ChatAdapter. Saved under a name (DashbordScreen's save),
 * it is listed on the Saved chat tab, which loads it back here.
 */
class ConversationFragment : Fragment(), ViewEventListener {
    /**
     * Shared with the host activity through Koin, so the other tabs see the same messages and
     * language positions.
     */
    private val viewModel: ChatViewModel by sharedViewModel()
    private var adapter: ChatAdapter? = null
    /**
     * Holds the last value from loadingState, so redraws triggered by chatMessages pass the same
     * flag to the adapter.
     */
    private var adsRemoved = false
    /**
     * True between onCreateActionMode and onDestroyActionMode; onEvent toggles bubbles only while
     * it is set.
     */
    private var selectionMode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_conversation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both sides are targets, so Auto Detect (entry 0) is left out; unset positions fall back
        // to English and Spanish, as on Home.
        val names = viewModel.languageList.drop(1).map { it.langName }
        view.findViewById<Spinner>(R.id.leftLanguage).showLanguages(names, viewModel.lastConvSourcePos, 1, viewModel::setLastConvSourcePos)
        view.findViewById<Spinner>(R.id.rightLanguage).showLanguages(names, viewModel.lastConvDestPos, 86, viewModel::setLastConvDestPos)

        // The fragment is the adapter's ViewEventListener, so long presses and taps come back to
        // onItemLongClick and onEvent.
        adapter = ChatAdapter(this, getString(R.string.fav_history_bottom_native))
        view.findViewById<RecyclerView>(R.id.conversationList).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // A change in the flag redraws the current chatList at once rather than waiting for
        // chatMessages to change.
        viewModel.loadingState.observe(viewLifecycleOwner) { removed ->
            adsRemoved = removed
            showMessages(viewModel.chatList)
        }
        viewModel.chatMessages.observe(viewLifecycleOwner) { showMessages(it) }

        // Each side reads its own input and translates into the other side's language.
        view.findViewById<View>(R.id.leftSend).setOnClickListener { send(true, input(true).text.toString()) }
        view.findViewById<View>(R.id.rightSend).setOnClickListener { send(false, input(false).text.toString()) }
        view.findViewById<View>(R.id.leftMic).setOnClickListener { listen(true) }
        view.findViewById<View>(R.id.rightMic).setOnClickListener { listen(false) }
    }

    /**
     * Stored positions index the full language list, but the spinner shows that list without entry
     * 0, hence the minus one here and the plus one on save. A stored 0 means never chosen, because
     * every save is at least 1. For example, saved 0 with unset 1 selects spinner item 0; saved 5
     * selects item 4, and choosing item 4 saves 5.
     */
    private fun Spinner.showLanguages(names: List<String>, saved: Int, unset: Int, save: (Int) -> Unit) {
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, names)
        setSelection((if (saved == 0) unset else saved) - 1)
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = save(position + 1)
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun input(left: Boolean): EditText =
        requireView().findViewById(if (left) R.id.leftInput else R.id.rightInput)

    /** The position in the view model's language list of a side's language. */
    private fun language(left: Boolean): Int =
        requireView().findViewById<Spinner>(if (left) R.id.leftLanguage else R.id.rightLanguage).selectedItemPosition + 1

    private fun showMessages(messages: ArrayList<ChatMessage>?) {
        val config = viewModel.chatInsideListNative
        // The native ad config is read on every redraw, so the adapter always gets the current
        // show flag and priority.
        adapter?.setMessages(messages, adsRemoved, config.show, config.priority, AdActivityHelper.hasAdView(context))
        // Scrolls to the newest message. An empty list skips the scroll, and when the view is gone
        // nothing happens.
        adapter?.itemCount?.takeIf { it > 0 }?.let { view?.findViewById<RecyclerView>(R.id.conversationList)?.scrollToPosition(it - 1) }
    }

    /** Translates what one side said into the other side's language and adds it to the conversation. */
    fun send(left: Boolean, text: String) {
        // Whitespace-only text is never sent, so an empty field or blank speech costs no request.
        if (text.isBlank()) return
        // The languages are read from the spinners at send time, so changing a spinner only
        // affects later messages.
        val from = viewModel.getLanguageCode(language(left))
        val to = viewModel.getLanguageCode(language(!left))
        viewModel.postTranslation(TranslationRequest(from, to, text, false, from, to), object : ItemsCallback {
            override fun onSuccess(translations: List<TranslationItem>?) {
                // The answer may hold several items, whose texts are joined one per line; a null
                // list gives an empty translation.
                val translated = translations.orEmpty().joinToString("\n") { it.translatedText.orEmpty() }
                viewModel.addChatMessage(ChatMessage(from, to, text, translated, null).apply {
                    sourceText = text
                    translatedText = translated
                    // The bubble's speak button reads the translation in this language.
                    originalText = to.orEmpty()
                    // Starred messages are the left bubbles (ChatMessageItem).
                    isStarred = left
                    // Saved chat numbers the conversations that carry this title.
                    sourceLanguage = "Conversation"
                })
                // The input is cleared only on success, so after an error the text stays for
                // another try. view is null if the fragment's view is gone when the answer
                // arrives.
                view?.findViewById<EditText>(if (left) R.id.leftInput else R.id.rightInput)?.text?.clear()
            }

            override fun onError(message: String?) {
                // Falls back to a fixed text when the error carries no message.
                SnackbarUtil.showSnackbar(view, message ?: "Translation failed")
            }
        })
    }

    private fun listen(left: Boolean) {
        // The recognizer is given the speaking side's voice code, so each side is heard in its own
        // language.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, viewModel.getLanguageVoice(language(left)))
        try {
            // The request code records which side spoke, so onActivityResult can route the text.
            startActivityForResult(intent, if (left) SPEECH_LEFT else SPEECH_RIGHT)
        } catch (e: ActivityNotFoundException) {
            // Thrown when no app on the device handles speech recognition.
            SnackbarUtil.showSnackbar(view, "Speech input is not available")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first result is used; recognizers list their best match first.
        val said = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        // A cancelled recognizer, a missing text or another request code sends nothing.
        if (resultCode == Activity.RESULT_OK && said != null && (requestCode == SPEECH_LEFT || requestCode == SPEECH_RIGHT)) {
            send(requestCode == SPEECH_LEFT, said)
        }
    }

    /** Stores the conversation under a new name (DashbordScreen's save). */
    fun saveConversation() {
        // The name is the current time in milliseconds as text, so each save gets a fresh name.
        viewModel.saveConversation(System.currentTimeMillis().toString()) { saved ->
            SnackbarUtil.showSnackbar(view, if (saved) "Conversation saved" else "Nothing to save")
        }
    }

    /** A long-pressed bubble starts the contextual bar, as on the lists; its delete removes the selected messages. */
    override fun onItemLongClick(view: View?, position: Int) {
        // The count is reset before the bar opens, so the title starts from the long-pressed
        // bubble alone.
        adapter!!.selectedCount = 0
        (context as AppCompatActivity?)?.startSupportActionMode(object : ActionMode.Callback {
            // However the bar closes, the selection is cleared and selection mode ends, so later
            // taps do nothing.
            override fun onDestroyActionMode(mode: ActionMode) {
                (activity as DashbordScreen).hideHomeAsUp()
                selectionMode = false
                adapter?.clearSelection()
                adapter?.selectedCount = 0
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                (activity as DashbordScreen).collapseActionBar()
                // Kept in a static so that updateSelectionTitle can reach the bar on later taps.
                DashbordScreen.actionMode = mode
                activity!!.menuInflater.inflate(R.menu.contextual_menu, menu)
                selectionMode = true
                // The long-pressed bubble becomes the first selected one.
                adapter?.toggleSelection(position)
                updateSelectionTitle()
                return true
            }

            // Nothing in the menu changes while the bar is up.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

            // Any clicked item removes the selected messages.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                // The selected bubbles are the pinned messages (ChatAdapter.toggleSelection).
                viewModel.chatList?.removeAll { it.isPinned }
                // chatList is edited in place, so refreshChat follows to carry the change to the
                // view.
                viewModel.refreshChat()
                // Finishing the mode runs onDestroyActionMode, which clears the selection state.
                mode.finish()
                return false
            }
        })
    }

    override fun onEvent(position: Int, itemId: String) {
        // While the contextual bar is up, a tap toggles the bubble.
        if (selectionMode) {
            adapter!!.toggleSelection(position)
            updateSelectionTitle()
        }
    }

    private fun updateSelectionTitle() {
        // For example, three toggled bubbles give the title "3 selected".
        DashbordScreen.actionMode?.setTitle(adapter!!.selectedCount.toString() + " selected")
    }

    private companion object {
        /**
         * Request codes for startActivityForResult, one per mic button.
         */
        const val SPEECH_LEFT = 2001
        const val SPEECH_RIGHT = 2002
    }
}

/*
 * Wraps the translation HTTP API, three Room DAOs, TinyDB settings, a TTS helper and Firebase
 * Remote Config behind one object. Database reads and writes go through inBackground on a single
 * worker thread, and their results come back on the main thread, so callbacks may touch views.
 * translate uses Retrofit's own queue and may store its result in history through the same worker.
 * Settings are read from TinyDB on every access and never cached; translations is the only
 * in-memory copy, and loadTranslations refreshes it.
 */
package app.net

import android.os.Handler
import android.os.Looper
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.MutableLiveData
import ads.remote.config.Constants
import app.ads.callback.ItemsCallback
import app.chat.translator.AdsConfig
import app.database.dao.ChatMessageDao
import app.database.dao.FavoriteDao
import app.database.dao.TranslationDao
import app.notification.TinyDB
import app.translate.adapter.LanguageItem
import app.translate.adapter.api.request.TranslationRequest
import app.translate.adapter.response.TranslationResponse
import app.ui.helpers.TtsHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The app's one source of data: translations through the API, history, favourites and saved
 * conversations through the DAOs (read and written off the main thread, answered on it), the
 * language list, text to speech, remote settings and the user's saved choices.
 */
class DataRepository(
    private val historyDao: TranslationDao,
    private val favoriteDao: FavoriteDao,
    private val chatDao: ChatMessageDao,
    val languages: ArrayList<LanguageItem>,
    private val ttsHelper: TtsHelper,
    private val tinyDB: TinyDB,
    private val remoteConfig: FirebaseRemoteConfig
) {
    /**
     * There is only one thread, so database jobs run one at a time in the order they were queued,
     * and a write queued before a read is seen by that read.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val mainThread = Handler(Looper.getMainLooper())
    /**
     * Starts from the stored premium flag; later changes reach observers only through
     * flushPending.
     */
    private val loadingState = MutableLiveData(isSubscribed)

    /** The history as last loaded. */
    val translations = ArrayList<TranslationTable>()

    /**
     * Read from TinyDB on every access; an unset flag reads as false.
     */
    var isSubscribed: Boolean
        get() = tinyDB.getBoolean("is_premium")
        set(value) = tinyDB.putBoolean("is_premium", value)

    /**
     * These positions read 0 when nothing has been stored.
     */
    var lastSourcePos: Int
        get() = tinyDB.getInt("lastSourcePos", 0)
        set(value) = tinyDB.putInt("lastSourcePos", value)

    var lastDestPos: Int
        get() = tinyDB.getInt("lastDestPos", 0)
        set(value) = tinyDB.putInt("lastDestPos", value)

    var lastConvSourcePos: Int
        get() = tinyDB.getInt("lastConvSourcePos", 0)
        set(value) = tinyDB.putInt("lastConvSourcePos", value)

    var lastConvDestPos: Int
        get() = tinyDB.getInt("lastConvDestPos", 0)
        set(value) = tinyDB.putInt("lastConvDestPos", value)

    var isAutoDetectSelected: Boolean
        get() = tinyDB.getBoolean("autoDetect")
        /**
         * Can be set only inside this class, through enableAutoDetect and disableAutoDetect.
         */
        private set(value) = tinyDB.putBoolean("autoDetect", value)

    /** Auto-detect is a paid feature, and the purchase is the subscription. */
    val isAutoDetectPurchased: Boolean
        get() = isSubscribed

    val shouldSkipExitDialog: Boolean
        get() = isSubscribed

    /**
     * Runs work on the worker thread and hands its result to done on the main thread. If work
     * throws, done is never called.
     */
    private fun <T> inBackground(work: () -> T, done: (T) -> Unit) {
        worker.execute {
            val result = work()
            mainThread.post { done(result) }
        }
    }

    /**
     * Sends the text to the API; with saveToHistory the translation is stored once it arrives.
     * Without a source language, or with auto-detect on, the API detects it.
     */
    fun translate(request: TranslationRequest, saveToHistory: Boolean, callback: ItemsCallback) {
        // An empty source leaves detection to the API, which then sends detectedSourceLanguage.
        val source = if (request.modeEnabled) "" else request.source.orEmpty()
        // Each value is URL-encoded. For example, text "good day" with source "en" and target "es"
        // gives ?q=good+day&source=en&target=es&format=text.
        val query = "?q=" + encode(request.text) + "&source=" + encode(source) +
                "&target=" + encode(request.target.orEmpty()) + "&format=text"
        // On Android, Retrofit delivers enqueue callbacks on the main thread.
        ApiClient.createService(TranslateApi::class.java).translate(query)
            .enqueue(object : Callback<TranslationResponse> {
                override fun onResponse(call: Call<TranslationResponse>, response: Response<TranslationResponse>) {
                    if (!response.isSuccessful) {
                        // A non-2xx answer goes to onError, with the API's own message where it
                        // can be parsed.
                        callback.onError(errorMessage(response))
                        return
                    }
                    // A null body or a missing field yields null items, which onSuccess still
                    // receives.
                    val items = response.body()?.data?.translations
                    if (saveToHistory && !items.isNullOrEmpty()) {
                        // The detected language of the last item wins. Without one, the sent
                        // source is used, which is empty under detection.
                        val from = items.last().sourceLanguage ?: source
                        val row = TranslationTable(from, request.target.orEmpty(), request.text,
                            items.joinToString("\n") { it.translatedText.orEmpty() })
                        row.sourceLanCode = from
                        row.destLanCode = request.target
                        // The insert runs on the worker thread, and the callback does not wait for
                        // it.
                        worker.execute { historyDao.insert(row) }
                    }
                    callback.onSuccess(items)
                }

                override fun onFailure(call: Call<TranslationResponse>, t: Throwable) {
                    // Network failures and parsing failures both arrive here.
                    callback.onError(t.message)
                }
            })
    }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    // The API answers an error as {"error":{"message":"..."}}.
    private fun errorMessage(response: Response<*>): String = try {
        // Any failure, including a missing error body or a different JSON shape, falls back to the
        // HTTP status message.
        JsonParser.parseString(response.errorBody()!!.string())
            .asJsonObject.getAsJsonObject("error").get("message").asString
    } catch (e: Exception) {
        response.message()
    }

    fun loadTranslations(callback: (ArrayList<TranslationTable>) -> Unit) =
        inBackground({ ArrayList(historyDao.all) }) {
            // The cache is replaced on the main thread after the read, so it matches what the
            // callback receives.
            translations.clear()
            translations.addAll(it)
            callback(it)
        }

    fun loadTranslationById(id: String, callback: (TranslationTable) -> Unit) =
        inBackground({ historyDao.getById(id) }) { it?.let(callback) }

    fun deleteTranslations(list: List<TranslationTable>?, callback: () -> Unit) =
        inBackground({ historyDao.deleteAll(list.orEmpty()) }) { callback() }

    /** Stores the row's favourite flag, adding it to or removing it from the favourites. */
    fun toggleFavorite(translation: TranslationTable) = worker.execute {
        // The favourite flag already set on the row decides both the stored flag and whether the
        // favourite is added or removed.
        historyDao.setFavorite(translation.favorite, translation.id)
        // The favourite reuses the history row's id, which deleteFavorites relies on to clear the
        // history flag.
        val favorite = FavoriteTable().apply {
            id = translation.id
            inputLanguage = translation.inputLanguage
            outputLanguage = translation.outputLanguage
            inputStr = translation.inputStr
            outputStr = translation.outputStr
            isfav = true
            sourceLanCode = translation.sourceLanCode
            destLanCode = translation.destLanCode
        }
        if (translation.favorite) favoriteDao.insert(favorite) else favoriteDao.delete(favorite)
    }

    fun loadFavorites(callback: (ArrayList<FavoriteTable>) -> Unit) =
        inBackground({ ArrayList(favoriteDao.getAll(true)) }, callback)

    fun loadFavoriteById(id: String, callback: (FavoriteTable) -> Unit) =
        inBackground({ favoriteDao.findByKey(id) }) { it?.let(callback) }

    /** Removes the favourites and, as un-starring in History does, their history rows' flags. */
    fun deleteFavorites(list: List<FavoriteTable>?, callback: () -> Unit) =
        inBackground({ favoriteDao.deleteAll(list.orEmpty()); list.orEmpty().forEach { historyDao.setFavorite(false, it.id) } }) { callback() }

    /** Stores the messages as one conversation under the given id. */
    fun saveChatHistory(savedId: String, list: ArrayList<ChatMessage>?, callback: (Boolean) -> Unit) =
        inBackground({
            list.orEmpty().forEach {
                // Every message is stamped with the conversation id in translationText, which
                // changes the caller's objects; deleteConversations reads the id back from this
                // field.
                it.translationText = savedId
                chatDao.insert(it)
            }
            // Returns false for a null or empty list, since nothing was written.
            !list.isNullOrEmpty()
        }, callback)

    fun loadAllChats(callback: (ArrayList<ChatMessage?>) -> Unit) =
        inBackground({ ArrayList<ChatMessage?>(chatDao.all) }, callback)

    fun loadChatsByConversation(savedId: String, callback: (ArrayList<ChatMessage>) -> Unit) =
        inBackground({ ArrayList(chatDao.getBySavedId(savedId)) }, callback)

    /** Deletes the conversations the given messages belong to. */
    fun deleteConversations(list: ArrayList<ChatMessage>?, callback: (Boolean) -> Unit) =
        inBackground({ list.orEmpty().sumOf { chatDao.deleteBySavedId(it.translationText) } > 0 }, callback)

    /**
     * Reports true whatever the delete returned.
     */
    fun clearChatHistory(callback: (Boolean) -> Unit) =
        inBackground({ chatDao.deleteAll() }) { callback(true) }

    /**
     * Positions index languages directly; a position outside the list throws.
     */
    fun getLanguageName(position: Int): String? = languages[position].langName

    fun getLanguageVoice(position: Int): String? = languages[position].speechCode

    fun getLanguageCode(position: Int): String = languages[position].langCode

    /**
     * Returns -1 for a code that is not in the list.
     */
    fun getLanguagePosition(code: String): Int = languages.indexOfFirst { it.langCode == code }

    fun speakText(language: String, text: String) = ttsHelper.speak(language, text)

    fun stopTts() = ttsHelper.stop()

    fun setTtsListener(listener: UtteranceProgressListener) = ttsHelper.setProgressListener(listener)

    fun isLanguageSupportedByTts(language: String): Boolean = ttsHelper.isLanguageAvailable(language)

    /** The premium state for its observers; flushPending publishes a change of it. */
    fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    /**
     * Uses postValue, so it can be called from any thread; observers receive the value on the main
     * thread.
     */
    fun flushPending() = loadingState.postValue(isSubscribed)

    /**
     * Empties only the in-memory history copy; the stored rows stay.
     */
    fun clearCache() = translations.clear()

    fun enableAutoDetect() {
        isAutoDetectSelected = true
    }

    fun disableAutoDetect() {
        isAutoDetectSelected = false
    }

    /**
     * Parses the JSON afresh on every call, so a newly activated remote value shows up on the next
     * read.
     */
    fun getSettings(): AdsConfig =
        Gson().fromJson(remoteConfig.getString(Constants.remoteValuesForTranslator()), AdsConfig::class.java)

    /**
     * Once this is set, nothing in this class clears it.
     */
    fun setAgreedToTerms() = tinyDB.putBoolean("agreedToTerms", true)

    fun hasAgreedToTerms(): Boolean = tinyDB.getBoolean("agreedToTerms")
}

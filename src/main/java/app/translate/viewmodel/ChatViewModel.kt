/*
 * Holds the messages of one chat as LiveData and passes most other calls on to a single
 * DataRepository: stored translations, favorites and conversations, translation requests,
 * text-to-speech, language lookups, saved spinner positions and ad settings. The message list is
 * the only state kept here. addChatMessage appends to it, loadChatMessages replaces it, and
 * saveConversation saves whatever it holds at that moment through chatList. Loads and deletes
 * report back through callbacks the caller supplies, so their results arrive whenever the
 * repository invokes them, not when these methods return.
 */
package app.translate.viewmodel

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage

import android.speech.tts.UtteranceProgressListener

import app.translate.adapter.LanguageItem
import app.translate.adapter.api.request.TranslationRequest
import app.ads.callback.ItemsCallback
import app.net.DataRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChatViewModel(private val dataRepositry: DataRepository) : ViewModel() {

    /**
     * Null until addChatMessage or loadChatMessages sets it; after that, addChatMessage changes
     * the same list instance in place.
     */
    val chatMessages = MutableLiveData<ArrayList<ChatMessage>>()

    /**
     * Returns the repository's isSubscribed flag, which is the same flag setAutoPlay writes and
     * RemoteConfigViewModel's isOffline reads.
     */
    val isLoading: Boolean
        get() = dataRepositry.isSubscribed

    fun setAutoPlay(isChecked: Boolean) {
        dataRepositry.isSubscribed = isChecked
    }

    /**
     * For the first message it creates a one-element list and sets it. Later messages are appended
     * to that list. For example, with two messages shown, a third goes into the existing list and
     * observers receive that same list, now holding three. Both branches call setValue, so this
     * must run on the main thread.
     */
    fun addChatMessage(chatMessage: ChatMessage) {
        if (chatMessages.value == null) {
            chatMessages.setValue(ArrayList<ChatMessage>().apply {
                add(chatMessage)
            })
        } else {
            chatMessages.value!!.add(chatMessage)
            // The append changes the existing list without passing a new one to setValue, so
            // refreshLiveData passes it again.
            refreshLiveData(chatMessages)
        }
    }

    fun loadTranslation(id: String, callBack: (TranslationTable) -> Unit) {
        dataRepositry.loadTranslationById(id) {
            callBack(it)
        }
    }

    /**
     * Always passes true as the second argument of the repository's translate, and the outcome is
     * reported through callBack.
     */
    fun postTranslation(postObj: TranslationRequest, callBack: ItemsCallback) {
        dataRepositry.translate(postObj, true, callBack)
    }

    /**
     * Sends the current list again without changing it, so observers get a new emission even
     * though no message was added.
     */
    fun refreshChat() {
        refreshLiveData(chatMessages)
    }

    // Re-assigns the current value so that observers are notified again
    fun <T> refreshLiveData(liveData: MutableLiveData<T>) {
        // A null value is sent on as null, and setValue requires the main thread.
        val postValue = liveData.value
        liveData.setValue(postValue)
    }



    /**
     * Replaces the whole list with the messages stored for conversation id. Any message added with
     * addChatMessage before the load delivers its result is dropped from the LiveData.
     */
    fun loadChatMessages(id: String) {
        dataRepositry.loadChatsByConversation(id) {
            chatMessages.setValue(it)
        }
    }

    fun clearChatHistory(callBack: (Boolean) -> Unit) {
        dataRepositry.clearChatHistory(callBack)
    }


    fun loadFavorite(id: String, callBack: (FavoriteTable) -> Unit) {
        dataRepositry.loadFavoriteById(id) {
            callBack(it)
        }
    }

    fun loadFavorites(callBack: (ArrayList<FavoriteTable>) -> Unit) {
        dataRepositry.loadFavorites {
            callBack(it)
        }
    }


    fun saveTranslation(translationTable: TranslationTable) {
        dataRepositry.toggleFavorite(translationTable)
    }

    fun clearHistory() {
        dataRepositry.translations
    }

    fun loadTranslations(callBack: (ArrayList<TranslationTable>) -> Unit) {
        dataRepositry.loadTranslations {
            callBack(it)
        }
    }

    /**
     * The element type allows null, so whoever receives the list must handle null messages.
     */
    fun loadChatList(callBack: (ArrayList<ChatMessage?>) -> Unit) {
        dataRepositry.loadAllChats {
            callBack(it)
        }
    }

    fun getLanguageCode(position: Int): String? {
        return dataRepositry.getLanguageCode(position)
    }

    fun getLanguageVoice(position: Int): String? {
        return dataRepositry.getLanguageVoice(position)
    }

    fun getLanguagePosition(detectLanguageCode: String): Int {
        return dataRepositry.getLanguagePosition(detectLanguageCode)
    }

    /**
     * A null list goes to the repository as is, and callBack receives the repository's Boolean
     * result.
     */
    fun deleteConversations(list: ArrayList<ChatMessage>?, callBack: (Boolean) -> Unit) {
         dataRepositry.deleteConversations(list,callBack)
    }


    /**
     * Wraps onDelete so that the caller's no-argument callback runs when the repository's
     * completion fires.
     */
    fun deleteFavorites(list: List<FavoriteTable>?, onDelete: () -> Unit) {
        dataRepositry.deleteFavorites(list) {
            onDelete()
        }
    }


    fun deleteTranslations(list: List<TranslationTable>?, onDelete: () -> Unit) {
        dataRepositry.deleteTranslations(list) {
            onDelete()
        }
    }


    /**
     * Saves what chatList holds at the moment of the call. That is chatMessages.value, which is
     * null if no message has been added or loaded yet.
     */
    fun saveConversation(convName: String, callBack: (Boolean) -> Unit) {
       dataRepositry.saveChatHistory(convName,chatList, callBack)
    }

    /**
     * Reads the LiveData's current value directly, so callers get the same mutable list that
     * observers receive.
     */
    val chatList: ArrayList<ChatMessage>?
        get() = chatMessages.value

    val languageList: ArrayList<LanguageItem>
        get() = dataRepositry.languages

    fun getSourceText(targetLanguage: Int): String {
        return dataRepositry.getLanguageCode(targetLanguage)
    }

    /**
     * Calls stopTts before speakText, so anything the repository is speaking is stopped before the
     * new text starts.
     */
    fun speak(lang: String, text: String) {
        dataRepositry.stopTts()
        dataRepositry.speakText(lang, text)
    }

    /**
     * Each of these getters reads a repository field that the matching setter below writes. The
     * conversation pair and the plain source/destination pair are separate fields.
     */
    val lastDestPos: Int
        get() = dataRepositry.lastDestPos

    val lastConvSourcePos: Int
        get() = dataRepositry.lastConvSourcePos

    val lastConvDestPos: Int
        get() = dataRepositry.lastConvDestPos


    val lastSourcePos: Int
        get() = dataRepositry.lastSourcePos

    fun setLastConvDestPos(position: Int) {
        // Backs lastConvDestPos.
        dataRepositry.lastConvDestPos = position
    }

    fun setLastConvSourcePos(position: Int) {
        // Backs lastConvSourcePos.
        dataRepositry.lastConvSourcePos = position
    }

    fun setLastDestPos(position: Int) {
        // Backs lastDestPos.
        dataRepositry.lastDestPos = position
    }

    fun setLastSourcePos(position: Int) {
        // Backs lastSourcePos.
        dataRepositry.lastSourcePos = position
    }


     fun flushPending() {
         dataRepositry.flushPending()
    }

     fun clearCache() {
         dataRepositry.clearCache()
    }

     fun enableAutoDetect() {
         dataRepositry.enableAutoDetect()
    }

     fun disableAutoDetect() {
         dataRepositry.disableAutoDetect()
    }

    val isAutoDetectSelected: Boolean
        get() = dataRepositry.isAutoDetectSelected




    /**
     * The listener is handed to the repository, which registers it for the text-to-speech started
     * through speak.
     */
    fun setSpeechListener(utteranceProgressListener: UtteranceProgressListener) {
        dataRepositry.setTtsListener(utteranceProgressListener)
    }

    fun stopSpeaking() {
        dataRepositry.stopTts()
    }

    fun isLanguageSupported(lang: String): Boolean {
        return dataRepositry.isLanguageSupportedByTts(lang)
    }

    val isReady: Boolean
        get() = dataRepositry.shouldSkipExitDialog


    val isConnected: Boolean
        get() = dataRepositry.isAutoDetectPurchased

    /**
     * Calls getLoadingState on every access, so it returns whatever LiveData the repository gives
     * at that time.
     */
    val loadingState : MutableLiveData<Boolean> get() =  dataRepositry.getLoadingState()
    /**
     * Each ad property calls getSettings on every access. The value therefore reflects the
     * settings object the repository holds at that moment, not one captured when this ViewModel
     * was created.
     */
    val homeScreenTranslateBtnInterstitial get() = dataRepositry.getSettings().homeScreenTranslateBtnInterstitial
    val historyScreenListNative get() = dataRepositry.getSettings().historyScreenListNative
    val favoriteScreenBottomNative get() = dataRepositry.getSettings().favoriteScreenBottomNative
    val historyScreenBottomNative get() = dataRepositry.getSettings().historyScreenBottomNative
    val chatInsideListNative get() = dataRepositry.getSettings().chatInsideListNative
    val chatBottomNative get() = dataRepositry.getSettings().chatBottomNative
    val historyBtnClickInterstitial get() = dataRepositry.getSettings().historyBtnClickInterstitial
    /**
     * Reads the same field as historyBtnClickInterstitial.
     */
    val historyScreenInterstitial get() = dataRepositry.getSettings().historyBtnClickInterstitial
    val favoriteHistoryBtnClickInterstitial get() =  dataRepositry.getSettings().favoriteHistoryBtnClickInterstitial
    val favoriteScreenListNative get() =  dataRepositry.getSettings().favoriteScreenListNative
    val languageScreenBanner get() =  dataRepositry.getSettings().languageScreenBanner
    val languageScreenBottomNative get() =  dataRepositry.getSettings().languageScreenBottomNative
    val processOcrScreenInterstitial get() =  dataRepositry.getSettings().processOcrScreenInterstitial
    val processOcrScreenNative get() = dataRepositry.getSettings().processOcrScreenNative
    val saveConversationBtnInterstitial get() =  dataRepositry.getSettings().saveConversationBtnInterstitial
    val conversationScreenTopNative get() = dataRepositry.getSettings().conversationScreenTopNative
    val conversationScreenListNative get() = dataRepositry.getSettings().conversationScreenListNative
    val homeScreenBottomNative get() = dataRepositry.getSettings().homeScreenBottomNative
    val bottomSheetBackNative get() = dataRepositry.getSettings().bottomSheetBackNative
    val drawerMenuNative get() = dataRepositry.getSettings().drawerMenuNative
}

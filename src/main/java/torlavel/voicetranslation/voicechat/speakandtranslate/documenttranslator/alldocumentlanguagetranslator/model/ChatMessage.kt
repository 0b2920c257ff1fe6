package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable

open class ChatMessage : TranslationTable {
    var pronunciation: String? = null
    var timestamp: Long = 0
    var translatedText: String? = null
    var messageType = 0
    var isPinned = false
    var lineCount = 0
    var rank = 0
    var position = 0
    var sourceText: String? = null
    var isStarred = false
    var sourceLanguage: String = ""
    var targetLanguage: String = ""
    var originalText: String = ""
    var translationText: String = ""

    /**
     * The first four arguments must be non-null; a null throws NullPointerException before the
     * base constructor runs.
     */
    constructor(
        sourceLang: String?,
        targetLang: String?,
        inputText: String?,
        resultText: String?,
        extraText: String?
    ) : super(sourceLang!!, targetLang!!, inputText!!, resultText!!)

    override fun equals(other: Any?): Boolean {
        if (other==null) return false
        val temp = other as ChatMessage
        try {
            // Equal when either text field matches. Two null sourceText values count as a match.
            return sourceText==temp.sourceText || translationText==temp.translationText
        } catch (e: Exception){
            e.printStackTrace()
        }

        return true
    }

    /**
     * Folds every field in with the 31 multiplier. A nullable field adds 0 when null.
     */
    override fun hashCode(): Int {
        var result = sourceLanguage.hashCode()
        result = 31 * result + messageType
        result = 31 * result + targetLanguage.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + originalText.hashCode()
        result = 31 * result + lineCount
        result = 31 * result + rank
        result = 31 * result + translationText.hashCode()
        result = 31 * result + position
        result = 31 * result + (sourceText?.hashCode() ?: 0)
        result = 31 * result + isStarred.hashCode()
        result = 31 * result + (pronunciation?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (translatedText?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * The base gets empty strings, and the fields keep their defaults.
     */
    constructor() : super("", "", "", "")
}

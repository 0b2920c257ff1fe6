/*
 * Message record extending TranslationTable with display and language fields. Equality and hashing
 * depend only on translationText, so sets and maps treat messages with matching translationText as
 * one.
 */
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
     * The first four arguments go to TranslationTable with !!, so null in any of them throws
     * NullPointerException.
     */
    constructor(
        sourceLang: String?,
        targetLang: String?,
        inputText: String?,
        resultText: String?,
        extraText: String?
    ) : super(sourceLang!!, targetLang!!, inputText!!, resultText!!)

    /**
     * Null or a non-ChatMessage gives false. For example, two messages with different sourceText
     * but equal translationText are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other==null) return false
        val otherMessage = other as? ChatMessage ?: return false
        try {
            // Equal when both belong to the same saved conversation (translationText holds its id).
            return translationText==otherMessage.translationText
        } catch (e: Exception){
            e.printStackTrace()
        }

        return true
    }

    /** From translationText alone, as equals compares it. */
    override fun hashCode(): Int {
        return translationText.hashCode()
    }

    /**
     * Passes empty strings for all four base values, and the fields keep their defaults.
     */
    constructor() : super("", "", "", "")
}

/*
 * A mutable translation record with the same parcel layout as FavoriteTable but non-null text
 * fields; the four-argument constructor fills the languages and texts and leaves the rest at their
 * defaults.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the TranslationTable table (and the base of ChatMessage). The DAO implementations
 * read and write the @JvmField members as Java fields and id, sourceLanCode and destLanCode through
 * their accessors. Every text column except destLanCode is NOT NULL, hence the "" defaults.
 */
open class TranslationTable : Parcelable {
    var id: Int = 0
    @JvmField var inputLanguage: String = ""
    @JvmField var outputLanguage: String = ""
    @JvmField var inputStr: String = ""
    @JvmField var outputStr: String = ""
    @JvmField var isfav: Boolean = false
    /**
     * Defaults differ: a new record has an empty sourceLanCode but a null destLanCode.
     */
    var sourceLanCode: String? = ""
    var destLanCode: String? = null
    @JvmField var isChek: Boolean = false

    constructor()

    /**
     * Example: TranslationTable("English", "French", "hello", "bonjour") has id 0, isfav and
     * isChek false, sourceLanCode "" and destLanCode null.
     */
    constructor(sourceLang: String, targetLang: String, inputText: String, resultText: String) {
        inputLanguage = sourceLang
        outputLanguage = targetLang
        inputStr = inputText
        outputStr = resultText
    }

    val inputText: String get() = inputStr
    val outputText: String get() = outputStr

    /**
     * Another name for isfav, readable and writable.
     */
    var favorite: Boolean
        get() = isfav
        set(value) { isfav = value }

    /**
     * selected and isSelected both stand for isChek; only isSelected can be written.
     */
    val selected: Boolean get() = isChek
    var isSelected: Boolean
        get() = isChek
        set(value) { isChek = value }

    /**
     * Written in the same order createFromParcel reads; a change to one side must be made on the
     * other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(inputLanguage)
        dest.writeString(outputLanguage)
        dest.writeString(inputStr)
        dest.writeString(outputStr)
        dest.writeInt(if (isfav) 1 else 0)
        dest.writeString(sourceLanCode)
        dest.writeString(destLanCode)
        dest.writeInt(if (isChek) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TranslationTable> {
            override fun createFromParcel(source: Parcel) = TranslationTable().apply {
                id = source.readInt()
                // A null string becomes "", keeping the non-null fields non-null.
                inputLanguage = source.readString() ?: ""
                outputLanguage = source.readString() ?: ""
                inputStr = source.readString() ?: ""
                outputStr = source.readString() ?: ""
                isfav = source.readInt() != 0
                // Unlike the texts, the codes keep null, so a parcelled record can come back with
                // a null sourceLanCode despite its "" default.
                sourceLanCode = source.readString()
                destLanCode = source.readString()
                isChek = source.readInt() != 0
            }

            // An array of nulls for the parcel framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<TranslationTable>(size)
        }
    }
}

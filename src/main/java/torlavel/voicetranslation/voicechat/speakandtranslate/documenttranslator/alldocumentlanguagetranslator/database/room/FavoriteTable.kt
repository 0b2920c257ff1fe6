/*
 * A mutable favourite record that can travel between components as a Parcelable; the aliases below
 * let screens read the same fields under other names, and the selection state rides along in
 * isChek.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the FavoriteTable table. Unlike TranslationTable, its text columns accept NULL. The
 * DAO implementation reads and writes the @JvmField members as Java fields and sourceLanCode and
 * destLanCode through their accessors.
 */
class FavoriteTable : Parcelable {
    @JvmField var id: Int = 0
    @JvmField var inputLanguage: String? = null
    @JvmField var outputLanguage: String? = null
    @JvmField var inputStr: String? = null
    @JvmField var outputStr: String? = null
    @JvmField var isfav: Boolean = false
    var sourceLanCode: String? = null
    var destLanCode: String? = null
    @JvmField var isChek: Boolean = false

    /**
     * inputLang and inputText both give inputStr, outputLang and outputText give outputStr. The
     * language names come from sourceLangName() and targetLangName().
     */
    val inputLang: String? get() = inputStr
    val outputLang: String? get() = outputStr
    val inputText: String? get() = inputStr
    val outputText: String? get() = outputStr

    fun sourceLangName(): String? = inputLanguage
    fun targetLangName(): String? = outputLanguage

    /**
     * A read-only view of isChek; isSelected below reads and writes the same field.
     */
    val selected: Boolean get() = isChek
    var isSelected: Boolean
        get() = isChek
        set(value) { isChek = value }

    /**
     * The field order here must match createFromParcel exactly, since a Parcel is read back by
     * position; adding a field means adding it at the same place in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(inputLanguage)
        dest.writeString(outputLanguage)
        dest.writeString(inputStr)
        dest.writeString(outputStr)
        // Booleans travel as 1 or 0.
        dest.writeInt(if (isfav) 1 else 0)
        dest.writeString(sourceLanCode)
        dest.writeString(destLanCode)
        dest.writeInt(if (isChek) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteTable> {
            // Builds an empty record and fills it in the written order.
            override fun createFromParcel(source: Parcel) = FavoriteTable().apply {
                id = source.readInt()
                // readString keeps nulls, matching the nullable columns.
                inputLanguage = source.readString()
                outputLanguage = source.readString()
                inputStr = source.readString()
                outputStr = source.readString()
                // Any nonzero int reads as true.
                isfav = source.readInt() != 0
                sourceLanCode = source.readString()
                destLanCode = source.readString()
                isChek = source.readInt() != 0
            }

            // Returns an array of nulls for Parcelable arrays to fill.
            override fun newArray(size: Int) = arrayOfNulls<FavoriteTable>(size)
        }
    }
}

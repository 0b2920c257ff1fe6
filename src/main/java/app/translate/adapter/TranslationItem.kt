package app.translate.adapter

import com.google.gson.annotations.SerializedName

/**
 * One entry of the Google Translate v2 answer's data.translations. sourceLanguage is only sent
 * when the request named no source language.
 */
class TranslationItem(
    @SerializedName("translatedText") val translatedText: String?,
    @SerializedName("detectedSourceLanguage") val sourceLanguage: String?
)

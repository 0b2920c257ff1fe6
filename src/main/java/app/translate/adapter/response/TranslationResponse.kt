/*
 * Gson model of the translation answer; every layer is nullable, so an absent data or translations
 * field reads as null.
 */
package app.translate.adapter.response

import app.translate.adapter.TranslationItem
import com.google.gson.annotations.SerializedName

/**
 * The Google Translate v2 answer: {"data":{"translations":[...]}}, one item for each q sent.
 */
class TranslationResponse(@SerializedName("data") val data: Data?) {

    class Data(@SerializedName("translations") val translations: List<TranslationItem>?)
}

package app.translate.adapter.api.request

import com.google.gson.annotations.SerializedName

/**
 * What the text screen asks to translate. source, target and text are the Google Translate v2
 * parameters source, target and q; an empty source means Auto Detect. The caller passes the two
 * codes a second time, as sourceCode and targetCode.
 */
class TranslationRequest(
    @SerializedName("source") val source: String?,
    @SerializedName("target") val target: String?,
    @SerializedName("q") val text: String,
    @SerializedName("modeEnabled") val modeEnabled: Boolean,
    @SerializedName("sourceCode") val sourceCode: String?,
    @SerializedName("targetCode") val targetCode: String?
)

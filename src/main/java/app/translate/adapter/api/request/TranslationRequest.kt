package app.translate.adapter.api.request

/**
 * What the text screen asks to translate: source and target language codes (an empty source
 * means Auto Detect), the text, whether auto-detect is on, and the two codes a second time.
 */
class TranslationRequest(
    val source: String?,
    val target: String?,
    val text: String,
    val modeEnabled: Boolean,
    val sourceCode: String?,
    val targetCode: String?
)

package app.translate.adapter

// The flag resource is accepted but not kept.
class LanguageItem(
    val langName: String,
    flag: Int,
    val langCode: String,
    val speechCode: String
) {

}

package ozone.voice.translater.whatsapp_integration.chat_windows

/** One entry of res/raw/languages.json: the name shown and the output language code. */
data class LanguageEntity(val name: String, val code: String)

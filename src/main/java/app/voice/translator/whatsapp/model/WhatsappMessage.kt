/*
 * Carries one chat message with its time, type and sender, keeping the first text read beside any
 * replacement.
 */
package app.voice.translator.whatsapp.model

/**
 * One message read from the chat screen. text is the shown message: a translation written to it
 * replaces message, while originalText keeps what was read.
 */
class WhatsappMessage(var message: String, val time: String, val type: String, val name: String) {
    val originalText: String = message

    var text: String?
        get() = message
        set(value) {
            // Null is stored as an empty string.
            message = value ?: ""
        }
}

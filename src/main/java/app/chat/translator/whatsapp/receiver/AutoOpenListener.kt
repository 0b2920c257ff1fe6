/*
 * Adapts the chat service to ActionCallback, so a delayed action can open the conversation window.
 */
package app.chat.translator.whatsapp.receiver

import app.chat.translator.prefs.callback.ActionCallback
import ozone.voice.translater.whatsapp_integration.services.WhatsappChatService

/** Opens the conversation window as a click on the floating icon would. */
class AutoOpenListener(private val service: WhatsappChatService) : ActionCallback {
    override fun perform() = service.onWidgetClicked()
}

/*
 * Relays broadcasts to the chat service.
 */
package app.chat.translator.whatsapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ozone.voice.translater.whatsapp_integration.services.WhatsappChatService

/** Screen off or a system dialog: the service hides its icon and window. */
class ScreenEventReceiver(private val service: WhatsappChatService) : BroadcastReceiver() {
    /**
     * The intent's action is not checked, so every broadcast this receiver is registered for hides
     * the window.
     */
    override fun onReceive(context: Context, intent: Intent) = service.hideChatWindow()
}

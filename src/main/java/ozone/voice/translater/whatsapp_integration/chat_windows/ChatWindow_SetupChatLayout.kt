package ozone.voice.translater.whatsapp_integration.chat_windows

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.conversation.window.ConversationWindow

/** The conversation window's root view, into which ConversationWindow inflates its layout. */
class ChatWindow_SetupChatLayout(window: ConversationWindow, context: Context) : ConstraintLayout(context)

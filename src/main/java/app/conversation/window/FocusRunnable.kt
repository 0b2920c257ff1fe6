/*
 * A Runnable that moves focus to the conversation window's message field when it runs.
 */
package app.conversation.window

/** Gives the window's message field the focus once the window takes input. */
class FocusRunnable(private val window: ConversationWindow) : Runnable {
    override fun run() {
        window.messageField.requestFocus()
    }
}

/*
 * Counts down once and, when it ends, puts oldText back into one conversation row and refreshes
 * that row.
 */
package app.conversation.window

import android.os.CountDownTimer

/** Shows a failed row's text again when it runs out, so the row can be tapped once more. */
class TranslationRetryTimer(
    private val window: ConversationWindow,
    private val oldText: String,
    private val position: Int,
    millisInFuture: Long,
    interval: Long
) : CountDownTimer(millisInFuture, interval) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // The row is skipped if the list has shrunk or if the row at that position now holds
        // different text.
        if (position < window.conversationList.size && window.conversationList[position].originalText == oldText) {
            window.conversationList[position].text = oldText
            window.conversationadapter.refreshItem(position)
        }
    }
}

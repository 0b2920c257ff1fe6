/*
 * Wraps a ChatMessage as a RowItem. bind casts the holder to ChatMessageViewHolder and passes the
 * message and position on. viewType is 1 for a starred message and 2 otherwise.
 */
package app.translate.adapter

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage
import androidx.recyclerview.widget.RecyclerView
import app.chat.viewholder.ChatMessageViewHolder

class ChatMessageItem(val message: ChatMessage) : RowItem() {

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChatMessageViewHolder).bind(message,position)
    }

    override val viewType: Int get() {
        return when (message.isStarred) {
            true -> 1
            false -> 2
        }
    }
}

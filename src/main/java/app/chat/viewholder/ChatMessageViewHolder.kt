/*
 * Binds one chat translation entry into a list row. It fills in the source and translated text and
 * tints the row when the entry is pinned. It also wires three actions: the speak icon asks the
 * host activity's view model to voice the text, a tap reports the position and translation text to
 * the listener, and a long press reports the row and its position.
 */
package app.chat.viewholder

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.DashbordScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ads.callback.ViewEventListener

class ChatMessageViewHolder(view: View, val clickListener: ViewEventListener) :
    RecyclerView.ViewHolder(view) {
    val rootView = view

    fun bind(data: ChatMessage, position: Int) {
        rootView.findViewById<TextView>(R.id.txtMessage).text = data.sourceText
        rootView.findViewById<TextView>(R.id.targetTrans).text = data.translatedText
        // Both branches set the background because RecyclerView reuses rows. Without the
        // transparent branch, a reused row that was once pinned would keep its tint.
        if (data.isPinned) {
            rootView.setBackgroundColor(
                ContextCompat.getColor(
                    rootView.context,
                    R.color.colorSelection
                )
            )
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT)
        }
        // The cast needs the row to be hosted by DashbordScreen. Any exception here, including a
        // failed cast, is only printed, so the tap then does nothing.
        rootView.findViewById<ImageView>(R.id.speak).setOnClickListener {
            try {
                (itemView.context as DashbordScreen).translatorViewModel.speak(
                    data.originalText,
                    data.translatedText + ""
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // The lambdas capture position at bind time, so the index reported is the one from the
        // latest bind of this row.
        rootView.setOnClickListener { view ->
            clickListener.onEvent(position, data.translationText)
        }

        rootView.setOnLongClickListener { view ->
            clickListener.onItemLongClick(rootView, position)
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }
    }
}

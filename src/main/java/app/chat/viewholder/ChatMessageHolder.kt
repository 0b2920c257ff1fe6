/*
 * Binds one ChatMessage into a list row. Each call to bind writes the source language and a "Total
 * : " count line, paints the row as selected or not, and installs fresh click and long-click
 * listeners. The companion's private functions hold the listener bodies. A tap reports the
 * message's translationText through listener.onEvent, and a long press reports the row view
 * through listener.onItemLongClick.
 */
package app.chat.viewholder

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.model.ChatMessage
import app.ads.callback.ViewEventListener
import app.core.model.ResourceIds

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ChatMessageHolder(
    private val rootView: View,
    val listener: ViewEventListener
) : RecyclerView.ViewHolder(rootView) {

    fun bind(message: ChatMessage, position: Int) {
        with(rootView) {
            findViewById<TextView>(ResourceIds.inputlangTV).text = message.sourceLanguage
            // The text is built from messageType, so a value of 3 shows as "Total : 3".
            findViewById<TextView>(ResourceIds.outputlangTV).text = "Total : ${message.messageType}"
            // Giving the icon its own listener makes it consume its taps, so touching the icon
            // does not trigger the row click set below.
            findViewById<ImageView>(ResourceIds.fav).setOnClickListener(ChatMessageHolder.Companion::ignoreClick)


            // Both branches set the icon and the background, so a recycled row never keeps the
            // look of the message it showed before.
            if (message.selected) {
                findViewById<CardView>(ResourceIds.itemHolder).findViewById<ImageView>(ResourceIds.fav).setImageResource(R.drawable.ic_select)
                findViewById<CardView>(ResourceIds.itemHolder).setBackgroundColor(ContextCompat.getColor(context, R.color.colorSelection))
            }else{
                findViewById<CardView>(ResourceIds.itemHolder).findViewById<ImageView>(ResourceIds.fav).setImageResource( R.drawable.ic_chevron_right_black_24dp)
                findViewById<CardView>(ResourceIds.itemHolder).setBackgroundColor(Color.TRANSPARENT)
            }
        }




        // Listeners are replaced on each bind so the lambdas capture the current position and
        // message rather than those of an earlier binding.
        rootView.setOnClickListener { onItemClick(this@ChatMessageHolder, position, message, it) }
        rootView.setOnLongClickListener { onItemLongClick(this@ChatMessageHolder, position, it) }
    }

    companion object {
        private fun onItemClick(
            holder: ChatMessageHolder, position: Int, message: ChatMessage, view: View
        ) = holder.listener.onEvent(position, message.translationText)

        /**
         * Returning true marks the long press as handled, so Android does not also deliver a
         * normal click for the same gesture.
         */
        private fun onItemLongClick(holder: ChatMessageHolder, position: Int, view: View): Boolean {
            holder.listener.onItemLongClick(holder.itemView, position)
            return true
        }

        // Clicks on the icon are consumed without any action.
        private fun ignoreClick(view: View) {
        }
    }
}

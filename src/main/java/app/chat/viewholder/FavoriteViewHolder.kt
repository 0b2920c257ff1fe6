/*
 * Binds a saved favourite into a card row. It shows the two language texts, their language names
 * in parentheses and a selection tint on the card, and it always hides the favourite icon in this
 * list. A tap on the inner card reports the position and the entry id as a string. A long press on
 * the whole item reports the pressed view and the position. View ids come from ResourceIds, while
 * the tint colour comes from R.
 */
package app.chat.viewholder

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.FavoriteTable

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.core.model.ResourceIds
import app.ads.callback.ViewEventListener

import org.koin.core.component.KoinComponent

class FavoriteViewHolder(view: View, val clickListener: ViewEventListener) :
    RecyclerView.ViewHolder(view), KoinComponent {
    private val rootView = view

    fun bind(data: FavoriteTable, position: Int) {
        rootView.findViewById<TextView>(ResourceIds.inputlangTV).text = data.inputLang
        rootView.findViewById<TextView>(ResourceIds.outputlangTV).text = data.outputLang
        // If sourceLangName or targetLangName throws, the error is printed. The name labels then
        // keep whatever text a previous bind left in them.
        try {
            rootView.findViewById<TextView>(ResourceIds.langNameSource).text =
                "(${data.sourceLangName()})"
            rootView.findViewById<TextView>(ResourceIds.langNamedest).text =
                "(${data.targetLangName()})"
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        rootView.findViewById<ImageView>(ResourceIds.fav).visibility = View.GONE
        // The numeric id is turned into text because the listener takes a position and a string,
        // the same shape the chat rows use for their text.
        rootView.findViewById<CardView>(ResourceIds.itemHolder).setOnClickListener { view ->
            clickListener.onEvent(position, data.id.toString())
        }
        // Both branches are needed because cards are reused. Without the transparent branch, a
        // reused card that was once selected would stay tinted.
        if (data.selected) {
            rootView.findViewById<CardView>(ResourceIds.itemHolder).setBackgroundColor(
                ContextCompat.getColor(
                    rootView.findViewById<CardView>(ResourceIds.itemHolder).context,
                    R.color.colorSelection
                )
            )
        } else {
            rootView.findViewById<CardView>(ResourceIds.itemHolder)
                .setBackgroundColor(Color.TRANSPARENT)
        }
        // The long press is set on itemView and the tap on the inner card. Returning true consumes
        // the press, so it does not also count as a tap.
        itemView.setOnLongClickListener { view ->
            clickListener.onItemLongClick(view, position)
            true
        }
    }
}

/*
 * Binds a saved TranslationTable record into a history row: input and output text, both language
 * names, the favourite icon and a selection background. Taps on the card report the record's id as
 * a string through listener.onEvent, and long presses go to listener.onItemLongClick. Taps on the
 * icon flip the favourite flag and save the record through the hosting DashbordScreen's
 * translatorViewModel. The icon chosen by updateFavIcon reflects selection first, then favourite
 * state.
 */
package app.chat.viewholder

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.DashbordScreen
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.database.room.TranslationTable
import app.ads.callback.ViewEventListener
import app.core.model.ResourceIds

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.koin.core.component.KoinComponent

class TranslationItemHolder(
    val rootView: View,
    val listener: ViewEventListener
) : RecyclerView.ViewHolder(rootView), KoinComponent {

    fun bind(data: TranslationTable, position: Int) {
        with(rootView) {
            findViewById<TextView>(ResourceIds.inputlangTV).text = data.inputText
            findViewById<TextView>(ResourceIds.outputlangTV).text = data.outputText
            try {
                // Language names are wrapped in parentheses, so an inputLanguage of "English"
                // shows as "(English)". Any exception here is printed and the rest of bind still
                // runs.
                findViewById<TextView>(ResourceIds.langNameSource).text = "(" + data.inputLanguage + ")"
                findViewById<TextView>(ResourceIds.langNamedest).text = "(" + data.outputLanguage + ")"
            } catch (e: Exception) {
                e.printStackTrace()
            }



            val favIcon: ImageView = findViewById(ResourceIds.fav)
            // The icon is set on each bind, since a recycled row may still show the state of
            // another record.
            updateFavIcon(data, favIcon)

            // Listeners are replaced on each bind so they capture this record and position.
            findViewById<CardView>(ResourceIds.itemHolder)
                .setOnClickListener { onItemClick(this@TranslationItemHolder, position, data, it) }

            findViewById<ImageView>(ResourceIds.fav)
                .setOnClickListener { onFavoriteClick(this@TranslationItemHolder, data, position, it) }
            // Only the card's background changes here; the icon for a selected row was already
            // chosen by updateFavIcon.
            if (data.selected) {
                findViewById<CardView>(ResourceIds.itemHolder).setBackgroundColor(ContextCompat.getColor(findViewById<CardView>(ResourceIds.itemHolder).context, R.color.colorSelection))
            } else {
                findViewById<CardView>(ResourceIds.itemHolder).setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // Handled by the companion's onItemLongClick, which passes the pressed view and position
        // on and returns true to consume the press.
        itemView.setOnLongClickListener { onItemLongClick(this, position, it) }
    }

    fun updateFavIcon(data: TranslationTable, imageView: ImageView) {
        // Order matters: a selected row shows ic_select whatever its favourite flag, and only
        // unselected rows show the filled or gray star.
        when {
            data.selected-> imageView.setImageResource(R.drawable.ic_select)
            data.favorite -> imageView.setImageResource(R.drawable.ic_star_black_24dp)
            else -> imageView.setImageResource(R.drawable.ic_star_gray_24dp)
        }
    }

    /**
     * Flips the favourite flag and icon together (a selected row keeps its select icon), then saves
     * the record. The view's context must be a DashbordScreen, or the cast throws.
     */
    fun toggleFavorite(data: TranslationTable, imageView: ImageView, position: Int) {
        if (data.favorite) {
                imageView.setImageResource(R.drawable.ic_star_gray_24dp)
                data.favorite = false

        } else {
            data.favorite = true
            imageView.setImageResource(R.drawable.ic_star_black_24dp)
        }
        // The star set above is replaced by the select icon when the row is selected, matching
        // updateFavIcon.
        if (data.selected) updateFavIcon(data, imageView)
        (imageView.context as DashbordScreen).translatorViewModel.saveTranslation(data)
    }

    companion object {
        /**
         * The record's id is sent as text; for example, an id of 42 becomes "42".
         */
        private fun onItemClick(holder: TranslationItemHolder, position: Int, data: TranslationTable, view: View) =
                holder.listener.onEvent(position, data.id.toString())

        private fun onFavoriteClick(holder: TranslationItemHolder, data: TranslationTable, position: Int, view: View) {
            holder.toggleFavorite(data, holder.rootView.findViewById(ResourceIds.fav), position)
        }

        private fun onItemLongClick(holder: TranslationItemHolder, position: Int, view: View): Boolean {
            holder.listener.onItemLongClick(view, position)
            return true
        }
    }
}

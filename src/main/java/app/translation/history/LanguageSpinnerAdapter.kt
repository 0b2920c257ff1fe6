/*
 * Supplies views for a language spinner from a list of LanguageItem and hides the title at
 * position 0 by giving it zero size. BaseAdapter's default getDropDownView calls getView, so the
 * open list uses these same rows.
 */
package app.translation.history

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import app.core.model.ResourceIds
import app.translate.adapter.LanguageItem

class LanguageSpinnerAdapter(private var langs: ArrayList<LanguageItem>) : BaseAdapter() {

    /**
     * Counts the element at 0 even though it shows no title.
     */
    override fun getCount() = langs.size

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: View
        // Both branches inflate the same layout, so only the steps below differ; convertView is
        // never reused.
        if (position == 0) {
            holder =
                LayoutInflater.from(parent.context).inflate(R.layout.spinner_item, parent, false)

        } else {
            holder =
                LayoutInflater.from(parent.context).inflate(R.layout.spinner_item, parent, false)
        }
        try {
            if (position == 0) {
                // Zero-width, zero-height params collapse the title, so the first row shows no
                // text.
                val params = RelativeLayout.LayoutParams(0, 0)
                holder.findViewById<TextView>(ResourceIds.textLangTitle).layoutParams = params
            } else {
                holder.findViewById<TextView>(ResourceIds.textLangTitle).text =
                    langs[position].langName
                holder.findViewById<TextView>(ResourceIds.textLangTitle).setBackgroundResource(0)
                holder.findViewById<TextView>(ResourceIds.textLangTitle)
                    .setTextColor(Color.DKGRAY)
            }
        } catch (exception: Exception) {
            // A failure is printed, and the partly filled view is still returned.
            exception.printStackTrace()
        }
        return holder
    }

}

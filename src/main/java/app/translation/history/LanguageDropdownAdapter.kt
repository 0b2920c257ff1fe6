/*
 * Supplies rows for a language spinner from a list of LanguageItem and always shows position 0 as
 * an Auto Detect entry instead of that element's name. getView builds the closed spinner's view
 * and getDropDownView builds each row of the open list. Both inflate a fresh view on every call
 * and ignore convertView.
 */
package app.translation.history

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import app.translate.adapter.LanguageItem

class LanguageDropdownAdapter(private val languages: ArrayList<LanguageItem>) :
    BaseAdapter() {

    /**
     * Counts every element, including the one at position 0 whose name is never shown.
     */
    override fun getCount() = languages?.size ?: 0

    /**
     * Returns null for every position, and getItemId returns 0, so a selection can be mapped to a
     * language only by its position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: View
        // The first row uses its own layout. Other rows use spinner_item, with the background
        // cleared and the text dark gray.
        if (position == 0) {
            holder = LayoutInflater.from(parent.context)
                .inflate(R.layout.spinner_item_position_at0, parent, false)
        } else {
            holder =
                LayoutInflater.from(parent.context).inflate(R.layout.spinner_item, parent, false)
        }
        val txtTitle = holder.findViewById<TextView>(R.id.textLangTitle)
        try {
            if (position == 0) {
                txtTitle.text = "Auto Detect"
            } else {
                txtTitle.text = languages[position].langName
                txtTitle.setBackgroundResource(0)
                txtTitle.setTextColor(Color.DKGRAY)
            }
        } catch (exception: Exception) {
            // Any failure, such as a missing title view, is printed, and the view is still
            // returned.
            exception.printStackTrace()
        }


        return holder
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.spinner_item, parent, false)
        val txtTitle = holder.findViewById<TextView>(R.id.textLangTitle)
        try {
            if (position == 0) {
                txtTitle.text = "Auto Detect"
            } else {
                txtTitle.text = languages[position].langName
                txtTitle.setBackgroundResource(0)
                txtTitle.setTextColor(Color.DKGRAY)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return holder
    }
}
